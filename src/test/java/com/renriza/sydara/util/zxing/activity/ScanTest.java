package com.renriza.sydara.util.zxing.activity;

import static com.renriza.sydara.activity.ContentListsTest.openedDetail;
import static com.renriza.sydara.activity.ContentListsTest.tabScreen;
import static com.renriza.sydara.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renriza.sydara.R;
import com.renriza.sydara.TestServer;
import com.renriza.sydara.activity.HomeActivity;
import com.renriza.sydara.activity.MainActivity;
import com.renriza.sydara.activity.VideoListActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;

/** Scanning a book's QR code from Home: the scanner reads a camera frame, Home asks the server and routes. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
	private TestServer server;
	private HomeActivity home;

	@Before
	public void start() throws Exception {
		server = TestServer.start();
		// Home is reached as a tab of MainActivity, the way the app shows it.
		home = tabScreen(Robolectric.buildActivity(MainActivity.class).setup().get(), HomeActivity.class);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** An NV21 preview frame (luminance, then neutral chroma) showing the QR code of text; blank for null. */
	static byte[] frame(String text, int width, int height) throws Exception {
		// NV21 holds width * height luminance bytes followed by half as many chroma bytes; 640 x
		// 480 gives 307200 + 153600 = 460800.
		byte[] nv21 = new byte[width * height * 3 / 2];
		// 128 is neutral chroma; the luminance plane is then set to white.
		Arrays.fill(nv21, (byte) 128);
		Arrays.fill(nv21, 0, width * height, (byte) 255);
		if (text != null) {
			// The code is as tall as the frame and centred horizontally, so width must be at least
			// height or left goes negative.
			BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, height, height);
			int left = (width - code.getWidth()) / 2;
			for (int y = 0; y < code.getHeight(); y++) {
				for (int x = 0; x < code.getWidth(); x++) {
					if (code.get(x, y)) {
						// Dark modules become black luminance.
						nv21[y * width + left + x] = 0;
					}
				}
			}
		}
		return nv21;
	}

	/** The scanner request that Home's button (or a dialog's 继续扫码) made last. */
	private Intent scannerRequest() {
		Intent request = shadowOf(home).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), request.getComponent().getClassName());
		return request;
	}

	/** The scanner started by the request, with its camera showing. */
	private CaptureActivity openScanner(Intent request) {
		CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
		ShadowSurfaceView.FakeSurfaceHolder surface =
				shadowOf((SurfaceView) scanner.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
		// The fake surface holder does not report creation on its own, so its callbacks are called
		// here before the camera is used.
		for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
			callback.surfaceCreated(surface);
		}
		return scanner;
	}

	/** Scans text with the camera and hands the scanner's answer back to Home. */
	private void scan(String text) throws Exception {
		home.findViewById(R.id.home_first_function).performClick();
		Intent request = scannerRequest();
		CaptureActivity scanner = openScanner(request);
		// Frames are built at the camera's own preview size so their length matches what the
		// scanner expects.
		Camera.Size size = scanner.camera.getParameters().getPreviewSize();
		shadowOf(scanner.camera).invokePreviewCallback(frame(null, size.width, size.height));
		assertFalse(scanner.isFinishing()); // no code in view: it waits for the next frame
		shadowOf(scanner.camera).invokePreviewCallback(frame(text, size.width, size.height));
		assertTrue(scanner.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
		assertEquals(text, shadowOf(scanner).getResultIntent().getStringExtra("result"));
		// Hands the scanner's result to Home, as onActivityResult would.
		shadowOf(home).receiveResult(request, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
	}

	/** Home gets the text as the scanner's answer. */
	private void answer(String text) {
		// The tap gives Home a pending scanner request to answer; the scanner itself is skipped.
		home.findViewById(R.id.home_first_function).performClick();
		shadowOf(home).receiveResult(scannerRequest(), Activity.RESULT_OK, new Intent().putExtra("result", text));
	}

	private void waitForStart() throws Exception {
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
	}

	/** Waits for Home's dialog with that title and taps its 继续扫码. */
	private void continueScanning(String title) throws Exception {
		View[] dialog = new View[1];
		waitFor(() -> {
			String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
			// The newest window is taken to be the dialog.
			dialog[0] = WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
			return dialog[0].findViewById(R.id.txtDialogTitle) != null;
		});
		assertEquals(title, ((TextView) dialog[0].findViewById(R.id.txtDialogTitle)).getText().toString());
		dialog[0].findViewById(R.id.btnPositive).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Tapping 继续扫码 must start the scanner again; scannerRequest asserts that.
		scannerRequest();
	}

	@Test
	public void codeOfOneVideoOpensItsDetail() throws Exception {
		// The addi in the code's query must reach the detail unchanged.
		scan("http://qr.sydara.example/c/1?addi=7");
		waitForStart();
		JSONObject item = openedDetail(home);
		assertEquals(1, item.getInt("id"));
		assertEquals("7", item.getString("addi"));
		assertEquals(server.url() + "/cip/video1.mp4", item.getString("fileUrl"));
	}

	@Test
	public void codeOfSeveralVideosOpensTheirList() throws Exception {
		scan("http://qr.sydara.example/c/2?addi=8&v=1");
		waitForStart();
		Intent open = shadowOf(home).getNextStartedActivity();
		VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, open).setup().get();
		assertEquals("Unit 1 视频", ((TextView) list.findViewById(R.id.titleText)).getText().toString());
		ListView rows = (ListView) list.findViewById(R.id.videoListView);
		// Three videos for this code; row 2 is the third.
		assertEquals(3, rows.getAdapter().getCount());

		View row = rows.getAdapter().getView(2, null, rows);
		assertEquals("Spell ABC", ((TextView) row.findViewById(R.id.video_title_view)).getText().toString());
		row.findViewById(R.id.item_play_button).performClick();
		JSONObject item = openedDetail(list);
		assertEquals(103, item.getInt("resourceId"));
		assertEquals(server.url() + "/cip/video3.mp4", item.getString("fileUrl"));

		list.findViewById(R.id.backButton).performClick();
		// Back finishes the list.
		waitFor(list::isFinishing);
	}

	@Test
	public void scanAnswerRoutingAndAddi() throws Exception {
		// a blank answer (the server found no code in the text) offers to scan again
		answer("");
		continueScanning("未扫描到二维码，请重新扫描");

		// a code the server does not know offers to scan again
		answer("http://elsewhere.example/book");
		continueScanning("此二维码非趣学世界图书二维码");

		// a code without addi is asked for with an empty addi
		Files.write(new File(server.dataDir(), "codes.txt").toPath(),
				"http://qr.sydara.example/c/3\t\t3\t\n".getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
		answer("http://qr.sydara.example/c/3");
		waitForStart();
		// The detail opens even though no addi was given.
		assertEquals(3, openedDetail(home).getInt("id"));
	}
}
