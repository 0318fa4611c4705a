/*
 * Treats a script message with no handlerName as a callback reply and passes its optional result,
 * with the response id, to the activity when that activity implements the nested listener.
 */
package cn.talbenia.sjapp.jsmodel;

import org.json.JSONException;

public class WebCallBackStatusNotify extends AbstractWebCallBack
{

    private  String result ;

    @Override
    public void doData() throws JSONException
    {
       // Without a result key the field stays null on the fresh instance SimpleFactory creates.
       if(jsonData.has("result")){
           result = jsonData.getString("result");
       }
    }
    @Override
    public void doSomething()
    {
        if(mAct instanceof webCallBackListener){
            ((webCallBackListener)mAct).doWebCallBack(responseId,result);
        }

    }

    public interface webCallBackListener{

        public void doWebCallBack(String callBackId,String result);

    }

}
