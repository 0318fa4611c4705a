/*
 * Covers push messages: a broadcast carrying custom JSON content becomes a notification, and
 * tapping it opens PushDetailActivity. The push history screen, reached from Settings, pages
 * through messages served by the local ApiServer. Notifications are counted through the
 * NotificationManager shadow, and list rows exclude header and footer views. The ApiServer object
 * stays live after the screen opens, so messages pushed later appear on the next refresh.
 */
package cn.talbenia.sjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.talbenia.sjapp.activity.MainActivity;
import cn.talbenia.sjapp.activity.PushDetailActivity;
import cn.talbenia.sjapp.activity.PushHistoryActivity;
import cn.talbenia.sjapp.activity.SecondWindowActivity;
import cn.talbenia.sjapp.activity.SetupActivity;
import cn.talbenia.sjapp.model.PushMessage;
import cn.talbenia.sjapp.util.SharePreUtil;

import apiserver.ApiServer;

import org.junit.Test;

import xt.com.tongyong.id6895.R;

public class PushTest extends AppTestBase {

	private void broadcast(String customContent) {
		// The JSON in the custom content needs both TITLE and URL for a notification to follow.
		app.sendBroadcast(new Intent("com.baidu.android.pushservice.action.MESSAGE")
				.putExtra("extra_extra_custom_content", customContent));
		// idle lets the receiver run before any notification is read or counted.
		idle();
	}

	private int notifications() {
		return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size();
	}

	/** Opens push history from Settings and waits until its first answer is shown. */
	private PushHistoryActivity openHistory(ApiServer apiServer) throws Exception {
		startServer(apiServer);
		SetupActivity setup = open(SetupActivity.class, new Intent(app, SetupActivity.class));
		setup.findViewById(R.id.layoutMessageHistory).performClick();
		PushHistoryActivity history = openNext(setup, PushHistoryActivity.class);
		await(() -> listOf(history).getAdapter() != null);
		return history;
	}

	private static ListView listOf(PushHistoryActivity history) {
		return history.findViewById(R.id.pMess_list);
	}

	private static int rows(ListView list) {
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@Test
	public void aPushPostsANotificationThatOpensTheDetailPage() {
		broadcast("{\"TITLE\":\"秒杀开始\",\"URL\":\"http://127.0.0.1/sale\"}");
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		// The notification uses a custom layout, and applying contentView inflates it so its title
		// and time can be read.
		View content = notification.contentView.apply(app, null);
		assertEquals("秒杀开始", ((TextView) content.findViewById(R.id.notification_title)).getText().toString());
		assertTrue(((TextView) content.findViewById(R.id.notification_time)).getText().toString()
				.matches("\\d\\d:\\d\\d:\\d\\d"));

		// The saved intent behind the tap opens the detail screen with the push's title and url.
		Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
		PushDetailActivity detail = open(PushDetailActivity.class, tap);
		assertEquals("秒杀开始", titleOf(detail.mAbTitleBar));
		assertEquals("http://127.0.0.1/sale", shadowOf(webViewOf(detail)).getLastLoadedUrl());
		// Back on the detail screen starts MainActivity and finishes the detail screen.
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void noNotificationWithPushOffOrWithoutUrl() {
		// A push without a URL posts nothing, and after push is switched off a full push posts
		// nothing either, so the count stays at zero.
		broadcast("{\"TITLE\":\"无链接\"}");
		SharePreUtil.getInstance(app).setPushSwitch(false);
		broadcast("{\"TITLE\":\"秒杀开始\",\"URL\":\"http://127.0.0.1/sale\"}");
		assertEquals(0, notifications());
	}

	@Test
	public void historyListsTheMessagesAndOpensOne() throws Exception {
		ApiServer apiServer = new ApiServer().push("上新", "http://127.0.0.1/new").push("降价", "http://127.0.0.1/off");
		PushHistoryActivity history = openHistory(apiServer);
		ListView list = listOf(history);
		assertEquals(2, rows(list));
		// Position 2 is the second data row behind one header, the later push, so rows keep the
		// order of the pushes.
		assertEquals("降价", ((PushMessage) list.getItemAtPosition(2)).getPushTitle());
		shadowOf(list).performItemClick(2);
		Intent started = shadowOf(history).getNextStartedActivity();
		assertEquals(SecondWindowActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("http://127.0.0.1/off", started.getStringExtra("URL"));

		// This message is added to the running server, and a pull refresh shows it as a third row.
		apiServer.push("新品", "http://127.0.0.1/more");
		drag(list, 100, 10, 100, 400);
		await(() -> rows(list) == 3);
	}

	@Test
	public void anEmptyHistoryShowsTheNoMessagesView() throws Exception {
		PushHistoryActivity history = openHistory(new ApiServer());
		assertEquals(View.VISIBLE, history.findViewById(R.id.layout_noPushInfo).getVisibility());
		assertEquals(0, rows(listOf(history)));
	}

	@Test
	public void theFooterAppendsTheNextPage() throws Exception {
		ApiServer apiServer = new ApiServer();
		for (int i = 1; i <= 25; i++) {
			apiServer.push("消息" + i, "http://127.0.0.1/m" + i);
		}
		ListView list = listOf(openHistory(apiServer));
		assertEquals(20, rows(list));
		// 25 messages give a first page of 20; the footer at the last position loads the other 5
		// and is then removed.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		await(() -> rows(list) == 25);
		// Position 25 is the 25th data row behind one header.
		assertEquals("消息25", ((PushMessage) list.getItemAtPosition(25)).getPushTitle());
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void aFailedRefreshCanBeTriedAgain() throws Exception {
		ApiServer apiServer = new ApiServer().push("上新", "http://127.0.0.1/new");
		ListView list = listOf(openHistory(apiServer));
		// The header at position 0 is a TextView, and its text goes back to the normal hint once a
		// refresh ends, even a failed one.
		TextView header = (TextView) list.getAdapter().getView(0, null, list);
		// With the server stopped, the next refresh fails.
		server.stop();
		drag(list, 100, 10, 100, 400);
		await(() -> header.getText().toString().equals(app.getString(R.string.xlistview_header_hint_normal)));
		// The server is restarted with a second message, so a new pull succeeds and shows two
		// rows.
		startServer(apiServer.push("降价", "http://127.0.0.1/off"));
		drag(list, 100, 10, 100, 400);
		await(() -> rows(list) == 2);
	}
}
