/*
 * Adds a product to the cart held in a local SQLite table, or changes its quantity, for a bridge
 * request. doData reads action, productID, productType and number into a new Product and sets up
 * storage and DAO. doSomething starts an asynchronous lookup by product ID. When a row exists,
 * "changeNum" overwrites its quantity and "add" adds to it; when none exists, the product is
 * inserted. Each write's listener answers the page through load with "true" or "false". On success
 * it also logs the whole table via queryData.
 */
package cn.talbenia.sjapp.jsmodel;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import cn.talbenia.sjapp.db.ProductInsideDao;
import cn.talbenia.sjapp.model.Product;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.db.storage.AbStorageQuery;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑购物车商品属性的方法的实现
 */
@SuppressLint("NewApi")
public class AppShopCartChange extends AbstractModel {
	
	// 修改商品数量/添加商品数量
		public String action;
		// 产品的id
		private String productID;
		//商品的状态（套餐，处方之类的判别）
		private String productType;
		// 购买的商品数量
		private int productNum;
		
		public Product product;
		
		public ProductInsideDao productDao;
		
		private AbSqliteStorage mAbSqliteStorage = null;
		

	@Override
	public void doData() throws JSONException {
		
		action = jsonData.getString("action");
		productID = jsonData.getString("productID");
		productType = jsonData.getString("productType");
		// number arrives as a string; text such as "2a" makes parseInt throw NumberFormatException
		// rather than JSONException.
		productNum = Integer.parseInt(jsonData.getString("number"));
		
		product = new Product();
		product.setProductID(productID);
		product.setProductNumber(productNum);
		product.setProductType(productType);
		
		mAbSqliteStorage = AbSqliteStorage.getInstance(mAct);
		productDao = new ProductInsideDao(mAct);
		
	}

	@Override
	public void doSomething() {
		// Uses the Product built in doData, so doData must have run first.
		queryDataById(product.getProductID());
		
	}
	
	/**
	 * 返回Js
	 * @param result
	 */
	public void load(String result) {
		
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("responseId", callbackId);//此处注意填写请求的callbackId
			
			JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("result", result);
			// result is the string "true" or "false" here, not a JSON boolean.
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
	
	// 查找数据库
		public void queryData() {
			// An empty query matches every row, so this reads the whole cart only to log each
			// product.
			AbStorageQuery mAbStorageQuery = new AbStorageQuery();
			mAbSqliteStorage.findData(mAbStorageQuery, productDao,
					new AbSqliteStorageListener.AbDataInfoListener() {
						@Override
						public void onFailure(int errorCode, String strMsg) {
							mAct.showToast(strMsg);
						}

						@Override
						public void onSuccess(List<?> items) {
							if (items != null) {
								for (Object mProduct : items) {
									Product pro = (Product) mProduct;
									Log.i("product", "id:" + pro.getProductID()
											+ "Num:" + pro .getProductNumber()+ "type:"+pro.getProductType());
								}
							}
						}
					});
		}
		
		/**
		 *    按商品ID查询，已存在则更新，否则保存到数据库
		 */
		public void queryDataById(String productID) {
			AbStorageQuery mAbStorageQuery = new AbStorageQuery();
			// Restricts the lookup to rows whose productID column equals the requested ID.
			mAbStorageQuery.equals("productID", productID);
			
			mAbSqliteStorage.findData(mAbStorageQuery, productDao, new AbSqliteStorageListener.AbDataInfoListener() {
				
				@Override
				public void onSuccess(List<?> items) {
					if (items != null && items.size() > 0) {
						// Only the first matching row is used. For changeNum, the request's
						// product takes that row's _id and replaces it, so a stored quantity of 3
						// with number 5 becomes 5.
						if (TextUtils.equals("changeNum", action)) {
							Product mProduct = (Product) items.get(0);
							int _id = mProduct.get_id();
							product.set_id(_id);
							updateData(product);
						} else if (TextUtils.equals("add", action)) {
							Product mProduct = (Product) items.get(0);
							int HaveNum = mProduct.getProductNumber();
							mProduct.setProductNumber(product.getProductNumber() + HaveNum);
							updateData(mProduct);
						}
					} else {
						// With no matching row, the product is inserted whatever the action value
						// is.
						saveData(product);
					}
				}
				
				@Override
				public void onFailure(int errorCode, String errorMessage) {
					mAct.showToast(errorMessage);
					Log.i("--errorMessage->", errorMessage);
					// A failed lookup writes nothing and answers the page with "false".
					load("false");
				}
			});
		}
		
		
		// 更新数据
		public void updateData(Product mProduct) {
			mAbSqliteStorage.updateData(mProduct, productDao,
					new AbSqliteStorageListener.AbDataOperationListener() {
						@Override
						public void onSuccess(long code) {
							load("true");
							queryData();
						}

						@Override
						public void onFailure(int errorCode, String strMsg) {
							mAct.showToast(strMsg);
							load("false");
						}
					});
		}

		// 保存商品
		public void saveData(Product product) {
			mAbSqliteStorage.insertData(product, productDao, new AbSqliteStorageListener.AbDataInsertListener() {
				@Override
				public void onSuccess(long id) {
					load("true");
					queryData();
				}

				@Override
				public void onFailure(int errorCode, String strMsg) {
					mAct.showToast(strMsg);
					load("false");
				}
			});
		}

}
