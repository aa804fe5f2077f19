/*
 * Checks how ResponseHandler turns a reply into listener calls for result types 0 to 3, recording
 * each call as a tagged string.
 */
package handler;

import static org.junit.Assert.assertEquals;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ResponseHandlerTest {
    /**
     * Filled synchronously by the listener in call order, so index k belongs to the k-th handler
     * call in the test.
     */
    final List<String> calls = new ArrayList<>();
    final AbHttpListener listener = new AbHttpListener() {
        @Override
        public void onSuccess(String content) {
            calls.add("text " + content);
        }

        @Override
        public void onSuccess(List list) {
            calls.add("list " + list);
        }

        @Override
        public void onFailure(String content) {
            calls.add("failure " + content);
        }
    };

    @Test
    public void repliesBecomeRowsTextOrFailures() {
        // Type 1 parses a JSON array into a list of maps. Type 0 with an empty array reports
        // NULL_VALUE_FOUND as a failure, and type 2 with a non-JSON body fails. Type 3 passes the
        // text through unchanged.
        new ResponseHandler(listener, 1).onSuccess(200, "[{\"id\":\"1\",\"title\":\"晴空\"}]");
        new ResponseHandler(listener, 0).onSuccess(200, "[]");
        new ResponseHandler(listener, 2).onSuccess(200, "<html>busy</html>");
        new ResponseHandler(listener, 3).onSuccess(200, "{\"title\":\"晴空\"}");
        new ResponseHandler(listener, 3).onFailure(404, "请求失败（404）", new Exception());
        // A map's key order is not fixed, so a title-first rendering is rewritten to id-first
        // before comparing.
        assertEquals("list [{id=1, title=晴空}]", calls.get(0).replace("title=晴空, id=1", "id=1, title=晴空"));
        assertEquals("failure " + AbAppConfig.NULL_VALUE_FOUND, calls.get(1));
        // Only the failure tag is checked here; the message for an unparsable body is not
        // compared.
        assertEquals("failure", calls.get(2).substring(0, 7));
        assertEquals("text {\"title\":\"晴空\"}", calls.get(3));
        assertEquals("failure 请求失败（404）", calls.get(4));
        assertEquals(5, calls.size());
    }
}
