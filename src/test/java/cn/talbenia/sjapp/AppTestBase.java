package cn.talbenia.sjapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.talbenia.sjapp.activity.BaseActivity;
import cn.talbenia.sjapp.activity.MainActivity;
import cn.talbenia.sjapp.activity.MyApplication;
import cn.talbenia.sjapp.fragment.BaseFragment;
import cn.talbenia.sjapp.jsmodel.SimpleFactory;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.SharePreUtil;

import apiserver.ApiServer;

import java.lang.reflect.Field;
import java.net.URI;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import xt.com.tongyong.id6895.R;

/** Shared set-up: resets the app's statics, waits for update.xml, drives the page bridge. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected MyApplication app;
	protected ApiServer server;
	private int callbackCount;

	@Before
	public void resetApp() throws Exception {
		// Clears SharePreUtil's singleton by reflection so the next getInstance binds to this
		// test's application.
		Field instance = SharePreUtil.class.getDeclaredField("mPreferenceUtil");
		instance.setAccessible(true);
		instance.set(null, null);
		app = (MyApplication) RuntimeEnvironment.getApplication();
		SharePreUtil.getInstance(app.getApplicationContext());
		// These statics outlive a test, so they are reset to keep one test's state out of the
		// next.
		Const.signActiveInfo = null;
		BaseActivity.fragment = null;
		BaseFragment.mListFragment = null;
		SimpleFactory.map.clear();
		// update.xml is read on another thread, and every test needs both the config and its nav
		// list.
		await(() -> app.appConfigInfo != null && app.appConfigInfo.getNavList() != null);
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	protected ApiServer startServer(ApiServer apiServer) throws Exception {
		// Listening on apiUrl's port makes the app's requests land here; stopServer shuts the
		// server down after each test.
		server = apiServer.start(URI.create(app.appConfigInfo.getApiUrl()).getPort());
		return server;
	}

	/** The app update.xml names, with two nav items, appVersion 1 and builderVersion 1. */
	protected ApiServer.App shopApp() throws Exception {
		return new ApiServer.App(1, 1, "http://127.0.0.1/sjapp.apk").nav("甲", "http://127.0.0.1/a").nav("乙",
				"http://127.0.0.1/b");
	}

	/** Runs the main looper until cond holds (HTTP and storage answer from other threads). */
	protected static void await(BooleanSupplier cond) throws InterruptedException {
		// This allows 500 rounds of 10 ms, about 5 s. The looper runs before each check so that
		// posted results are seen.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("condition not met in 5 s");
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected MainActivity launchMain() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	protected static <T extends Activity> T open(Class<T> clazz, Intent intent) {
		T activity = Robolectric.buildActivity(clazz, intent).setup().get();
		idle();
		return activity;
	}

	/** Opens the activity that from started last. */
	protected static <T extends Activity> T openNext(Activity from, Class<T> clazz) {
		return open(clazz, shadowOf(from).getNextStartedActivity());
	}

	protected static WebView webViewOf(Activity activity) {
		return activity.findViewById(R.id.webView);
	}

	/** The page calls appjs.getDataFromJS with one message. */
	protected String send(WebView webView, String handlerName, String data) throws Exception {
		// Ids run cb1, cb2, and so on per test instance, so each answer can be matched to its
		// message.
		String callbackId = "cb" + (++callbackCount);
		Object bridge = shadowOf(webView).getJavascriptInterface("appjs");
		// data is inserted unquoted, so it must already be JSON text such as {} or "x".
		String json = "[{\"handlerName\":\"" + handlerName + "\",\"callbackId\":\"" + callbackId + "\",\"data\":" + data
				+ "}]";
		// The method is invoked by name, as the page would call it through the "appjs" interface.
		bridge.getClass().getMethod("getDataFromJS", String.class).invoke(bridge, json);
		return callbackId;
	}

	/** The answer loaded into the page for callbackId. */
	protected static JSONObject answer(WebView webView, String callbackId) throws Exception {
		String marker = "\"responseId\":\"" + callbackId + "\"";
		// String.valueOf turns a null URL into "null", so the check doesn't throw before anything
		// has loaded.
		await(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).contains(marker));
		String url = shadowOf(webView).getLastLoadedUrl();
		// Takes the text between "stringify(" (10 chars) and the last "));". For example,
		// ...stringify({"a":1})); yields {"a":1}.
		return new JSONObject(url.substring(url.indexOf("stringify(") + 10, url.lastIndexOf("));")));
	}

	/** Sends the message and returns the answer's responseData. */
	protected JSONObject call(WebView webView, String handlerName, String data) throws Exception {
		return answer(webView, send(webView, handlerName, data)).getJSONObject("responseData");
	}

	protected static String titleOf(ViewGroup titleBar) {
		for (int i = 0; i < titleBar.getChildCount(); i++) {
			View child = titleBar.getChildAt(i);
			// Button is also a TextView, so buttons are skipped to reach the title text.
			if (child instanceof TextView && !(child instanceof Button)) {
				return ((TextView) child).getText().toString();
			}
		}
		return null;
	}

	/** The title bar's logo button (back, or MainActivity's menu button). */
	protected static View logoOf(ViewGroup titleBar) {
		// This assumes the logo is the bar's first child.
		return titleBar.getChildAt(0);
	}

	/** The message of the latest MyToast. */
	protected static String myToastMessage() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_message)).getText().toString();
	}

	/** A finger drag on view from (x, y1) to (x2, y2). */
	protected static void drag(View view, float x1, float y1, float x2, float y2) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
		// Sends five moves 10 ms apart, each a fifth of the way. Dragging y from 0 to 300 passes
		// 60, 120, 180, 240 and 300.
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5,
					y1 + (y2 - y1) * i / 5, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, x2, y2, 0));
		// Runs posted work so the drag's effects can be checked.
		idle();
	}
}
