/*
 * Tests the shopping-cart calls that a page makes to the app through the main window's WebView:
 * AppShopCartChange, AppShopCartGet, AppShopCartDelete, AppShopCartClear and AppShopCartOpen. Each
 * test gets a new MainActivity and its WebView from the @Before method. change builds the request
 * for one product, and cart reads the stored cart back as short text, so each test compares the
 * cart after a series of calls.
 */
package cn.talbenia.sjapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import cn.talbenia.sjapp.activity.MainActivity;
import cn.talbenia.sjapp.activity.ShopCartActivity;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;

public class ShopCartTest extends AppTestBase {

	private MainActivity main;
	private WebView webView;

	@Before
	public void openMain() {
		main = launchMain();
		webView = webViewOf(main);
	}

	/**
	 * Every product is sent with the fixed type 套餐 and its number as a string. The "result" field
	 * is read as a string, unlike the boolean read for AppShopCartClear below.
	 */
	private String change(String action, String productID, String number) throws Exception {
		return call(webView, "AppShopCartChange", "{\"action\":\"" + action + "\",\"productID\":\"" + productID
				+ "\",\"productType\":\"套餐\",\"number\":\"" + number + "\"}").getString("result");
	}

	/** The cart as AppShopCartGet answers it, as "id:number" pairs. */
	private String cart() throws Exception {
		// Sends the request and reads its answer by the id that send returns. For example, p1 with
		// 2 and p2 with 4 gives "p1:2 p2:4"; trim drops the last space, and an empty cart gives
		// "".
		JSONArray products = answer(webView, send(webView, "AppShopCartGet", "{}")).getJSONArray("responseData");
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < products.length(); i++) {
			result.append(products.getJSONObject(i).getString("productID")).append(':')
					.append(products.getJSONObject(i).getInt("number")).append(' ');
		}
		return result.toString().trim();
	}

	@Test
	public void changeSavesAProductThatGetLists() throws Exception {
		assertEquals("true", change("add", "p1", "2"));
		JSONArray products = answer(webView, send(webView, "AppShopCartGet", "{}")).getJSONArray("responseData");
		assertEquals(1, products.length());
		assertEquals("套餐", products.getJSONObject(0).getString("productType"));
		assertEquals("p1:2", cart());
	}

	@Test
	public void addIncreasesAndChangeNumSetsTheNumber() throws Exception {
		change("add", "p1", "2");
		// Adding a product already in the cart sums the numbers (2 + 3 = 5), while changeNum
		// replaces the number with 1.
		change("add", "p1", "3");
		assertEquals("p1:5", cart());
		assertEquals("true", change("changeNum", "p1", "1"));
		assertEquals("p1:1", cart());
	}

	@Test
	public void deleteRemovesOneProduct() throws Exception {
		change("add", "p1", "1");
		change("add", "p2", "1");
		assertEquals("true", call(webView, "AppShopCartDelete", "{\"productID\":\"p1\"}").getString("result"));
		assertEquals("p2:1", cart());
		// Deleting an id that is not in the cart still answers "true" and leaves the cart as it
		// was.
		assertEquals("true", call(webView, "AppShopCartDelete", "{\"productID\":\"p9\"}").getString("result"));
		assertEquals("p2:1", cart());
	}

	@Test
	public void clearEmptiesTheCart() throws Exception {
		// Clearing an already empty cart also answers true.
		assertTrue(call(webView, "AppShopCartClear", "{}").getBoolean("result"));
		change("add", "p1", "1");
		change("add", "p2", "4");
		assertTrue(call(webView, "AppShopCartClear", "{}").getBoolean("result"));
		assertEquals("", cart());
	}

	@Test
	public void openShowsTheCartPage() throws Exception {
		assertEquals("true", call(webView, "AppShopCartOpen", "{}").getString("result"));
		// The cart is not shown in main itself. A JSREQUEST intent is started, and the cart screen
		// built from that intent loads the market_cart.aspx page.
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals("JSREQUEST", started.getAction());
		ShopCartActivity cart = open(ShopCartActivity.class, started);
		assertEquals("http://127.0.0.1:8089/market/market_cart.aspx", shadowOf(webViewOf(cart)).getLastLoadedUrl());
	}
}
