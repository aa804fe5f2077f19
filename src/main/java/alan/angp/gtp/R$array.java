/*
 * Holds the integer resource identifier of the types array.
 */
package alan.angp.gtp;

public final class R$array {
    public static int types = 2130903040;

    private R$array() {
    }
}
