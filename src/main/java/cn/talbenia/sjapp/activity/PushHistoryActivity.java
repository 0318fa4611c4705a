/*
 * Shows a paged list of push messages fetched from the server and opens a tapped message's URL in
 * SecondWindowActivity. getPushMessage requests page currentPageNum of pageSize items, and its
 * success callback parses the JSON into listMessage and sets isPullLoad. Each success that carries
 * resultData, and each failure, posts a code to mHandler, which refreshes the adapter, toggles
 * load-more, stops the list's spinner and shows or hides the empty view. onRefresh resets the page
 * to 1 and onLoadMore advances it before each request, so currentPageNum, listMessage and
 * isPullLoad are shared between the callbacks and mHandler.
 */
package cn.talbenia.sjapp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.talbenia.sjapp.adapter.PushMessageAdapter;
import cn.talbenia.sjapp.model.PushMessage;
import cn.talbenia.sjapp.net.RequestMethod;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.view.XListView;

import com.ab.http.AbStringHttpResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xt.com.tongyong.id6895.R;

public class PushHistoryActivity extends BaseActivity implements XListView.IXListViewListener,AdapterView.OnItemClickListener {

	private ArrayList<PushMessage> listMessage = new ArrayList<PushMessage>();
	private XListView pMess_listView;
	private PushMessageAdapter pMessAdapter = null;
	/**
	 * Set by each answered page and read by mHandler to switch the list's load-more footer on or
	 * off.
	 */
	public boolean isPullLoad = false;
	public int pageSize = Const.PAGESIZE;
	/**
	 * Page to ask for next; 1 means replace listMessage, and any higher value means append to it.
	 */
	private int currentPageNum = 1;
	private LinearLayout noDataLayout;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_pushmessage);
		initView();
		mAbTitleBar = this.getTitleBar();
		mAbTitleBar.setTitleText("推送历史");
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleBarBackground(R.drawable.top_bg);
		mAbTitleBar.setTitleTextMargin(20, 0, 0, 0);
		mAbTitleBar.setTitleBarGravity(Gravity.CENTER, Gravity.CENTER);
		mAbTitleBar.setLogoOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popActivity(PushHistoryActivity.this);
			}
		});
		getPushMessage();
	}

	public void initView() {
		pMess_listView = (XListView) findViewById(R.id.pMess_list);
		pMess_listView.setPullRefreshEnable(true);
		// Load-more stays off until a full page arrives and mHandler turns it on through
		// isPullLoad.
		pMess_listView.setPullLoadEnable(false);
		pMess_listView.setXListViewListener(this);
		pMess_listView.setOnItemClickListener(this);
		noDataLayout = (LinearLayout) findViewById(R.id.layout_noPushInfo);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		Bundle bundle = new Bundle();
		// The clicked position is shifted down by one, so position 1 reads listMessage entry 0;
		// the stored url, unset if the item had none, is passed under the key URL.
		bundle.putString("URL", listMessage.get(index - 1).getUrl());
		mAct.openActivity(SecondWindowActivity.class, bundle);
	}

	@SuppressLint("NewApi")
	public void getPushMessage() {
		RequestMethod method = RequestMethod.getRequestMethod(this);
		try {
			method.appGetPushData(new AbStringHttpResponseListener() {

				@Override
				public void onFinish() {
					super.onFinish();
					removeProgressDialog();
					Log.i("onFinish", "onFinish");
				}

				@Override
				public void onStart() {
					super.onStart();
					showProgressDialog();
					Log.i("onStart", "onStart");
				}

				@Override
				public void onSuccess(int statusCode, String content) {
					super.onSuccess(statusCode, content);
					List<PushMessage> listTemp = new ArrayList<PushMessage>();
					Log.i("success", content);
					try {
						// An empty body is skipped: nothing is parsed and no message reaches
						// mHandler.
						if (!TextUtils.equals("", content)) {
							JSONObject json = new JSONObject(content);
							if (json.has("resultData")) {
								// resultData is read as a string and parsed again as an array; an
								// item without pushTitle or url keeps that field unset instead of
								// failing the page.
								JSONArray messageJsonArray = new JSONArray(json.getString("resultData"));
								for (int i = 0; i < messageJsonArray.length(); i++) {
									JSONObject jsonItem = messageJsonArray.getJSONObject(i);
									PushMessage messageItem = new PushMessage();
									if (jsonItem.has("pushTitle")) {
										messageItem.setPushTitle(jsonItem.getString("pushTitle"));
									}

									if (jsonItem.has("url")) {
										messageItem.setUrl(jsonItem.getString("url"));
									}

									listTemp.add(messageItem);
								}
								// Page 1 (first load or pull refresh) replaces old messages; later
								// pages append, so after pages 1 and 2 of 20 items the list holds
								// 40.
								if (currentPageNum <= 1) {
									listMessage.clear();
								}
								listMessage.addAll(listTemp);
								// A full page (20 of 20 items) keeps load-more enabled; a
								// short or empty page means the end was reached.
								if (listTemp.size() >= pageSize) {
									// 需要刷新onLoadMore;
									isPullLoad = true;
								} else {
									// 不需要刷新onLoadMore
									isPullLoad = false;
								}
								// Every answered page, empty ones included, updates the view
								// through mHandler, which stops the list's refresh and shows the
								// empty view when there are no messages.
								Message msg = new Message();
								msg.what = 1;
								mHandler.sendMessage(msg);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(int statusCode, String content, Throwable error) {
					super.onFailure(statusCode, content, error);
					Log.i("error", content);
					// What -1 tells mHandler to roll back the page number and stop the list's
					// refresh or load, so the user can try again.
					Message msg = new Message();
					msg.what = -1;
					mHandler.sendMessage(msg);
				}

			}, currentPageNum, pageSize);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRefresh() {
		currentPageNum = 1;
		getPushMessage();
	}

	@Override
	public void onLoadMore() {
		// The page number is incremented before the request; mHandler rolls it back if the request
		// fails.
		currentPageNum++;
		getPushMessage();
	}

	/**
	 * Created while the activity is constructed, so list and view updates sent from the request
	 * callbacks run on that thread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				pMess_listView.setPullLoadEnable(isPullLoad);
				// On page 1 a new adapter is set, so a refreshed list starts fresh; later pages
				// only notify the existing adapter, and that step is skipped if none was made.
				if (currentPageNum <= 1) {
					pMessAdapter = new PushMessageAdapter(getApplicationContext(), listMessage);
					pMess_listView.setAdapter(pMessAdapter);
					pMessAdapter.notifyDataSetChanged();
				} else {
					if (pMessAdapter != null) {
						pMessAdapter.notifyDataSetChanged();
					}
				}
				pMess_listView.stopLoad();
				if (listMessage != null && listMessage.size() >= 1) {
					noDataLayout.setVisibility(View.GONE);
				} else {
					noDataLayout.setVisibility(View.VISIBLE);
				}
				break;
			case -1:
				// Rolls back the increment made by onLoadMore: a failed load from page 2 to 3
				// returns to 2, so the next pull retries page 3; page 1 is never lowered to 0.
				if (currentPageNum > 1) {
					currentPageNum--;
				}
				pMess_listView.stopLoad();
				break;
			}
		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen through popActivity; false is returned for every key, including
		// back.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popActivity(this);
		}
		return false;
	}

}
