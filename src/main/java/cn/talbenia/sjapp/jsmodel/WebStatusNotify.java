/*
 * Pushes native status changes into the loaded page by building a JSON envelope and passing it to
 * the page's KAppJsBridge._handleMessageFromKapp function. The constructor fixes the activity,
 * WebView and notification type, and webStatusNotify picks one of two builders by that type. The
 * user-status builder carries the stored user ID and name; the favorite builder carries only the
 * type. Both wrap the payload with handlerName WebStatusNotify, a fresh callbackId and a data
 * object, then queue the script call on the WebView's thread.
 */
package cn.talbenia.sjapp.jsmodel;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.HandlerName;
import cn.talbenia.sjapp.util.SharePreUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WebStatusNotify
{
    private WebView mWebView;
    private SharePreUtil mPreUtil;
    private Activity mContext;
    private String notifyType;

    public WebStatusNotify(Activity context,String notifyType,WebView webView){
        this.mPreUtil = SharePreUtil.getInstance(context);
        this.mContext = context;
        this.mWebView = webView;
        this.notifyType = notifyType;
    }

    public void webStatusNotify()
    {
        // A type other than the two known ones does nothing.
        if (TextUtils.equals(HandlerName.NOTIFY_USERSTATUS,notifyType)){
           doUserStatus();
        }else if(TextUtils.equals(HandlerName.NOTIFY_FAVORITE,notifyType)){
            doFavorate();
        }
    }

    /**
     * 处理用户状态
     */
    private void doUserStatus(){

        // The id is cb_ followed by the current time in milliseconds; nothing here waits for a
        // reply that carries it.
        String callBackId = "cb_"+ System.currentTimeMillis();
        try {
            JSONObject jsonAll = new JSONObject();
            jsonAll.put("handlerName","WebStatusNotify");
            jsonAll.put("callbackId",callBackId);
            JSONObject jsonUser = new JSONObject();
            jsonUser.put("userID",mPreUtil.getUserID());
            String userName = "";
            // A logged-out user, marked by Const.NO_LOGIN_USERID, still sends that ID but with an
            // empty userName, so the stored name is not sent.
            if (TextUtils.equals(mPreUtil.getUserID(), Const.NO_LOGIN_USERID)){
                userName = "";

            }else{
                userName = mPreUtil.getUserName();
            }
            jsonUser.put("userName",userName);
            JSONObject jsonData = new JSONObject();
            jsonData.put("data",jsonUser);
            jsonData.put("dataType",HandlerName.NOTIFY_USERSTATUS);
            // The resulting shape is {handlerName, callbackId, data:{data:{userID, userName},
            // dataType}}, with the user fields nested two levels down.
            jsonAll.put("data",jsonData);
            final String jsonStr = jsonAll.toString();
            // loadUrl has to run on the WebView's UI thread, so the call is posted instead of made
            // directly; jsonStr is final so the Runnable can capture it.
            mWebView.post(new Runnable()
            {

                @Override
                public void run()
                {
                    // The JSON text is inlined as a script object literal, and JSON.stringify
                    // turns it back into a string for the bridge.
                    mWebView.loadUrl("javascript:KAppJsBridge._handleMessageFromKapp(JSON.stringify("+ jsonStr + "));");    
                }
            });
        } catch (Exception e) {
            // On failure the error is only printed and nothing reaches the page.
            e.printStackTrace();
        }
    }

    /**
     * 处理收藏状态
     */
    private void doFavorate(){

        String callBackId = "cb_"+ System.currentTimeMillis();
        try {
            JSONObject jsonAll = new JSONObject();
            jsonAll.put("handlerName","WebStatusNotify");
            jsonAll.put("callbackId",callBackId);
            JSONObject jsonData = new JSONObject();
            // The favorite payload has no user fields, so data is just {dataType}.
            jsonData.put("dataType",HandlerName.NOTIFY_FAVORITE);
            jsonAll.put("data",jsonData);
            final String jsonStr = jsonAll.toString();
            Log.i("jsonStr",jsonStr);
            mWebView.post(new Runnable()
            {

                @Override
                public void run()
                {
               
                    mWebView.loadUrl("javascript:KAppJsBridge._handleMessageFromKapp(JSON.stringify("+ jsonStr + "));");  
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
