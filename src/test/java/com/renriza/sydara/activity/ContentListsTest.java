/*
 * Checks MainActivity's tab host and the content lists against a fresh TestServer for each test.
 * Robolectric's TabHost starts no tab activity, so tabScreen builds the current tab's screen from
 * the Intent in its tab spec. A tapped row's detail item is read from the "json" extra of the
 * Intent it starts. Two tests append a row to the server's resources.txt and then press the
 * screen's refresh button, which makes the list ask again and grow by one.
 */
package com.renriza.sydara.activity;

import static com.renriza.sydara.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.TestServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The tabs, the Home banner, the course list and the word/spell/follow-read lists, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ContentListsTest {
	private TestServer server;

	@Before
	public void startServer() throws Exception {
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Touches the tab bar's tab as a finger does (down, up). */
	public static void tapTab(MainActivity main, int index) {
		// Children of tab_widget are the tabs in order: 0 home, 1 course, 2 me, as the tests below
		// check.
		View tab = ((ViewGroup) main.findViewById(R.id.tab_widget)).getChildAt(index);
		long now = SystemClock.uptimeMillis();
		// Down and up share one time stamp and the point (1,1) in the tab's own coordinates, which
		// lies inside the tab.
		tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		tab.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		// Lets the tab change run before the caller reads getCurrentTab.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The current tab's screen, started from the tab's own Intent (Robolectric's TabHost starts none). */
	public static <T extends Activity> T tabScreen(MainActivity main, Class<T> type) {
		Intent content = shadowOf(shadowOf(main.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
		// Fails early if the current tab is not the screen the test expects.
		assertEquals(type.getName(), content.getComponent().getClassName());
		return Robolectric.buildActivity(type, content).setup().get();
	}

	/** The item of the detail screen that the activity opened last. */
	public static JSONObject openedDetail(Activity from) throws Exception {
		// Takes the oldest Intent not yet read off the queue; asserts it opens VideoDetailActivity
		// before parsing its item.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
		return new JSONObject(next.getStringExtra("json"));
	}

	@Test
	public void tabsSwitchBetweenHomeCourseAndMe() {
		// The controller is kept so a new Intent can be delivered to the same MainActivity later.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		tabScreen(main, HomeActivity.class);
		tapTab(main, 1);
		assertEquals(1, main.getTabHost().getCurrentTab());
		tabScreen(main, CourseActivity.class);
		tapTab(main, 2);
		tabScreen(main, PersonActivity.class);

		// a screen that sends the app home names the tab in "index"
		controller.pause().newIntent(new Intent(main, MainActivity.class).putExtra("index", 0)).resume();
		// The "index" extra of the new Intent switches the tab back to home.
		assertEquals(0, main.getTabHost().getCurrentTab());
	}

	@Test
	public void homeBannerShowsTheServersImages() throws Exception {
		HomeActivity home = tabScreen(Robolectric.buildActivity(MainActivity.class).setup().get(), HomeActivity.class);
		ViewPager pager = (ViewPager) home.findViewById(R.id.pager);
		// The adapter is set only once the banner answer arrives.
		waitFor(() -> pager.getAdapter() != null);
		// The sample data holds two banner images.
		assertEquals(2, pager.getAdapter().getCount());
		// The image arrives after the adapter, in a separate step, so this waits again until the
		// first page has a drawable.
		waitFor(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
	}

	@Test
	public void courseRowOpensTheDetailOfItsVideoAndRefreshAsksAgain() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		tapTab(main, 1);
		CourseActivity course = tabScreen(main, CourseActivity.class);
		ListView list = (ListView) course.findViewById(R.id.course_listView);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());

		// Builds the second row directly through the adapter; the ListView has not laid out any
		// rows here.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("Apple Words", ((TextView) row.findViewById(R.id.item_title_view)).getText().toString());
		row.findViewById(R.id.item_download_button).performClick();
		JSONObject item = openedDetail(course);
		assertEquals(2, item.getInt("id"));
		// The detail gets the URL on this server's /cip/ path.
		assertEquals(server.url() + "/cip/video2.mp4", item.getString("fileUrl"));

		// a new course video on the server shows after 刷新, on the same screen
		Files.write(new File(server.dataDir(), "resources.txt").toPath(),
				"4\t104\t3\tCat Song\tthumb1.png\tvideo1.mp4\ta4\n".getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.APPEND);
		// The appended course row has 3 in its third field, like the row in the sample data that
		// shows here.
		course.findViewById(R.id.course_refresh).performClick();
		// The count goes from 2 to 3, and the same screen shows the new row.
		waitFor(() -> list.getAdapter().getCount() == 3);
		assertFalse(course.isFinishing());
	}

	@Test
	public void wordListRowOpensItsVideoAndRefreshAsksAgain() throws Exception {
		HomeActivity home = tabScreen(Robolectric.buildActivity(MainActivity.class).setup().get(), HomeActivity.class);
		home.findViewById(R.id.home_fourth_function).performClick();
		Intent open = shadowOf(home).getNextStartedActivity();
		// Built from the Intent the fourth home button started, so the list screen gets that
		// button's extras.
		TempActivity words = Robolectric.buildActivity(TempActivity.class, open).setup().get();
		assertEquals("单词", ((TextView) words.findViewById(R.id.page_title)).getText().toString());
		ListView list = (ListView) words.findViewById(R.id.rcsList);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());

		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Apple Words", ((TextView) row.findViewById(R.id.mine_item_title)).getText().toString());
		row.findViewById(R.id.mine_item_play).performClick();
		JSONObject item = openedDetail(words);
		// The item carries resourceId 102, the value in the second column of its resources.txt
		// row.
		assertEquals(102, item.getInt("resourceId"));
		assertEquals(server.url() + "/cip/video2.mp4", item.getString("fileUrl"));

		// a new word video on the server shows after 刷新
		Files.write(new File(server.dataDir(), "resources.txt").toPath(),
				"4\t104\t1\tCat Words\tthumb1.png\tvideo1.mp4\ta4\n".getBytes(StandardCharsets.UTF_8),
				StandardOpenOption.APPEND);
		// On this screen top_back_button asks the server again; with the appended row, which has 1
		// in its third field, the list grows from 1 to 2.
		words.findViewById(R.id.top_back_button).performClick();
		waitFor(() -> list.getAdapter().getCount() == 2);
	}
}
