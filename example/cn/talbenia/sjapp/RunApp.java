package cn.talbenia.sjapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import cn.talbenia.sjapp.activity.MainActivity;
import cn.talbenia.sjapp.activity.MyApplication;
import cn.talbenia.sjapp.activity.SplashActivity;
import cn.talbenia.sjapp.model.NavItem;
import cn.talbenia.sjapp.util.Const;

import apiserver.ApiServer;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import xt.com.tongyong.id6895.R;

/**
 * The start: Robolectric plays the host. It starts the API server stand-in with one app, launches
 * the splash, lets it end, opens MainActivity from the intent the splash started and prints what
 * the screen holds. Run it with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// update.xml is read off the main thread, so appID and apiUrl are only read once both the
		// config and its nav list are set.
		while (app.appConfigInfo == null || app.appConfigInfo.getNavList() == null) {
			Thread.sleep(10);
		}
		// The server listens on the port of the configured apiUrl, so the app's requests reach it
		// without any change to the config.
		ApiServer server = new ApiServer()
				.app(app.appConfigInfo.getAppID(), new ApiServer.App(1, 1, "http://127.0.0.1/download/sjapp.apk")
						.nav("首页", "http://127.0.0.1:8089/default.aspx")
						.nav("促销", "http://127.0.0.1:8089/market/sale.aspx"))
				.start(URI.create(app.appConfigInfo.getApiUrl()).getPort());
		try {
			// The splash asks for SignActive as its fade starts; Robolectric plays the fade to its end.
			SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
			// This allows up to 500 rounds of 10 ms, about 5 s. Each round runs the main looper's
			// queued tasks, and the loop ends once SignActive has answered.
			for (int i = 0; i < 500 && Const.signActiveInfo == null; i++) {
				looper.idle();
				Thread.sleep(10);
			}
			// This is null if the splash started nothing, and then the next line throws.
			Intent next = shadowOf(splash).getNextStartedActivity();
			System.out.println("splash started: " + next.getComponent().getClassName());

			MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
			// Runs the tasks MainActivity posted during setup before its views are read.
			looper.idle();
			System.out.println("title: " + AppTestBase.titleOf(main.mAbTitleBar));
			WebView webView = main.findViewById(R.id.webView);
			System.out.println("home page: " + shadowOf(webView).getLastLoadedUrl());
			System.out.println("headers: " + shadowOf(webView).getLastAdditionalHttpHeaders());
			ListView menu = main.findViewById(R.id.ListView_leftMenu);
			for (int i = 0; i < menu.getAdapter().getCount(); i++) {
				NavItem item = (NavItem) menu.getAdapter().getItem(i);
				System.out.println("left menu: " + item.getNavItemName() + " -> " + item.getNavItemUrl());
			}
		} finally {
			server.stop();
		}
	}

}
