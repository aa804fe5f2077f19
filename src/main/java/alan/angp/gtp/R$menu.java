/*
 * Holds integer resource identifiers for the two options-menu resources.
 */
package alan.angp.gtp;

/**
 * Menu options
 */
public final class R$menu {
  public static int main_menu = 2131623936;
  public static int main_menu_local = 2131623937;

  private R$menu() {
  }
}
