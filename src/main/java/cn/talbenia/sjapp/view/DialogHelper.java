package cn.talbenia.sjapp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import xt.com.tongyong.id6895.R;

/**
 * 提示框：按钮只把对话框交给监听器，由调用方关闭
 */
public class DialogHelper {

	/**
	 * Resolves both string resources, then delegates to the String overload.
	 */
	public static Dialog EnsureAndCancelDialog(Context context, int title, int message,
			DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel) {
		return EnsureAndCancelDialog(context, context.getString(title), context.getString(message), ok, cancel);
	}

	public static Dialog EnsureAndCancelDialog(Context context, String title, String message,
			DialogInterface.OnClickListener ok, final DialogInterface.OnClickListener cancel) {
		// ok and cancel are both called without a null check, so both are required. Neither button
		// dismisses the dialog itself.
		final Dialog dialog = messageBox(context, title, message, ok);
		dialog.findViewById(R.id.messagebox_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancel.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
			}
		});
		dialog.show();
		return dialog;
	}

	/** 只有确定按钮、不可取消的提示框 */
	public static Dialog EnsureDialogNoDismiss(Context context, int title, int message,
			DialogInterface.OnClickListener ok, DialogInterface.OnKeyListener keyListener) {
		Dialog dialog = messageBox(context, context.getString(title), context.getString(message), ok);
		// With the cancel button hidden, ok and keyListener are the only ways to react.
		dialog.findViewById(R.id.messagebox_cancel).setVisibility(View.GONE);
		// Back presses and outside taps no longer close the dialog, but keyListener still sees key
		// events such as back.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(keyListener);
		dialog.show();
		return dialog;
	}

	/**
	 * This builds the dialog but doesn't show it; each public method shows it after wiring its
	 * buttons.
	 */
	private static Dialog messageBox(Context context, String title, String message,
			final DialogInterface.OnClickListener ok) {
		final Dialog dialog = new Dialog(context, R.style.Dialog);
		dialog.setContentView(R.layout.messagebox);
		((TextView) dialog.findViewById(R.id.messagebox_title)).setText(title);
		((TextView) dialog.findViewById(R.id.messagebox_message)).setText(message);
		((Button) dialog.findViewById(R.id.messagebox_ok)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ok.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		});
		return dialog;
	}
}
