/*
 * Drives the bridge between web pages and the app from the test side: each test sends a named
 * handler with JSON arguments into a window's WebView, then checks what the native side did. That
 * can be the title bar, the right menu, a started intent, or the reply written back to the page.
 * call hands back the reply's result object at once, while send returns an id that answer looks up
 * later, for handlers whose reply follows another step. The last tests show that a page from
 * another host gets no bridge service, and that unknown handlers or missing keys change nothing.
 */
package cn.talbenia.sjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.talbenia.sjapp.activity.MainActivity;
import cn.talbenia.sjapp.activity.SecondWindowActivity;
import cn.talbenia.sjapp.activity.ShopCartActivity;
import cn.talbenia.sjapp.model.SignActiveInfo;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.SharePreUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import xt.com.tongyong.id6895.R;

public class BridgeTest extends AppTestBase {

	/** Records the page replies that reach the main window. */
	public static class RecordingMainActivity extends MainActivity {
		/**
		 * Holds only the latest reply; it stays null until doWebCallBack runs.
		 */
		String reply;

		@Override
		public void doWebCallBack(String reponseId, String result) {
			// Id and result are joined as "id=result" so one assertion checks both; r9 and ok give
			// "r9=ok".
			reply = reponseId + "=" + result;
		}
	}

	private SecondWindowActivity pageWindow() {
		return open(SecondWindowActivity.class, new Intent(app, SecondWindowActivity.class).putExtra("URL", "http://127.0.0.1/p"));
	}

	/** A leftward swipe across the main window, where the right menu slides in. */
	private static void swipeLeft(MainActivity main) {
		// Drags 260 pixels leftward on the content view, from x 300 to x 40, at a fixed y of 200.
		drag(main.findViewById(android.R.id.content), 300, 200, 40, 200);
	}

	@Test
	public void setTitleChangesTheTitleBarOfEachKindOfWindow() throws Exception {
		MainActivity main = launchMain();
		// Each window kind has its own mAbTitleBar, so the same handler is checked on three kinds
		// of window.
		assertEquals("true", call(webViewOf(main), "AppSetTitle", "{\"title\":\"新品\"}").getString("result"));
		assertEquals("新品", titleOf(main.mAbTitleBar));
		SecondWindowActivity second = pageWindow();
		call(webViewOf(second), "AppSetTitle", "{\"title\":\"详情\"}");
		assertEquals("详情", titleOf(second.mAbTitleBar));
		ShopCartActivity cart = open(ShopCartActivity.class, new Intent(app, ShopCartActivity.class));
		call(webViewOf(cart), "AppSetTitle", "{\"title\":\"结算\"}");
		assertEquals("结算", titleOf(cart.mAbTitleBar));
	}

	@Test
	public void theMemberCentreButtonTogglesTheRightMenu() throws Exception {
		MainActivity main = launchMain();
		// The display flag arrives as the string "true", not as a JSON boolean.
		send(webViewOf(main), "AppDisplayMemberCenter", "{\"display\":\"true\"}");
		// idle lets queued main-thread work run before the button's visibility is read.
		idle();
		View more = main.findViewById(R.id.moreBtn);
		assertEquals(View.VISIBLE, more.getVisibility());
		more.performClick();
		assertTrue(main.menuR.isMenuShowing());
		// With no stored user id, the menu shows the not-logged-in text and the login button.
		assertEquals(app.getString(R.string.user_no_login), main.mainRightMenuFragment.userNameText.getText().toString());
		assertEquals(View.VISIBLE, main.mainRightMenuFragment.btnLogin.getVisibility());
		more.performClick();
		assertFalse(main.menuR.isMenuShowing());

		// The id and name are stored before the third click, so the menu refreshes its user row
		// when it opens again and shows the welcome text followed by the name.
		SharePreUtil.getInstance(app).setUserID("7");
		SharePreUtil.getInstance(app).setUserName("bob");
		more.performClick();
		assertEquals("欢迎:bob", main.mainRightMenuFragment.userNameText.getText().toString());
		assertEquals(View.VISIBLE, main.mainRightMenuFragment.btnLogout.getVisibility());
	}

	@Test
	public void hidingTheMemberCentreLocksTheRightMenu() throws Exception {
		MainActivity main = launchMain();
		send(webViewOf(main), "AppDisplayMemberCenter", "{\"display\":\"true\"}");
		idle();
		swipeLeft(main);
		assertTrue(main.menuR.isMenuShowing());
		// The menu is closed directly so that the second swipe starts from the content view.
		main.menuR.showContent();
		send(webViewOf(main), "AppDisplayMemberCenter", "{\"display\":\"false\"}");
		idle();
		assertEquals(View.GONE, main.findViewById(R.id.moreBtn).getVisibility());
		swipeLeft(main);
		// With display false, the button is gone and the same swipe no longer opens the menu.
		assertFalse(main.menuR.isMenuShowing());
	}

	@Test
	public void openUrlLoadsHereOpensAWindowOrAnotherApp() throws Exception {
		MainActivity main = launchMain();
		WebView webView = webViewOf(main);
		// Target "myself" loads the url in this WebView; its reply is read afterwards through
		// answer with the returned id.
		String id = send(webView, "AppOpenUrl", "{\"title\":\"a\",\"url\":\"http://127.0.0.1/a\",\"target\":\"myself\"}");
		assertEquals("http://127.0.0.1/a", shadowOf(webView).getLastLoadedUrl());
		assertEquals("true", answer(webView, id).getJSONObject("responseData").getString("result"));

		// Target "new" starts a SecondWindowActivity that carries the url as its URL extra.
		call(webView, "AppOpenUrl", "{\"title\":\"b\",\"url\":\"http://127.0.0.1/b\",\"target\":\"new\"}");
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(SecondWindowActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://127.0.0.1/b", started.getStringExtra("URL"));

		// Target "otherapp" hands the url to an ACTION_VIEW intent instead of to a window of this
		// app.
		call(webView, "AppOpenUrl", "{\"title\":\"c\",\"url\":\"http://127.0.0.1/c\",\"target\":\"otherapp\"}");
		started = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("http://127.0.0.1/c", started.getDataString());
	}

	@Test
	public void closeWindowClosesItOrOpensTheUrlFirst() throws Exception {
		SecondWindowActivity second = pageWindow();
		// Without a url, closing finishes the window and starts nothing.
		assertEquals("true", call(webViewOf(second), "AppCloseWindow", "{}").getString("result"));
		assertTrue(second.isFinishing());
		assertNull(shadowOf(second).getNextStartedActivity());

		second = pageWindow();
		// With a url, the next window is started and this one still finishes; the empty title does
		// not stop it.
		call(webViewOf(second), "AppCloseWindow", "{\"title\":\"\",\"url\":\"http://127.0.0.1/next\"}");
		assertEquals("http://127.0.0.1/next", shadowOf(second).getNextStartedActivity().getStringExtra("URL"));
		assertTrue(second.isFinishing());
	}

	@Test
	public void apiSupportAndAppVersionAnswer() throws Exception {
		MainActivity main = launchMain();
		// The version reply is read from Const.signActiveInfo, so this value sets version 3 and
		// build 2, which come back as version and builderVersion.
		Const.signActiveInfo = new SignActiveInfo("3", "2", "http://127.0.0.1/d.apk", null);
		assertEquals("true", call(webViewOf(main), "AppApiSupport", "{\"apiName\":\"AppShare\"}").getString("result"));
		JSONObject version = call(webViewOf(main), "AppGetAppVersion", "{}");
		assertEquals("android", version.getString("appType"));
		assertEquals("3", version.getString("version"));
		assertEquals("2", version.getString("builderVersion"));
	}

	@Test
	public void aPageReplyReachesTheMainWindow() throws Exception {
		// Built directly instead of through launchMain, so the recording subclass is the activity
		// that receives replies.
		RecordingMainActivity main = Robolectric.buildActivity(RecordingMainActivity.class).setup().get();
		idle();
		// Fetches the object the window registered under "appjs" and calls getDataFromJS by
		// reflection, the way the page would.
		Object bridge = shadowOf(webViewOf(main)).getJavascriptInterface("appjs");
		bridge.getClass().getMethod("getDataFromJS", String.class).invoke(bridge,
				"[{\"responseId\":\"r9\",\"responseData\":{\"result\":\"ok\"}}]");
		assertEquals("r9=ok", main.reply);
	}

	@Test
	public void aPageOfAnotherSiteCannotUseTheBridge() throws Exception {
		SecondWindowActivity second = open(SecondWindowActivity.class,
				new Intent(app, SecondWindowActivity.class).putExtra("URL", "http://other.example/p"));
		// idle gives any queued handling its chance; even so, the page stays on the other host and
		// the title keeps its value.
		send(webViewOf(second), "AppSetTitle", "{\"title\":\"假\"}");
		idle();
		assertEquals("http://other.example/p", shadowOf(webViewOf(second)).getLastLoadedUrl());
		assertFalse("假".equals(titleOf(second.mAbTitleBar)));
	}

	@Test
	public void unknownHandlersAndMissingKeysAreIgnored() throws Exception {
		MainActivity main = launchMain();
		WebView webView = webViewOf(main);
		String before = shadowOf(webView).getLastLoadedUrl();
		// An unknown handler name, and a call that lacks the title key, both leave the loaded URL
		// and the default title unchanged.
		send(webView, "AppNoSuchThing", "{}");
		send(webView, "AppSetTitle", "{\"name\":\"x\"}");
		idle();
		assertEquals(before, shadowOf(webView).getLastLoadedUrl());
		assertEquals("商城", titleOf(main.mAbTitleBar));
	}
}
