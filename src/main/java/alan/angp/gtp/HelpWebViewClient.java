/*
 * WebView client for the help screen that intercepts every link.
 */
package alan.angp.gtp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ab.util.AbToastUtil;

public final class HelpWebViewClient extends WebViewClient {
    public final GTPHelpActivity activity;

    public HelpWebViewClient(final GTPHelpActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        // A mailto link is handed to an ACTION_SENDTO intent, which the owning activity starts.
        if (url.startsWith("mailto:")) {
            final Intent email = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
            try {
                activity.startActivity(email);
            } catch (final ActivityNotFoundException e) {
                AbToastUtil.showToast(activity, "没有可发送邮件的应用");
            }
        } // judge if it's a mail link, Jump to send mail intent
        // Returning true for every URL, mail or not, means the WebView never loads a clicked link
        // itself. Non-mail links are simply ignored.
        return true;
    }
}
