/*
 * Opens the cart screen and tells the page the request succeeded. doData starts ShopCartActivity
 * with the intent action "JSREQUEST" instead of reading request data. doSomething answers with
 * result "true" under the request's callbackId without waiting for the screen.
 */
package cn.talbenia.sjapp.jsmodel;

import android.content.Intent;

import cn.talbenia.sjapp.activity.ShopCartActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开购物车界面的方法的实现
 */
public class AppShopCartOpen extends AbstractModel {

	// 打开购物车界面
	@Override
	public void doData() throws JSONException {
		Intent intent = new Intent(mAct, ShopCartActivity.class);
		// This action string is the only data passed to the cart screen.
		intent.setAction("JSREQUEST");
		mAct.startActivity(intent);
	}

	@Override
	public void doSomething() {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("responseId", callbackId);//此处注意填写请求的callbackId
			
			JSONObject jsonObject2 = new JSONObject();
			jsonObject2.put("result", "true");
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

}
