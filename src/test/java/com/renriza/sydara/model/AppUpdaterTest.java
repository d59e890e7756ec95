/*
 * Drives Home through a local stub server to check three behaviours: the update prompt, the APK
 * download with its notification, and the game entry on Home's third button. Each test writes
 * files into the server's data directory first, then builds a fresh HomeActivity. Home reads those
 * files through the server, and the test waits on windows, notifications or started intents.
 * Helpers either poll with waitFor or run the main looper with idle, because answers arrive
 * asynchronously. The download tests share DownloadManager's static "download_apk" task, so
 * teardown cancels that task before stopping the server.
 */
package com.renriza.sydara.model;

import static com.renriza.sydara.Ui.idle;
import static com.renriza.sydara.Ui.waitFor;
import static com.renriza.sydara.Ui.withText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.TestServer;
import com.renriza.sydara.activity.HomeActivity;
import com.renriza.sydara.activity.LoginActivity;
import com.renriza.sydara.activity.SetBindStudentAddActivity;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.download.core.DownloadListener;
import com.renriza.sydara.util.download.core.DownloadManager;
import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.util.http.HttpClient;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Home's update check, the APK download with its notification, and the game entry (Home's third button). */
@RunWith(RobolectricTestRunner.class)
public class AppUpdaterTest {
	private TestServer server;

	@Before
	public void startServer() throws IOException {
		// Each test gets its own server, and so its own data directory, so files written by one
		// test do not reach the next.
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		// DownloadManager is used only through static calls, so a download still running, such as
		// the 4 MiB one, would outlive this test instance unless it is cancelled here.
		DownloadManager.cancelDownload("download_apk");
		server.stop();
	}

	private void write(String name, byte[] data) throws IOException {
		Files.write(new File(server.dataDir(), name).toPath(), data);
	}

	private void offerBuild(int build) throws IOException {
		// Writes the version record the server offers; for example, offerBuild(2) produces
		// "build=2", "id=1" and "apk=sydara.apk" on separate lines.
		write("version.properties", ("build=" + build + "\nid=1\napk=sydara.apk\n").getBytes(StandardCharsets.UTF_8));
	}

	private byte[] apk(int size) throws IOException {
		byte[] data = new byte[size];
		// Seeding Random with the size makes the bytes repeatable, so the same size always gives
		// the same APK content.
		new Random(size).nextBytes(data);
		write("media/sydara.apk", data);
		return data;
	}

	/** Waits until a request made now has been answered, so earlier ones have been too. */
	private void settle() throws Exception {
		final boolean[] answered = new boolean[1];
		new HttpClient().get(server.url() + "/student/getLatestVersion", new HttpCallback() {
			@Override
			public void onResponse(int statusCode, byte[] body) {
				answered[0] = true;
			}
		});
		waitFor(() -> answered[0]);
		// The probe's own callback has run, but Home's callbacks for earlier requests may still be
		// queued, so the pause and the idle let them finish before a test asserts that nothing
		// appeared.
		Thread.sleep(100);
		idle();
	}

	/** The first view showing the text in any window (dialogs are windows of their own). */
	private static View shown(String text) {
		WindowManagerGlobal wm = WindowManagerGlobal.getInstance();
		// Each dialog has its own view root, so searching only the activity's window would miss
		// the update prompt and the student chooser.
		for (String name : wm.getViewRootNames()) {
			View v = withText(wm.getRootView(name), text);
			if (v != null && v.isShown()) return v;
		}
		return null;
	}

	private static HomeActivity home() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	private static File apkDir() {
		Context c = RuntimeEnvironment.getApplication();
		// The downloaded APK and its attr.txt are expected under the app folder's temp/apk on
		// external storage.
		return new File(Environment.getExternalStorageDirectory(), DeviceUtils.getAppFolderName(c) + "/temp/apk");
	}

	private static Notification notification() {
		NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Home posts its download notification under id 1000, and the result is null once that
		// notification is cancelled.
		return shadowOf(nm).getNotification(1000);
	}

	@Test
	public void aNewerBuildIsOfferedUntilTheUserSaysNotToRemind() throws Exception {
		offerBuild(2);
		home();
		waitFor(() -> shown("当前存在最新版本，是否更新?") != null);
		// Tapping the "don't remind" button stores the offered build, 2, as the version not to
		// remind about, and the second Home below shows no prompt for it.
		shown("不在提醒").performClick();
		idle();
		assertNull(shown("当前存在最新版本，是否更新?"));
		assertEquals(2, ConfigStore.load(RuntimeEnvironment.getApplication()).getVersionNotRemind());

		home();
		// settle is needed here because the test asserts that no dialog appears, so it must wait
		// until Home's check has been answered.
		settle();
		assertNull(shown("当前存在最新版本，是否更新?"));
	}

	@Test
	public void theInstalledBuildIsNotOffered() throws Exception {
		offerBuild(1);
		home();
		settle();
		// Build 1 is offered here, and no prompt appears, so an offer equal to the installed build
		// does not count as newer.
		assertNull(shown("当前存在最新版本，是否更新?"));
	}

	@Test
	public void updatingDownloadsTheApkShowingProgressThenOffersToInstallIt() throws Exception {
		offerBuild(2);
		byte[] data = apk(16 * 1024);
		HomeActivity a = home();
		waitFor(() -> shown("立即更新") != null);
		shown("立即更新").performClick();
		final File apkFile = new File(apkDir(), "sydara.apk");
		// The contentIntent is set only when the download finishes, so waiting for it as well as
		// the file means the file is complete before its bytes are compared.
		waitFor(() -> apkFile.exists() && notification() != null && notification().contentIntent != null);

		assertArrayEquals(data, Files.readAllBytes(apkFile.toPath()));
		String attr = new String(Files.readAllBytes(new File(apkDir(), "attr.txt").toPath()), StandardCharsets.UTF_8);
		// attr.txt records the build the APK belongs to, and the second half of the test relies on
		// that record to reuse the file.
		assertEquals(2, new JSONObject(attr).getInt("version"));
		View progress = notification().contentView.apply(a, new FrameLayout(a));
		String percent = ((TextView) progress.findViewById(R.id.download_percent)).getText().toString();
		assertTrue(percent, percent.matches("\\d+%") && !percent.equals("100%"));
		assertTrue(((ProgressBar) progress.findViewById(R.id.pb_update_progress)).getProgress() > 0);
		// 16 * 1024 = 16384 bytes, shown as "16.0k", which is kilobytes to one decimal place.
		assertEquals("16.0k", ((TextView) progress.findViewById(R.id.download_size)).getText().toString());
		Intent install = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(apkFile), install.getData());

		// the same build again: the APK on hand goes straight to the installer
		HomeActivity b = home();
		waitFor(() -> shown("立即更新") != null);
		shown("立即更新").performClick();
		// The APK already on disk is for build 2, so the tap goes straight to the installer
		// without a new download or notification.
		Intent started = shadowOf(b).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals(Uri.fromFile(apkFile), started.getData());
	}

	@Test
	public void theNotificationsCancelStopsTheDownload() throws Exception {
		offerBuild(2);
		// 4 MiB gives the download enough progress callbacks for the listener below to hold it
		// while the notification is showing.
		apk(4 * 1024 * 1024);
		HomeActivity a = home();
		waitFor(() -> shown("立即更新") != null);
		shown("立即更新").performClick();
		final CountDownLatch release = new CountDownLatch(1);
		DownloadManager.addListener("download_apk", new DownloadListener() {
			@Override
			public void onProgress(long total, long downloaded, double speed) {
				try {
					// Multiplying avoids integer division: with total 4194304, the download thread
					// blocks once downloaded reaches 41944 bytes, that is, from about 1%.
					if (downloaded * 100 >= total) release.await(); // holds it once the notification is up
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
		});
		waitFor(() -> notification() != null);

		View progress = notification().contentView.apply(a, new FrameLayout(a));
		// The content view is inflated here only to reach its iv_update control, and the test
		// expects tapping it to cancel the download.
		progress.findViewById(R.id.iv_update).performClick();
		idle();
		assertFalse(DownloadManager.isDownloading("download_apk"));
		assertNull(notification());
		// Releasing the blocked thread after the cancel lets it run on, and the check 200 ms later
		// expects the partial APK to have been removed.
		release.countDown();
		Thread.sleep(200);
		assertFalse(new File(apkDir(), "sydara.apk").exists());
	}

	private static void logIn(String sid) {
		ConfigData config = ConfigStore.load(RuntimeEnvironment.getApplication());
		config.setSid(sid);
		// Saving a sid makes Home treat the app as logged in.
		ConfigStore.save(RuntimeEnvironment.getApplication(), config);
	}

	private String sid(String phone, String password) throws Exception {
		// The sid comes from the stub server's login endpoint, so later server calls such as
		// bindStudentNo act for that account.
		return new JSONObject(server.get("/student/mobileUserLogin?phone=" + phone + "&password=" + password))
				.getString("sid");
	}

	/** Taps Home's third button (the homework game). */
	private static void play(Activity home) {
		home.findViewById(R.id.home_third_function).performClick();
		idle();
	}

	private static Intent next(Activity a) throws Exception {
		final Intent[] started = new Intent[1];
		// The assignment inside the lambda keeps the intent that ended the wait, since
		// getNextStartedActivity removes it from the queue.
		waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void theOneBoundStudentOpensTheGame() throws Exception {
		logIn(sid("13800000000", "password1"));
		HomeActivity a = home();
		play(a);
		Intent game = next(a);
		assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("s1001", game.getStringExtra("studentNo"));
		assertEquals("password1", game.getStringExtra("password"));
	}

	@Test
	public void severalBoundStudentsOfferAChoice() throws Exception {
		String sid = sid("13800000000", "password1");
		// Binding a second student before Home starts gives the account two students, which makes
		// Home show the chooser.
		server.get("/student/bindStudentNo?sid=" + sid + "&studentNo=s1002&password=password2");
		logIn(sid);
		HomeActivity a = home();
		play(a);
		waitFor(() -> shown("请选择学生:") != null);
		assertNotNull(shown("s1001"));
		shown("s1002").performClick();
		Intent game = next(a);
		assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
		assertEquals("s1002", game.getStringExtra("studentNo"));
		assertEquals("password2", game.getStringExtra("password"));
		// Choosing a student closes the chooser as well as starting the game.
		assertNull(shown("请选择学生:"));
	}

	@Test
	public void noBoundStudentGoesToBindOne() throws Exception {
		logIn(sid("13900000000", "password2"));
		HomeActivity a = home();
		play(a);
		// This account is expected to have no bound student, so Home opens the bind screen instead
		// of the game.
		assertEquals(SetBindStudentAddActivity.class.getName(), next(a).getComponent().getClassName());
	}

	@Test
	public void loggedOutAsksToLogIn() throws Exception {
		HomeActivity a = home();
		play(a);
		// With no sid saved, the third button asks the user to log in, and its login button opens
		// LoginActivity.
		shown("登录").performClick();
		assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());
	}
}
