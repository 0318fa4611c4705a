/*
 * Fills favorite rows with a title, a time and a thumbnail. One image downloader is configured in
 * the constructor and shared by all rows. It loads images at 80 by 80 and uses the same
 * placeholder while loading, on error and when there is no image. Row views are reused through a
 * holder kept in the view's tag.
 */
package cn.talbenia.sjapp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.talbenia.sjapp.model.Favorite;

import com.ab.bitmap.AbImageDownloader;

import java.util.List;

import xt.com.tongyong.id6895.R;

public class MyFavoriteAdapter extends ApplicationAdapter{

	private List<Favorite> favList;

	/**
	 * Created once per adapter, so its size and placeholder settings apply to every row.
	 */
	private AbImageDownloader mAbImageDownloader = null;
	
	public MyFavoriteAdapter(Context context, List<Favorite> favList) 
	{
		super(context, favList);
		this.favList = favList;
		mAbImageDownloader  = new AbImageDownloader(context);
		//设置图片的宽和高,取决于自己的需求调整
		mAbImageDownloader.setWidth(80);
		mAbImageDownloader.setHeight(80);
		//设置图片处理类型
		mAbImageDownloader.setType(1);
		//设置图片加载时显示的图片
		mAbImageDownloader.setLoadingImage(R.drawable.icon_no_picture);
		//设置图片加载失败时显示的图片
		mAbImageDownloader.setErrorImage(R.drawable.icon_no_picture);
		//设置没有图片时显示的默认图片
		mAbImageDownloader.setNoImage(R.drawable.icon_no_picture);
	}
	
	 public View getView(Context context, View convertView, int position, List<? extends Object> objs)
	  {
	    ViewHolder mViewHolder;
	 
	    if (convertView == null)
	    {
	      convertView = LayoutInflater.from(context).inflate(R.layout.item_myfavorite, null);
	      mViewHolder = new ViewHolder();
	 
	      mViewHolder.favTitle = (TextView)convertView.findViewById(R.id.favTitle);
	      mViewHolder.favTime = (TextView)convertView.findViewById(R.id.favTime);
	      mViewHolder.favImage = (ImageView)convertView.findViewById(R.id.favImage);
	 
	      convertView.setTag(mViewHolder);
	    }
	    else
	    {
	      mViewHolder = (ViewHolder)convertView.getTag();
	    }
	 
	    // Items come from the constructor's list and objs is ignored; a null entry skips all
	    // binding, so a recycled row keeps what it last showed.
	    Favorite fav = favList.get(position);
	    if(fav != null){
	    	mViewHolder.favTitle.setText(fav.getStrTitle());
	    	mViewHolder.favTime.setText(fav.getDtDateTime());
	    	// An empty URL skips the download; the downloader then shows its no-image placeholder,
	    	// so a recycled row does not keep the old image.
	    	if(!TextUtils.equals("", fav.getImgUrl())){
	    		mAbImageDownloader.display(mViewHolder.favImage, fav.getImgUrl());
	    	}else{
	    		mAbImageDownloader.display(mViewHolder.favImage, null);
	    	}
	    }
	    
	    return convertView;
	  }
	
	public final class ViewHolder
	{
		private TextView favTitle;
		private TextView favTime;
		private ImageView favImage;
	}
	

}
