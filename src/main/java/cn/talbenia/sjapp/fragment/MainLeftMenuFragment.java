/*
 * Left sliding-menu fragment that lists navigation entries and forwards item and settings-button
 * clicks to MainActivity through LeftFragmentItemClickListener. The entries come from
 * Const.signActiveInfo when it has a nav list, or else from the application's appConfigInfo.
 */
package cn.talbenia.sjapp.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import cn.talbenia.sjapp.activity.MainActivity;
import cn.talbenia.sjapp.adapter.LeftMenuListViewAdapter;
import cn.talbenia.sjapp.util.Const;

import java.util.ArrayList;
import java.util.HashMap;

import xt.com.tongyong.id6895.R;

public class MainLeftMenuFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
	MainActivity mAct;

	public String navUrl = "";

	ListView mListView;
	LeftMenuListViewAdapter adapter;
	SimpleAdapter rightMenuAdapter;
	/** 设置按钮 */
	public ImageButton setBtn;

	ArrayList<HashMap<String, String>> rightMenuData;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException unless the host is MainActivity.
		mAct = (MainActivity) activity;

	}

	@SuppressLint("JavascriptInterface")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.layout_leftmenu, null);
		mListView = (ListView) rootView.findViewById(R.id.ListView_leftMenu);
		mListView.setOnItemClickListener(this);
		setBtn = (ImageButton) rootView.findViewById(R.id.btn_leftmenu_setup);
		setBtn.setOnClickListener(this);
		// Runs after mListView is found, since it sets the adapter on it.
		notifyDataSetChanged();  
		return rootView;
	}

	private void notifyDataSetChanged() {
		// Signed-activity navigation takes priority. For example, when signActiveInfo is null but
		// appConfigInfo has a nav list, the second branch is used. When neither has one, no
		// adapter is set and adapter stays null.
		if (Const.signActiveInfo != null && Const.signActiveInfo.getNavList() != null) {
			// 设置菜单 
			adapter = new LeftMenuListViewAdapter(mAct, Const.signActiveInfo.getNavList());
			mListView.setAdapter(adapter); 
			adapter.notifyDataSetChanged();   
		} else if (mAct.mApplication.appConfigInfo != null && mAct.mApplication.appConfigInfo.getNavList() != null) {
			adapter = new LeftMenuListViewAdapter(mAct, mAct.mApplication.appConfigInfo.getNavList()); 
			mListView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Calls go through only when MainActivity implements LeftFragmentItemClickListener. The
		// current adapter is passed so the activity can look up the clicked entry.
		if (mAct instanceof LeftFragmentItemClickListener) {
			mAct.setOnLeftItemClick(adapter, parent, view, position, id);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_leftmenu_setup) {
			if (mAct instanceof LeftFragmentItemClickListener) {
				mAct.setOnLeftBtnClick();
			}
		}
	}

	/**
	 * Callback contract the host activity implements to handle left-menu selections and the
	 * settings button.
	 */
	public interface LeftFragmentItemClickListener {
		/**
		 * 方法描述：Item 点击事件
		 * @param adapter
		 * @param parent
		 * @param view
		 * @param position
		 * @param id
		 */
		void setOnLeftItemClick(LeftMenuListViewAdapter adapter, AdapterView<?> parent, View view, int position, long id);

		/**
		 * 设置点击事件
		 */
		void setOnLeftBtnClick();

	}
}
