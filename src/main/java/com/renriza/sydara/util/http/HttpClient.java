package com.renriza.sydara.util.http;

import android.os.Handler;
import android.os.Looper;

import com.renriza.sydara.util.StreamUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET 请求：在工作线程中请求，结果在主线程交给回调
 */
public final class HttpClient {

	/**
	 * Posts results to the main looper, so callbacks may touch views.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * 服务器地址 (scheme, host and port), from the system property sydara.server.
	 */
	public static String server() {
		// The default applies only when the property is unset.
		return System.getProperty("sydara.server", "http://203.0.113.1:9189");
	}

	public final void get(String url, HttpCallback callback) {
		request(url, callback);
	}

	/**
	 * The callback gets the status and body of the response, or status 0 and a null body when no
	 * response arrived.
	 */
	public final void request(final String url, final HttpCallback callback) {
		// Each request gets its own new thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				int status = 0;
				byte[] body = null;
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					status = conn.getResponseCode();
					// Statuses of 400 and above read the error stream, so error bodies still reach
					// the callback.
					InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
					if (in != null) {
						body = StreamUtils.readStream(in);
						// readStream gives null when the body breaks off: no whole answer arrived.
						if (body == null) {
							status = 0;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					status = 0;
					body = null;
				} finally {
					if (conn != null) {
						// Runs on every path, including after an exception.
						conn.disconnect();
					}
				}
				final int code = status;
				final byte[] data = body;
				handler.post(new Runnable() {
					@Override
					public void run() {
						callback.onResponse(code, data);
					}
				});
			}
		}).start();
	}
}
