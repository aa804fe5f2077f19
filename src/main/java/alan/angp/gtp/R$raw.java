/*
 * Holds the integer identifier of the raw gtphelp resource.
 */
package alan.angp.gtp;

public final class R$raw {
    public static int gtphelp = 2131755008;

    private R$raw() {
    }
}
