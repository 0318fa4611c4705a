/*
 * Saves the page as a favorite unless its URL is already saved, then answers the page. doData
 * fills a Favorite from optional imageUrl, title and url plus the current date; doSomething
 * queries by URL, and the query listener either answers at once or calls saveData, whose insert
 * listener answers true or false through load.
 */
package cn.talbenia.sjapp.jsmodel;

import cn.talbenia.sjapp.db.FavoriteInsideDao;
import cn.talbenia.sjapp.model.Favorite;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.db.storage.AbStorageQuery;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * function  ：摘要 收藏本页
 */
public class AppFavoritesAdd extends AbstractModel {

	public Favorite favorite;
	private AbSqliteStorage mAbSqliteStorage = null;
	public FavoriteInsideDao favoriteDao;
	
	@Override
	public void doData() throws JSONException {
		mAbSqliteStorage = AbSqliteStorage.getInstance(mAct.getApplicationContext());
		favoriteDao = new FavoriteInsideDao(mAct.getApplicationContext());
		favorite = new Favorite();
		if (jsonData.has("imageUrl")) {
			favorite.setImgUrl(jsonData.getString("imageUrl"));
		}
		if (jsonData.has("title")) {
			favorite.setStrTitle(jsonData.getString("title"));
		}
		if (jsonData.has("url")) {
			favorite.setStrUrl(jsonData.getString("url"));
		}
		// The date is stored as a two-digit month, 月, a two-digit day and 日, using the default
		// time zone.
		favorite.setDtDateTime(new SimpleDateFormat("MM月dd日").format(new Date()));
	}
 
	@Override
	public void doSomething() {
		queryDataById(favorite.getStrUrl());	
	}
	
	/**
	 * Builds the reply envelope with callbackId and the given result string and posts it to the
	 * page; each path of the add flow ends here once.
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
	 * 保存收藏到数据库
	 * 
	 * @param favorite
	 */
	public void saveData(Favorite favorite) {
		// Runs only after the lookup found no row for this URL, which keeps one favorite per URL
		// through this path.
		mAbSqliteStorage.insertData(favorite, favoriteDao,
				new AbSqliteStorageListener.AbDataInsertListener() {
					@Override
					public void onSuccess(long insertId) {
						load("true");						
					}

					@Override
					public void onFailure(int errorCode, String strMsg) {
						load("false");
					}
				});
	}
	/**
	 * 根据URL查询收藏数据
	 */
	public void queryDataById(String id) {
		AbStorageQuery mAbStorageQuery = new AbStorageQuery();
		mAbStorageQuery.equals("strUrl", id);
		mAbSqliteStorage.findData(mAbStorageQuery, favoriteDao,new AbSqliteStorageListener.AbDataInfoListener() {

					@Override
					public void onFailure(int errorCode, String strMsg) {
						mAct.showToast(strMsg);
						load("false");
					}

					@Override
					public void onSuccess(List<?> dataList) {
						if (dataList != null && dataList.size() > 0) {
							// An existing favorite counts as success: the user sees a notice and
							// the page gets true with nothing inserted.
							mAct.showToast("已收藏过");		
							load("true");
						} else {
							// Passes the Favorite built in doData, so the insert uses the same URL
							// that was just queried.
							saveData(favorite);
						}
					}
				});
	}

}
