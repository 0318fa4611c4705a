/*
 * Shows push messages as rows holding only their title, reusing inflated rows through a holder in
 * the view's tag. A second constructor also takes a management flag, which getView does not read.
 */
package cn.talbenia.sjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.talbenia.sjapp.model.PushMessage;

import java.util.ArrayList;
import java.util.List;

import xt.com.tongyong.id6895.R;

public class PushMessageAdapter extends ApplicationAdapter{
	private ArrayList<PushMessage> pMessList;
	/**
	 * Changed only by the three-argument constructor; the two-argument form leaves it false.
	 */
	private boolean isManage = false;

	public PushMessageAdapter(Context context, ArrayList<PushMessage> pMessList) 
	{
		super(context, pMessList);
		this.pMessList = pMessList;
	}
	public PushMessageAdapter(Context context, ArrayList<PushMessage> pMessList,boolean isManage) 
	{
		super(context, pMessList);
		this.pMessList = pMessList;
		this.isManage = isManage;
		
	}
	
	 public View getView(Context context, View convertView, int position, List<? extends Object> objs)
	  {
	    ViewHolder mViewHolder;
	 
	    if (convertView == null)
	    {
	      convertView = LayoutInflater.from(context).inflate(R.layout.item_pushmessage, null);
	      mViewHolder = new ViewHolder();
	 
	      mViewHolder.pMessTitle = (TextView)convertView.findViewById(R.id.pMessTitle);
	 
	      convertView.setTag(mViewHolder);
	    }
	    else
	    {
	      mViewHolder = (ViewHolder)convertView.getTag();
	    }
	 
	    // Position indexes the constructor's list; objs is not consulted, and a null entry leaves
	    // the row's previous text in place.
	    PushMessage pMess = pMessList.get(position);
	    if(pMess != null){
	    	mViewHolder.pMessTitle.setText(pMess.getPushTitle());
	    }
	    
	    return convertView;
	  }
	
	public final class ViewHolder
	{
		private TextView pMessTitle;
	}
}
