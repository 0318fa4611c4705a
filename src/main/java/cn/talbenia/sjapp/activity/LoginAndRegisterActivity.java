/*
 * Collects a user name and password, checks them locally, and posts them to the login API through
 * RequestMethod. On a successful response it saves the name and the returned user ID in
 * SharePreUtil, then sends a user-status notice to every fragment's WebView. It then closes in the
 * way chosen by the intent action or the DIRECT_TO_ACTIVITY extra: calling back a waiting bridge
 * model, opening the address or order page, or returning RESULT_CODE_LOGIN. A successful
 * registration, started from the title bar, takes the same notify-and-close path without a login
 * request.
 */
package cn.talbenia.sjapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import cn.talbenia.sjapp.jsmodel.AbstractModel;
import cn.talbenia.sjapp.jsmodel.SimpleFactory;
import cn.talbenia.sjapp.jsmodel.WebStatusNotify;
import cn.talbenia.sjapp.net.RequestMethod;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.HandlerName;
import cn.talbenia.sjapp.util.SharePreUtil;
import cn.talbenia.sjapp.util.Tool;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbStrUtil;

import org.json.JSONException;
import org.json.JSONObject;

import xt.com.tongyong.id6895.R;

@SuppressLint("NewApi")
public class LoginAndRegisterActivity extends BaseActivity implements
		View.OnClickListener {
	MyApplication mApp;
	public SharePreUtil mPreferenceUtil;
	
	public EditText TextUserName;
	public EditText TextPsw;

	public String mStr_name;
	public String mStr_psw;
	private int DIRECT_TO_ACTIVITY = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_login_register);
		try{
			// Stays 0 when the key is missing; when the intent has no extras at all, the exception
			// is swallowed and the value also stays 0.
			DIRECT_TO_ACTIVITY = this.getIntent().getExtras().getInt(Const.DIRECT_TO_ACTIVITY);
		}catch(Exception e){
		}
		mPreferenceUtil = SharePreUtil.getInstance(this.getApplicationContext());

		TextUserName = (EditText) findViewById(R.id.edit_userName);
		// Pre-fills the last user name saved by a successful login.
		TextUserName.setText(mPreferenceUtil.getUserName());
		
		TextPsw = (EditText) findViewById(R.id.edit_psw);

		Button btnLogin = (Button) findViewById(R.id.btn_login);
		btnLogin.setOnClickListener(this);
		
		mApp = (MyApplication) this.getApplication();
		
		// 标题
		mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setTitleText(R.string.login);
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleBarBackground(R.drawable.top_bg);
		mAbTitleBar.setTitleTextMargin(20, 0, 0, 0);
		mAbTitleBar.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);
		mAbTitleBar.setLogoOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popActivity(LoginAndRegisterActivity.this);
			}
		});
		
		View rightViewRegister = mInflater.inflate(R.layout.btn_register_layout, null);
		mAbTitleBar.addRightView(rightViewRegister);
		Button btnRegister = (Button) rightViewRegister
				.findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(LoginAndRegisterActivity.this, RegisterWebViewActivity.class);
	        	// Request code 1 is not checked on return; onActivityResult reacts only to the
	        	// register-success result code.
	        	startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(Const.RESULT_CODE_REGISTER_SUCCESS == resultCode){
			for(int i = 0; i < fragment.mListFragment.size(); i++){
				// Each fragment's WebView receives a NOTIFY_USERSTATUS message before this screen
				// returns RESULT_CODE_LOGIN.
				WebStatusNotify webStatus = new WebStatusNotify(mAct,HandlerName.NOTIFY_USERSTATUS, fragment.mListFragment.get(i).mWebView);
				webStatus.webStatusNotify();
			}
			setResult(Const.RESULT_CODE_LOGIN);
			popActivity(LoginAndRegisterActivity.this);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_login) {
			mStr_name = TextUserName.getText().toString();
			mStr_psw = TextPsw.getText().toString();
			// Checks run in order and stop at the first failure, which shows a toast and moves
			// focus to that field. The password is checked only once the name passes all four name
			// rules.
			if (TextUtils.isEmpty(mStr_name)) {
				showToast(R.string.error_name);
				TextUserName.setFocusable(true);
				TextUserName.requestFocus();
			}else if (!AbStrUtil.isNumberLetter(mStr_name)) {
				showToast(R.string.error_name_expr);
				TextUserName.setFocusable(true);
				TextUserName.requestFocus();
			}else if (AbStrUtil.strLength(mStr_name) < 3) {
				showToast(R.string.error_name_length1);
				TextUserName.setFocusable(true);
				TextUserName.requestFocus();
			}else if (AbStrUtil.strLength(mStr_name) > 20) {
				showToast(R.string.error_name_length2);
				TextUserName.setFocusable(true);
				TextUserName.requestFocus();
			}else if (TextUtils.isEmpty(mStr_psw)) {
				showToast(R.string.error_pwd);
				TextPsw.setFocusable(true);
				TextPsw.requestFocus();
			}else {
				// Hides the soft keyboard, when the window has a decor view, before sending the
				// request.
				View view = getWindow().peekDecorView();
		         if (view != null) {
		             InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		             inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		         }
				loginRequest();
			} 
		}
	}
	
	/**
	 * Models stored in SimpleFactory.map that implement this interface are called back by
	 * loginRequest after a login that was not rejected.
	 */
	public interface ActivityClosedListener{
		public void onActivityClosed();
	}
	 
	public void loginRequest(){
		// When offline, nothing is sent and the screen stays open.
		if (!Tool.isNetworkConnected(getApplicationContext())) {
			showToast(R.string.net_not_connect_warn);
			return;
		} 

		RequestMethod method = RequestMethod.getRequestMethod(this);

		try {
			method.appUserLogin(new AbStringHttpResponseListener(){

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					try {
						JSONObject json = new JSONObject(content);
						Log.i("json", json.toString());

						// A non-empty errorInfo means the login was rejected: the message is
						// shown, and the method returns before saving, notifying or closing. For
						// example, {"errorInfo":"","resultData":{"userID":"42"}} skips this branch
						// because the value is empty, then saves "42".
						if(json.has("errorInfo") && !TextUtils.isEmpty(json.get("errorInfo").toString())){
							showToast(json.get("errorInfo").toString());
							return;
						}else {
							if (json.has("resultData")){
								JSONObject result = new JSONObject(json.get("resultData").toString());
								// If the userID key is missing, get throws JSONException, which is
								// caught below, so the screen stays open and no fragments are
								// notified.
								if(!TextUtils.isEmpty(result.get("userID")
										.toString())){
									mPreferenceUtil.setUserName(mStr_name);
									mPreferenceUtil.setUserID(result.get("userID")
											.toString());
									showToast(R.string.request_data_login_success);
								}
							}
							// Fragments are notified even when resultData was absent or its userID
							// was empty, in which case nothing was saved.
							for(int i = 0; i < fragment.mListFragment.size(); i++){
								WebStatusNotify webStatus = new WebStatusNotify(mAct,HandlerName.NOTIFY_USERSTATUS, fragment.mListFragment.get(i).mWebView);
								webStatus.webStatusNotify();
							}
						}

						// The intent action takes precedence over DIRECT_TO_ACTIVITY. A model that
						// is absent from SimpleFactory.map, or that does not implement
						// ActivityClosedListener, is simply skipped.
						String action = getIntent().getAction();
						if(TextUtils.equals(Const.ACTION_LOGIN, action)){
							AbstractModel model = SimpleFactory.map.get("AppOpenUserAccount");
							
							if (model instanceof ActivityClosedListener ){
								((ActivityClosedListener)model).onActivityClosed();
							}
						}else if(TextUtils.equals(Const.ACTION_SETTLEMENT, action)){
							AbstractModel model = SimpleFactory.map.get("AppGetUserInfo");
							if (model instanceof ActivityClosedListener ){
								((ActivityClosedListener)model).onActivityClosed();
							}
						}else if (DIRECT_TO_ACTIVITY == Const.RESULT_CODE_ADDRESS){
							// The target page is started before this screen is popped below, so
							// the address or order page opens in place of the login screen.
							openActivity(AddressManageWebViewActivity.class);
						}else if (DIRECT_TO_ACTIVITY == Const.RESULT_CODE_MYORDER){
							openActivity(MyOrderWebViewActivity.class);
						}else if (DIRECT_TO_ACTIVITY == Const.RESULT_CODE_LOGIN){
							setResult(Const.RESULT_CODE_LOGIN);
						}
						// Reached after every non-rejected response, whichever branch ran above.
						popActivity(LoginAndRegisterActivity.this);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					Log.i("success", content);

				}

				@Override 
				public void onFailure(int statusCode, String content, Throwable error) { 
					super.onFailure(statusCode, content, error);
					Log.i("error", content);
					// The failure toast shows the throwable's message, not the response body.
					showToast(error.getMessage());
				} 

				@Override 
				public void onFinish() { 
					super.onFinish(); 
					Log.i("onFinish", "onFinish");
					// Closes the progress dialog opened in onStart.
					removeProgressDialog();
				} 

				@Override 
				public void onStart() {
					super.onStart(); 
					Log.i("onStart", "onStart");
					showProgressDialog();
				}

			}, mStr_name,mStr_psw);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
