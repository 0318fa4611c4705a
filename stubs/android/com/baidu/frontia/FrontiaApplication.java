/*
 * Stand-in for Baidu Frontia's application class (an outside push and cloud service that can't be
 * had here): a plain Application that sets nothing up.
 */
package com.baidu.frontia;

import android.app.Application;
import android.content.Context;

public class FrontiaApplication extends Application {

	public static void initFrontiaApplication(Context context) {
	}
}
