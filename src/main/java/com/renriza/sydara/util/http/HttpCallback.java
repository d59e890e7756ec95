package com.renriza.sydara.util.http;

/**
 * HTTP 请求结果回调，在主线程调用
 */
public interface HttpCallback {

	/**
	 * Called once per request. statusCode is 200 on success, the HTTP status on an error, and 0
	 * when no response arrived (body is then null).
	 */
	public void onResponse(int statusCode, byte[] body);
}
