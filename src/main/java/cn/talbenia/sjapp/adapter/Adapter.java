package cn.talbenia.sjapp.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * Adapter interface. The simplest adapter just to get getView's implement method,
 * which supply data List to list item, and transfer position of selected item to getView itself.
 */
public interface Adapter {

	/**
	 * Builds the row view for position, reusing convertView when it is not null; objs is the data
	 * list given to the adapter.
	 */
	public View getView(Context context, View convertView, int position, List<? extends Object> objs);
}
