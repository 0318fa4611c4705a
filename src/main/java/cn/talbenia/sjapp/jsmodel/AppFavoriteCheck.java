/*
 * Looks up whether the page's URL is saved as a favorite and answers the page with result true or
 * false. doData prepares the storage singleton, a DAO and a Favorite holding the URL; doSomething
 * starts an asynchronous query whose listener calls load with the answer.
 */
package cn.talbenia.sjapp.jsmodel;

import cn.talbenia.sjapp.db.FavoriteInsideDao;
import cn.talbenia.sjapp.model.Favorite;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.db.storage.AbStorageQuery;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function  ：摘要 检查当前URL是否被收藏
 */
public class AppFavoriteCheck extends AbstractModel {

	public Favorite favorite;
	private AbSqliteStorage mAbSqliteStorage = null;
	public FavoriteInsideDao favoriteDao;
	
	@Override
	public void doData() throws JSONException {
		mAbSqliteStorage = AbSqliteStorage.getInstance(mAct.getApplicationContext());
		favoriteDao = new FavoriteInsideDao(mAct.getApplicationContext());
		favorite = new Favorite();
		// The url key is optional; without it strUrl is never set before the query runs.
		if (jsonData.has("url")) {
			favorite.setStrUrl(jsonData.getString("url"));
		} 
	}
 
	@Override
	public void doSomething() {
		queryDataById(favorite.getStrUrl());	
	}
	
	/**
	 * Wraps result, "true" or "false", in the reply envelope with callbackId and posts it to the
	 * page; each query outcome ends here.
	 */
	public void load(String result){
		 try { 
	            JSONObject jsonObjectSend = new JSONObject();
	            jsonObjectSend.put("responseId", callbackId);
	                
	            JSONObject jsonResult = new JSONObject();
	            jsonResult.put("result", result);
	            jsonObjectSend.put("responseData", jsonResult);
	            
	            final String jsonStr = jsonObjectSend.toString();
	            
	             mWebView.post(new Runnable() { 
	                 @Override
	                 public void run() { 
	                	 mWebView.loadUrl("javascript:KAppJsBridge._handleMessageFromKapp(JSON.stringify(" + jsonStr +"));");
	                 }
	             });	                 
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }	
	}
	
	/**
	 * 根据URL查询收藏数据
	 */
	public void queryDataById(String id) {
		AbStorageQuery mAbStorageQuery = new AbStorageQuery();
		// Matches rows whose strUrl column equals id exactly.
		mAbStorageQuery.equals("strUrl", id);
		mAbSqliteStorage.findData(mAbStorageQuery, favoriteDao,new AbSqliteStorageListener.AbDataInfoListener() {

					@Override
					public void onFailure(int errorCode, String strMsg) {
						// A failed query shows the error text and still answers false, so the page
						// gets an answer.
						mAct.showToast(strMsg);
						load("false");
					}

					@Override
					public void onSuccess(List<?> dataList) {
						// A null or empty list means no favorite for this URL; one or more matches
						// mean true.
						if (dataList != null && dataList.size() > 0) {							
								load("true");
						} else {
							load("false");
						}
					}
				});
	}

}
