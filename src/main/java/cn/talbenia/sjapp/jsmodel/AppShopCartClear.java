/*
 * Empties the local cart table for a bridge request and reports the outcome to the page. doData
 * obtains the storage and DAO with the application context. doSomething calls delData, and the
 * delete listener calls load with true or false.
 */
package cn.talbenia.sjapp.jsmodel;

import cn.talbenia.sjapp.db.ProductInsideDao;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.db.storage.AbStorageQuery;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 清空购物车的方法的实现
 */
public class AppShopCartClear extends AbstractModel {
	
	public ProductInsideDao productDao;
	
	private AbSqliteStorage mAbSqliteStorage = null;

	@Override
	public void doData() throws JSONException {
		mAbSqliteStorage = AbSqliteStorage.getInstance(mAct.getApplicationContext());
		productDao = new ProductInsideDao(mAct.getApplicationContext());
	}

	@Override
	public void doSomething() {
		delData();
	}
	
	/**
	 * 返回Js
	 */
	public void load(boolean isSuccess) {
		
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("responseId", callbackId);//此处注意填写请求的callbackId
			
			JSONObject jsonObject2 = new JSONObject();
			// result is a JSON boolean here, not the "true"/"false" strings the other cart
			// handlers send.
			jsonObject2.put("result", isSuccess);
			jsonObject.put("responseData", jsonObject2);

			final String jsonStr = jsonObject.toString();
			
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:KAppJsBridge._handleMessageFromKapp(JSON.stringify("+jsonStr+"));");
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	// 清空数据库
		public void delData() {
			// No condition is added to the query, so the delete covers every row the DAO manages.
			AbStorageQuery mAbStorageQuery = new AbStorageQuery();
			mAbSqliteStorage.deleteData(mAbStorageQuery, productDao,new AbSqliteStorageListener.AbDataOperationListener() {
				@Override
				public void onSuccess(long Code) {
					load(true);
				}

				@Override
				public void onFailure(int errorCode, String strMsg) {
					// On failure the storage message is shown as a toast before the page is told
					// false.
					mAct.showToast(strMsg);
					load(false);
				}
			});
		}
}
