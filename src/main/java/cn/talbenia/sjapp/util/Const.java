/*
 * Holds app-wide constants and a few mutable globals. These include action names, API method query
 * strings, relative web page paths, activity result codes, toast durations, update tags,
 * SharedPreferences file and key names, and the last parsed sign-active info. Most fields are
 * public static without final, so any code can reassign them at run time. signActiveInfo starts
 * null, and UpdateUtil leaves remote versions at 0 while it is null.
 */
package cn.talbenia.sjapp.util;

import android.widget.Toast;

import cn.talbenia.sjapp.model.SignActiveInfo;

public class Const {
	/** 系统异步通知类型 */
	public static String ACTION_SETTLEMENT = "ACTION_SETTLEMENT";
	public static String ACTION_LOGIN = "ACTION_LOGIN";
	/**
	 * User id meaning nobody is logged in; SharePreUtil.getUserID returns it by default, and it is
	 * sent in UserID headers.
	 */
	public static String NO_LOGIN_USERID = "0";

	/** 小应用打开方式 */
	public static String OPEN_TYPE = "new";

	/**
	 * Null until assigned; UpdateUtil reads its versions and download URL.
	 */
	public static SignActiveInfo signActiveInfo;
	/** HTTP接口参数 */
	public static String keyString = "KAppString";
	/**
	 * Platform name as a string value.
	 */
	public static String AppType = "android";

	/** Web内容 */
	public static String StartPageUrl = "/default.aspx";
	public static String ShopCartUrl = "/market/market_cart.aspx";
	public static String MyOrderUrl = "/market/market_manaorder.aspx";
	public static String AddressManageUrl = "/market/market_address.aspx";
	public static String UserRegisterUrl = "/account/reg.aspx";

	/**
	 * Each begins with "?", so RequestMethod appends it straight to the API base and then adds
	 * "&".
	 */
	public static String METHOD_SIGNACTIVE = "?Method=SignActive";
	public static String METHOD_USERLOGIN = "?Method=UserLogin";
	public static String METHOD_USERREGISTER = "?Method=UserRegister";
	public static String METHOD_GETPUSHDATA = "?Method=GetPushData";

	public static String DIRECT_TO_ACTIVITY = "DIRECT_TO_ACTIVITY";

	/**
	 * Result codes run from 1000 to 1005 and are all distinct, so each one identifies a single
	 * return path.
	 */
	public static int RESULT_CODE_LOGIN = 1000;
	public static int RESULT_CODE_ADDRESS = 1001;
	public static int RESULT_CODE_MYORDER = 1002;
	public static int RESULT_CODE_SHOPCART = 1003;
	public static int RESULT_CODE_REGISTER = 1004;
	public static int RESULT_CODE_REGISTER_SUCCESS = 1005;

	/** 隐藏用户中心标记 */
	public static boolean isDisplayUserCenter = false;

	/** 设置webview的User-Agent */
	public static String UAHEADER = "KAppForAndroid";

	/** 吐司的显示时间 */
	public static int TOAST_LENGTH = Toast.LENGTH_LONG;
	/**
	 * Platform toast durations copied into mutable fields.
	 */
	public static int TOAST_SHORT = Toast.LENGTH_SHORT;

	/** 分页大小 */
	public static int PAGESIZE = 20;

	/** 客户端更新标记,是否强制更新 */
	public static final String TAG_FORCEUPDATE = "TAG_FORCEUPDATE";
	/**
	 * The three update tags hold their own names as values.
	 */
	public static final String TAG_NORMALUPDATE = "TAG_NORMALUPDATE";
	public static final String TAG_NORMALUPDATE_D = "TAG_NORMALUPDATE_D";

	/** 客户端最新版本号 */
	public static float RemoteClientVersion = 0.0f;

	/** 系统当前版本 */
	public static float RemoteSystemVersion = 0.0f;

	/**
	 * Read state flags: 0 for unread, 1 for read.
	 */
	public static int MESSAGE_UNREAD = 0;
	public static int MESSAGE_READ = 1;

	public static int NOTIFICATION_TYPE_1 = 1;

	/**
	 * SharePreUtil共享参数
	 */
	public static final String SHAREPRE = "sharepre";// 路径
	/**
	 * SharePreUtil stores each of these keys in the "sharepre" file.
	 */
	public static final String SHARE_UUID = "share_uuid";
	public final static String SHARE_PUSH_SWITCH = "share_push_switch";
	public final static String SHARE_PUSH_SOUND_SWITCH = "share_push_sound_switch";
	public final static String SHARE_PUSH_SHAKE_SWITCH = "share_push_shake_switch";
	public final static String SHARE_ISREGISTER = "share_isregister";
	/**
	 * These keys are uppercase while the others are lowercase, so the two sets never collide.
	 */
	public static final String SHARE_ISDECRYPT = "SHARE_ISDECRYPT";
	public static final String SHARE_APPID = "SHARE_APPID";
	public static final String SHARE_USERNAME = "share_username";
	public static final String SHARE_USERID = "share_userid";
	public static final String SHARE_CATEGORY = "SHARE_CATEGORY";

	public static final String SHARE_CLEAR_CACHE = "share_clear_cache";
}
