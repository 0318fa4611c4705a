/*
 * Application subclass that, at startup, creates the shared preference helper, installs the crash
 * handler, starts a background task that reads R.xml.update into a new AppConfigInfo, and then
 * initializes the push framework base. Parsing uses reflection: each start tag whose name matches
 * a public field of AppConfigInfo sets that field to the next event's text, and a navitem block
 * becomes a list of NavItem. The appConfigInfo field is public and read by other code.
 */
package cn.talbenia.sjapp.activity;

import android.content.res.XmlResourceParser;
import android.webkit.WebView;
import android.widget.SimpleAdapter;

import cn.talbenia.sjapp.jsmodel.AbstractModel;
import cn.talbenia.sjapp.model.AppConfigInfo;
import cn.talbenia.sjapp.model.NavItem;
import cn.talbenia.sjapp.util.CrashHandler;
import cn.talbenia.sjapp.util.SharePreUtil;

import com.ab.task.AbTask;
import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.baidu.frontia.FrontiaApplication;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import xt.com.tongyong.id6895.R;

/**
 * 入口
 */
public class MyApplication extends FrontiaApplication {

	public SharePreUtil mSharePreUtil = null;

	public SimpleAdapter rightMenuAdapter;

	public List<HashMap<String, String>> rightMenuData = null;

	public WebView mWebView = null;

	public AbstractModel model;

	public AppConfigInfo appConfigInfo;

	@Override
	public void onCreate() {
		super.onCreate();

		mSharePreUtil = SharePreUtil.getInstance(this.getApplicationContext());

		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
		
		// onCreate does not wait for this task, so appConfigInfo may be null or only partly filled
		// when first read.
		parseConfigFileThread();
		FrontiaApplication.initFrontiaApplication(getApplicationContext());

	}
	
	public void parseConfigFileThread(){
		
		// 开启子线程获取
		AbTask mAbTask = new AbTask();
		AbTaskItem item = new AbTaskItem();
		// get() does the parsing; update() has nothing to do afterwards.
		item.setListener(new AbTaskListener() {
			@Override
			public void update() {

			}
			@Override
			public void get() {
				parseConfigFile();
			}
		});
		mAbTask.execute(new AbTaskItem[] { item });
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();

	}
	
	/**
	 * 读取xml配置文件
	 */
	public void parseConfigFile() {
		System.out.println("读取xml文件");
		InputStream is = null;
		boolean inputOpened = false;
		// Assigned before parsing begins, so the field is non-null while its values are still
		// being set.
		appConfigInfo = new AppConfigInfo();
		try {
			XmlResourceParser mXmlResourceParser = getResources().getXml(R.xml.update);
			int eventType = mXmlResourceParser.getEventType();
			// parseTagToBean may advance the parser itself, so next() resumes after whatever it
			// consumed. Any exception ends parsing and keeps the values set so far.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					parseTagToBean(appConfigInfo, mXmlResourceParser);
					break;
				}
				eventType = mXmlResourceParser.next();
			}
			if (eventType == XmlPullParser.END_DOCUMENT) {
				System.out.println("End document");
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}  finally {
			if (inputOpened) {
				try {
					is.close();
				} catch (IOException e) {
					System.out.println("IO关闭错误！");
				}
			}
		}
	}

	/**
	 * 该方法为核心方法,用于将xml的键值映射到实体类上。
	 * 
	 * @param configInfo
	 *            需要映射的实体类对象
	 * @param mXmlResourceParser
	 *            当前位于开始标签的xml解析器
	 * @throws Exception
	 *             反射相关异常上抛上去
	 */
	private void parseTagToBean(AppConfigInfo configInfo, XmlResourceParser mXmlResourceParser) throws Exception {
		Field field = null;
		try {
			// 判断在实体类上是否存在该成员变量。主要用于兼容多版本xml配置，旧版本可能会有部分配置项目是新版本没有的。
			field = configInfo.getClass().getField(mXmlResourceParser.getName());
		} catch (NoSuchFieldException e) {
			// 如果找不到则field为null。
		}
		if (field != null || mXmlResourceParser.getName().equalsIgnoreCase("navitem")) {
			if (mXmlResourceParser.getName().equalsIgnoreCase("navitem")) {
				mXmlResourceParser.next();
				int type = mXmlResourceParser.getEventType();
				// An immediately closing navitem leaves the nav list unset. Otherwise consecutive
				// item elements are read until a tag with another name.
				if (!mXmlResourceParser.getName().equalsIgnoreCase("navitem") || type != XmlPullParser.END_TAG) {
					List<NavItem> navList = new ArrayList<NavItem>();
					while (mXmlResourceParser.getName().equalsIgnoreCase("item")) {
						NavItem navItem = parseToNavItem(mXmlResourceParser);
						navList.add(navItem);
						mXmlResourceParser.next();
					}
					configInfo.setNavList(navList);
				}

			} else {
				field.setAccessible(true);
				mXmlResourceParser.next();
				// Example: <abc>xyz</abc> with a public String field abc sets abc to "xyz". The
				// field must accept a String, or set throws.
				field.set(configInfo, mXmlResourceParser.getText());
			}
		}
	}

	/**
	 * Expects events in exactly this order, with nothing between them: item start, navName start,
	 * text, navName end, navUrl start, text, navUrl end, item end. It returns on the item end tag,
	 * and the caller's next() moves to the following sibling.
	 */
	private NavItem parseToNavItem(XmlResourceParser mXmlResourceParser) throws Exception {
		NavItem ni = new NavItem();
		mXmlResourceParser.next();
		if (mXmlResourceParser.getName().equalsIgnoreCase("navName")) {
			mXmlResourceParser.next();
			ni.setNavItemName(mXmlResourceParser.getText());
			mXmlResourceParser.next();
		}

		mXmlResourceParser.next();
		if (mXmlResourceParser.getName().equalsIgnoreCase("navUrl")) {
			mXmlResourceParser.next();
			ni.setNavItemUrl(mXmlResourceParser.getText());
			mXmlResourceParser.next();
		}
		mXmlResourceParser.next();
		return ni;

	}

}
