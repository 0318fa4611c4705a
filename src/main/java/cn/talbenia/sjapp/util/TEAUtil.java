package cn.talbenia.sjapp.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * TEA加密：32轮，大端字，密钥取UTF-8前16字节（不足补0），明文补0到8的倍数，结果为小写十六进制
 */
public class TEAUtil {

	/**
	 * This is the TEA round constant. sum grows by it in each of the 32 rounds and wraps as an
	 * int.
	 */
	private static final int DELTA = 0x9E3779B9;

	public String TEAEncrypt(String text, String key) {
		int[] k = new int[4];
		// Keys longer than 16 bytes are cut, and shorter ones are padded with zeros.
		byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 16);
		for (int i = 0; i < 4; i++) {
			k[i] = word(keyBytes, i * 4);
		}
		byte[] data = text.getBytes(StandardCharsets.UTF_8);
		// This rounds up to whole 8-byte blocks: 5 bytes become 8 and 9 become 16, while empty
		// text stays empty and returns "".
		data = Arrays.copyOf(data, (data.length + 7) / 8 * 8);
		StringBuilder hex = new StringBuilder();
		for (int b = 0; b < data.length; b += 8) {
			int v0 = word(data, b), v1 = word(data, b + 4), sum = 0;
			for (int i = 0; i < 32; i++) {
				sum += DELTA;
				v0 += ((v1 << 4) + k[0]) ^ (v1 + sum) ^ ((v1 >>> 5) + k[1]);
				v1 += ((v0 << 4) + k[2]) ^ (v0 + sum) ^ ((v0 >>> 5) + k[3]);
			}
			// Each block gives 16 hex digits, and negative words print in their unsigned 32-bit
			// form.
			hex.append(String.format("%08x%08x", v0, v1));
		}
		return hex.toString();
	}

	private static int word(byte[] b, int i) {
		return (b[i] & 0xff) << 24 | (b[i + 1] & 0xff) << 16 | (b[i + 2] & 0xff) << 8 | (b[i + 3] & 0xff);
	}
}
