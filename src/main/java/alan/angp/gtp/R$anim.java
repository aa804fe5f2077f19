/*
 * Holds integer resource identifiers for the app's animations as static fields on a class that
 * cannot be instantiated.
 */
package alan.angp.gtp;

public final class R$anim {
    public static int custom_anim = 2130771992;
    public static int fade_in = 2130771997;
    public static int fade_in2 = 2130771998;
    public static int slide_left_in = 2130772013;
    public static int slide_left_out = 2130772014;
    public static int slide_right_in = 2130772015;
    public static int slide_right_out = 2130772016;

    private R$anim() {
    }
}
