/*
 * Base for the app's fragments. On attach it stores the host as a BaseActivity, registers itself
 * as its own request and click listener, and joins a static list that all instances share; it
 * leaves that list on destroy. Subclasses use the helpers to add or replace fragments with slide
 * animations and to remove them. Request callbacks show or hide mProgressBar when it has been set,
 * and failures also show a toast. getMainFragment searches the shared list for a MainFragment.
 */
package cn.talbenia.sjapp.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.talbenia.sjapp.activity.BaseActivity;
import cn.talbenia.sjapp.net.OnRequestListener;

import java.util.ArrayList;
import java.util.List;

import xt.com.tongyong.id6895.R;

public class BaseFragment extends Fragment implements OnRequestListener, View.OnClickListener {
	/** 所属的Activity */
	public BaseActivity mAct;
	/** 已附加的Fragment列表 */
	public static List<BaseFragment> mListFragment;
	/** 当前webView */
	public WebView mWebView = null;
	/** 点击事件 */
	public View.OnClickListener mOnClickListener;
	/** 网络请求回调接口 */
	public OnRequestListener mOnRequestListener;
	/** header的标题栏 */
	public String mTvHeaderTitle;
	/** 进度条 */
	public ProgressBar mProgressBar = null;
	/** 更新视图提示 */
	public FrameLayout mFlUpdate;
	/** 返回按钮 */
	public TextView mBtnBack;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host activity does not extend BaseActivity.
		mAct = (BaseActivity) activity;
		mOnRequestListener = this;
		mOnClickListener = this;
		// The list is static, so fragments from every activity collect in one list, held in attach
		// order.
		if (mListFragment == null) {
			mListFragment = new ArrayList<>();
		}
		if (mListFragment != null) {
			mListFragment.add(BaseFragment.this);
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	private void initView(View v) {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.setBackgroundColor(Color.WHITE);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void setLeftBtn() {
	}

	public void commitReplaceFragment(int resourceId, Class<?> clazz, Bundle bundle) {
		// Creates the fragment by class name and passes it the given Bundle, which may be null.
		Fragment addFragment = Fragment.instantiate(mAct, clazz.getName());
		addFragment.setArguments(bundle);
		FragmentTransaction mFragTransaction = getFragmentManager().beginTransaction();
		mFragTransaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
		// The replace goes on the back stack, so Back brings back the fragment that was replaced.
		mFragTransaction.addToBackStack(null);
		mFragTransaction.replace(resourceId, addFragment).commit();
	}

	/**
	 * Adds without using the back stack and returns the new fragment, so a caller can later pass
	 * it to removeSelfFragment(Fragment).
	 */
	public Fragment commitAddFragment(int resourceId, Class<?> clazz, Bundle bundle) {
		Fragment addFragment = Fragment.instantiate(mAct, clazz.getName());
		addFragment.setArguments(bundle);
		FragmentTransaction mFragTransaction = getFragmentManager().beginTransaction();
		mFragTransaction.setCustomAnimations(R.anim.in_from_right, R.anim.out_to_left);
		mFragTransaction.add(resourceId, addFragment).commit();
		return addFragment;
	}

	public void removeSelfFragment() {
		mAct.getSupportFragmentManager().beginTransaction().remove(this).commit();
	}

	public void removeSelfFragment(Fragment f) {
		mAct.getSupportFragmentManager().beginTransaction().remove(f).commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the add in onAttach; a fragment that is attached but never destroyed stays in
		// the shared list.
		mListFragment.remove(this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onRequestStart(int requestId) {
		// mProgressBar stays null unless a subclass assigns it, so each callback checks it first.
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRequestFail(int errorCode, int requestId) {
		mAct.showToast("请求服务器失败");
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRequestSuccess(String json, int requestId) {
		if (mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
	}

	public Fragment getMainFragment() {
		// Returns the first attached fragment whose runtime class is exactly MainFragment, so
		// subclasses do not match. It returns null when there is none, and it needs at least one
		// prior attach so that the list exists.
		for (Fragment fragment : mListFragment) {
			if (fragment.getClass().getName().equals(MainFragment.class.getName())) {
				return fragment;
			}
		}
		return null;
	}
}
