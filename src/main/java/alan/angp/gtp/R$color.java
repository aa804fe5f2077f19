/*
 * Holds integer resource identifiers for the app's colors. The fields are static but not final, so
 * they are not compile-time constants and cannot be used as switch case labels.
 */
package alan.angp.gtp;

public final class R$color {
    public static int default_background_color = 2131099693;
    public static int error_color = 2131099736;
    public static int gray = 2131099741;
    public static int gray_dark = 2131099742;
    public static int gray_white = 2131099743;
    public static int logo_color = 2131099746;
    public static int menu_color = 2131100315;
    public static int menu_glow = 2131100316;
    public static int title_color = 2131100394;
    public static int title_glow = 2131100395;
    public static int version_bkgrd = 2131100398;
    public static int version_color = 2131100399;

    private R$color() {
    }
}
