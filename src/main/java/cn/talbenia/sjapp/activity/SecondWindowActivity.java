package cn.talbenia.sjapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import cn.talbenia.sjapp.fragment.SecondFragment;
import cn.talbenia.sjapp.jsmodel.AppSetTitle;

import xt.com.tongyong.id6895.R;

/**
 * 新窗口：按Bundle中的URL和TITLE打开页面
 */
public class SecondWindowActivity extends BaseActivity implements AppSetTitle.SetTitleListener {

	public String URL;

	private String StrTitle = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_main);
		// The intent must carry extras, since both URL and TITLE are read from them.
		Bundle bundle = getIntent().getExtras();
		URL = bundle.getString("URL");

		mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setTitleText(bundle.getString("TITLE"));
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleBarBackground(R.drawable.top_bg);
		mAbTitleBar.setTitleTextMargin(20, 0, 0, 0);
		mAbTitleBar.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);
		mAbTitleBar.setLogoOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popActivity(SecondWindowActivity.this);
			}
		});

		getSupportFragmentManager().beginTransaction().replace(R.id.container, new SecondFragment()).commit();
	}

	/**
	 * The title is set through mHandler, so it runs on the thread that created this activity
	 * whatever thread calls this. If several calls are queued, each one shows the latest StrTitle.
	 */
	@Override
	public void setTitleText(String text) {
		StrTitle = text;
		Message msg = new Message();
		msg.what = 1;
		mHandler.sendMessage(msg);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				mAbTitleBar.setTitleText(StrTitle);
				break;
			}
		}
	};
}
