/*
 * Checks HttpClient against a JDK HttpServer that echoes the query string back as JSON. A
 * successful get must deliver status 200 and the body. A request made after the server has stopped
 * must deliver status 0 and a null body. Both answers must arrive on the main looper, and the test
 * idles that looper until they do.
 */
package com.renriza.sydara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.util.http.HttpClient;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every request gets exactly one answer, on the main thread: the server's, or status 0 without one. */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

	/**
	 * Each entry holds the status, the body, and whether the callback ran on the main looper.
	 */
	private final List<Object[]> answers = new ArrayList<Object[]>();

	private final HttpCallback callback = new HttpCallback() {
		@Override
		public void onResponse(int status, byte[] body) {
			answers.add(new Object[] { status, body, Looper.myLooper() == Looper.getMainLooper() });
		}
	};

	private void awaitAnswers(int n) throws InterruptedException {
		// Polls for up to 500 × 10 ms, about 5 seconds, and idles the main looper each time,
		// because the answers are posted there.
		for (int i = 0; i < 500 && answers.size() < n; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		// The extra pause and idle give any second answer to the same request a chance to arrive,
		// so the exact-count assertion catches a duplicate as well as a missing answer.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(n, answers.size());
	}

	@Test
	public void answerAndFailureReachTheCallbackOnTheMainThread() throws Exception {
		// Port 0 lets the system pick a free port, which is read back into the URL below.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/student/ping", exchange -> {
			byte[] body = ("{\"q\":\"" + exchange.getRequestURI().getQuery() + "\"}").getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/student/ping?a=1";
		try {
			new HttpClient().get(url, callback);
			awaitAnswers(1);
		} finally {
			server.stop(0);
		}
		assertEquals(200, answers.get(0)[0]);
		assertEquals("{\"q\":\"a=1\"}", new String((byte[]) answers.get(0)[1], StandardCharsets.UTF_8));
		assertEquals(true, answers.get(0)[2]);

		// The server was stopped in the finally block, so this connection fails and the callback
		// should get status 0 with no body.
		new HttpClient().request(url, callback);
		awaitAnswers(2);
		assertEquals(0, answers.get(1)[0]);
		assertNull(answers.get(1)[1]);
		assertEquals(true, answers.get(1)[2]);
	}
}
