package com.renriza.sydara.util.download.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renriza.sydara.TestServer;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The download manager's resume, cancel and failure paths, against the stub server. */
public class DownloadManagerTest {
	private TestServer server;
	private File dir;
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

	/** Records every event; cancels the task at its first progress, or adds a listener once the size is known. */
	private DownloadListener recorder(final String cancelKey, final DownloadListener added) {
		return new DownloadListener() {
			@Override public void onStart(long startBytes) { events.add("start " + startBytes); }
			@Override public void onSuccess(long total) {
				events.add("total " + total);
				if (added != null) DownloadManager.addListener("k", added);
			}
			@Override public void onProgress(long total, long done, double speed) {
				if (done == total) events.add("100%");
				if (cancelKey != null) DownloadManager.cancelDownload(cancelKey);
			}
			@Override public void onComplete(long total) { events.add("complete " + DownloadManager.isDownloading("k")); }
			@Override public void onFailure() { events.add("failure"); }
		};
	}

	private static void waitIdle(String key) throws InterruptedException {
		for (int i = 0; i < 250 && DownloadManager.isDownloading(key); i++) Thread.sleep(20);
		assertFalse(DownloadManager.isDownloading(key));
		Thread.sleep(50);
	}

	@Test
	public void cancelKeepsThePartialFileAndDownloadResumesFromIt() throws Exception {
		byte[] big = new byte[300000];
		new Random(7).nextBytes(big);
		Files.write(new File(server.dataDir(), "media/big.bin").toPath(), big);
		String url = server.url() + "/cip/big.bin";
		byte[] cip;
		try (InputStream in = new URL(url).openStream()) {
			cip = in.readAllBytes();
		}

		DownloadManager.download("k", url, dir, "k.cip", recorder("k", null));
		assertTrue(DownloadManager.isDownloading("k"));
		waitIdle("k");
		File tmp = new File(dir, "k.tmp");
		long partial = tmp.length();
		assertTrue(partial > 0 && partial < cip.length);
		assertEquals(List.of("start 0", "total " + cip.length), events);
		assertFalse(new File(dir, "k.cip").exists());

		events.clear();
		// resumes from the partial file; a listener added during a callback gets the rest of the events
		DownloadManager.download("k", url, dir, "k.cip", recorder(null, recorder(null, null)));
		waitIdle("k");
		assertEquals(List.of("start " + partial, "total " + cip.length, "100%", "100%", "complete false",
				"complete false"), events);
		assertArrayEquals(cip, Files.readAllBytes(new File(dir, "k.cip").toPath()));
		assertFalse(tmp.exists());
	}

	@Test
	public void aFailedRequestReportsFailure() throws Exception {
		DownloadManager.download("missing", server.url() + "/cip/none.mp4", dir, "x.cip", recorder(null, null));
		waitIdle("missing");
		assertEquals(List.of("failure"), events);
		DownloadManager.removeListener("missing", null);
	}
}
