/*
 * Removes one product from the local cart table by its ID for a bridge request. doData reads
 * "productID" from the request JSON and sets up storage and DAO with the application context.
 * doSomething passes the ID to delData. The delete listener answers the page through load, with
 * "true" on success or "false" on failure.
 */
package cn.talbenia.sjapp.jsmodel;

import cn.talbenia.sjapp.db.ProductInsideDao;
import cn.talbenia.sjapp.model.Product;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.db.storage.AbStorageQuery;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除购物车商品的方法的实现
 */
public class AppShopCartDelete extends AbstractModel {
	
	public String action;
	
	// 产品的id
	private String productID;
	
	public Product product;
	
	public ProductInsideDao productDao;
	
	private AbSqliteStorage mAbSqliteStorage = null;

	@Override
	public void doData() throws JSONException {
		
		productID = jsonData.getString("productID");
		
		product = new Product();
		product.setProductID(productID);
		
		mAbSqliteStorage = AbSqliteStorage.getInstance(mAct.getApplicationContext());
		productDao = new ProductInsideDao(mAct.getApplicationContext());
		
	}

	@Override
	public void doSomething() {
		delData(productID);
	}
	
    /**
     * The posted Runnable reads this field when it runs, not when it is posted, so it sends
     * whatever reply was stored last.
     */
    public String resultJSonStr;
	/**
	 * 返回Js
	 */
	public void load(String result) {
		
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("responseId", callbackId);//此处注意填写请求的callbackId
			
			JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("result", result);
			jsonObject.put("responseData", jsonObject2);

			 resultJSonStr = jsonObject.toString();
			
			mWebView.post(new Runnable() {
				@Override
				public void run() {
					mWebView.loadUrl("javascript:KAppJsBridge._handleMessageFromKapp(JSON.stringify("+resultJSonStr+"));");
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	// 删除商品
		public void delData(String productID) {
			AbStorageQuery mAbStorageQuery = new AbStorageQuery();
			// Limits the delete to rows whose productID column equals the requested ID.
			mAbStorageQuery.equals("productID", productID);
			mAbSqliteStorage.deleteData(mAbStorageQuery, productDao,
					new AbSqliteStorageListener.AbDataOperationListener() {
						@Override
						public void onSuccess(long code) {
							load("true");
						}

						@Override
						public void onFailure(int errorCode, String strMsg) {
							// Failure shows no toast here; it only reports "false".
							load("false");
						}
					});
		}

}
