/*
 * Holds integer resource identifiers for the app's drawables, such as backgrounds, menu icons,
 * image placeholders, progress indicators, splash images and tab states. Each field is a plain
 * int, so reading it yields only an identifier and never the drawable itself. The fields are
 * public and non-final, so an assignment anywhere changes the value every later reader sees. The
 * class cannot be instantiated.
 */
package alan.angp.gtp;

public final class R$drawable {
    /**
     * To get the image an identifier refers to, pass it to the app's Resources or Context drawable
     * lookup. The int alone carries no image data.
     */
    public static int avatar = 2131230839;
    public static int bkgrnd = 2131230842;
    public static int bkgrnd2 = 2131230843;
    public static int bkgrnd3 = 2131230844;
    public static int divider = 2131230858;
    public static int ic_load = 2131230864;
    public static int ic_menu_collect = 2131230868;
    public static int ic_menu_info = 2131230869;
    public static int ic_menu_print = 2131230870;
    public static int ic_menu_unfavorite = 2131230871;
    public static int ic_refresh = 2131230876;
    public static int ic_refresh_f = 2131230877;
    public static int ic_refresh_n = 2131230878;
    public static int icon = 2131230880;
    public static int icon_left = 2131230881;
    public static int icon_right = 2131230882;
    public static int image_border = 2131230883;
    public static int image_empty = 2131230884;
    public static int image_error = 2131230885;
    public static int image_loading = 2131230886;
    public static int list_divider = 2131230887;
    public static int list_item_selector = 2131230888;
    public static int progress_circular = 2131230960;
    public static int progress_loading2 = 2131230961;
    public static int progressbar = 2131230962;
    public static int rock = 2131230963;
    public static int sad = 2131230964;
    public static int search_btn = 2131230965;
    public static int selector = 2131230966;
    public static int skipbtn_shape = 2131230967;
    public static int slide_top = 2131230968;
    public static int smile = 2131230969;
    public static int spinner = 2131230970;
    public static int spinner_press = 2131230971;
    public static int spinner_selector = 2131230972;
    public static int splash1 = 2131230973;
    public static int splash2 = 2131230974;
    public static int splash3 = 2131230975;
    public static int splash4 = 2131230976;
    public static int tab_bg = 2131230977;
    public static int tab_selected_focused_holo = 2131230978;
    public static int tab_selected_holo = 2131230979;
    public static int tab_selected_pressed_holo = 2131230980;
    public static int tab_unselected_focused_holo = 2131230981;
    public static int tab_unselected_holo = 2131230982;
    public static int tab_unselected_pressed_holo = 2131230983;
    public static int updown1yellow = 2131230987;

    /**
     * A private constructor keeps instances from being created, so the class serves only as a
     * namespace for its static identifiers.
     */
    private R$drawable() {
    }
}
