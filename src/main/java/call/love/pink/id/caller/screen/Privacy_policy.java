/*
 * Activity whose whole content is a WebView created in code, not from a layout; it loads the
 * policy address from resources in onCreate.
 */
package call.love.pink.id.caller.screen;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy, whose address is the string resource privacy_policy_url, in a
 * WebView that keeps its links inside.
 */
public class Privacy_policy extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        // The client is set before loadUrl, so the very first page load already goes through
        // PolicyWebViewClient.
        webView.setWebViewClient(new PolicyWebViewClient(this));
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }
}
