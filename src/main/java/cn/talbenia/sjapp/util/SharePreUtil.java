/*
 * Shared accessor for the "sharepre" preferences file. getInstance builds one instance on the
 * first call and returns it after that. Each setter puts one key through the shared editor and
 * commits at once, and each getter reads with a fixed default. Defaults differ per key: the push
 * switch is true, the register and decrypt flags are false, and strings are "" except UUID, which
 * is null, and user id, which is "0".
 */
package cn.talbenia.sjapp.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreUtil {

	private Context mContext;
	private SharedPreferences mSharedPreferences;
	private SharedPreferences.Editor mEditor;

	private static SharePreUtil mPreferenceUtil;
	/**
	 * Only the first context passed to getInstance is kept; contexts passed in later calls are
	 * ignored.
	 */
	private SharePreUtil(Context context) {
		this.mContext = context;
		mSharedPreferences = mContext.getSharedPreferences(Const.SHAREPRE, Context.MODE_PRIVATE);
		mEditor = mSharedPreferences.edit();
	}

	public static SharePreUtil getInstance(Context context) {
		if (mPreferenceUtil == null) {
			mPreferenceUtil = new SharePreUtil(context);
		}
		return mPreferenceUtil;
	}

	/** 删除 */
	public void Delete(String key) {
		// commit writes to disk before returning; its success result is discarded.
		mEditor.remove(key);
		mEditor.commit();
	}

	/**
	 * 清除数据
	 */
	public void clear() {
		// Removes every key in this file, so getUserID returns "0" and getPushSwitch returns true
		// afterward.
		mEditor.clear();
		mEditor.commit();
	}

	public void setUUID(String uuid) {
		mEditor.putString(Const.SHARE_UUID, uuid);
		mEditor.commit();
	}

	public String getUUID() {
		return mSharedPreferences.getString(Const.SHARE_UUID, null);
	}

	/** 设置接收推送通知 */
	public void setPushSwitch(boolean isIn) {
		mEditor.putBoolean(Const.SHARE_PUSH_SWITCH, isIn);
		mEditor.commit();
	}

	/** 读取接收推送通知 */
	public boolean getPushSwitch() {
		return mSharedPreferences.getBoolean(Const.SHARE_PUSH_SWITCH, true);
	}
	/** 设置注册状态 */
	public void setIsRegister(boolean isRegister) {
		mEditor.putBoolean(Const.SHARE_ISREGISTER, isRegister);
		mEditor.commit();
	}
	/** 读取注册状态 */
	public boolean getIsRegister() {
		return mSharedPreferences.getBoolean(Const.SHARE_ISREGISTER, false);
	}
	/** 设置加密传输 */
	public void setXMLDecrypt(boolean isDecrypt){
		mEditor.putBoolean(Const.SHARE_ISDECRYPT, isDecrypt);
		mEditor.commit();
	}
	/**  读取加密传输 */
	public boolean getXMLDecrypt(){
		return mSharedPreferences.getBoolean(Const.SHARE_ISDECRYPT, false);
	}
	/** 设置appid */
	public void setAppid(String appId) {
		mEditor.putString(Const.SHARE_APPID, appId);
		mEditor.commit();
	}
	/** 获得appid */
	public String getAppid() {
		return mSharedPreferences.getString(Const.SHARE_APPID, "");
	}
	/** 设置用户名 */
	public void setUserName(String userName) {
		mEditor.putString(Const.SHARE_USERNAME, userName);
		mEditor.commit();
	}
	/** 获取用户名 */
	public String getUserName() {
		return mSharedPreferences.getString(Const.SHARE_USERNAME, "");
	}
	/** 设置用户id */
	public void setUserID(String userID) {
		mEditor.putString(Const.SHARE_USERID, userID);
		mEditor.commit();
	}
	/** 获取用户id */
	public String getUserID() {
		// "0" is Const.NO_LOGIN_USERID, which request and web headers send as UserID when nobody
		// is logged in.
		return mSharedPreferences.getString(Const.SHARE_USERID, Const.NO_LOGIN_USERID);
	}
	/** 设置appCategory */
	public void setCategory(String category) {
		mEditor.putString(Const.SHARE_CATEGORY, category);
		mEditor.commit();
	}
	/** 获取appCategory */
	public String getCategory() {
		return mSharedPreferences.getString(Const.SHARE_CATEGORY, "");
	}
}
