package cn.talbenia.sjapp;

import android.webkit.WebView;

import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Robolectric's WebView takes a javascript: URL that the app loads (its answers to the page) as the
 * page's address; a device runs the script in the page and keeps the page's address in getUrl().
 */
@Implements(WebView.class)
public class ShadowPageWebView extends ShadowWebView {

	private String pageUrl;

	@Implementation
	@Override
	protected void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		super.loadUrl(url, additionalHttpHeaders);
		// Answers sent to the page as javascript: URLs must not replace the page address that
		// getUrl() reports.
		if (!url.startsWith("javascript:")) {
			pageUrl = url;
		}
	}

	@Implementation
	@Override
	protected String getUrl() {
		String url = super.getUrl();
		// Null before any load is passed through unchanged.
		return url != null && url.startsWith("javascript:") ? pageUrl : url;
	}
}
