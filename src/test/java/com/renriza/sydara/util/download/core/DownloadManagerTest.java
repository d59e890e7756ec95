/*
 * Starts a download of a file the stub server does not have. The test waits until DownloadManager
 * no longer reports the key as downloading, then checks the recorded listener events. The shared
 * events list shows which callbacks fired and in what order.
 */
package com.renriza.sydara.util.download.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renriza.sydara.TestServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The download manager's failure path, against the stub server. */
public class DownloadManagerTest {
	private TestServer server;
	private File dir;
	/**
	 * Synchronized because the listener may add events from the download's thread while the test
	 * thread reads the list.
	 */
	private final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	@Before
	public void start() throws Exception {
		server = TestServer.start();
		dir = Files.createTempDirectory("dm").toFile();
	}

	@After
	public void stop() {
		server.stop();
	}

	/** Records every event. */
	private DownloadListener recorder() {
		return new DownloadListener() {
			@Override public void onStart(long startBytes) { events.add("start " + startBytes); }
			@Override public void onSuccess(long total) { events.add("total " + total); }
			@Override public void onProgress(long total, long done, double speed) { events.add("progress"); }
			@Override public void onComplete(long total) { events.add("complete"); }
			@Override public void onFailure() { events.add("failure"); }
		};
	}

	private static void waitIdle(String key) throws InterruptedException {
		// Waits up to 250 × 20 ms, about 5 seconds, for the task to end, then fails if it is still
		// running.
		for (int i = 0; i < 250 && DownloadManager.isDownloading(key); i++) Thread.sleep(20);
		assertFalse(DownloadManager.isDownloading(key));
		// The pause lets callbacks that fire just after the task stops still reach the list before
		// it is compared.
		Thread.sleep(50);
	}

	@Test
	public void aFailedRequestReportsFailure() throws Exception {
		DownloadManager.download("missing", server.url() + "/cip/none.mp4", dir, "x.cip", recorder());
		waitIdle("missing");
		// Exactly one event is expected: a failed request must produce no start, progress or
		// completion, and must not report failure twice.
		assertEquals(List.of("failure"), events);
	}
}
