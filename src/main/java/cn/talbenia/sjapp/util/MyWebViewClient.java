package cn.talbenia.sjapp.util;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.talbenia.sjapp.activity.BaseActivity;

/**
 * 页面在同一WebView中打开；加载时显示进度条，加载失败时显示失败页
 */
public class MyWebViewClient extends WebViewClient {

	private BaseActivity mAct;

	public MyWebViewClient(BaseActivity act) {
		mAct = act;
	}

	/**
	 * Loading the URL here and returning true keeps every link in this WebView instead of handing
	 * it to another app.
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		if (mAct.mProgressBar != null) {
			mAct.mProgressBar.setVisibility(View.VISIBLE);
		}
		// Every page start hides the fail view, so a reload after an error clears it.
		if (mAct.loadFailView != null) {
			mAct.loadFailView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if (mAct.loadFailView != null) {
			mAct.loadFailView.setVisibility(View.VISIBLE);
		}
	}
}
