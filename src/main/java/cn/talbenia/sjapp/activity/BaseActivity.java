package cn.talbenia.sjapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.talbenia.sjapp.fragment.BaseFragment;
import cn.talbenia.sjapp.jsmodel.AbstractModel;
import cn.talbenia.sjapp.jsmodel.SimpleFactory;
import cn.talbenia.sjapp.util.Const;

import com.ab.activity.AbActivity;
import com.ab.view.titlebar.AbTitleBar;

import java.io.File;

import xt.com.tongyong.id6895.R;

/**
 * 所有界面的基类
 */
public class BaseActivity extends AbActivity {

	/** 首页的Fragment */
	public static BaseFragment fragment;

	public MyApplication mApplication;

	public BaseActivity mAct;

	public AbTitleBar mAbTitleBar;

	/** 最近一次页面调用的处理类 */
	public AbstractModel model;

	public WebView mWebView;

	public ProgressBar mProgressBar;

	/** 页面加载失败时显示 */
	public LinearLayout loadFailView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAct = this;
		mApplication = (MyApplication) getApplication();
	}

	public void openActivity(Class<?> pClass) {
		openActivity(pClass, null);
	}

	/**
	 * Extras are copied in only when a bundle is given. The new screen slides in from the right.
	 */
	public void openActivity(Class<?> pClass, Bundle pBundle) {
		Intent intent = new Intent(this, pClass);
		if (pBundle != null) {
			intent.putExtras(pBundle);
		}
		startActivity(intent);
		// The transition applies to this launch only because it comes right after startActivity.
		overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}

	public void popActivity(Activity activity) {
		activity.finish();
		// Likewise, the transition must follow finish to apply to it.
		activity.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	}

	public void defaultFinish() {
		finish();
	}

	/** 退出程序 */
	public void closeActivity() {
		finish();
	}

	public void showShortToast(int pResId) {
		Toast.makeText(this, pResId, Const.TOAST_SHORT).show();
	}

	public void showShortToast(String pMsg) {
		Toast.makeText(this, pMsg, Const.TOAST_SHORT).show();
	}

	public void showLongToast(String pMsg) {
		Toast.makeText(this, pMsg, Const.TOAST_LENGTH).show();
	}

	/**
	 * 清除dir下修改时间早于curTime的文件
	 * 
	 * @return 删除的文件数
	 */
	public int clearCacheFolder(File dir, long curTime) {
		int deletedFiles = 0;
		if (dir != null && dir.isDirectory()) {
			for (File child : dir.listFiles()) {
				// The time is read before recursing, since removing entries changes a directory's
				// modification time.
				long modified = child.lastModified();
				if (child.isDirectory()) {
					deletedFiles += clearCacheFolder(child, curTime);
				}
				if (modified < curTime && child.delete()) {
					deletedFiles++;
				}
			}
		}
		return deletedFiles;
	}

	/** js调用java的方法，没有Fragment的页面使用 */
	public class JavascriptInterface {
		private Context context;

		public JavascriptInterface(Context context) {
			this.context = context;
		}

		/**
		 * Exceptions from handling a page message are printed and dropped, so the page gets
		 * nothing back from here. The null first argument is there because this bridge serves
		 * pages without a Fragment.
		 */
		public void getDataFromJS(final String data) {
			try {
				SimpleFactory.factory(null, BaseActivity.this, mWebView, data);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
