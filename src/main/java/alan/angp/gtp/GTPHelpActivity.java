/*
 * Shows the bundled help page. The raw gtphelp resource is read into a string and loaded into a
 * WebView with JavaScript and zoom turned off and a HelpWebViewClient attached.
 */
package alan.angp.gtp;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ab.util.AbStrUtil;

import java.io.InputStream;

/**
 * Utilization: "Help" Activity
 */
public class GTPHelpActivity extends GTPActivity {


	/* **************************************** onCreate ******************************************** */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help);

		InputStream is = this.getResources().openRawResource(R.raw.gtphelp);
		try {
			WebView webView_HelpText = (WebView) findViewById(R.id.WebView_HelpText);
			String html = AbStrUtil.convertStreamToString(is);
			// A transparent page lets the layout background show behind it.
			webView_HelpText.setBackgroundColor(Color.TRANSPARENT);
			webView_HelpText.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
			WebSettings webSettings = webView_HelpText.getSettings();
			webSettings.setJavaScriptEnabled(false);//关闭javascript
			webSettings.setDefaultTextEncodingName("UTF-8");
			webSettings.setSupportZoom(false);//不支持缩放
			webSettings.setDisplayZoomControls(false);//不显示缩放工具

			WebViewClient webViewClient = new HelpWebViewClient(this);
			webView_HelpText.setWebViewClient(webViewClient);
			// The page loads with a null base URL and explicit UTF-8 encoding. Any exception while
			// reading or loading is printed and swallowed, leaving the page unloaded.
			webView_HelpText.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
