package cn.talbenia.sjapp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * 列表适配器的基类：数据来自构造时给的List，每行由子类的getView(Context, View, int, List)生成
 */
public abstract class ApplicationAdapter extends BaseAdapter implements Adapter {

	private Context context;

	/**
	 * The list is kept, not copied, so changes to it show after notifyDataSetChanged.
	 */
	private List<? extends Object> objs;

	public ApplicationAdapter(Context context, List<? extends Object> objs) {
		this.context = context;
		this.objs = objs;
	}

	@Override
	public int getCount() {
		return objs.size();
	}

	@Override
	public Object getItem(int position) {
		return objs.get(position);
	}

	/**
	 * The id is just the position, so ids shift when rows are inserted or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Each row is given the whole list plus its position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getView(context, convertView, position, objs);
	}
}
