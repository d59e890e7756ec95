/*
 * Walks the reading path: picking a book, grade and volume, then the unit pager, then a lesson's
 * sentences. Each test first writes its data files into the test server's data directory. setUp
 * provides one book with two layers and two grades, three lessons across two units, and sentences
 * for lesson L1 in two sections. The helpers flatten row-based containers into cells, find grade
 * cells by tag, and wait for and pop the next launched intent. The tests then build each following
 * activity from that intent.
 */
package com.renriza.sydara.activity;

import static com.renriza.sydara.Ui.dialogText;
import static com.renriza.sydara.Ui.idle;
import static com.renriza.sydara.Ui.waitFor;
import static com.renriza.sydara.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.TestServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The read flow (ReadBook -> ReadUnit -> ReadLesson) against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ReadFlowTest {
	private TestServer server;

	@Before
	public void startServer() throws IOException {
		server = TestServer.start();
		// Tab-separated record for book b1 with layers A1 and A2 and grades 1 and 3. The tests see
		// these grades as 一年级 and 三年级 with tags 1 and 3, and see A2 as layer cell 1.
		write("books.txt", "b1\tBook One\tA1,A2\t1,3\t");
		// Three lessons for b1, grade 3, layer A1: two in Unit 1 and one in Unit 2, so the unit
		// pager has two pages.
		write("lessons.txt", "b1\t3\tA1\tUnit 1\tLesson 1\tL1\nb1\t3\tA1\tUnit 1\tLesson 2\tL2\n"
				+ "b1\t3\tA1\tUnit 2\tLesson 3\tL3");
		// Lesson L1 has two sentences in Part A and one in Part B; only Part A's two rows appear
		// on the lesson page.
		write("sentences.txt", "L1\tPart A\t1\tHello.\t你好。\nL1\tPart A\t1\tGood morning.\t早上好。\n"
				+ "L1\tPart B\t2\tBye.\t再见。");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void write(String name, String text) throws IOException {
		// Encoded as UTF-8 so the Chinese fields are stored as written.
		Files.write(new File(server.dataDir(), name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Used for layer cells, which take a touch sequence; grade and book cells take performClick.
	 */
	private static void tap(View view) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		idle();
	}

	/** The children of each row of a container, in order. */
	private static List<View> cells(ViewGroup container) {
		List<View> cells = new ArrayList<View>();
		for (int i = 0; i < container.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) container.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) cells.add(row.getChildAt(j));
		}
		return cells;
	}

	private static View grade(ReadBookActivity a, String grade) {
		// Matches on the tag, so every cell must carry one; returns null when no grade has it.
		for (View v : cells(a.gradeContainer)) if (v.getTag().equals(grade)) return v;
		return null;
	}

	private static ReadBookActivity loadedBooks() throws Exception {
		final ReadBookActivity a = Robolectric.buildActivity(ReadBookActivity.class).setup().get();
		// The book list fills asynchronously, so every test waits for at least one card.
		waitFor(() -> a.bookContainer.getChildCount() > 0);
		return a;
	}

	private static void load(ReadBookActivity a) {
		a.findViewById(R.id.read_book_load_btn).performClick();
		idle();
	}

	private static Intent next(Activity a) throws Exception {
		final org.robolectric.shadows.ShadowActivity s = shadowOf(a);
		final Intent[] started = new Intent[1];
		// Polls until an intent appears. The array lets the lambda keep the intent it popped,
		// since getNextStartedActivity removes it.
		waitFor(() -> (started[0] = s.getNextStartedActivity()) != null);
		return started[0];
	}

	@Test
	public void aChosenBookGradeAndVolumeOpenTheirUnitsAndALessonsSentences() throws Exception {
		ReadBookActivity a = loadedBooks();
		List<String> names = new ArrayList<String>();
		for (View card : cells(a.bookContainer)) {
			names.add(((TextView) ((ViewGroup) card).getChildAt(1)).getText().toString());
		}
		// The file's book comes first, followed by three further books.
		assertEquals(Arrays.asList("Book One", "外研新标准", "人教PEP", "Kid's beginner 预备级"), names);
		List<String> grades = new ArrayList<String>();
		for (View g : cells(a.gradeContainer)) grades.add(((TextView) g).getText().toString());
		assertEquals(Arrays.asList("一年级", "三年级"), grades);
		// Grade 3 and the first layer, A1, match the lesson records, so loading starts
		// ReadUnitActivity.
		grade(a, "3").performClick();
		tap(a.layerContainer.getChildAt(0));
		load(a);
		Intent intent = next(a);
		assertEquals(ReadUnitActivity.class.getName(), intent.getComponent().getClassName());

		ReadUnitActivity u = Robolectric.buildActivity(ReadUnitActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) u.findViewById(R.id.viewPager);
		TextView title = (TextView) u.findViewById(R.id.tvClassName);
		// One page per unit, and the title follows the current page.
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals("Unit 1", title.getText().toString());
		assertNotNull(withText(pager, "Lesson 2"));
		pager.setCurrentItem(1);
		idle();
		assertEquals("Unit 2", title.getText().toString());

		withText(pager, "Lesson 1").performClick();
		intent = next(u);
		assertEquals(ReadLessonActivity.class.getName(), intent.getComponent().getClassName());
		// The lesson's sign travels in the resourceShorSign extra.
		assertEquals("L1", intent.getStringExtra("resourceShorSign"));
		final ReadLessonActivity l = Robolectric.buildActivity(ReadLessonActivity.class, intent).setup().get();
		waitFor(() -> l.contentLayout.getChildCount() > 0);
		assertEquals(2, l.contentLayout.getChildCount()); // only the first section is shown
		View first = l.contentLayout.getChildAt(0), second = l.contentLayout.getChildAt(1);
		assertEquals("Good morning.", ((TextView) second.findViewById(R.id.textview_english)).getText().toString());
		assertEquals("早上好。", ((TextView) second.findViewById(R.id.textview_chinesecomment)).getText().toString());

		// a tapped row expands and the others collapse
		assertNull(l.findExpandedItem());
		// Clicking the second row after the first collapses the first, so at most one row stays
		// expanded.
		first.performClick();
		second.performClick();
		assertEquals(View.GONE, first.findViewById(R.id.linearlayout_words).getVisibility());
		assertEquals(View.VISIBLE, second.findViewById(R.id.linearlayout_words).getVisibility());
		assertSame(second, l.findExpandedItem());
	}

	@Test
	public void aChoiceWithoutLessonsShowsTheFailureMessage() throws Exception {
		ReadBookActivity a = loadedBooks();
		cells(a.bookContainer).get(2).performClick(); // 人教PEP: the server has no lessons for it
		grade(a, "4").performClick();
		tap(a.layerContainer.getChildAt(0));
		load(a);
		// No lessons exist for this choice, so loading shows the failure dialog and starts
		// nothing.
		waitFor(() -> "提交失败!".equals(dialogText()));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void selectionRules() throws Exception {
		ReadBookActivity a = loadedBooks();
		// The first book is selected on start.
		assertEquals("b1", a.selectedBookNo);
		load(a);
		// Loading checks the grade before the volume.
		assertEquals("请选择年级!", dialogText());
		grade(a, "3").performClick();
		// A chosen grade's text color changes.
		assertEquals(0xffffffff, ((TextView) grade(a, "3")).getCurrentTextColor());
		load(a);
		assertEquals("请选择册别!", dialogText());
		tap(a.layerContainer.getChildAt(1));
		assertEquals("A2", a.selectedLayer);

		// the same book again keeps the choices; another book clears them
		cells(a.bookContainer).get(0).performClick();
		assertEquals("3", a.selectedGrade);
		cells(a.bookContainer).get(2).performClick();
		assertNull(a.selectedGrade);
		assertNull(a.selectedLayer);
		// Book 2 offers four grades.
		assertEquals(4, cells(a.gradeContainer).size());

		// a book without grades hides the grade choice and needs none
		cells(a.bookContainer).get(3).performClick();
		assertEquals(View.GONE, a.findViewById(R.id.read_book_grade_title).getVisibility());
		// With the grade choice hidden, selectedGrade is empty rather than null, and loading then
		// only asks for the volume.
		assertEquals("", a.selectedGrade);
		load(a);
		assertEquals("请选择册别!", dialogText());
	}
}
