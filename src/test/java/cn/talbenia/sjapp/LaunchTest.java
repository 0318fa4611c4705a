/*
 * Covers launch, from SplashActivity to MainActivity: the splash signs the app active against the
 * local API server, then starts the main window and finishes. startSplash runs the splash to its
 * end, and endSplash opens what it started, so each test checks the splash's side effects between
 * the two calls. The first entries of the left menu show whether the server's app config or the
 * built-in config was used.
 */
package cn.talbenia.sjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;

import cn.talbenia.sjapp.activity.MainActivity;
import cn.talbenia.sjapp.activity.SplashActivity;
import cn.talbenia.sjapp.model.NavItem;
import cn.talbenia.sjapp.util.Const;

import apiserver.ApiServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import xt.com.tongyong.id6895.R;

public class LaunchTest extends AppTestBase {

	private SplashActivity splash;

	/** Runs the splash; Robolectric plays its 3 s fade to the end. */
	private void startSplash() {
		// setup runs the splash through create, start and resume, so by the time it returns the
		// next activity has already been started.
		splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
	}

	/** Opens what the splash started when its fade ended. */
	private MainActivity endSplash() {
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// MainActivity is built from the exact intent the splash produced, extras included.
		return open(MainActivity.class, next);
	}

	private static String leftMenuItem(MainActivity main, int position) {
		ListAdapter adapter = ((ListView) main.findViewById(R.id.ListView_leftMenu)).getAdapter();
		// Joins the item name and the item count; the first of two items named 甲 gives "甲 of 2".
		return ((NavItem) adapter.getItem(position)).getNavItemName() + " of " + adapter.getCount();
	}

	@Test
	public void launchSignsActiveAndOpensTheHomePage() throws Exception {
		// The server answers only for this app's id, with shopApp as the config.
		startServer(new ApiServer().app(app.appConfigInfo.getAppID(), shopApp()));
		startSplash();
		// Sign-active finishes asynchronously, so the test polls until Const.signActiveInfo is
		// set.
		await(() -> Const.signActiveInfo != null);
		assertEquals("http://127.0.0.1/sjapp.apk", Const.signActiveInfo.getDownUrl());
		MainActivity main = endSplash();

		assertEquals("商城", titleOf(main.mAbTitleBar));
		WebView webView = webViewOf(main);
		// The home page loads with AppID and UserID headers, and UserID is 0 when nobody is logged
		// in.
		assertEquals("http://127.0.0.1:8089/default.aspx", shadowOf(webView).getLastLoadedUrl());
		assertEquals("6895", shadowOf(webView).getLastAdditionalHttpHeaders().get("AppID"));
		assertEquals("0", shadowOf(webView).getLastAdditionalHttpHeaders().get("UserID"));
		assertEquals("甲 of 2", leftMenuItem(main, 0));
	}

	@Test
	public void withoutNetworkTheSplashWarnsAndMainListsTheConfigItems() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		startSplash();
		idle();
		assertEquals(app.getString(R.string.net_not_connect_warn), ShadowToast.getTextOfLatestToast());
		// While offline, the menu comes from the local config, whose second item is the category
		// page.
		assertEquals("商品分类 of 2", leftMenuItem(endSplash(), 1));
	}

	@Test
	public void backDuringTheSplashOpensNothing() {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
		splash = controller.get();
		// Back is pressed after create but before start, so when start and resume follow, the
		// splash is already finishing and starts nothing.
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		controller.start().resume().visible();
		idle();
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void anUnknownAppIdLeavesNoSignActiveInfo() throws Exception {
		// The server knows only the app id "other", so sign-active for this app gets no info.
		startServer(new ApiServer().app("other", shopApp()));
		startSplash();
		// There is no state to wait for, so the looper and background work get about half a
		// second, 50 rounds of 10 ms, before the test asserts that nothing was set.
		for (int i = 0; i < 50; i++) {
			idle();
			Thread.sleep(10);
		}
		assertNull(Const.signActiveInfo);
		// Without the server's config, the first menu item falls back to 首页.
		assertEquals("首页 of 2", leftMenuItem(endSplash(), 0));
	}
}
