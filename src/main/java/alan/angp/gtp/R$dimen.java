/*
 * Holds integer resource identifiers for the dimensions used for sizes, padding and spacing. Each
 * value is only an identifier and must be resolved through the app's Resources to get a pixel
 * size.
 */
package alan.angp.gtp;

public final class R$dimen {
    public static int avatar_size = 2131165266;

    public static int help_text_drawable_padding = 2131165332;
    public static int help_text_fading = 2131165333;
    public static int help_text_padding = 2131165334;
    public static int help_text_size = 2131165335;
    public static int logo_size = 2131165346;
    public static int menu_item_size = 2131165746;
    public static int screen_title_size = 2131165958;
    public static int search_edit_size = 2131165959;
    public static int search_text_size = 2131165960;
    public static int version_size = 2131165969;
    public static int version_spacing = 2131165970;

    /**
     * The private constructor leaves the static fields as the only way to use this class.
     */
    private R$dimen() {
    }
}
