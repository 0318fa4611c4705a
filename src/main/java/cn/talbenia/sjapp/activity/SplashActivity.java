/*
 * Shows the start screen, fades it in over three seconds, and uses the animation's callbacks to
 * drive startup. The activation request begins when the animation starts, and the main screen
 * opens when it ends. The back key sets a flag that the end callback reads, so leaving early does
 * not still open the main screen. A successful reply is parsed into a shared static field in
 * Const, where other screens can read it.
 */
package cn.talbenia.sjapp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import cn.talbenia.sjapp.net.RequestMethod;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.ParseJSONUtil;
import cn.talbenia.sjapp.util.Tool;

import com.ab.http.AbStringHttpResponseListener;

import xt.com.tongyong.id6895.R;

public class SplashActivity extends BaseActivity {

	/**
	 * Set only by the back key and read when the animation ends, where it suppresses navigation to
	 * the main screen.
	 */
	private boolean isBack = false;// 是否onBackPressed
	/**
	 * Stamped with the current time when the activation request starts.
	 */
	private long mExitTime = 0;
	public ListView mListView;
	public View view;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		view = View.inflate(this, R.layout.start_activity, null);
		setContentView(view);
		animalShow();
	}

	private void animalShow() {
		// 1.加载动画效果资源文件
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.alpha);
		// 2.设置动画时间
		animation.setDuration(3000);
		// 3.添加动画监听,当动画完成时，跳转到下一个页面
		animation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				// Starting the request here lets it run during the three-second fade instead of
				// delaying the screen.
				getSignActiveData();
			}


			public void onAnimationRepeat(Animation animation) {

			}


			public void onAnimationEnd(Animation animation) {
				if (!isBack){
					// Navigation waits only for the animation, not for the request's reply.
					goHome();
				}
			}
		});
		// 4.通过view来执行动画，view类里面有执行动画的方法，并设置动画
		view.startAnimation(animation);
	}

	/**
	 * 向服务器请求应用激活信息，并保存到Const.signActiveInfo
	 */
	@SuppressLint("NewApi")
	public void getSignActiveData() {
		// With no network only a warning is shown; the animation still runs and the main screen
		// still opens afterwards.
		if (Tool.isNetworkConnected(getApplicationContext())==false) {
			showToast(R.string.net_not_connect_warn);
		} else {
			RequestMethod myRequestMethod = RequestMethod
					.getRequestMethod(this);
			try {
				myRequestMethod.appSignActive(new AbStringHttpResponseListener() {
					@Override
					public void onSuccess(int statusCode, String content) {
						super.onSuccess(statusCode, content);
						Log.i("content", content);
						// An empty body shows a warning, and a parse exception is only logged;
						// either way the previously stored activation info stays unchanged.
						if (!TextUtils.equals("", content)) {
							try {
								Const.signActiveInfo = ParseJSONUtil
										.parseSignActiveJson(content);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							showToast("获取服务器信息异常");
						}
					}

					@Override
					public void onFailure(int statusCode, String content,
							Throwable error) {
						super.onFailure(statusCode, content, error);
						showToast("服务器请求异常");
					}

					@Override
					public void onFinish() {
						super.onFinish();
					}

					@Override
					public void onStart() {
						super.onStart();
						mExitTime = System.currentTimeMillis();
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				showToast("获取配置文件异常");
			}
		}
	}
	
	private void goHome() {
		openActivity(MainActivity.class);
		defaultFinish();
	}

	/**
	 * 按返回键时结束页面，动画结束后不再跳转首页
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Set before finishing so the pending animation-end callback skips opening the main
			// screen; the key event is still passed to the superclass afterwards.
			isBack = true;
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
