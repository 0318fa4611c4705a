/*
 * Fills a grid of share targets, each cell showing an app icon and name read straight from the
 * item's fields. Cells are reused through a holder kept as the view's tag, so the views are looked
 * up only on first inflation.
 */
package cn.talbenia.sjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import xt.com.tongyong.id6895.R;

public class ShareGridViewAdapter extends ApplicationAdapter {
	private ArrayList<ShareAppInfo> AppInfos;

	public ShareGridViewAdapter(Context context, ArrayList<ShareAppInfo> AppInfos) 
	{
		super(context, AppInfos);
		this.AppInfos = AppInfos;
	}
	
	 public View getView(Context context, View convertView, int position, List<? extends Object> objs)
	  {
	    ViewHolder mViewHolder;
	 
	    if (convertView == null)
	    {
	      convertView = LayoutInflater.from(context).inflate(R.layout.item_share_gridview, null);
	      mViewHolder = new ViewHolder();
	 
	      mViewHolder.appName = (TextView)convertView.findViewById(R.id.shareAppName);
	      mViewHolder.appIcon = (ImageView)convertView.findViewById(R.id.shareAppIcon);
	      
	 
	      convertView.setTag(mViewHolder);
	    }
	    else
	    {
	      mViewHolder = (ViewHolder)convertView.getTag();
	    }
	 
	    // Indexes the constructor's list and ignores objs; there is no null check here, so every
	    // entry must be non-null.
	    ShareAppInfo appInfo = AppInfos.get(position);
	    
	    // Both icon and name are set on every call, so a recycled cell never shows the previous
	    // target's values.
	    mViewHolder.appIcon.setImageDrawable(appInfo.AppIcon);
	    
	    mViewHolder.appName.setText(appInfo.AppName);
	 
	    return convertView;
	  }

	public final class ViewHolder
	{
		public TextView appName;
		public ImageView appIcon;
	}
}
