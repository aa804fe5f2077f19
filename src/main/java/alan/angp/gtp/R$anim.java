/*
 * Holds integer resource identifiers for the app's animations as static fields on a class that
 * cannot be instantiated.
 */
package alan.angp.gtp;

public final class R$anim {
    public static int custom_anim = 2130837528;
    public static int fade_in = 2130837533;
    public static int fade_in2 = 2130837534;
    public static int slide_left_in = 2130837549;
    public static int slide_left_out = 2130837550;
    public static int slide_right_in = 2130837551;
    public static int slide_right_out = 2130837552;

    private R$anim() {
    }
}
