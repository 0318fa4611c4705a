/*
 * Routes an array of JSON messages from web page script to native handlers, but only when the
 * WebView's current page has the same host as the configured home page. Each message with a
 * handlerName becomes an AbstractModel subclass from this package, created by reflection and given
 * the message. Two handler names are cached in the shared static map, so one instance serves all
 * their calls; other names get a fresh instance every time. Messages without a handlerName go to a
 * new WebCallBackStatusNotify.
 */
package cn.talbenia.sjapp.jsmodel;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import cn.talbenia.sjapp.activity.BaseActivity;
import cn.talbenia.sjapp.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SimpleFactory
{
    /**
     * Cache keyed by simple handler name, filled on first use and never cleared here. It is
     * static, so cached handlers keep their state across messages, fragments and WebViews.
     */
    public static Map<String, AbstractModel> map = new HashMap<String, AbstractModel>();

    /**
     * 解析JS传来的消息数组，有handlerName的交给对应的handler处理，否则作为webview回调处理
     */
    public static void factory(BaseFragment mFragment, Activity mAct, WebView mWebView, String jsonData) throws Exception
    {
        
        
        // 只处理本站页面发来的消息，其他网站的页面不能调用本地方法
        String homeHost = Uri.parse(((BaseActivity) mAct).mApplication.appConfigInfo.getHomePageUrl()).getHost();
        // Hosts are compared exactly, so a subdomain that differs from the home page host counts
        // as a mismatch, and the whole batch is dropped silently.
        if (!TextUtils.equals(homeHost, Uri.parse(String.valueOf(mWebView.getUrl())).getHost()))
        {
            return;
        }
        // An empty string is skipped. Any other text must parse as a JSON array of objects, or the
        // JSONException goes to the caller, and one bad element stops the elements after it.
        if (!TextUtils.equals("", jsonData))
        {
            Log.i("jsonData", jsonData);
            JSONArray jsonArr = new JSONArray(jsonData);
            for (int i = 0; i < jsonArr.length(); i++)
            {
                JSONObject json = jsonArr.getJSONObject(i);
                if (json.has("handlerName"))
                {
                    String handlerName = json.getString("handlerName");
                    // The handler name is joined to AbstractModel's package, e.g. AppGetUserInfo
                    // resolves to cn.talbenia.sjapp.jsmodel.AppGetUserInfo. An unknown name makes
                    // Class.forName throw, and the class needs a public no-argument constructor.
                    String fullClassName = AbstractModel.class.getPackage().getName() + "." + handlerName;
                    AbstractModel Model;
                    if (fullClassName.endsWith("AppOpenUserAccount")){
                        Model = map.get("AppOpenUserAccount");
                        if (Model == null){
                            Model = (AbstractModel) Class.forName(fullClassName).newInstance();
                            map.put("AppOpenUserAccount",Model);
                        }
                    }else if(fullClassName.endsWith("AppGetUserInfo")){
                        Model = map.get("AppGetUserInfo");
                        if (Model == null){
                            Model = (AbstractModel) Class.forName(fullClassName).newInstance();
                            map.put("AppGetUserInfo",Model);
                        }
                    }else {
                        Model = (AbstractModel) Class.forName(fullClassName).newInstance();
                    }
                    Model.getData(mFragment, mAct,mWebView, json);
                }
                
                else
                {
                    // 是webview回调时
                    AbstractWebCallBack webCallBack = new WebCallBackStatusNotify();
                    webCallBack.getData(mAct, json);
                }
                }
        }
    }

    /**
     * Lists the two names this factory caches; it is an instance method and neither reads nor
     * changes the map.
     */
    public List<String> getHandlerList()
    {
        List<String> handlerList = new ArrayList<String>();
        // kapp 通用接口列表
        handlerList.add("AppOpenUserAccount");
        handlerList.add("AppGetUserInfo");

        return handlerList;
    }

}
