/*
 * Stand-in for the seal SDK's SealLogoManager (an outside SDK that can't be had here): setup() does
 * nothing.
 */
package cn.talbenia.seal.sdk.openapi;

import android.content.Context;

public class SealLogoManager {

	private static SealLogoManager instance;

	public static synchronized SealLogoManager getInstance(Context context) {
		if (instance == null) {
			instance = new SealLogoManager();
		}
		return instance;
	}

	public void setup() {
	}
}
