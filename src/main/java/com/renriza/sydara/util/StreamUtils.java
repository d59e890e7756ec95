/*
 * Drains an input stream into a byte array in 1024-byte chunks and closes it, returning null if
 * reading or closing throws.
 */
package com.renriza.sydara.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 数据流工具类
 */
public final class StreamUtils {
	/** 从输入流中读取字节数组 */
	public static byte[] readStream(InputStream is) {
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) bos.write(buffer, 0, len);
			is.close();
			bos.close();
			return bos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
