/*
 * Tests login, logout and registration from the main window's right menu, the login screen's field
 * checks, and the account calls a page makes through the WebView. Each test starts from a new
 * MainActivity. startShop serves the app and one user with id 42 on a local ApiServer, while
 * loggedIn writes that user straight into the preferences for tests that need no server. Screens
 * started by a tap are taken with openNext. Logins wait until the login screen is finishing before
 * its result, the pushed page message or the next started screen is checked.
 */
package cn.talbenia.sjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import cn.talbenia.sjapp.activity.AddressManageWebViewActivity;
import cn.talbenia.sjapp.activity.LoginAndRegisterActivity;
import cn.talbenia.sjapp.activity.MainActivity;
import cn.talbenia.sjapp.activity.MyOrderWebViewActivity;
import cn.talbenia.sjapp.activity.RegisterWebViewActivity;
import cn.talbenia.sjapp.activity.ShopCartActivity;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.SharePreUtil;

import apiserver.ApiServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import xt.com.tongyong.id6895.R;

public class UserCenterTest extends AppTestBase {

	private MainActivity main;
	private SharePreUtil prefs;

	@Before
	public void openMain() {
		prefs = SharePreUtil.getInstance(app);
		main = launchMain();
	}

	private void startShop() throws Exception {
		// The user name and password served here are the ones submit must send for a login to
		// pass.
		startServer(new ApiServer().app(app.appConfigInfo.getAppID(), shopApp()).user("alice", "s3cret", "42"));
	}

	/**
	 * Marks the user as logged in through preferences alone, with the same id and name the server
	 * would give.
	 */
	private void loggedIn() {
		prefs.setUserID("42");
		prefs.setUserName("alice");
	}

	/** Fills the login screen and taps Login. */
	private static void submit(LoginAndRegisterActivity login, String name, String password) {
		((EditText) login.findViewById(R.id.edit_userName)).setText(name);
		((EditText) login.findViewById(R.id.edit_psw)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
	}

	/** Logs alice in on the login screen that from started last; returns that screen once closed. */
	private LoginAndRegisterActivity logInFrom(Activity from) throws Exception {
		LoginAndRegisterActivity login = openNext(from, LoginAndRegisterActivity.class);
		submit(login, "alice", "s3cret");
		// Waiting on isFinishing means the login got its answer and closed the screen, so callers
		// can then read what the screen started or returned.
		await(login::isFinishing);
		return login;
	}

	/**
	 * Returns the last URL loaded into the WebView. It holds the newest message the app sent to
	 * the page, such as the user JSON searched for below.
	 */
	private static String lastPageMessage(Activity activity) {
		return shadowOf(webViewOf(activity)).getLastLoadedUrl();
	}

	private static String startedClass(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void loginFromTheRightMenuSavesTheUserAndTellsThePages() throws Exception {
		startShop();
		// A stored user name is filled into the login field when the screen opens.
		prefs.setUserName("alice");
		main.mainRightMenuFragment.btnLogin.performClick();
		LoginAndRegisterActivity login = openNext(main, LoginAndRegisterActivity.class);
		assertEquals("alice", ((EditText) login.findViewById(R.id.edit_userName)).getText().toString());
		submit(login, "alice", "s3cret");
		await(login::isFinishing);

		assertEquals(app.getString(R.string.request_data_login_success), ShadowToast.getTextOfLatestToast());
		assertEquals("42", prefs.getUserID());
		assertEquals(Const.RESULT_CODE_LOGIN, shadowOf(login).getResultCode());
		// No log line may carry "Password=", so the login request must not be logged with its
		// password.
		assertTrue(ShadowLog.getLogs().stream().noneMatch(log -> log.msg.contains("Password=")));
		idle();
		assertTrue(lastPageMessage(main).contains("\"userID\":\"42\",\"userName\":\"alice\""));
		// Delivering the login result to main makes the right menu greet the user as 欢迎: followed
		// by the name.
		shadowOf(main).receiveResult(new Intent(main, LoginAndRegisterActivity.class), Const.RESULT_CODE_LOGIN, null);
		assertEquals("欢迎:alice", main.mainRightMenuFragment.userNameText.getText().toString());
	}

	@Test
	public void rightMenuItemsOpenTheirScreensOrLoginFirst() throws Exception {
		startShop();
		ListView items = main.findViewById(R.id.ListView_rightMenu);
		// Item 1 needs a login first, and the login screen itself then starts the order screen.
		// After that, items 0 and 2 start the address and cart screens straight from main.
		shadowOf(items).performItemClick(1);
		LoginAndRegisterActivity login = logInFrom(main);
		assertEquals(MyOrderWebViewActivity.class.getName(), startedClass(login));

		shadowOf(items).performItemClick(0);
		assertEquals(AddressManageWebViewActivity.class.getName(), startedClass(main));
		shadowOf(items).performItemClick(2);
		assertEquals(ShopCartActivity.class.getName(), startedClass(main));
	}

	@Test
	public void logoutAsksThenClearsTheUser() {
		loggedIn();
		// The menu is opened first so the test can check that logging out closes it.
		main.menuR.showMenu();
		main.mainRightMenuFragment.btnLogout.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// OK resets the user id to Const.NO_LOGIN_USERID and tells the page userID "0" with an
		// empty name; this is checked after idle().
		dialog.findViewById(R.id.messagebox_ok).performClick();
		idle();
		assertEquals(Const.NO_LOGIN_USERID, prefs.getUserID());
		assertTrue(lastPageMessage(main).contains("\"userID\":\"0\",\"userName\":\"\""));
		assertEquals(View.VISIBLE, main.mainRightMenuFragment.btnLogin.getVisibility());
		assertFalse(main.menuR.isMenuShowing());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void logoutCancelKeepsTheUser() {
		loggedIn();
		main.mainRightMenuFragment.btnLogout.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.messagebox_cancel).performClick();
		assertEquals("42", prefs.getUserID());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void registrationLogsTheUserInAndClosesBothScreens() throws Exception {
		LoginAndRegisterActivity login = open(LoginAndRegisterActivity.class,
				new Intent(app, LoginAndRegisterActivity.class).putExtra(Const.DIRECT_TO_ACTIVITY, Const.RESULT_CODE_LOGIN));
		login.findViewById(R.id.btnRegister).performClick();
		// peek leaves the intent queued for openNext, and the test keeps it to hand back as the
		// request in receiveResult later.
		Intent toRegister = shadowOf(login).peekNextStartedActivity();
		RegisterWebViewActivity register = openNext(login, RegisterWebViewActivity.class);
		// The registration page reports the new user with AppUserStatusNotify. The name is saved,
		// the screen finishes with RESULT_CODE_REGISTER_SUCCESS, and main's page is sent userID
		// 55.
		call(webViewOf(register), "AppUserStatusNotify", "{\"userID\":\"55\",\"userName\":\"neo\"}");
		assertEquals("neo", prefs.getUserName());
		assertEquals(Const.RESULT_CODE_REGISTER_SUCCESS, shadowOf(register).getResultCode());
		assertTrue(register.isFinishing());
		assertTrue(lastPageMessage(main).contains("\"userID\":\"55\""));

		// Handing that result to the login screen makes it finish too, with RESULT_CODE_LOGIN as
		// its own result.
		shadowOf(login).receiveResult(toRegister, Const.RESULT_CODE_REGISTER_SUCCESS, null);
		assertEquals(Const.RESULT_CODE_LOGIN, shadowOf(login).getResultCode());
		assertTrue(login.isFinishing());
	}

	@Test
	public void openUserAccountLogsInThenAnswersThePage() throws Exception {
		startShop();
		WebView webView = webViewOf(main);
		// send returns the request id without an answer. With no user, the action "login" starts
		// the login screen, and the answer with the user's id and name is read only after
		// logInFrom.
		String id = send(webView, "AppOpenUserAccount", "{\"action\":\"login\"}");
		assertEquals(Const.ACTION_LOGIN, shadowOf(main).peekNextStartedActivity().getAction());
		logInFrom(main);
		JSONObject user = answer(webView, id).getJSONObject("responseData");
		assertEquals("42", user.getString("userID"));
		assertEquals("alice", user.getString("userName"));

		// The action "register" starts the registration screen instead of a login.
		send(webView, "AppOpenUserAccount", "{\"action\":\"register\"}");
		assertEquals(RegisterWebViewActivity.class.getName(), startedClass(main));
	}

	@Test
	public void getUserInfoAnswersOrLogsInFirst() throws Exception {
		startShop();
		WebView webView = webViewOf(main);
		// With no user, AppGetUserInfo starts the login screen with ACTION_SETTLEMENT and answers
		// only after the login. Once the user is logged in, call gets the user at once.
		String id = send(webView, "AppGetUserInfo", "{}");
		assertEquals(Const.ACTION_SETTLEMENT, shadowOf(main).peekNextStartedActivity().getAction());
		logInFrom(main);
		assertEquals("42", answer(webView, id).getJSONObject("responseData").getString("userID"));

		assertEquals("alice", call(webView, "AppGetUserInfo", "{}").getString("userName"));
	}

	@Test
	public void userStatusNotifyClosesTheAddressAndOrderScreens() throws Exception {
		AddressManageWebViewActivity address = open(AddressManageWebViewActivity.class,
				new Intent(app, AddressManageWebViewActivity.class));
		call(webViewOf(address), "AppUserStatusNotify", "{\"userID\":\"42\",\"userName\":\"alice\"}");
		// The address screen finishes with the literal result code 100. The order screen finishes
		// with RESULT_CODE_MYORDER and carries the user id as an extra.
		assertEquals(100, shadowOf(address).getResultCode());
		assertTrue(address.isFinishing());
		MyOrderWebViewActivity order = open(MyOrderWebViewActivity.class, new Intent(app, MyOrderWebViewActivity.class));
		call(webViewOf(order), "AppUserStatusNotify", "{\"userID\":\"42\",\"userName\":\"alice\"}");
		assertEquals(Const.RESULT_CODE_MYORDER, shadowOf(order).getResultCode());
		assertEquals("42", shadowOf(order).getResultIntent().getStringExtra("userID"));
	}

	@Test
	public void loginChecksTheFieldsInOrder() {
		LoginAndRegisterActivity login = open(LoginAndRegisterActivity.class, new Intent(app, LoginAndRegisterActivity.class));
		// Each row holds a name, a password and the name of the string resource whose text must be
		// toasted, and each row fails one check. For example, "ab" passes the empty and character
		// checks but is too short, a 21-letter name is too long, and a valid name reaches the
		// password check.
		String[][] cases = { { "", "p", "error_name" }, { "a_b", "p", "error_name_expr" },
				{ "ab", "p", "error_name_length1" }, { "abcdefghijklmnopqrstu", "p", "error_name_length2" },
				{ "alice", "", "error_pwd" } };
		for (String[] c : cases) {
			submit(login, c[0], c[1]);
			// The resource name is looked up at run time. The row's name also serves as the
			// assertion message, so a failing row is named.
			int message = app.getResources().getIdentifier(c[2], "string", app.getPackageName());
			assertEquals(c[2], app.getString(message), ShadowToast.getTextOfLatestToast());
		}
		// None of the rejected inputs may close the screen.
		assertFalse(login.isFinishing());
	}

	@Test
	public void aWrongPasswordIsToldAndNothingSaved() throws Exception {
		startShop();
		LoginAndRegisterActivity login = open(LoginAndRegisterActivity.class, new Intent(app, LoginAndRegisterActivity.class));
		submit(login, "alice", "wrong");
		// The server's rejection shows as the toast 用户名或密码错误. The user id stays unset and the
		// screen stays open.
		await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(Const.NO_LOGIN_USERID, prefs.getUserID());
		assertFalse(login.isFinishing());
	}

	@Test
	public void anUnreachableServerIsToldAndTheScreenStays() throws Exception {
		// No server is started here, so the connection is refused and the toast carries the
		// error's "refused" text.
		LoginAndRegisterActivity login = open(LoginAndRegisterActivity.class, new Intent(app, LoginAndRegisterActivity.class));
		submit(login, "alice", "s3cret");
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
		assertFalse(login.isFinishing());
	}
}
