package com.renriza.sydara.util.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 编码请求参数
 */
public final class UrlEncoder {

	public static String encode(String value) {
		// URLEncoder uses form encoding, so a space becomes '+'.
		return encode(value, "UTF-8");
	}

	/**
	 * Returns the value unchanged when the charset is not supported.
	 */
	public static String encode(String value, String charset) {
		try {
			return URLEncoder.encode(value, charset);
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
