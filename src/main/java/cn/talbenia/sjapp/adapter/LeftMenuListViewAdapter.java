/*
 * Binds navigation items to left-menu rows, each showing only the item's name. Rows are recycled
 * through a holder stored as the view's tag, so the text view is looked up only when a row is
 * first inflated.
 */
package cn.talbenia.sjapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.talbenia.sjapp.model.NavItem;

import java.util.List;

import xt.com.tongyong.id6895.R;

public class LeftMenuListViewAdapter extends ApplicationAdapter 
{
	 
	public List<NavItem> NavItems;
	
	public LeftMenuListViewAdapter(Context context, List<NavItem> NavItems)
	  {
	    super(context, NavItems);
	    this.NavItems = NavItems;
	 
	  }
	
	public View getView(Context context, View convertView, int position, List<? extends Object> objs)
	  {
	    ViewHolder mViewHolder;
	 
	    if (convertView == null)
	    {
	      convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_leftmenu, null);
	      mViewHolder = new ViewHolder();
	 
	      mViewHolder.itemName = (TextView)convertView.findViewById(R.id.item_nav_text);
	 
	      convertView.setTag(mViewHolder);
	    }
	    else
	    {
	      mViewHolder = (ViewHolder)convertView.getTag();
	    }
	 
	    // Reads from the list given to the constructor, not from the objs parameter; position must
	    // be within that list's bounds.
	    NavItem mNavItem = NavItems.get(position);
	    
	    mViewHolder.itemName.setText(mNavItem.getNavItemName());
	 
	    return convertView;
	  }
	
	public final class ViewHolder
	{
		public TextView itemName;
	}

}
