/*
 * Checks downloading, decrypting, saving, playing and managing videos in VideoDetailActivity and
 * VideoLocalActivity. Before each test a server starts, every ShadowMediaPlayer source reports a
 * 1000 ms duration, and Wi-Fi is set as connected; tests needing other conditions change the
 * network or the server address themselves. Each video exists in two forms: fetch reads the served
 * /cip/ bytes, and plain reads the media file. Files on disk and the player's data source are
 * compared against these. Cached files live in VideoCache.scanDirectory for a resource id, which
 * some tests fill beforehand to act as saved or partial downloads.
 */
package com.renriza.sydara.activity;

import static com.renriza.sydara.Ui.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.TestServer;
import com.renriza.sydara.model.splash.VideoCache;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.download.core.DownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Playing, saving and managing videos (VideoDetailActivity, VideoLocalActivity) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {
	private TestServer server;

	@Before
	public void start() throws Exception {
		server = TestServer.start();
		// MediaInfo(1000, 0) gives any data source a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		network(true);
	}

	@After
	public void stop() {
		server.stop();
	}

	private static void network(boolean wifi) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The argument sets Wi-Fi connected or disconnected, while mobile data is always
		// connected, so network(false) leaves the device on a mobile network only.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(wifi
				? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, wifi));
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, true));
	}

	private byte[] fetch(String path) throws Exception {
		// The served bytes, in the form the app downloads.
		try (InputStream in = new URL(server.url() + path).openStream()) {
			return in.readAllBytes();
		}
	}

	private byte[] plain(String name) throws Exception {
		// The same video as a plain file; whatever gets played must equal it.
		return Files.readAllBytes(new File(server.dataDir(), "media/" + name).toPath());
	}

	/** The positive button of the overlay dialog with this title, or null. */
	private static View dialogButton(String title) {
		// Searches every window, not just the newest, so a dialog is found even when others are
		// open. waitFor uses the null result to wait for a dialog to appear.
		for (String name : WindowManagerGlobal.getInstance().getViewRootNames()) {
			View root = WindowManagerGlobal.getInstance().getRootView(name);
			TextView t = (TextView) root.findViewById(com.melviVio.sydara.R.id.txtDialogTitle);
			if (t != null && title.equals(t.getText().toString())) {
				return root.findViewById(com.melviVio.sydara.R.id.btnPositive);
			}
		}
		return null;
	}

	private static VideoDetailActivity openDetail(JSONObject item) {
		// The item travels as JSON text in the json extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
				.putExtra("json", item.toString()).putExtra("title", "Hello Song");
		return Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
	}

	private static JSONObject remoteItem(TestServer server) throws Exception {
		// resourceId 101 selects the cache directory and file names such as resource_101.cip.
		return new JSONObject().put("id", 1).put("resourceId", 101).put("resourceName", "Hello Song")
				.put("addi", "a1").put("fileUrl", server.url() + "/cip/video1.mp4");
	}

	/** What the device does once the video surface exists. */
	private static void surfaceCreated(VideoDetailActivity a) {
		SurfaceHolder holder = a.surfaceView.getHolder();
		// Robolectric never creates a surface, so each registered callback is called by hand;
		// playback starts from there.
		for (SurfaceHolder.Callback cb : shadowOf(a.surfaceView).getFakeSurfaceHolder().getCallbacks()) {
			cb.surfaceCreated(holder);
		}
	}

	/** Waits until the player was handed a file and returns that file's bytes. */
	private static byte[] played(VideoDetailActivity a) throws Exception {
		waitFor(() -> shadowOf(a.mediaPlayer).getDataSource() != null);
		// The player must receive the local file in videoInfo.localPath, not the remote URL.
		assertEquals(DataSource.toDataSource(a.videoInfo.localPath), shadowOf(a.mediaPlayer).getDataSource());
		return Files.readAllBytes(new File(a.videoInfo.localPath).toPath());
	}

	@Test
	public void openingAVideoDownloadsDecryptsAndPlaysIt() throws Exception {
		VideoDetailActivity a = openDetail(remoteItem(server));
		surfaceCreated(a);
		assertArrayEquals(plain("video1.mp4"), played(a));
	}

	@Test
	public void openingASavedVideoPlaysItsFileWithoutDownloading() throws Exception {
		File dir = new File(VideoCache.scanDirectory(101));
		dir.mkdirs();
		// A saved .cip copy is already in the cache and fileUrl points at none.mp4, so the plain
		// video can only come from the saved file.
		Files.write(new File(dir, "resource_101.cip").toPath(), fetch("/cip/video1.mp4"));
		VideoDetailActivity a = openDetail(remoteItem(server).put("fileUrl", server.url() + "/cip/none.mp4"));
		assertEquals("已下载", a.statusText.getText().toString());
		surfaceCreated(a);
		assertArrayEquals(plain("video1.mp4"), played(a));
		// No scan download was started.
		assertFalse(DownloadManager.isDownloading("video_detail_scan_tmp"));
	}

	@Test
	public void aSeekDragEndsAlsoWhenItIsCancelled() throws Exception {
		VideoDetailActivity a = openDetail(remoteItem(server));
		surfaceCreated(a);
		played(a);
		waitFor(a.mediaPlayer::isPlaying); // prepared: the seek bar takes touches
		long t = SystemClock.uptimeMillis();
		a.playSeekBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5, 0));
		// DOWN sets ready, and a cancelled gesture must clear it again.
		assertTrue(a.ready);
		a.playSeekBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_CANCEL, 10, 5, 0));
		assertFalse(a.ready);
	}

	@Test
	public void savingAVideoShowsProgressAndKeepsItsFiles() throws Exception {
		VideoDetailActivity a = openDetail(remoteItem(server));
		// The save runs to completion: the status shows downloaded and progress reaches 100.
		a.downloadButton.performClick();
		waitFor(() -> "已下载".equals(a.statusText.getText().toString()));
		assertEquals(100, a.downloadProgress.getProgress());
		File dir = new File(VideoCache.scanDirectory(101));
		byte[] cip = fetch("/cip/video1.mp4");
		// Expects three files: the .cip as served, a decrypted .mp4 equal to the plain video, and
		// attr.txt. In attr.txt, duration holds the .cip byte length and resourceName holds the
		// name.
		assertArrayEquals(cip, Files.readAllBytes(new File(dir, "resource_101.cip").toPath()));
		assertArrayEquals(plain("video1.mp4"), Files.readAllBytes(new File(dir, "resource_101.mp4").toPath()));
		JSONObject attr = new JSONObject(new String(Files.readAllBytes(new File(dir, "attr.txt").toPath()), "utf-8"));
		assertEquals(cip.length, attr.getInt("duration"));
		assertEquals("Hello Song", attr.getString("resourceName"));
	}

	@Test
	public void nonWifiNetworkWarnsBeforePlayingAndRefusesSavingAlsoWithoutWifi() throws Exception {
		// Wi-Fi off and mobile on: opening the surface shows the warning and holds back both
		// playback and the scan download until play is pressed.
		network(false);
		VideoDetailActivity a = openDetail(remoteItem(server));
		surfaceCreated(a);
		View play = dialogButton("您正在使用非WIFI网络，播放将产生流量费用");
		assertNotNull(play);
		assertFalse(DownloadManager.isDownloading("video_detail_scan_tmp"));
		play.performClick();
		assertArrayEquals(plain("video1.mp4"), played(a));

		// a device without Wi-Fi has no Wi-Fi network info at all
		((Map<?, ?>) ReflectionHelpers.getStaticField(ShadowConnectivityManager.class, "networkTypeToNetworkInfo"))
				.remove(ConnectivityManager.TYPE_WIFI);
		// Saving is refused: the dialog's button opens SetNonWifiActivity, and no attr.txt is
		// written.
		a.downloadButton.performClick();
		dialogButton("您正在使用非WIFI网络，禁止下载，请设置").performClick();
		assertEquals(SetNonWifiActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertFalse(new File(VideoCache.scanDirectory(101), "attr.txt").exists());
	}

	@Test
	public void pastTheLimitWithoutLoginSavingAsksToLogIn() throws Exception {
		String mobileId = DeviceUtils.getMobileId(RuntimeEnvironment.getApplication());
		// Twenty download-auth requests with an empty sid, for ids 1001 to 1020, use up this
		// device's allowance, so the next save asks for login.
		for (int id = 1001; id <= 1020; id++) {
			server.get("/student/checkDownloadAuth?mobileId=" + mobileId + "&sid=&id=" + id);
		}
		VideoDetailActivity a = openDetail(remoteItem(server));
		a.downloadButton.performClick();
		waitFor(() -> dialogButton("您已经下载20个，需要登录后才能继续下载") != null);
		dialogButton("您已经下载20个，需要登录后才能继续下载").performClick();
		assertEquals(LoginActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The login dialog's button opens LoginActivity, and no download of resource_101 runs.
		assertFalse(DownloadManager.isDownloading("resource_101"));
	}

	private static String status(VideoLocalActivity a, int row) {
		ListView list = (ListView) a.findViewById(R.id.localVideoList);
		// Builds the row view without a recycled view and reads its status text.
		View v = a.adapter.getView(row, null, list);
		return ((TextView) v.findViewById(R.id.rvl_table_status)).getText().toString();
	}

	@Test
	public void offlineListPausesContinuesDeletesAndPlays() throws Exception {
		// a finished video (102) and one paused after 100 bytes (101; its partial file differs from the
		// server's after the 8-byte header, so a resumed file can be told from a fresh one)
		byte[] cip1 = fetch("/cip/video1.mp4");
		// Bytes 0 to 7 stay equal to the server's, while bytes 8 to 99 are XORed with 0x55 and so
		// differ from them.
		byte[] partial = Arrays.copyOf(cip1, 100);
		for (int i = 8; i < 100; i++) partial[i] ^= 0x55;
		File dir1 = new File(VideoCache.scanDirectory(101));
		File dir2 = new File(VideoCache.scanDirectory(102));
		dir1.mkdirs();
		dir2.mkdirs();
		// Here duration is the .cip byte length, the same value the saving test shows the app
		// writing.
		Files.write(new File(dir1, "attr.txt").toPath(), remoteItem(server).put("duration", cip1.length).toString().getBytes("utf-8"));
		Files.write(new File(dir1, "resource_101.tmp").toPath(), partial);
		byte[] cip2 = fetch("/cip/video2.mp4");
		Files.write(new File(dir2, "attr.txt").toPath(), new JSONObject().put("id", 2).put("resourceId", 102)
				.put("resourceName", "Apple Words").put("duration", cip2.length).toString().getBytes("utf-8"));
		Files.write(new File(dir2, "resource_102.cip").toPath(), cip2);

		VideoLocalActivity a = Robolectric.buildActivity(VideoLocalActivity.class).setup().get();
		// Both cached directories become rows, 102 first: the complete one reads 下载完毕 and the
		// partial one 等待下载.
		assertEquals(2, a.videos.size());
		assertEquals("Apple Words", a.videos.get(0).resourceName);
		assertEquals("下载完毕", status(a, 0));
		assertEquals("等待下载", status(a, 1));

		// continue all while the server does not answer yet, then pause all: the partial file stays
		ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		try {
			// The sydara.server property points downloads at the silent socket here, and back at
			// the test server further down.
			System.setProperty("sydara.server", "http://127.0.0.1:" + silent.getLocalPort());
			// sortButton continues all and shareButton pauses all; pausing leaves the partial .tmp
			// untouched.
			a.findViewById(R.id.sortButton).performClick();
			assertTrue(DownloadManager.isDownloading("resource_101"));
			assertEquals("正在下载", status(a, 1));
			a.findViewById(R.id.shareButton).performClick();
			assertFalse(DownloadManager.isDownloading("resource_101"));
			assertEquals("等待下载", status(a, 1));
			assertArrayEquals(partial, Files.readAllBytes(new File(dir1, "resource_101.tmp").toPath()));

			// continue all: 101 resumes after its 100 bytes; 102 (finished) is fetched again; both decrypted
			System.setProperty("sydara.server", server.url());
			a.findViewById(R.id.sortButton).performClick();
			waitFor(() -> new File(dir1, "resource_101.mp4").exists() && new File(dir2, "resource_102.mp4").exists());
		} finally {
			// Closed even when the wait fails.
			silent.close();
		}
		byte[] got = Files.readAllBytes(new File(dir1, "resource_101.cip").toPath());
		// The first 100 bytes are the altered partial ones and the rest are the server's bytes
		// from offset 100, which shows the download resumed instead of starting over.
		assertArrayEquals(partial, Arrays.copyOf(got, 100));
		assertArrayEquals(Arrays.copyOfRange(cip1, 100, cip1.length), Arrays.copyOfRange(got, 100, got.length));

		// edit, select 101, delete it
		a.findViewById(R.id.deleteButton).performClick();
		ListView list = (ListView) a.findViewById(R.id.localVideoList);
		list.performItemClick(null, 1, 1);
		a.findViewById(R.id.cancelButton).performClick();
		dialogButton("确认要删除吗?").performClick();
		assertEquals(1, a.videos.size());
		assertFalse(dir1.exists());

		// back on the list (rebuilt from the files), the row's swipe action plays the finished video
		a = Robolectric.buildActivity(VideoLocalActivity.class).setup().get();
		assertEquals(1, a.videos.size());
		a.adapter.getView(0, null, list).findViewById(R.id.rvl_areas_action).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
		VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, next).setup().get();
		assertEquals("已下载", detail.statusText.getText().toString());
		surfaceCreated(detail);
		assertArrayEquals(plain("video2.mp4"), played(detail));
	}
}
