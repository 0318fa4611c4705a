package cn.talbenia.sjapp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.talbenia.sjapp.util.Const;

import xt.com.tongyong.id6895.R;

/**
 * 带标题的吐司
 */
public class MyToast {

	private Context mContext;

	public MyToast(Context context) {
		mContext = context;
	}

	public void setToastInfo(String title, String message) {
		// The view is inflated with no parent because the toast's own window hosts it.
		View view = LayoutInflater.from(mContext).inflate(R.layout.mytoast, null);
		((TextView) view.findViewById(R.id.toast_title)).setText(title);
		((TextView) view.findViewById(R.id.toast_message)).setText(message);
		// Each call builds and shows a fresh toast; earlier ones are not cancelled.
		Toast toast = new Toast(mContext);
		toast.setView(view);
		toast.setDuration(Const.TOAST_SHORT);
		toast.show();
	}
}
