/*
 * Checks favourites end to end: pages add and look up favourites through bridge handlers, and the
 * My favourites screen, opened from Settings, lists them from the same store. The tests read the
 * ListView directly, so row counts subtract header and footer views and positions are shifted by
 * the header count. A test adds rows through the bridge, or inserts them straight through
 * FavoriteInsideDao when it needs many rows or a chosen image URL.
 */
package cn.talbenia.sjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import cn.talbenia.sjapp.activity.MainActivity;
import cn.talbenia.sjapp.activity.MyFavoriteActivity;
import cn.talbenia.sjapp.activity.SetupActivity;
import cn.talbenia.sjapp.db.FavoriteInsideDao;
import cn.talbenia.sjapp.model.Favorite;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import xt.com.tongyong.id6895.R;

public class FavoriteTest extends AppTestBase {

	private MainActivity main;
	private WebView webView;

	/**
	 * Each test gets a fresh main window, and add and check talk to its WebView.
	 */
	@Before
	public void openMain() {
		main = launchMain();
		webView = webViewOf(main);
	}

	private String add(String title, String url) throws Exception {
		// Title and url are spliced into the JSON without escaping, so callers pass only values
		// free of quotes and backslashes.
		return call(webView, "AppFavoritesAdd", "{\"title\":\"" + title + "\",\"url\":\"" + url
				+ "\",\"imageUrl\":\"\"}").getString("result");
	}

	private String check(String url) throws Exception {
		return call(webView, "AppFavoriteCheck", "{\"url\":\"" + url + "\"}").getString("result");
	}

	/** Opens My favourites from Settings and waits for its first page. */
	private MyFavoriteActivity openFavorites() throws Exception {
		SetupActivity setup = open(SetupActivity.class, new Intent(app, SetupActivity.class));
		setup.findViewById(R.id.layoutMyFavorite).performClick();
		// openNext opens the activity the click started, and await holds until the list has an
		// adapter, which means the first page has loaded.
		MyFavoriteActivity favorites = openNext(setup, MyFavoriteActivity.class);
		await(() -> listOf(favorites).getAdapter() != null);
		return favorites;
	}

	private static ListView listOf(MyFavoriteActivity favorites) {
		return favorites.findViewById(R.id.fav_list);
	}

	private static int rows(ListView list) {
		// For example, two favourites with one header and one footer give getCount 4 and 2 rows.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static Favorite row(ListView list, int index) {
		// Index 0 is the first data row, found at position getHeaderViewsCount.
		return (Favorite) list.getItemAtPosition(index + list.getHeaderViewsCount());
	}

	@Test
	public void addSavesThePageWithTodaysDateAndCheckFindsIt() throws Exception {
		assertEquals("true", add("鞋", "http://127.0.0.1/shoe"));
		assertEquals("true", check("http://127.0.0.1/shoe"));
		ListView list = listOf(openFavorites());
		assertEquals(1, rows(list));
		assertEquals("鞋", row(list, 0).getStrTitle());
		// The date is stored as month and day only, formatted for today in the default time zone.
		assertEquals(new SimpleDateFormat("MM月dd日").format(new Date()), row(list, 0).getDtDateTime());
	}

	@Test
	public void theListOpensRefreshesAndDeletes() throws Exception {
		add("鞋", "http://127.0.0.1/shoe");
		add("帽", "http://127.0.0.1/hat");
		MyFavoriteActivity favorites = openFavorites();
		ListView list = listOf(favorites);
		assertEquals(2, rows(list));
		assertEquals(View.GONE, favorites.findViewById(R.id.layout_noFavorateInfo).getVisibility());

		// Position 2 is the second data row behind one header, which is the hat, because rows
		// follow the order they were inserted.
		shadowOf(list).performItemClick(2);
		assertEquals("http://127.0.0.1/hat", shadowOf(favorites).getNextStartedActivity().getStringExtra("URL"));

		add("包", "http://127.0.0.1/bag");
		// Dragging down from near the top pulls the list to refresh, so the favourite added
		// afterwards shows up.
		drag(list, 100, 10, 100, 400);
		await(() -> rows(list) == 3);

		for (int i = 0; i < 3; i++) {
			// A long press on position 1, the first data row, followed by the menu item with id 0,
			// deletes that row; three rounds empty the list.
			list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
			favorites.onContextItemSelected(new RoboMenuItem(0));
			int left = 2 - i;
			// The lambda needs an effectively final value, which is why left copies 2 - i.
			await(() -> rows(list) == left && "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
			ShadowToast.reset();
		}
		assertEquals(View.VISIBLE, favorites.findViewById(R.id.layout_noFavorateInfo).getVisibility());
		// Deleting also makes the main WebView load a URL that carries dataType Favorite.
		assertTrue(shadowOf(webView).getLastLoadedUrl().contains("\"dataType\":\"Favorite\""));
	}

	@Test
	public void theSameUrlIsSavedOnce() throws Exception {
		add("鞋", "http://127.0.0.1/shoe");
		// A second add of the same url still replies true, but it shows the already-saved toast
		// and leaves one row.
		assertEquals("true", add("鞋", "http://127.0.0.1/shoe"));
		assertEquals("已收藏过", ShadowToast.getTextOfLatestToast());
		assertEquals(1, rows(listOf(openFavorites())));
	}

	@Test
	public void theFooterLoadsTheNextPage() throws Exception {
		FavoriteInsideDao dao = new FavoriteInsideDao(app);
		// 21 rows are more than one page of 20, so one row is left for the footer to load.
		for (int i = 1; i <= 21; i++) {
			Favorite favorite = new Favorite();
			favorite.setStrTitle("品" + i);
			favorite.setStrUrl("http://127.0.0.1/" + i);
			dao.insert(favorite);
		}
		ListView list = listOf(openFavorites());
		assertEquals(20, rows(list));
		assertEquals(1, list.getFooterViewsCount());
		// The footer sits at the last adapter position; clicking its view loads the next page, and
		// afterwards the footer is removed.
		list.getAdapter().getView(list.getCount() - 1, null, list).performClick();
		await(() -> rows(list) == 21);
		assertEquals("品21", row(list, 20).getStrTitle());
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void aRecycledRowWithoutAPictureShowsThePlaceholder() throws Exception {
		// A real 8 by 8 PNG in the cache directory gives a file URI that the image loader can
		// read.
		File picture = new File(app.getCacheDir(), "shoe.png");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		FavoriteInsideDao dao = new FavoriteInsideDao(app);
		for (String imgUrl : new String[] { picture.toURI().toString(), "" }) {
			Favorite favorite = new Favorite();
			favorite.setStrTitle(imgUrl);
			favorite.setImgUrl(imgUrl);
			dao.insert(favorite);
		}
		ListView list = listOf(openFavorites());
		// The order of the two rows is not fixed, so the picture row is at position 2 when the
		// empty-titled row comes first and at 1 otherwise, with the header at 0; 3 - withPicture
		// is the other row.
		int withPicture = row(list, 0).getStrTitle().isEmpty() ? 2 : 1;
		View view = list.getAdapter().getView(withPicture, null, list);
		ImageView image = view.findViewById(R.id.favImage);
		// Waits until the loaded picture has replaced the placeholder drawable.
		await(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.icon_no_picture);
		// Rebinding the same view to the row with an empty image URL must bring back the
		// placeholder rather than keep the old picture.
		list.getAdapter().getView(3 - withPicture, view, list);
		assertEquals(R.drawable.icon_no_picture, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void checkOfAnUnknownUrlIsFalse() throws Exception {
		assertEquals("false", check("http://127.0.0.1/none"));
	}
}
