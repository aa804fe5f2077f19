/*
 * Holds integer resource identifiers for the layouts the app inflates, such as lists, the viewer,
 * the menu, search, the splash screen and spinner items. Each is only a key, so the layout must
 * still be inflated to get views.
 */
package alan.angp.gtp;

public final class R$layout {

  public static int common_list = 2131492892;
  public static int help = 2131492909;
  public static int item_list = 2131492910;
  public static int item_list_songs = 2131492911;
  public static int item_songs_local = 2131492912;
  public static int linearlayout_indicator = 2131492913;
  public static int local_list = 2131492914;
  public static int mainviewer = 2131492920;
  public static int menu = 2131492935;
  public static int menu_item = 2131492936;
  public static int result = 2131492975;
  public static int search = 2131492976;
  public static int spinner_item = 2131492980;
  public static int splash = 2131492981;

  private R$layout() {
  }
}
