/*
 * Hosts the home web page fragment in the content frame, with a left navigation menu and a right
 * user-center menu that slide over it. The left menu can always be swiped. The right menu can be
 * swiped only after a web page calls setRightView(true). The opened and closed listeners lock one
 * menu while the other is open. Web callbacks for the title and the right view post messages to
 * mHandler, which applies them to the title bar. Login state is the user ID in SharePreUtil
 * compared with Const.NO_LOGIN_USERID, and it decides whether the right menu shows a welcome line
 * with logout or a login button.
 */
package cn.talbenia.sjapp.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import cn.talbenia.seal.sdk.openapi.SealLogoManager;
import cn.talbenia.sjapp.adapter.LeftMenuListViewAdapter;
import cn.talbenia.sjapp.fragment.BaseFragment;
import cn.talbenia.sjapp.fragment.MainFragment;
import cn.talbenia.sjapp.fragment.MainLeftMenuFragment;
import cn.talbenia.sjapp.fragment.MainRightMenuFragment;
import cn.talbenia.sjapp.jsmodel.AppDisplayMemberCenter;
import cn.talbenia.sjapp.jsmodel.AppSetTitle;
import cn.talbenia.sjapp.jsmodel.WebCallBackStatusNotify;
import cn.talbenia.sjapp.jsmodel.WebStatusNotify;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.HandlerName;
import cn.talbenia.sjapp.util.SharePreUtil;
import cn.talbenia.sjapp.util.Tool;
import cn.talbenia.sjapp.util.UpdateUtil;
import cn.talbenia.sjapp.view.DialogHelper;

import com.ab.view.slidingmenu.SlidingMenu;
import com.baidu.android.pushservice.PushManager;

import xt.com.tongyong.id6895.R;

/**
 * 主窗口
 */
public class MainActivity extends BaseActivity implements MainLeftMenuFragment.LeftFragmentItemClickListener,
		MainRightMenuFragment.RightFragmentItemClickListener, AppSetTitle.SetTitleListener,
		AppDisplayMemberCenter.LoadRightLogo, WebCallBackStatusNotify.webCallBackListener {

	/**
	 * Assigned in onCreate, but the fragment placed in content_frame is the separate instance
	 * stored in the inherited fragment field.
	 */
	public MainFragment mMainContentFragment;

	public MainLeftMenuFragment mainLeftMenuFragment;

	public MainRightMenuFragment mainRightMenuFragment;

	public SharePreUtil mPreferenceUtil;

	/**
	 * Time of the last back press that showed the exit hint; it starts at 0, so the first press
	 * always shows the hint.
	 */
	private long mExitTime;

	public SlidingMenu menu;

	public SlidingMenu menuL;

	public SlidingMenu menuR;

	public View rightViewMore;

	/**
	 * Compared against the result code, not the request code, in onActivityResult.
	 */
	public final int RESULT_LOGINSUCCESS = 1000;

	/**
	 * Carries the text from setTitleText to case 1 of mHandler.
	 */
	private String StrTitle;

	/**
	 * Last value sent by setRightView; the menu listeners turn right-menu swiping back on only
	 * while it is true.
	 */
	private boolean isDisplay = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setAbContentView(R.layout.main);
		SealLogoManager.getInstance(this).setup();

		mAbTitleBar = getTitleBar();

		mainLeftMenuFragment = new MainLeftMenuFragment();
		mainRightMenuFragment = new MainRightMenuFragment();

		menuL = new SlidingMenu(this);
		menuR = new SlidingMenu(this);

		initView();
		initMenuListener();

		mPreferenceUtil = SharePreUtil.getInstance(this.getApplicationContext());

		// 初始化首页窗口
		mMainContentFragment = new MainFragment();
		// This instance, not mMainContentFragment, gets the URL argument and is committed below.
		fragment = (BaseFragment) BaseFragment.instantiate(mAct, MainFragment.class.getName());
		Bundle bundle = new Bundle();
		// Stays empty when there is no config object; otherwise it is the configured home page URL
		// with Const.StartPageUrl appended.
		String homePageUrl = "";
		if (mApplication.appConfigInfo != null) {
			homePageUrl = mApplication.appConfigInfo.getHomePageUrl() + Const.StartPageUrl;
		}

		bundle.putString("URL", homePageUrl);
		fragment.setArguments(bundle);

		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();

		// 开启推送服务
		initPush();

		UpdateUtil update = new UpdateUtil(this);
		update.isNeedVersionUpdate();
	}

	/**
	 * Both menus attach to the same activity content, and each hosts its fragment in its own frame
	 * from the menu layout.
	 */
	@SuppressLint("NewApi")
	public void initView() {


		// 初始化左侧Slide
		menuL.setMode(SlidingMenu.LEFT);

		// 设置触摸屏幕的模式
		menuL.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		menuL.setShadowWidthRes(R.dimen.shadow_width);

		menuL.setBehindOffsetRes(R.dimen.slidingmenu_offset);

		menuL.setFadeDegree(0.35f);

		menuL.setSlidingEnabled(true);

		// 为侧滑菜单设置布局
		menuL.attachToActivity(mAct, SlidingMenu.SLIDING_CONTENT);
		menuL.setMenu(R.layout.menu_left_fragment);
		mAct.getSupportFragmentManager().beginTransaction().replace(R.id.menu_left_frame, mainLeftMenuFragment)
				.commit();

		// 初始化右侧Slide

		menuR.setMode(SlidingMenu.RIGHT);

		// 设置触摸屏幕的模式
		menuR.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);

		menuR.setShadowWidthRes(R.dimen.shadow_width);

		menuR.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// The right menu starts locked and stays so until initRightView(true) unlocks it.
		menuR.setSlidingEnabled(false);
		menuR.setFadeDegree(0.35f);
		menuR.attachToActivity(mAct, SlidingMenu.SLIDING_CONTENT);
		menuR.setMenu(R.layout.menu_right_fragment);
		mAct.getSupportFragmentManager().beginTransaction().replace(R.id.menu_right_frame, mainRightMenuFragment)
				.commit();

		// 初始化标题
		mAbTitleBar = mAct.getTitleBar();
		mAbTitleBar.setTitleText(R.string.app_name);
		mAbTitleBar.setLogoMargin(R.drawable.button_selector_app, 10);
		mAbTitleBar.setTitleBarBackground(R.drawable.top_bg);
		mAbTitleBar.setTitleTextMargin(20, 0, 0, 0);
		mAbTitleBar.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);
		// The logo toggles the left menu: it hides the menu if shown and shows it otherwise.
		mAbTitleBar.setLogoMarginOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (menuL.isMenuShowing()) {
					menuL.showContent();
				} else {
					menuL.showMenu();
				}
			}
		});
	}

	/**
	 * Runs from onCreate and again after each right-view change handled by mHandler.
	 */
	public void initMenuListener() {
		menuL.setOnOpenedListener(new MenuLeftOpenedLister());

		menuR.setOnOpenedListener(new MenuRightOpenedLister());

		menuL.setOnClosedListener(new MenuClosedLister());
		menuR.setOnClosedListener(new MenuClosedLister());
	}

	/**
	 * While the left menu is open, right swiping is turned off. If isDisplay is false, the right
	 * menu is already locked by initRightView or initView.
	 */
	public class MenuLeftOpenedLister implements SlidingMenu.OnOpenedListener {

		@Override
		public void onOpened() {
			menuL.setSlidingEnabled(true);
			if (isDisplay)
				menuR.setSlidingEnabled(false);
		}
	}

	/**
	 * Locks the left menu while the right one is open and refreshes the login display inside it.
	 */
	public class MenuRightOpenedLister implements SlidingMenu.OnOpenedListener {

		@Override
		public void onOpened() {
			menuL.setSlidingEnabled(false);
			if (isDisplay)
				menuR.setSlidingEnabled(true);
			setRightStatus();
		}
	}

	/**
	 * Shared by both menus; a hidden right menu (isDisplay false) stays locked after closing.
	 */
	public class MenuClosedLister implements SlidingMenu.OnClosedListener {

		@Override
		public void onClosed() {
			menuL.setSlidingEnabled(true);
			if (isDisplay)
				menuR.setSlidingEnabled(true);
		}
	}

	@Override
	public void setOnLeftItemClick(LeftMenuListViewAdapter adapter, AdapterView<?> parent, View view, int position,
			long id) {
		// position indexes adapter.NavItems; the chosen item's name and URL open a second web
		// window.
		if (adapter != null && adapter.NavItems != null) {
			Bundle bundle = new Bundle();
			bundle.putString("TITLE", adapter.NavItems.get(position).getNavItemName());
			bundle.putString("URL", adapter.NavItems.get(position).getNavItemUrl());
			openActivity(SecondWindowActivity.class, bundle);
		}
		// closeLeftMenu toggles. The click comes from the visible left menu, so this hides it
		// after 300 ms.
		closeLeftMenu(300);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any request that returns RESULT_LOGINSUCCESS refreshes the user line and hides an open
		// right menu.
		switch (resultCode) {
		case RESULT_LOGINSUCCESS:
			setUserShow();
			if (menuR.isMenuShowing())
				menuR.showContent();
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void setOnRightItemClick(View v, int index) {
		// Index 0 is addresses, 1 is orders, 2 is the cart, and other indices do nothing. For 0
		// and 1, a logged-out user goes to login with a DIRECT_TO_ACTIVITY code. The cart opens
		// without a login check.
		String userID = mPreferenceUtil.getUserID();
		if (index == 0) {
			if (TextUtils.equals(Const.NO_LOGIN_USERID, userID)) {
				Bundle pBundle = new Bundle();
				pBundle.putInt(Const.DIRECT_TO_ACTIVITY, Const.RESULT_CODE_ADDRESS);
				openActivity(LoginAndRegisterActivity.class, pBundle);
			} else {
				mAct.openActivity(AddressManageWebViewActivity.class);
			}

		}

		if (index == 1) {
			if (TextUtils.equals(Const.NO_LOGIN_USERID, userID)) {
				Bundle pBundle = new Bundle();
				pBundle.putInt(Const.DIRECT_TO_ACTIVITY, Const.RESULT_CODE_MYORDER);
				openActivity(LoginAndRegisterActivity.class, pBundle);
			} else {
				mAct.openActivity(MyOrderWebViewActivity.class);
			}
		}
		if (index == 2) {
			mAct.openActivity(ShopCartActivity.class);
		}
	}

	@Override
	public void setOnRightBtnClick(View v) {
		switch (v.getId()) {

		case R.id.btn_login_register:
			// 以startActivityForResult启动登录页，结果在onActivityResult中处理。
			Bundle pBundle = new Bundle();
			pBundle.putInt(Const.DIRECT_TO_ACTIVITY, Const.RESULT_CODE_LOGIN);
			Intent intent = new Intent(this, LoginAndRegisterActivity.class);
			intent.putExtras(pBundle);
			startActivityForResult(intent, Const.RESULT_CODE_LOGIN);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		case R.id.btn_logout:
			DialogHelper.EnsureAndCancelDialog(this, R.string.notification, R.string.logout_warn,
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							// Logout clears the stored user ID first, then tells the web view of
							// every fragment in BaseFragment.mListFragment that the user status
							// changed.
							mPreferenceUtil.setUserID(Const.NO_LOGIN_USERID);

							for (int i = 0; i < BaseFragment.mListFragment.size(); i++) {

								WebStatusNotify notify = new WebStatusNotify(mAct, HandlerName.NOTIFY_USERSTATUS,
										BaseFragment.mListFragment.get(i).mWebView);
								notify.webStatusNotify();

							}
							setUserHidden();
							// The logout button sits in the visible right menu, so this toggle
							// hides it.
							closeRightMenu();
							dialog.dismiss();
						}
					}, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
			break;
		}
	}

	@Override
	public void setOnLeftBtnClick() {
		openActivity(SetupActivity.class);
		if (menuL.isMenuShowing()) {
			menuL.showContent();
		}
	}

	/**
	 * Toggles the menu: hides it if shown, shows it otherwise.
	 */
	public void closeRightMenu() {
		if (menuR.isMenuShowing()) {
			menuR.showContent();
		} else {
			menuR.showMenu();
		}
	}

	/**
	 * When showing, the menu hides after delayTime ms; when hidden, it opens at once with no
	 * delay.
	 */
	public void closeLeftMenu(int delayTime) {
		if (menuL.isMenuShowing()) {
			menuL.postDelayed(new Runnable() {
				@Override
				public void run() {
					menuL.showContent();
				}
			}, delayTime);

		} else {
			menuL.showMenu();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the left menu, else the right menu. With neither open, two presses within
		// 2000 ms exit. Example: first press at 10000 ms with mExitTime 0 gives 10000 > 2000, so
		// the hint shows and mExitTime becomes 10000. A press at 11500 gives 1500, so
		// Const.signActiveInfo is cleared and the activity closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (menuL.isMenuShowing()) {
				menuL.showContent();
			} else if (menuR.isMenuShowing()) {
				menuR.showContent();
			} else if (!menuL.isMenuShowing() && !menuR.isMenuShowing()) {
				// 否则双击退出
				if ((System.currentTimeMillis() - mExitTime) > 2000) {
					showShortToast("再点一次我就退出了");
					mExitTime = System.currentTimeMillis();
				} else {
					Const.signActiveInfo = null;
					closeActivity();
				}
			}
		}
		return false;
	}

	@Override
	public void setTitleText(String text) {
		// Stores the text and posts message 1 so the title bar is updated from mHandler.
		StrTitle = text;
		Message msg = new Message();
		msg.what = 1;
		mHandler.sendMessage(msg);
	}

	@Override
	public void setRightView(boolean isDisplay) {
		// Sends the flag under "IsDisplay" as message 2, which mHandler uses to rebuild the right
		// view.
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putBoolean("IsDisplay", isDisplay);
		msg.setData(bundle);
		msg.what = 2;
		mHandler.sendMessage(msg);
	}

	/**
	 * 页面调用原生成功回调
	 */
	@Override
	public void doWebCallBack(String reponseId, String result) {

	}

	@Override
	public void onStart() {

		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The login state is refreshed on every resume, so changes made in other activities show
		// up here.
		setRightStatus();
	}

	/**
	 * Built with the no-argument constructor, so it runs on the looper of the thread that creates
	 * the activity. Case 2 stores the flag before initRightView and initMenuListener so the
	 * listeners see the new value.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 1:
				mAbTitleBar.setTitleText(StrTitle);
				break;
			case 2:
				isDisplay = msg.getData().getBoolean("IsDisplay");
				initRightView(isDisplay);
				initMenuListener();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 初始化右边一排按钮。
	 */
	public void initRightView(boolean isDisplay) {
		// Clearing first keeps repeated calls from stacking buttons, because each call inflates a
		// new layout.
		mAbTitleBar.clearRightView();
		View rightViewMore = mInflater.inflate(R.layout.btn_usercenter_layout, null);
		mAbTitleBar.addRightView(rightViewMore);
		Button btnMore = (Button) rightViewMore.findViewById(R.id.moreBtn);
		// The button's visibility and right-menu swiping always change together.
		if (isDisplay) {
			menuR.setSlidingEnabled(true);
			btnMore.setVisibility(View.VISIBLE);
		} else {
			menuR.setSlidingEnabled(false);
			btnMore.setVisibility(View.GONE);
		}
		
		btnMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (menuR.isMenuShowing()) {
					menuR.showContent();
				} else {
					menuR.showMenu();
					menuR.refreshDrawableState();
				}
			}
		});

	}

	private void setRightStatus() {
		// A stored user ID other than NO_LOGIN_USERID counts as logged in and shows the user name
		// with logout; otherwise login is shown.
		if (!TextUtils.equals(mPreferenceUtil.getUserID(), Const.NO_LOGIN_USERID)) {
			mainRightMenuFragment.userNameText.setText("欢迎:" + mPreferenceUtil.getUserName());
			mainRightMenuFragment.btnLogin.setVisibility(View.GONE);
			mainRightMenuFragment.btnLogout.setVisibility(View.VISIBLE);
		} else {
			mainRightMenuFragment.userNameText.setText(R.string.user_no_login);
			mainRightMenuFragment.btnLogin.setVisibility(View.VISIBLE);
			mainRightMenuFragment.btnLogout.setVisibility(View.GONE);
		}
	}

	/**
	 * Changes the view only when a user is logged in and does nothing when still logged out.
	 */
	public void setUserShow() {
		if (!TextUtils.equals(mPreferenceUtil.getUserID(), Const.NO_LOGIN_USERID)) {
			mainRightMenuFragment.userNameText.setText("欢迎:" + mPreferenceUtil.getUserName());
			mainRightMenuFragment.btnLogin.setVisibility(View.GONE);
			mainRightMenuFragment.btnLogout.setVisibility(View.VISIBLE);
		}
	}

	public void setUserHidden() {
		// Writes NO_LOGIN_USERID again; the logout dialog has already written it before calling
		// this.
		mPreferenceUtil.setUserID(Const.NO_LOGIN_USERID);
		mainRightMenuFragment.userNameText.setText(R.string.user_no_login);
		mainRightMenuFragment.btnLogin.setVisibility(View.VISIBLE);
		mainRightMenuFragment.btnLogout.setVisibility(View.GONE);
	}

	public void initPush() {
		// 0: 以api_key方式登录推送服务
		PushManager.startWork(getApplicationContext(), 0,
				Tool.getMetaValue(this, "api_key"));
	}
}
