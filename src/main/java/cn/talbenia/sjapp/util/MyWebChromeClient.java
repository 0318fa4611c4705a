package cn.talbenia.sjapp.util;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.talbenia.sjapp.activity.BaseActivity;

/**
 * 把页面加载进度显示在进度条上，加载完成后隐藏
 */
public class MyWebChromeClient extends WebChromeClient {

	private BaseActivity mAct;

	public MyWebChromeClient(BaseActivity act) {
		mAct = act;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Progress runs from 0 to 100. The bar hides at exactly 100 and shows for any other value;
		// with no bar, nothing happens.
		if (mAct.mProgressBar != null) {
			mAct.mProgressBar.setProgress(newProgress);
			mAct.mProgressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
		}
	}
}
