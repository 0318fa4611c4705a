/*
 * Settings screen: applies a light or dark theme from a separate preferences file, binds the push
 * switch to the stored choice and to the push service, shows the combined size of the app's
 * storage folders, and opens the about, favorites and push history screens. Clearing the cache
 * goes through threadService: onClick tags the job and starts the thread, onRun deletes the
 * folders and sends a code through the handler it is given, and onResult updates the size label
 * and shows a toast.
 */
package cn.talbenia.sjapp.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import cn.talbenia.sjapp.net.OnThreadListener;
import cn.talbenia.sjapp.net.ThreadService;
import cn.talbenia.sjapp.util.FileUtils;
import cn.talbenia.sjapp.util.MethodsCompat;
import cn.talbenia.sjapp.util.SharePreUtil;
import cn.talbenia.sjapp.util.Tool;
import cn.talbenia.sjapp.view.Switch;

import com.baidu.android.pushservice.PushManager;

import java.io.File;

import xt.com.tongyong.id6895.R;

public class SetupActivity extends BaseActivity implements View.OnClickListener,OnThreadListener {

	TextView textCacheSize;
	MyApplication mApp;
	private SharePreUtil sharePreUtil;
	private static final String PREF_NAME = "SwitchButtonDemo";
	private static final String PREF_THEME = "isDark";
	private ThreadService threadService = new ThreadService();
	private String TAG_CLEAR_CACHE = "CLEAR_CACHE";

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The theme must be set before setAbContentView inflates the layout; with no stored value
		// the light theme is used.
		SharedPreferences preferences = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
		boolean isDark = preferences.getBoolean(PREF_THEME, false);
		if (isDark) {
			setTheme(R.style.AppThemeDark);
		} else {
			setTheme(R.style.AppThemeLight);
		}
		setAbContentView(R.layout.activity_setting);
		mApp = (MyApplication) getApplication();
		mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setTitleText("设置");
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleBarBackground(R.drawable.top_bg);
		mAbTitleBar.setTitleTextMargin(20, 0, 0, 0);
		mAbTitleBar.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);
		mAbTitleBar.setLogoOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popActivity(SetupActivity.this);
			}
		});
		sharePreUtil = SharePreUtil.getInstance(getApplicationContext());
		threadService.setOnThreadListener(this);
		initView();
	}

	public void initView() {
		Switch switchA = (Switch) findViewById(R.id.switch_a);
		switchA.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// On enable, the push service is resumed before the choice is saved; on disable,
				// the choice is saved before the service stops.
				if (isChecked) {
					PushManager.resumeWork(getApplicationContext());
					sharePreUtil.setPushSwitch(true);
				} else {
					sharePreUtil.setPushSwitch(false);
					PushManager.stopWork(getApplicationContext());
				}
			}
		});
		// The switch shows the stored push choice; the listener is already attached at this point.
		switchA.setChecked(sharePreUtil.getPushSwitch());
		long fileSize = 0;
		String cacheSize = "0KB";
		File filesDir = getFilesDir();
		File cacheDir = getCacheDir();

		// Sizes of the internal files and cache folders are summed, plus the external cache on
		// FROYO and later.
		fileSize += FileUtils.getDirSize(filesDir);
		fileSize += FileUtils.getDirSize(cacheDir);
		// 2.2版本才有将应用缓存转移到sd卡的功能
		if (Tool.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
			File externalCacheDir = MethodsCompat.getExternalCacheDir(this);
			fileSize += FileUtils.getDirSize(externalCacheDir);
		}
		// A total of 0 keeps the label at 0KB; otherwise FileUtils formats the byte count.
		if (fileSize > 0) {
			cacheSize = FileUtils.formatFileSize(fileSize);
		}
		textCacheSize = ((TextView) findViewById(R.id.cache_size));
		textCacheSize.setText(cacheSize);
	}
	

	/**
	 * 启动线程
	 */
	public void threadStart() {
		// A second tap on clear cache while it runs is ignored; after it ends, start() makes a new
		// thread, so clearing can run again.
		if (!threadService.isAlive()) {
			threadService.start();
		}
	}

	public void onClick(View v) {
		int vId = v.getId();
		switch (vId) {
		case R.id.layoutAbout:
			openActivity(AboutActivity.class);
			break;
		case R.id.clearCache:
			// The tag is set before starting, so onRun knows which job to run.
			threadService.setTag(TAG_CLEAR_CACHE);
			threadStart();
			break;
		case R.id.layoutMyFavorite:
			openActivity(MyFavoriteActivity.class);
			break;
		case R.id.layoutMessageHistory:
			openActivity(PushHistoryActivity.class);
			break;
		}
	}


	/**
	 * 线程运行处理
	 */
	public void onRun(Handler mHandler) {
		// Message code 0 becomes 1 when the run ends without an exception, even if the tag names
		// no known job, or -1 when clearing throws.
		Message msg = mHandler.obtainMessage(0);
		String tag = (String) threadService.getTag();
		try {
			if (TAG_CLEAR_CACHE.equalsIgnoreCase(tag)) {
				// Clears the same folders that initView counted, so the "0KB" label is true.
				long now = System.currentTimeMillis();
				// All three folders get the same timestamp, taken once before clearing starts.
				clearCacheFolder(getFilesDir(), now);
				clearCacheFolder(getCacheDir(), now);
				if (Tool.isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
					clearCacheFolder(MethodsCompat.getExternalCacheDir(this), now);
				}
			}
			msg.what = 1;
		} catch (Exception e) {
			msg.what = -1;
		}
		mHandler.sendMessage(msg);
	}

	@Override
	public void onResult(Message msg) {
		// Only codes 1 and -1 act; success resets the label without recounting the folders.
		switch (msg.what) {
		case -1:
			this.showShortToast(R.string.cache_clear_fail);
			break;
		case 1:
			textCacheSize.setText("0KB");
			this.showShortToast(R.string.cache_clear_success);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen through popActivity; false is returned for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popActivity(this);
		}
		return false;	
	}

}
