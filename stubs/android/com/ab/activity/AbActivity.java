/*
 * Replacement for AndBase's AbActivity (the library is not served by any registry): written from
 * this app's calls, with only the members it uses.
 */
package com.ab.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ab.view.titlebar.AbTitleBar;

public class AbActivity extends FragmentActivity {

	public LayoutInflater mInflater;

	private AbTitleBar mAbTitleBar;

	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mInflater = LayoutInflater.from(this);
		mAbTitleBar = new AbTitleBar(this);
	}

	/** Sets the layout as content, below the title bar. */
	public void setAbContentView(int layoutResID) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(mAbTitleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		View content = mInflater.inflate(layoutResID, root, false);
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	public AbTitleBar getTitleBar() {
		return mAbTitleBar;
	}

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	public void showProgressDialog() {
		showProgressDialog(null);
	}

	public void showProgressDialog(String message) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
		}
		mProgressDialog.setMessage(message);
		mProgressDialog.show();
	}

	public void removeProgressDialog() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
