/*
 * Exercises the main window and the other web screens: left menu navigation, pull-to-refresh, load
 * failure and progress, fragment bookkeeping, and the back key. Page URLs are built on HOME, and
 * each screen's WebView is checked through its shadow for the loaded URL, the extra headers, the
 * registered bridge, and the counts of reloads and go-backs. Pull refresh differs by screen: the
 * main window loads its URL again, other screens reload, and a local file page goes back instead.
 */
package cn.talbenia.sjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import cn.talbenia.sjapp.activity.AddressManageWebViewActivity;
import cn.talbenia.sjapp.activity.MainActivity;
import cn.talbenia.sjapp.activity.MyOrderWebViewActivity;
import cn.talbenia.sjapp.activity.PushDetailActivity;
import cn.talbenia.sjapp.activity.RegisterWebViewActivity;
import cn.talbenia.sjapp.activity.SecondWindowActivity;
import cn.talbenia.sjapp.activity.SetupActivity;
import cn.talbenia.sjapp.activity.ShopCartActivity;
import cn.talbenia.sjapp.fragment.BaseFragment;
import cn.talbenia.sjapp.util.Const;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import xt.com.tongyong.id6895.R;

public class MainScreenTest extends AppTestBase {

	/**
	 * The base that the tested page URLs and the path constants in Const are appended to.
	 */
	private static final String HOME = "http://127.0.0.1:8089";

	private static void pull(Activity activity) {
		// Drags 400 pixels downward on the decor view, from y 120 to 520, which is a
		// pull-to-refresh gesture.
		drag(activity.getWindow().getDecorView(), 100, 120, 100, 520);
	}

	private static void back(Activity activity) {
		// Calls onKeyDown directly so that the activity's own back handling runs.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private SecondWindowActivity pageWindow(String url) {
		return open(SecondWindowActivity.class, new Intent(app, SecondWindowActivity.class).putExtra("URL", url));
	}

	@Test
	public void theLeftMenuOpensPageWindowsAndSettings() {
		MainActivity main = launchMain();
		// On the main window the title bar logo opens the left menu; on a page window the same
		// logo closes the window.
		logoOf(main.mAbTitleBar).performClick();
		assertTrue(main.menuL.isMenuShowing());

		// Position 1 is the category item, which opens a page window titled with the item's name.
		shadowOf((ListView) main.findViewById(R.id.ListView_leftMenu)).performItemClick(1);
		SecondWindowActivity second = openNext(main, SecondWindowActivity.class);
		// Advances the main looper by 300 ms so the menu's closing finishes before it is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertFalse(main.menuL.isMenuShowing());
		assertEquals("商品分类", titleOf(second.mAbTitleBar));
		WebView webView = webViewOf(second);
		assertEquals(HOME + "/market/category.aspx", shadowOf(webView).getLastLoadedUrl());
		assertEquals("6895", shadowOf(webView).getLastAdditionalHttpHeaders().get("AppID"));
		logoOf(second.mAbTitleBar).performClick();
		assertTrue(second.isFinishing());

		main.findViewById(R.id.btn_leftmenu_setup).performClick();
		assertEquals(SetupActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aClosedPageWindowLeavesTheListOfFragments() {
		ActivityController<SecondWindowActivity> page = Robolectric.buildActivity(SecondWindowActivity.class,
				new Intent(app, SecondWindowActivity.class).putExtra("URL", HOME + "/p")).setup();
		// The new window's fragment is the latest entry in the shared static list, and destroying
		// the window must remove it.
		BaseFragment fragment = BaseFragment.mListFragment.get(BaseFragment.mListFragment.size() - 1);
		page.pause().stop().destroy();
		assertFalse(BaseFragment.mListFragment.contains(fragment));
	}

	@Test
	public void webScreensLoadTheirPagesWithTheBridge() {
		Class<?>[] screens = { AddressManageWebViewActivity.class, MyOrderWebViewActivity.class,
				ShopCartActivity.class, RegisterWebViewActivity.class };
		// The paths are in the same order as screens, so index i pairs each screen with its
		// expected path.
		String[] paths = { Const.AddressManageUrl, Const.MyOrderUrl, Const.ShopCartUrl, Const.UserRegisterUrl };
		for (int i = 0; i < screens.length; i++) {
			@SuppressWarnings("unchecked")
			Class<Activity> screen = (Class<Activity>) screens[i];
			WebView webView = webViewOf(open(screen, new Intent(app, screen)));
			assertEquals(HOME + paths[i], shadowOf(webView).getLastLoadedUrl());
			assertEquals("0", shadowOf(webView).getLastAdditionalHttpHeaders().get("UserID"));
			assertNotNull(shadowOf(webView).getJavascriptInterface("appjs"));
		}
		PushDetailActivity detail = open(PushDetailActivity.class, new Intent(app, PushDetailActivity.class)
				.putExtra("notification_title", "上新").putExtra("notification_content", HOME + "/news.aspx"));
		assertEquals("上新", titleOf(detail.mAbTitleBar));
		assertEquals(HOME + "/news.aspx", shadowOf(webViewOf(detail)).getLastLoadedUrl());
	}

	@Test
	public void pullingTheMainPageLoadsItsUrlAgain() {
		MainActivity main = launchMain();
		WebView webView = webViewOf(main);
		// Loading a blank page first makes sure the assertion sees the pull loading the home URL,
		// not the load from startup.
		webView.loadUrl("about:blank");
		pull(main);
		assertEquals(HOME + "/default.aspx", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void pullingOtherPagesReloadsOrLeavesTheLocalPage() {
		SecondWindowActivity second = pageWindow(HOME + "/a.aspx");
		WebView webView = webViewOf(second);
		pull(second);
		// One pull on a remote page reloads it once.
		assertEquals(1, shadowOf(webView).getReloadInvocations());
		shadowOf(webView).pushEntryToHistory(HOME + "/a.aspx");
		// With a local asset page on top of the history, a pull goes back instead of reloading, so
		// the reload count stays at 1.
		shadowOf(webView).pushEntryToHistory("file:///android_asset/index.html");
		pull(second);
		assertEquals(1, shadowOf(webView).getGoBackInvocations());
		assertEquals(1, shadowOf(webView).getReloadInvocations());

		for (Class<? extends Activity> screen : new Class[] { AddressManageWebViewActivity.class,
				MyOrderWebViewActivity.class, ShopCartActivity.class, RegisterWebViewActivity.class }) {
			Activity activity = open(screen, new Intent(app, screen));
			pull(activity);
			// Each of the other web screens reloads exactly once on a pull.
			assertEquals(screen.getSimpleName(), 1, shadowOf(webViewOf(activity)).getReloadInvocations());
		}
	}

	@Test
	public void pullWithoutNetworkOnlyTellsSo() {
		SecondWindowActivity second = pageWindow(HOME + "/a.aspx");
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		pull(second);
		// An offline pull only shows the toast; the page is not reloaded.
		assertEquals("当前网络无连接", myToastMessage());
		assertEquals(0, shadowOf(webViewOf(second)).getReloadInvocations());
	}

	@Test
	public void pullWhileScrolledDownDoesNotRefresh() {
		SecondWindowActivity second = pageWindow(HOME + "/a.aspx");
		// A pull counts only when the page is scrolled to the top, so with the page scrolled down
		// nothing reloads.
		webViewOf(second).scrollTo(0, 200);
		pull(second);
		assertEquals(0, shadowOf(webViewOf(second)).getReloadInvocations());
	}

	@Test
	public void aFailedLoadShowsTheFailViewAndATapReloads() {
		MainActivity main = launchMain();
		WebView webView = webViewOf(main);
		// Error code -2 with a description shows the fail view; a tap on it reloads and shows the
		// progress bar.
		shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "offline", HOME);
		assertEquals(View.VISIBLE, main.loadFailView.getVisibility());
		main.loadFailView.performClick();
		assertEquals(1, shadowOf(webView).getReloadInvocations());
		assertEquals(View.VISIBLE, main.mProgressBar.getVisibility());

		// A new page start hides the fail view, and progress 100 hides the progress bar.
		shadowOf(webView).getWebViewClient().onPageStarted(webView, HOME, null);
		assertEquals(View.GONE, main.loadFailView.getVisibility());
		shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
		assertEquals(View.GONE, main.mProgressBar.getVisibility());
	}

	@Test
	public void backClosesTheMenuThenAsksThenLeaves() {
		MainActivity main = launchMain();
		main.menuL.showMenu();
		// The first back only closes the open menu, the second shows the exit hint, and a third
		// within the hint window finishes the window.
		back(main);
		assertFalse(main.menuL.isMenuShowing());
		assertFalse(main.isFinishing());
		back(main);
		assertEquals("再点一次我就退出了", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void aSecondBackAfterTwoSecondsAsksAgain() throws Exception {
		MainActivity main = launchMain();
		back(main);
		// Waiting 2.1 s goes past the two-second window, so the next back counts as a first press
		// again and only asks.
		Thread.sleep(2100);
		ShadowToast.reset();
		back(main);
		assertEquals("再点一次我就退出了", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
	}
}
