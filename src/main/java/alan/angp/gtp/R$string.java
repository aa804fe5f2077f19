/*
 * Holds integer resource identifiers for the app's text strings, including titles, version text,
 * menu labels, prompts and status messages. Code such as QrImageLongClickListener and
 * SaveFavoritesTask passes these ids to getString to get the displayed text.
 */
package alan.angp.gtp;

public final class R$string {
    public static int app_logo_bottom = 2131820572;
    public static int app_name = 2131820573;
    public static int app_skip_splash = 2131820574;
    public static int app_version = 2131820575;
    public static int app_version_info = 2131820576;
    public static int background_introduce = 2131820578;

    /**
     * SaveFavoritesTask uses score_collected after a save and save_failed when an insert fails.
     * QrImageLongClickListener uses qr_code_title and qr_code_message for its dialog.
     */
    public static int cancel_collected = 2131820585;
    public static int category_singer = 2131820586;
    public static int category_song = 2131820587;
    public static int collect_score = 2131820592;
    public static int done = 2131820594;
    public static int double_back_press = 2131820595;
    public static int empty_enter = 2131820596;
    public static int help = 2131820602;
    public static int input_tip = 2131820605;
    public static int menu = 2131820653;
    public static int menu_item_favorite = 2131820654;
    public static int menu_item_help = 2131820655;
    public static int menu_item_search = 2131820656;
    public static int no = 2131820719;
    public static int no_background = 2131820720;
    public static int no_collection = 2131820721;
    public static int no_singers = 2131820722;
    public static int no_songs = 2131820723;
    public static int print_score = 2131820729;
    public static int progress_dialog_message = 2131820730;
    public static int qr_code_message = 2131820731;
    public static int qr_code_title = 2131820732;
    public static int result = 2131820733;
    public static int save_failed = 2131820734;
    public static int score_collected = 2131820735;
    public static int searching = 2131820738;
    public static int yes = 2131820744;

    /**
     * A private constructor keeps this class from being instantiated.
     */
    private R$string() {
    }
}
