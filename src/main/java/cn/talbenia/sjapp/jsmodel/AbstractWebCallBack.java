/*
 * Handles a reply coming back from the page in the same envelope the models send: getData keeps
 * the activity, reads responseId and the responseData object, then runs doData before doSomething
 * so the parsed fields are ready.
 */
package cn.talbenia.sjapp.jsmodel;

import android.app.Activity;

import cn.talbenia.sjapp.activity.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function  ：摘要  js回调Android层统一方法 
 */
public abstract class AbstractWebCallBack {
	public BaseActivity mAct;
	public JSONObject jsonAll, jsonData;
	public String responseId = "";

	public void getData(Activity mAct, JSONObject json) throws JSONException {
		this.mAct = (BaseActivity) mAct;
		this.jsonAll = json;
		responseId = json.getString("responseId");
		jsonData = json.getJSONObject("responseData");
		doData();
		doSomething();
	}

	public abstract void doSomething();

	public abstract void doData() throws JSONException;
}
