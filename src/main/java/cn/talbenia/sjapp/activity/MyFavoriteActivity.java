/*
 * Shows the saved favorites from the local SQLite store in a paged pull-to-refresh list, where a
 * tap opens an entry's URL in SecondWindowActivity and a long press offers deletion. queryData
 * reads one page at a time off the calling flow; its callback fills listFavorite and posts message
 * 1 to mHandler, which builds or refreshes the adapter and shows or hides the empty-state layout.
 * currentPageNum is shared by onRefresh, onLoadMore and that callback, so it must be set before
 * queryData runs. Deleting removes the entry from the store and the list, then message 2 makes
 * every fragment web view refresh its favorite data.
 */
package cn.talbenia.sjapp.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.talbenia.sjapp.adapter.MyFavoriteAdapter;
import cn.talbenia.sjapp.db.FavoriteInsideDao;
import cn.talbenia.sjapp.jsmodel.WebStatusNotify;
import cn.talbenia.sjapp.model.Favorite;
import cn.talbenia.sjapp.util.Const;
import cn.talbenia.sjapp.util.HandlerName;
import cn.talbenia.sjapp.view.XListView;

import com.ab.db.storage.AbSqliteStorage;
import com.ab.db.storage.AbSqliteStorageListener;
import com.ab.db.storage.AbStorageQuery;
import com.ab.task.AbTask;
import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListListener;

import java.util.ArrayList;
import java.util.List;

import xt.com.tongyong.id6895.R;

public class MyFavoriteActivity extends BaseActivity implements XListView.IXListViewListener,AdapterView.OnItemClickListener,View.OnClickListener,AdapterView.OnItemLongClickListener{
	
	 // 取得所有收藏夹类型的数据  
	private List<Favorite> listFavorite = new ArrayList<Favorite>();  
	/**
	 * Created in mHandler whenever first-page results arrive; later pages only notify it.
	 */
	private MyFavoriteAdapter favAdapter = null;
	private AbSqliteStorage mAbSqliteStorage = null;//轻量级的Android SQLite数据库封装
	public FavoriteInsideDao favoriteDao;//数据库存储
	/**
	 * Together with currentPageNum this gives the query offset: offset = (currentPageNum - 1) *
	 * pageSize.
	 */
	private int pageSize = Const.PAGESIZE;//每次查询条数
	private int currentPageNum = 1;
	/**
	 * Set by onItemLongClick and read when the context menu's delete entry is chosen.
	 */
	Favorite delFav;//删除的对象
	private LinearLayout noDataLayout;
	
	/**
	 * True when the last query returned a full page, meaning more rows may exist; mHandler uses it
	 * to turn load-more on or off.
	 */
	public boolean isPullLoad = false;
	private XListView fav_listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_myfavoritelist);
		mAbTitleBar=getTitleBar();
		mAbTitleBar.setTitleText("我的收藏");
		mAbTitleBar.setLogo(R.drawable.button_selector_back);
		mAbTitleBar.setTitleBarBackground(R.drawable.top_bg);
		mAbTitleBar.setTitleTextMargin(20, 0, 0, 0);
		mAbTitleBar.setTitleBarGravity(Gravity.CENTER,Gravity.CENTER);
	    mAbTitleBar.setLogoOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	
            	popActivity(MyFavoriteActivity.this);
           }
		});
		initView();
		//获取数据库的实例
		mAbSqliteStorage = AbSqliteStorage.getInstance(mAct.getApplicationContext());
		//收藏夹Dao
		favoriteDao = new FavoriteInsideDao(mAct.getApplicationContext());
		//显示加载框
		showProgressDialog();
		//获取数据库内的数据
		queryData();
		
	}
	
	public void initView(){
		fav_listView = (XListView)findViewById(R.id.fav_list);
		//打开下拉刷新
		fav_listView.setPullRefreshEnable(true);
		//关闭加载更多
		fav_listView.setPullLoadEnable(false);
		//包装默认监听器
		fav_listView.setXListViewListener(this);
		//ItemClick
		fav_listView.setOnItemClickListener(this);
		//长按
		fav_listView.setOnItemLongClickListener(this);
		noDataLayout = (LinearLayout) findViewById(R.id.layout_noFavorateInfo);
	
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 
		Bundle bBundle=new Bundle();
		// List positions run one ahead of listFavorite indexes, so position 1 opens element 0.
		bBundle.putString("URL", listFavorite.get(position-1).getStrUrl());
		mAct.openActivity(SecondWindowActivity.class,bBundle);
		
	}
	
	/*
     * 长按listView出现相应的menu.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i,
            long l)
    {
    	// Uses the same one-ahead offset as onItemClick; the chosen entry is kept for
    	// onContextItemSelected.
    	delFav = listFavorite.get(i-1);
        fav_listView.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener(){       
			@Override
            public void onCreateContextMenu(ContextMenu menu, View view,
                    android.view.ContextMenu.ContextMenuInfo menuInfo)
            {
                menu.add(Menu.NONE, 0, 0, "删除");
                menu.setHeaderTitle(R.string.operate);
            }
        });
       
        // Returning false leaves the long press unconsumed, so the list goes on to build its
        // context menu with the listener set above.
        return false;
    }
    
    
    @Override
    public boolean onContextItemSelected(MenuItem item)
    {
       
        AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item
                .getMenuInfo();
        switch (item.getItemId()){
            // Id 0 is the only entry added by the context menu listener, the delete entry.
            case 0:
               
                if(null != delFav){
                	
                	// The store delete runs asynchronously, while the entry leaves the list and
                	// adapter at once; a store failure only shows a toast, so the list and store
                	// can differ until the next refresh.
                	delData(delFav.getnID());
                	// 删除你取得的某一个的数据
                	listFavorite.remove(delFav);
                	favAdapter.notifyDataSetChanged();
                }
               
                break;
           
           
            default:
                break;
        }

        return super.onContextItemSelected(item);
    }

	@Override
	public void onClick(View v) {
		
	
		
	}
	
	/**获取数据库信息**/
	public void queryData() {
		AbStorageQuery mAbStorageQuery = new AbStorageQuery();
		mAbStorageQuery.setLimit(pageSize);
		// For example, if pageSize were 10, page 3 skips 20 rows and reads rows 21 to 30.
		mAbStorageQuery.setOffset((currentPageNum-1) * pageSize);
		mAbSqliteStorage.findData(mAbStorageQuery, favoriteDao,new AbSqliteStorageListener.AbDataInfoListener(){
			@Override
			public void onSuccess(List<?> list) {
				
				//如果下拉刷新，则清空原来的数据
				if(currentPageNum<=1){
					listFavorite.clear();
				}
				if(list != null){
					listFavorite.addAll((List<Favorite>) list);	
				}
				
				
				// A page shorter than pageSize, or no result, means the end was reached, so
				// load-more is disabled.
				if (list != null && list.size()>=pageSize) {
					isPullLoad = true;
				} else {
					isPullLoad = false;
				}
				// Posting to mHandler moves the adapter and view updates onto the handler's
				// thread.
				Message mess = new Message();
				mess.what = 1;
				mHandler.sendMessage(mess);
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
				showToast(errorMessage);
				// Failure also posts message 1 so the dialog is removed and the list is redrawn
				// from its current contents.
				Message mess = new Message();
				mess.what = 1;
				mHandler.sendMessage(mess);
			}
		});
	}
		
	
	public void delData(int id) {
		
		AbStorageQuery mAbStorageQuery = new AbStorageQuery();
		// Matches the row by its _id column.
		mAbStorageQuery.equals("_id", String.valueOf(id));
		mAbSqliteStorage.deleteData(mAbStorageQuery, favoriteDao,new AbSqliteStorageListener.AbDataOperationListener(){
			@Override
			public void onSuccess(long code) {
				Message mess = new Message();
				mess.what = 2;
				mHandler.sendMessage(mess);
				
			}

			@Override
			public void onFailure(int errorCode, String errorMessage) {
				showToast(errorMessage);
							
			}
			
		});
		
	}
	
	public void refreshTask() {

		// Runs a task whose getList yields nothing and whose update only removes the progress
		// dialog.
		AbTask mAbTask = new AbTask();

		AbTaskItem item = new AbTaskItem();
		item.setListener(new AbTaskListListener(){
			@Override
			public List<?> getList() {	
				return null;
			}

			@Override
			public void update(List<?> list) {
				removeProgressDialog();
			}

		});
		mAbTask.execute(item);

	}
	
	/**
	 * Handler:处理各种消息.
	 * 
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			removeProgressDialog();
			switch (msg.what) {
			
				case 1://更新适配器
					          
					fav_listView.setPullLoadEnable(isPullLoad);
					if(currentPageNum<=1){

						// A fresh adapter over the same listFavorite object, so later appends only
						// need notifyDataSetChanged.
						favAdapter = new MyFavoriteAdapter(getApplicationContext(),listFavorite);
						fav_listView.setAdapter(favAdapter);
						favAdapter.notifyDataSetChanged();
						
					}else{
						if(favAdapter != null){
							favAdapter.notifyDataSetChanged();
						}
					
					}
					
			        fav_listView.stopLoad();
			        // The empty-state layout shows when no favorites are loaded, and hides
			        // otherwise.
			        if(listFavorite==null||listFavorite.size()<1){
			        	
		        		noDataLayout.setVisibility(View.VISIBLE);
		        	
		        	}else{
		        		noDataLayout.setVisibility(View.GONE);
		        		
		        	}
									
					break;	

				case 2:
					showToast("删除成功！");
					// Shows the empty-state layout once the last entry has been deleted.
					if(listFavorite!=null&&listFavorite.size()<1){
			        	
		        		noDataLayout.setVisibility(View.VISIBLE);
		        	
		        	}
					//删除后通知所有webview更新收藏数据
					for (int i = 0; i < fragment.mListFragment.size(); i++) {
					WebStatusNotify notify = new WebStatusNotify(mAct,HandlerName.NOTIFY_FAVORITE,fragment.mListFragment.get(i).mWebView);
					notify.webStatusNotify();
					}
					
						
					break;
					
					
			}
		}
	};
	
	@Override
	public void onRefresh() {
		// Resetting to 1 makes the query callback clear the list before adding results.
		currentPageNum =1;
		//显示加载框
		showProgressDialog();
		queryData();
	}

	@Override
	public void onLoadMore() {
		// Advanced before the query so the offset points at the next unread page.
		currentPageNum++;
		//显示加载框
		showProgressDialog();
		queryData();
		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			popActivity(this);
		}
		// Returns false for every key, after popping the activity on back.
		return false;
	}
	
	
	

}
