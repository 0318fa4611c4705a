/*
 * Right sliding-menu fragment that shows the login state and a user-center list built from a
 * string-array resource. It forwards item clicks and login or logout button clicks to MainActivity
 * through RightFragmentItemClickListener. initData chooses between a welcome message with a logout
 * button and a not-logged-in message with a login button.
 */
package cn.talbenia.sjapp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.talbenia.sjapp.activity.MainActivity;
import cn.talbenia.sjapp.adapter.RightMenuAdapter;
import cn.talbenia.sjapp.util.Const;

import java.util.ArrayList;
import java.util.HashMap;

import xt.com.tongyong.id6895.R;

public class MainRightMenuFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
	public MainActivity mAct;

	public WebView mWebView = null;

	public ArrayList<HashMap<String, Object>> rightMenuData = null;
	/** 用户名栏位 */
	public TextView userNameText;
	public ListView mListView;
	/** 登录按钮 */
	public Button btnLogin;
	/** 退出按钮 */
	public Button btnLogout;
	public RightMenuAdapter rightMenuAdapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException unless the host is MainActivity.
		mAct = (MainActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.layout_rightmenu, null);
		userNameText = (TextView) rootView.findViewById(R.id.textUserName);
		mListView = (ListView) rootView.findViewById(R.id.ListView_rightMenu);
		mListView.setOnItemClickListener(this);
		btnLogin = (Button) rootView.findViewById(R.id.btn_login_register);
		btnLogout = (Button) rootView.findViewById(R.id.btn_logout);
		btnLogin.setOnClickListener(this);
		btnLogout.setOnClickListener(this);
		// Both calls need the views found above, so they must follow the findViewById calls.
		initData();
		notifyDataSetChanged();
		return rootView;
	}

	/**
	 * 方法说明: 初始化数据
	 */
	public void initData() {
		// Logged in means the stored user ID differs from Const.NO_LOGIN_USERID and the stored
		// user name is not empty. For example, a real ID with an empty name still shows the login
		// button.
		if (!TextUtils.equals(Const.NO_LOGIN_USERID, mAct.mPreferenceUtil.getUserID()) && !TextUtils.isEmpty(mAct.mPreferenceUtil.getUserName())) {
			userNameText.setText("欢迎:" + mAct.mPreferenceUtil.getUserName());
			btnLogin.setVisibility(View.GONE);
			btnLogout.setVisibility(View.VISIBLE);
		} else {
			userNameText.setText(R.string.user_no_login);
			btnLogin.setVisibility(View.VISIBLE);
			btnLogout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	private void notifyDataSetChanged() {

		// Rebuilt from R.array.usercenter_item_name each time; the rightMenuData field is not used
		// to fill the list.
		rightMenuAdapter = new RightMenuAdapter(mAct, getResources().getStringArray(R.array.usercenter_item_name));
		mListView.setAdapter(rightMenuAdapter);
		rightMenuAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (mAct instanceof RightFragmentItemClickListener) {
			// Only the clicked view and its position are forwarded, not the adapter.
			mAct.setOnRightItemClick(view, position);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// The login and logout buttons share this handler, and the view is passed on so the
		// activity can tell them apart by id.
		if (mAct instanceof RightFragmentItemClickListener) {
			mAct.setOnRightBtnClick(v);
		}

	}

	/**
	 * Callback contract the host activity implements to handle right-menu items and the login and
	 * logout buttons.
	 */
	public interface RightFragmentItemClickListener {
		/**
		 * 方法描述：Item 点击事件
		 * @param view
		 * @param position
		 */
		void setOnRightItemClick(View view, int position);

		/**
		 * 设置点击事件
		 */
		void setOnRightBtnClick(View view);

	}
}
