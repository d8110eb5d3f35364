/*
 * Keeps every link loading inside the same web view; returning true stops the URL being handed
 * elsewhere.
 */
package call.love.pink.id.caller.screen;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PolicyWebViewClient extends WebViewClient {
	final Privacy_policy policy;

	PolicyWebViewClient(Privacy_policy privacy_policy) {
		super();
		this.policy = privacy_policy;
	}



	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
