/*
 * Holds integer resource identifiers for the app's themes and spinner style.
 */
package alan.angp.gtp;

public final class R$style {
    public static int AppBaseTheme = 2131886089;
    public static int AppTheme = 2131886090;

    public static int spinner_style = 2131887183;

    private R$style() {
    }
}
