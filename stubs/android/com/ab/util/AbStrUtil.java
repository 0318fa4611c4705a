/*
 * Replacement for AndBase's AbStrUtil, with the two checks this app uses.
 */
package com.ab.util;

public class AbStrUtil {

	/** True when the text holds only ASCII letters and digits. */
	public static boolean isNumberLetter(String str) {
		return str != null && str.matches("[A-Za-z0-9]+");
	}

	/** The text's length, where a Chinese character counts 2. */
	public static int strLength(String str) {
		int length = 0;
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			length += c >= '\u4e00' && c <= '\u9fa5' ? 2 : 1;
		}
		return length;
	}
}
