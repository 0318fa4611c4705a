/*
 * Parses a bridge request from the page and dispatches it: getData stores the activity, fragment
 * and WebView, reads callbackId and the data object, then runs doData to parse and doSomething to
 * act.
 */
package cn.talbenia.sjapp.jsmodel;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import cn.talbenia.sjapp.activity.BaseActivity;
import cn.talbenia.sjapp.activity.MyApplication;
import cn.talbenia.sjapp.fragment.BaseFragment;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractModel {
	public BaseFragment mFragment;
	public BaseActivity mAct;
	public MyApplication mApp;
	public JSONObject jsonAll, jsonData;
	public String JSName = null;
	public HashMap<String, String> hashMap = null;
	public String callbackId = "";
	public WebView mWebView;

	public void getData(Fragment fragment, Activity mAct, WebView mWebView,JSONObject json) throws JSONException{
		( (BaseActivity)mAct).model = this;
		mFragment = (BaseFragment) fragment;
		this.mAct = (BaseActivity) mAct;
		this.mWebView = mWebView;
		this.jsonAll = json;
		// A missing callbackId or data object throws JSONException here, so neither hook runs.
		callbackId = json.getString("callbackId");
		jsonData = json.getJSONObject("data");
		doData();
		doSomething();
	}

	public abstract void doSomething();

	public abstract void doData() throws JSONException;
}
