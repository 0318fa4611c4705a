/*
 * Replacement for AndBase's AbTitleBar: a horizontal bar with a logo button, the title and a
 * place for right-hand views, written from this app's calls.
 */
package com.ab.view.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AbTitleBar extends LinearLayout {

	private final ImageButton logoView;

	private final TextView titleTextView;

	private final LinearLayout rightLayout;

	public AbTitleBar(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		logoView = new ImageButton(context);
		logoView.setVisibility(GONE);
		addView(logoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		titleTextView = new TextView(context);
		titleTextView.setTextColor(Color.WHITE);
		titleTextView.setTextSize(20);
		addView(titleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		rightLayout = new LinearLayout(context);
		addView(rightLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setTitleText(int resId) {
		titleTextView.setText(resId);
	}

	public void setTitleText(String text) {
		titleTextView.setText(text);
	}

	public void setLogo(int resId) {
		logoView.setBackgroundResource(resId);
		logoView.setVisibility(VISIBLE);
	}

	public void setLogoOnClickListener(View.OnClickListener listener) {
		logoView.setOnClickListener(listener);
	}

	/** The logo button, set off from the left edge by marginPx. */
	public void setLogoMargin(int resId, int marginPx) {
		setLogo(resId);
		((LayoutParams) logoView.getLayoutParams()).leftMargin = marginPx;
	}

	public void setLogoMarginOnClickListener(View.OnClickListener listener) {
		setLogoOnClickListener(listener);
	}

	public void setTitleBarBackground(int resId) {
		setBackgroundResource(resId);
	}

	public void setTitleTextMargin(int left, int top, int right, int bottom) {
		((LayoutParams) titleTextView.getLayoutParams()).setMargins(left, top, right, bottom);
	}

	/** Gravity of the title text and of the right-hand views. */
	public void setTitleBarGravity(int titleGravity, int rightGravity) {
		titleTextView.setGravity(titleGravity);
		rightLayout.setGravity(rightGravity);
	}

	public void addRightView(View view) {
		rightLayout.addView(view);
	}

	public void clearRightView() {
		rightLayout.removeAllViews();
	}
}
