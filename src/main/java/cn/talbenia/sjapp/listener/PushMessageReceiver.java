/*
 * Turns push service messages into custom status-bar notifications. onReceive accepts only the
 * push message action and reads a JSON string from the extra_extra_custom_content extra. When that
 * string holds both TITLE and URL and the user's push switch is on, it passes them with the
 * current time to setNotice. setNotice builds a notification from a custom layout whose tap opens
 * PushDetailActivity with the title and URL.
 */
package cn.talbenia.sjapp.listener;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import cn.talbenia.sjapp.activity.PushDetailActivity;
import cn.talbenia.sjapp.util.SharePreUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import xt.com.tongyong.id6895.R;

public class PushMessageReceiver extends BroadcastReceiver {
	public static final String TAG = PushMessageReceiver.class.getSimpleName();
	@SuppressWarnings("deprecation")
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.baidu.android.pushservice.action.MESSAGE")) {
			try {
                String message= intent.getExtras().getString("extra_extra_custom_content");
                Log.e("message", message);
                if (!TextUtils.isEmpty(message)) {
					JSONObject customJson=new JSONObject(message);
					// isNull is true both for an absent key and for a JSON null, so both fields
					// must be present and non-null.
					if(!customJson.isNull("TITLE")&&!customJson.isNull("URL")){
						// A number from 0 to 9999 serves as both the notification id and the
						// PendingIntent request code. If two messages draw the same number, the
						// later notification replaces the earlier one.
						int random = (int)(Math.random()*10000);
						String strTitle = customJson.getString("TITLE");
						String strUrl = customJson.getString("URL");
						SharePreUtil preUtil = SharePreUtil.getInstance(context);
						if (preUtil.getPushSwitch()){
							// Only the time of day is shown, e.g. 14:05:09.
							SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
							setNotice(context, random, strTitle, strUrl, format.format(new Date()));
						}		
					}		
				}
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
		}
	}
	public void setNotice(Context context, int nID, String title, String url, String time) {
		NotificationManager mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification mNotification = new Notification(R.drawable.icon, "",
				System.currentTimeMillis());

		// 设置通知的布局属性
		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_custom_builder);

		// 指定个性化布局控件中的文件
		contentView.setTextViewText(R.id.notification_title, title);
		contentView.setTextViewText(R.id.notification_time, time);

		// 指定定义的显示view
		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
		mNotification.defaults |= Notification.DEFAULT_SOUND;
		mNotification.contentView = contentView;

		Intent intent = new Intent(context, PushDetailActivity.class);
		intent.putExtra("notification_title", title);
		// The URL travels under the notification_content key, which is where PushDetailActivity
		// has to read it.
		intent.putExtra("notification_content", url);
		// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code and a
		// matching intent, so the new title and URL extras are the ones delivered.
		PendingIntent mPendingIntent = PendingIntent.getActivity(context,
				nID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		mNotification.contentIntent = mPendingIntent;

		mNotificationManager.notify(nID, mNotification);
	}
}
