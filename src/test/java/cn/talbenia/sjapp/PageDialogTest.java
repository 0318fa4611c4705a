/*
 * Tests the bridge handlers that show dialogs or hand off to other apps: alert, confirm, phone
 * call, map navigation and share. Each dialog is found as the latest one shown and its buttons are
 * clicked directly; outgoing intents are read from the main window's started activities. Every
 * test fills the package manager shadow with its own fake share targets and URI viewers, so the
 * installed apps decide what navigation and share do.
 */
package cn.talbenia.sjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import cn.talbenia.sjapp.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import xt.com.tongyong.id6895.R;

public class PageDialogTest extends AppTestBase {

	/**
	 * One destination at latitude 39.9 and longitude 116.4, with a marker label and zoom 15,
	 * shared by both navigation tests.
	 */
	private static final String NAVIGATION = "{\"destination\":\"店\",\"location\":{\"longitude\":116.4,"
			+ "\"latitude\":39.9,\"mark\":\"店\",\"zoom\":\"15\"}}";

	private MainActivity main;
	private WebView webView;
	private ShadowPackageManager packages;

	@Before
	public void openMain() {
		main = launchMain();
		webView = webViewOf(main);
		// The package manager shadow, used to register the fake apps below.
		packages = shadowOf(app.getPackageManager());
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	private void addShareTarget(String packageName, String label) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Share";
		info.nonLocalizedLabel = label;
		// Each target answers ACTION_SEND with type text/plain, which is the intent the share
		// dialog queries.
		packages.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
	}

	/** An installed activity that views URIs of scheme. */
	private void addViewer(ComponentName component, String scheme) throws Exception {
		packages.addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme(scheme);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// CATEGORY_DEFAULT is needed for an implicit startActivity intent to match this filter.
		packages.addIntentFilterForActivity(component, filter);
	}

	@Test
	public void alertShowsTheMessage() throws Exception {
		assertEquals("true", call(webView, "AppAlert", "{\"title\":\"提醒\",\"message\":\"已发货\"}").getString("result"));
		assertEquals("已发货", myToastMessage());
	}

	@Test
	public void confirmAnswersTrueOnOkAndFalseOnCancel() throws Exception {
		// The reply comes only after a button is pressed, so send returns an id and answer reads
		// the reply once a button has been clicked.
		String id = send(webView, "AppConfirm", "{\"title\":\"确认\",\"message\":\"删除吗？\"}");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("删除吗？", text(dialog, R.id.messagebox_message));
		dialog.findViewById(R.id.messagebox_ok).performClick();
		assertEquals("true", answer(webView, id).getJSONObject("responseData").getString("result"));
		assertFalse(dialog.isShowing());

		id = send(webView, "AppConfirm", "{\"title\":\"确认\",\"message\":\"删除吗？\"}");
		dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.messagebox_cancel).performClick();
		assertEquals("false", answer(webView, id).getJSONObject("responseData").getString("result"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void callPhoneAsksThenDials() throws Exception {
		assertEquals("true", call(webView, "AppCallPhone", "{\"phone\":\"10086\"}").getString("result"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The message is the number, a newline, then the confirm text; only OK starts ACTION_CALL
		// with a tel: URI.
		assertEquals("10086\n确定拨打此号码？", text(dialog, R.id.messagebox_message));
		dialog.findViewById(R.id.messagebox_ok).performClick();
		Intent call = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:10086", call.getDataString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void navigationFallsBackToTheBrowserWithoutMaps() throws Exception {
		// With checkActivities on, starting an activity that has no installed match fails, so only
		// the registered viewers can receive the navigation intent.
		shadowOf(app).checkActivities(true);
		addViewer(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"), "http");
		send(webView, "AppNavigation", NAVIGATION);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals("com.android.browser", started.getComponent().getPackageName());
		assertTrue(started.getDataString().startsWith("http://maps.google.com/maps?"));
		// The query puts latitude before longitude, percent-encodes the mark inside parentheses,
		// and passes the zoom as z.
		assertTrue(started.getDataString().contains("q=39.9,+116.4+(%E5%BA%97)&z=15"));
	}

	@Test
	public void navigationUsesBaiduMapWhenItIsInstalled() throws Exception {
		shadowOf(app).checkActivities(true);
		addViewer(new ComponentName("com.baidu.BaiduMap", "com.baidu.BaiduMap.Map"), "geo");
		send(webView, "AppNavigation", NAVIGATION);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", started.getPackage());
		// With a geo viewer installed, the intent targets that package with
		// geo:latitude,longitude,mark.
		assertEquals("geo:39.9,116.4,店", started.getDataString());
	}

	@Test
	public void shareListsTheSendTargetsAndSendsToTheChosenOne() throws Exception {
		addShareTarget("com.example.mail", "邮件");
		addShareTarget("com.example.chat", "聊天");
		send(webView, "AppShare", "{\"title\":\"好物\",\"url\":\"http://127.0.0.1/g\",\"imgUrl\":\"\"}");
		Dialog dialog = ShadowDialog.getLatestDialog();
		GridView grid = dialog.findViewById(R.id.share_gridview);
		// The two registered targets give two grid cells in the order they were added, so cell 1
		// is the second one.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("聊天", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.shareAppName))
				.getText().toString());
		shadowOf(grid).performItemClick(1);
		Intent sent = shadowOf(main).getNextStartedActivity();
		assertEquals("com.example.chat", sent.getComponent().getPackageName());
		// The shared text is the title, a newline, then the url; the image URL is empty in this
		// test.
		assertEquals("好物\nhttp://127.0.0.1/g", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void shareWithNoTargetsShowsAnEmptyGrid() throws Exception {
		send(webView, "AppShare", "{\"title\":\"好物\",\"url\":\"http://127.0.0.1/g\",\"imgUrl\":\"\"}");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// With no targets the dialog still shows, holding an empty grid.
		assertEquals(0, ((GridView) dialog.findViewById(R.id.share_gridview)).getAdapter().getCount());
	}
}
