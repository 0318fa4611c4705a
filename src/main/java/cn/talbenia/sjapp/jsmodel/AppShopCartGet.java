/*
 * Reads every product in the local cart table and returns them to the page as an array. doData
 * sets up storage and DAO. doSomething runs queryData, whose listener stores any rows in
 * productList and then calls load. load turns each Product into an object with productID,
 * productType and number, and posts the reply under the request's callbackId.
 */
package cn.talbenia.sjapp.jsmodel;

import android.util.Log;

import cn.talbenia.sjapp.db.ProductInsideDao;
import cn.talbenia.sjapp.model.Product;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.db.storage.AbStorageQuery;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取购物车商品列表的方法的实现
 */
public class AppShopCartGet extends AbstractModel {

	public ProductInsideDao productDao;

	private AbSqliteStorage mAbSqliteStorage = null;

	/**
	 * Stays null until a lookup returns at least one row; load treats null and empty the same way.
	 */
	public List<?> productList;

	@Override
	public void doData() throws JSONException {

		mAbSqliteStorage = AbSqliteStorage.getInstance(mAct.getApplicationContext());
		productDao = new ProductInsideDao(mAct.getApplicationContext());

	}

	@Override
	public void doSomething() {
		queryData();
	}

	/**
	 * 返回Js
	 */
	public void load() {

		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("responseId", callbackId);// 此处注意填写请求的callbackId

			JSONArray jsonArr = new JSONArray();

			// Both branches put the array as responseData, so an empty cart or a failed query
			// sends [] rather than an error.
			if (productList != null && productList.size() >= 1) {
				for (Object mProduct : productList) {
					JSONObject jsonObj = new JSONObject();

					Product pro = (Product) mProduct;

					jsonObj.put("productID", pro.getProductID());
					jsonObj.put("productType", pro.getProductType());
					// A row with ID "p1", type "t" and quantity 2 becomes
					// {"productID":"p1","productType":"t","number":2}.
					jsonObj.put("number", pro.getProductNumber());

					jsonArr.put(jsonObj);
				}
				jsonObject.put("responseData", jsonArr);
			} else {
				jsonObject.put("responseData", jsonArr);
			}

			Log.i("购物车查询", jsonObject.toString());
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

	// 查找数据库
	public void queryData() {
		AbStorageQuery mAbStorageQuery = new AbStorageQuery();
		mAbSqliteStorage.findData(mAbStorageQuery, productDao,
				new AbSqliteStorageListener.AbDataInfoListener() {
					@Override
					public void onFailure(int errorCode, String strMsg) {
						mAct.showToast(strMsg);
						// Even on failure the page gets a reply, built from productList as it
						// stands, which on a first query is an empty array.
						load();
					}

					@Override
					public void onSuccess(List<?> items) {
						// A null or empty result leaves productList unchanged before load runs.
						if (items != null && items.size() > 0) {
							productList = items;
							load();
						} else {
							load();
						}
					}
				});
	}

	
}
