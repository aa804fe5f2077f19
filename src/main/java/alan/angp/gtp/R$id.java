/*
 * Holds integer identifiers for views declared in the app's layouts, including image views, list
 * views, text views, a spinner, a web view, buttons and menu entries. Passing one of these values
 * to a view lookup such as findViewById finds the matching view in an inflated layout. Like the
 * other resource classes, the fields are static and non-final, so they are not compile-time
 * constants.
 */
package alan.angp.gtp;

public final class R$id {
  /**
   * These identifiers are separate from the numeric ids that PageImageListener assigns to page
   * images with setId. Those ids are page indexes, not values from this class.
   */
  public static int ButtonSkip = 2131296259;
  public static int EditText_SearchKey = 2131296261;
  public static int ImageView2_Left = 2131296263;
  public static int ImageView2_Right = 2131296264;
  public static int ImageView3_Left = 2131296265;
  public static int ImageView3_Right = 2131296266;
  public static int ImageView_Avatar = 2131296267;
  public static int ImageView_Header = 2131296268;
  public static int ImageView_Header2 = 2131296269;
  public static int ImageView_MenuBottom = 2131296270;
  public static int ImageView_MenuHeader = 2131296271;
  public static int ImageView_MenuHeader2 = 2131296272;
  public static int ListView_Menu = 2131296273;
  public static int RelativeLayout01 = 2131296276;
  public static int ScrollView01 = 2131296282;
  public static int Spinner_Type = 2131296283;
  public static int TableLayout01 = 2131296286;
  public static int TableRow01 = 2131296287;
  public static int TableRow02 = 2131296288;
  public static int TextView01 = 2131296289;
  public static int TextViewBottomTitle = 2131296290;
  public static int TextViewBottomVersion = 2131296291;
  public static int TextViewTopTitle = 2131296292;
  public static int TextView_SearchKey = 2131296293;
  public static int WebView_HelpText = 2131296294;
  public static int button_done = 2131296380;
  public static int click_remove = 2131296399;
  public static int drag_handle = 2131296449;
  public static int imageButton_Search = 2131296504;
  public static int itemsIcon = 2131296513;
  public static int itemsImage = 2131296514;
  public static int itemsText = 2131296515;
  public static int itemsTitle = 2131296516;
  public static int mAbSlidingTabView = 2131296530;
  public static int mDSListView = 2131296531;
  public static int mListView = 2131296532;
  public static int mPullRefreshView = 2131296533;
  public static int main_FL = 2131296534;
  public static int menu_background = 2131296560;
  public static int menu_cancel_collected = 2131296561;
  public static int menu_collect = 2131296562;
  public static int menu_print = 2131296563;
  public static int progressBar = 2131296640;

  /**
   * A private constructor keeps this class from being instantiated.
   */
  private R$id() {
  }
}
