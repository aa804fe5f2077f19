/*
 * Opens the help screen from menu row 2. It checks that the web view was loaded with HTML holding
 * the pedal text and a mail link. It then checks that the screen's WebViewClient takes over both
 * kinds of link but starts a send-to intent only for the mail one.
 */
package alan.angp.gtp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowWebView;

public class HelpTest extends AppTestSupport {

    @Test
    public void helpShowsThePageAndSendsMailtoLinksToAMailApp() {
        GTPMenuActivity menu = launchMenu();
        shadowOf(menu.<ListView>findViewById(R.id.ListView_Menu)).performItemClick(2);
        GTPHelpActivity help = next();
        WebView webView = help.findViewById(R.id.WebView_HelpText);
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(webView).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("K24-01 Pedal"));
        assertTrue(page.data.contains("href=\"mailto:gtp-support@example.com\""));

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // An ordinary web link also returns true but starts no activity.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://www.scores.example/"));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:gtp-support@example.com"));
        // The mail link becomes an ACTION_SENDTO intent carrying the same URI.
        Intent mail = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:gtp-support@example.com", mail.getDataString());
    }
}
