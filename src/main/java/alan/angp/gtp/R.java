/*
 * Joins the R$ classes under the names the code reads, so R.anim.x reads R$anim.x.
 */
package alan.angp.gtp;

public final class R {
    public static final R$anim anim = null;
    public static final R$array array = null;
    public static final R$color color = null;
    public static final R$dimen dimen = null;
    public static final R$drawable drawable = null;
    public static final R$id id = null;
    public static final R$layout layout = null;
    public static final R$menu menu = null;
    public static final R$raw raw = null;
    public static final R$string string = null;
    public static final R$style style = null;

    private R() {
    }
}
