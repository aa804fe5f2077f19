/*
 * Base activity for the app's screens. It carries shared constants and, on creation, logs the
 * runtime subclass name under the GTPActivity tag.
 */
package alan.angp.gtp;

import android.os.Bundle;

import com.ab.activity.AbActivity;
import com.ab.util.AbLogUtil;

public class GTPActivity extends AbActivity {
	/**
	 * SEARSONG is true while SEARSINGER and LOCAL are both false, so the last two cannot be told
	 * apart by value.
	 */
	static final boolean SEARSONG = true;
	static final boolean SEARSINGER = false;
	static final boolean LOCAL = false;

	public static final String GTP_PREFERENCES = "GTPPrefs";

	public static final String SEARCH_PREFERENCES_KEYWORDS = "Keywords";
	public static final String SEARCH_PREFERENCES_CATEGORY = "Category";

	// Server Info
	public static final String SERVER_BASE = "http://www.gtp-server.example/AnGPServ/";
	/**
	 * Each endpoint repeats the SERVER_BASE prefix in full instead of building on it, so changing
	 * the host means editing every constant.
	 */
	public static final String SONGS_CHECK = "http://www.gtp-server.example/AnGPServ/songs_check.php";
	public static final String SINGER_CHECK = "http://www.gtp-server.example/AnGPServ/singer_check.php";
	public static final String SINGERS_CHECK = "http://www.gtp-server.example/AnGPServ/singers_check.php";
	public static final String SONGS_SHOW = "http://www.gtp-server.example/AnGPServ/songs_show.php";
	public static final String SONGS_LIST = "http://www.gtp-server.example/AnGPServ/songs_list.php";
	public static final String SERVER_MANAGE = "http://www.gtp-server.example/AnGPServ/manage/";


	/* **************************************** onCreate ******************************************** */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AbLogUtil.d("GTPActivity", this.getClass().getSimpleName());
	}

}
