package cn.talbenia.sjapp.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileUtils {

	/** 目录大小（递归），不存在时为0 */
	public static long getDirSize(File dir) {
		if (dir == null || !dir.exists()) {
			return 0;
		}
		if (!dir.isDirectory()) {
			return dir.length();
		}
		long size = 0;
		for (File file : dir.listFiles()) {
			size += getDirSize(file);
		}
		return size;
	}

	/** 转换文件大小，如 12.50KB */
	public static String formatFileSize(long fileS) {
		DecimalFormat df = new DecimalFormat("0.00");
		// The steps are powers of 1024, e.g. 12800 gives 12.50KB and 1048576 gives 1.00MB.
		// Anything under 1024, negatives included, prints as bytes.
		if (fileS < 1024) {
			return df.format((double) fileS) + "B";
		} else if (fileS < 1048576) {
			return df.format((double) fileS / 1024) + "KB";
		} else if (fileS < 1073741824) {
			return df.format((double) fileS / 1048576) + "MB";
		}
		return df.format((double) fileS / 1073741824) + "GB";
	}
}
