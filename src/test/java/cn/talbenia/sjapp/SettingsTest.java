/*
 * Robolectric tests drive the settings screen (SetupActivity) and the About screen through their
 * views, then check what they save, show and start. The private helpers build the inputs: files of
 * known size for the cache counter, an app entry on a local ApiServer for the update check, and
 * one ACTION_SEND target for the share grid. checkForUpdate and sharedText tap a button and then
 * read Robolectric's records of shown dialogs, toasts and started intents, so each assertion
 * depends on the tap coming first.
 */
package cn.talbenia.sjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.Switch;
import android.widget.TextView;

import cn.talbenia.sjapp.activity.AboutActivity;
import cn.talbenia.sjapp.activity.PushHistoryActivity;
import cn.talbenia.sjapp.activity.SetupActivity;
import cn.talbenia.sjapp.model.SignActiveInfo;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.SharePreUtil;

import apiserver.ApiServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import xt.com.tongyong.id6895.R;

public class SettingsTest extends AppTestBase {

	private SetupActivity openSetup() {
		return open(SetupActivity.class, new Intent(app, SetupActivity.class));
	}

	private AboutActivity openAbout() {
		return open(AboutActivity.class, new Intent(app, AboutActivity.class));
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Creates the folder if needed and writes a file of that many zero bytes, named after its
	 * size. Two calls with the same size in one folder therefore write the same file. The file's
	 * modification time is then set 60 seconds in the past.
	 */
	private static void write(File dir, int bytes) throws Exception {
		dir.mkdirs();
		File file = new File(dir, "f" + bytes);
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[bytes]);
		}
		file.setLastModified(System.currentTimeMillis() - 60000);
	}

	/** Taps About's update; once its progress dialog has closed, returns the dialog shown after it. */
	private static Dialog checkForUpdate(AboutActivity about) throws Exception {
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		// The count of dialogs shown before the tap is the index the tap's first dialog will take.
		// The await requires that dialog to be a ProgressDialog that has since closed.
		int shown = dialogs.size();
		about.findViewById(R.id.update).performClick();
		await(() -> dialogs.size() > shown && dialogs.get(shown) instanceof ProgressDialog && !dialogs.get(shown).isShowing());
		// A dialog after the progress dialog means the check found an update. With 3 earlier
		// dialogs, the progress dialog is index 3, so a size of 5 returns index 4 and a size of 4
		// returns null.
		return dialogs.size() > shown + 1 ? dialogs.get(dialogs.size() - 1) : null;
	}

	/**
	 * Starts one ApiServer on the first call in a test and reuses it afterwards. It then serves
	 * this app's id with the given versions and the apk address that the update dialog and the
	 * share text are expected to carry.
	 */
	private void serveApp(int appVersion, int builderVersion) throws Exception {
		if (server == null) {
			startServer(new ApiServer());
		}
		server.app(app.appConfigInfo.getAppID(), new ApiServer.App(appVersion, builderVersion, "http://127.0.0.1/new.apk"));
	}

	/**
	 * Registers one activity for text/plain ACTION_SEND, which gives the share grid an item at
	 * position 0 for sharedText to click.
	 */
	private void addShareTarget() {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.chat";
		info.activityInfo.name = "com.example.chat.Share";
		info.nonLocalizedLabel = "聊天";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
	}

	/**
	 * Needs addShareTarget first. It clicks the first grid item of the newest dialog and returns
	 * the text extra of the intent that click started.
	 */
	private static String sharedText(AboutActivity about) {
		about.findViewById(R.id.share).performClick();
		GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.share_gridview);
		shadowOf(grid).performItemClick(0);
		return shadowOf(about).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void thePushSwitchShowsAndSavesTheChoice() {
		// Stored as false first so the switch is known to start unchecked before it is toggled.
		SharePreUtil.getInstance(app).setPushSwitch(false);
		Switch push = openSetup().findViewById(R.id.switch_a);
		assertFalse(push.isChecked());
		push.setChecked(true);
		assertTrue(SharePreUtil.getInstance(app).getPushSwitch());
		push.setChecked(false);
		assertFalse(SharePreUtil.getInstance(app).getPushSwitch());
	}

	@Test
	public void theThemeFollowsTheSavedChoice() {
		TypedValue background = new TypedValue();
		openSetup().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
		// The background resolves to opaque white with the default choice and to opaque black
		// after the dark choice is saved.
		assertEquals(0xffffffff, background.data);
		// The preference is written after the first SetupActivity was opened, so a new one is
		// opened to read it. commit writes at once, so the value is in place before that.
		app.getSharedPreferences("SwitchButtonDemo", Context.MODE_PRIVATE).edit().putBoolean("isDark", true).commit();
		openSetup().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
		assertEquals(0xff000000, background.data);
	}

	@Test
	public void clearCacheEmptiesEveryFolderItCounted() throws Exception {
		assertEquals("0KB", text(openSetup().getWindow().getDecorView(), R.id.cache_size));
		write(app.getFilesDir(), 1024);
		write(new File(app.getCacheDir(), "web"), 1024);
		write(app.getExternalCacheDir(), 512);
		// The nested folder checks that counting and clearing reach files below the top level.
		File deep = new File(app.getFilesDir(), "pages/deep");
		deep.mkdirs();
		for (int i = 0; i < 1000; i++) {
			Files.write(new File(deep, "p" + i).toPath(), new byte[1]);
		}
		SetupActivity setup = openSetup();
		// Worked total: 1024 + 1024 + 512 bytes in three folders, plus 1000 one-byte files, make
		// 3560 bytes. 3560 / 1024 = 3.4765625, which is shown rounded to two places as "3.48KB". A
		// new SetupActivity is opened so the count includes these files.
		assertEquals("3.48KB", text(setup.getWindow().getDecorView(), R.id.cache_size));
		setup.findViewById(R.id.clearCache).performClick();
		// Clearing is waited for until the label reads "0KB"; only then are the toast and the
		// folders checked.
		await(() -> "0KB".equals(text(setup.getWindow().getDecorView(), R.id.cache_size)));
		assertEquals(app.getString(R.string.cache_clear_success), ShadowToast.getTextOfLatestToast());
		// All three folders must be left with no entries, so the "web" and "pages" subfolders must
		// go as well as the files.
		assertEquals(0, app.getFilesDir().list().length + app.getCacheDir().list().length
				+ app.getExternalCacheDir().list().length);
	}

	@Test
	public void settingsLinksOpenTheirScreensAndBackCloses() {
		SetupActivity setup = openSetup();
		setup.findViewById(R.id.layoutAbout).performClick();
		assertEquals(AboutActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
		setup.findViewById(R.id.layoutMessageHistory).performClick();
		assertEquals(PushHistoryActivity.class.getName(),
				shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
		// Tapping the title bar logo finishes the screen. A new SetupActivity is opened for the
		// back key, since the first one is already finishing.
		logoOf(setup.mAbTitleBar).performClick();
		assertTrue(setup.isFinishing());
		setup = openSetup();
		setup.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(setup.isFinishing());
	}

	@Test
	public void aboutShowsTheDescriptionAndVersion() {
		AboutActivity about = openAbout();
		assertEquals(app.appConfigInfo.getDescription(), text(about.getWindow().getDecorView(), R.id.text_content));
		assertEquals("当前版本：1.0", text(about.getWindow().getDecorView(), R.id.current_ver));
	}

	@Test
	public void theUpdateCheckForcesNormalOrNoUpdate() throws Exception {
		// Versions are passed as app version, then builder version. (1, 2) gives the forced dialog
		// with no cancel button, (2, 1) gives the normal one, and (1, 1) gives no dialog after the
		// progress dialog.
		serveApp(1, 2);
		AboutActivity about = openAbout();
		Dialog forced = checkForUpdate(about);
		assertEquals(app.getString(R.string.builder_update_warn), text(forced.getWindow().getDecorView(), R.id.messagebox_message));
		assertEquals(View.GONE, forced.findViewById(R.id.messagebox_cancel).getVisibility());
		forced.findViewById(R.id.messagebox_ok).performClick();
		// OK starts an intent whose data is the served apk address.
		assertEquals("http://127.0.0.1/new.apk", shadowOf(about).getNextStartedActivity().getDataString());
		// A full back press, key down then key up, is sent to the dialog, and the forced dialog
		// must still be showing.
		forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		forced.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(forced.isShowing());

		serveApp(2, 1);
		// A new About screen is opened for each served version, so each check starts from the new
		// answer.
		about = openAbout();
		Dialog normal = checkForUpdate(about);
		assertEquals(app.getString(R.string.app_update_warn), text(normal.getWindow().getDecorView(), R.id.messagebox_message));
		normal.findViewById(R.id.messagebox_cancel).performClick();
		assertFalse(normal.isShowing());
		// Cancel closes the dialog without starting any activity.
		assertNull(shadowOf(about).getNextStartedActivity());

		serveApp(1, 1);
		assertNull(checkForUpdate(openAbout()));
	}

	@Test
	public void theMainWindowChecksForUpdatesOnLaunch() {
		// Sets the same versions as the forced case, "1" and "2", before launchMain. The main
		// window must then show a dialog without a cancel button.
		Const.signActiveInfo = new SignActiveInfo("1", "2", "http://127.0.0.1/new.apk", null);
		launchMain();
		Dialog forced = ShadowDialog.getLatestDialog();
		assertTrue(forced.isShowing());
		assertEquals(View.GONE, forced.findViewById(R.id.messagebox_cancel).getVisibility());
	}

	@Test
	public void theUpdateCheckTellsOfNoNetworkOrAFailingServer() throws Exception {
		// This test serves no app, so the first tap must end in the toast 服务器请求异常. That toast is
		// waited for because the answer arrives later.
		AboutActivity about = openAbout();
		about.findViewById(R.id.update).performClick();
		await(() -> "服务器请求异常".equals(ShadowToast.getTextOfLatestToast()));
		// With no active network, the second tap must toast the not-connected text at once, since
		// no await comes before the check.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		about.findViewById(R.id.update).performClick();
		assertEquals(app.getString(R.string.net_not_connect_warn), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheDownloadAddress() throws Exception {
		addShareTarget();
		serveApp(1, 1);
		AboutActivity about = openAbout();
		// The update check runs first because the shared text must end with the address it
		// received. Without it the address part is empty, as the next test shows.
		checkForUpdate(about);
		assertEquals("商城 客户端下载地址：http://127.0.0.1/new.apk", sharedText(about));
	}

	@Test
	public void shareBeforeAnyUpdateCheckSendsAnEmptyAddress() {
		addShareTarget();
		assertEquals("商城 客户端下载地址：", sharedText(openAbout()));
	}
}
