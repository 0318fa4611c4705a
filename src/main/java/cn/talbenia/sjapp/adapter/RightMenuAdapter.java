/*
 * Backs the right-hand menu with a plain array of labels, one row per entry. Each row shows its
 * label and picks an icon by comparing the label with three string resources, so the icon follows
 * the label text rather than the position. Rows are recycled through a holder kept in the view's
 * tag.
 */
package cn.talbenia.sjapp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import xt.com.tongyong.id6895.R;

public class RightMenuAdapter extends BaseAdapter{
	public String[] rightMenuData=null;
	private Context context;

	public RightMenuAdapter(Context context,String[] data) {
		this.rightMenuData = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		// Needs a non-null array; the row count is simply its length.
		return rightMenuData.length;
	}

	@Override
	public Object getItem(int position) {
		return rightMenuData[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids stay meaningful only while the array is
		// unchanged.
		return position;
	}

	@SuppressLint("NewApi")
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder mViewHolder;
		 if (convertView == null)
		    {
		      convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_rightmenu, null);
		      mViewHolder = new ViewHolder();
		      mViewHolder.itemText = (TextView)convertView.findViewById(R.id.item_right_list_text);
		      mViewHolder.itemIcon = (ImageView)convertView.findViewById(R.id.icon);
		      
		      convertView.setTag(mViewHolder);
		    }
		    else
		    {
		      mViewHolder = (ViewHolder)convertView.getTag();
		    }
		 
		    String itemName = rightMenuData[position];
		    if(itemName != null){
		    	mViewHolder.itemText.setText(itemName);
		    	// Matching is by exact text; a label equal to none of the three resources gets no
		    	// icon set here, so a recycled row keeps its earlier background. setBackground
		    	// needs API level 16, which the NewApi suppression above covers.
		    	if(TextUtils.equals(itemName, context.getResources().getString(R.string.rightMenu_addressManage))){
		    		mViewHolder.itemIcon.setBackground(context.getResources().getDrawable(R.drawable.icon_myaddress));
		    	}
		    	if(TextUtils.equals(itemName,context.getResources().getString(R.string.rightMenu_myOrder))){
		    		mViewHolder.itemIcon.setBackground(context.getResources().getDrawable(R.drawable.icon_myorder));
		    	}
		    	if(TextUtils.equals(itemName,context.getResources().getString(R.string.rightMenu_shoppingCart))){
		    		mViewHolder.itemIcon.setBackground(context.getResources().getDrawable(R.drawable.icon_myshopcart));
		    	}
		    }
		 
		    return convertView;
	}
	
	public final class ViewHolder
	{
		private TextView itemText;
		private ImageView itemIcon;
	}

}
