/*
 * Tells the host activity to show or hide its right-side member icon when it implements
 * LoadRightLogo; no reply is sent to the page.
 */
package cn.talbenia.sjapp.jsmodel;

import org.json.JSONException;

/**
 * function ：摘要 js回调显示右侧 会员中心图标
 */
public class AppDisplayMemberCenter extends AbstractModel {
	private boolean display;
	public interface LoadRightLogo{
		public void setRightView(boolean display);
	} 
	
	@Override
	public void doData() throws JSONException {
		// parseBoolean gives true only for "true" in any letter case; any other text gives false.
		display =  Boolean.parseBoolean(jsonData.getString("display"));
	}

	@Override
	public void doSomething() {
		if(mAct instanceof LoadRightLogo){
			((LoadRightLogo) mAct).setRightView(display);
		}
	}
}
