/*
 * Drives the Me tab, the personal-info editors, settings, the non-Wi-Fi options and the
 * bound-student screens under Robolectric, against a TestServer started before each test and
 * stopped after it. Most tests call login first. It stores a server-issued sid in ConfigStore, so
 * activities built afterwards see a logged-in user. Saved state is then checked either by building
 * a new instance of a page or by loading the config again. Views that react only to touch
 * sequences get tap, the others get click, and started pops the next launched intent. The last two
 * tests call validators and response callbacks directly with hand-built status bodies.
 */
package com.renriza.sydara.activity;

import static com.renriza.sydara.Ui.dialogText;
import static com.renriza.sydara.Ui.idle;
import static com.renriza.sydara.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.TestServer;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.widget.DialogBuilder;

import java.io.IOException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Me tab, personal info, settings and bound students against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class MeAccountTest {
	/**
	 * Created in startServer and stopped in stopServer; login and the activities under test send
	 * their requests to it.
	 */
	private TestServer server;

	@Before
	public void startServer() throws IOException {
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** A touch tap (KyLinearLayout, TileWidget and KySwitch take taps through their gesture detectors). */
	private static void tap(View view, float x) {
		// Down and up share one position and are 50 ms apart, well under the long-press timeout,
		// so gesture detectors read them as a tap. The y value is fixed at 1 and only x varies,
		// which lets a caller hit the right edge of a switch with x = width - 1.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1, 0));
		idle();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		idle();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Takes the root of the last name in WindowManagerGlobal's list, so callers rely on the dialog
	 * they want being the window added most recently.
	 */
	private static View lastWindow() {
		String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
		return WindowManagerGlobal.getInstance().getRootView(names[names.length - 1]);
	}

	private static void confirmDialog() {
		// If the newest window has no view with this id, findViewById returns null and this line
		// throws, failing the test.
		lastWindow().findViewById(com.melviVio.sydara.R.id.btnPositive).performClick();
		idle();
	}

	private static Class<?> started(Activity a) throws Exception {
		// getNextStartedActivity removes the intent it returns, so two calls in a row check two
		// separate launches. With no launch pending it returns null and this line throws a
		// NullPointerException.
		return Class.forName(shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	private static ConfigData config() {
		// Each check calls this again, so an assert sees what an activity last saved rather than
		// an object loaded earlier in the test.
		return ConfigStore.load(RuntimeEnvironment.getApplication());
	}

	/** Logs in on the server and keeps the sid as LoginResponseCallback does. */
	private void login() throws Exception {
		// Requests the login URL directly with a fixed phone and password and reads sid from the
		// JSON reply; a reply without sid makes getString throw.
		String sid = new JSONObject(server.get("/student/mobileUserLogin?phone=13800000000&password=password1")).getString("sid");
		Context context = RuntimeEnvironment.getApplication();
		// Saving both the sid and the phone as login id gives a logged-in state to activities
		// built after this call. Activities that are already running only pick it up after pause
		// and resume, as the first test shows.
		ConfigData data = ConfigStore.load(context);
		data.setSid(sid);
		data.setLoginID("13800000000");
		ConfigStore.save(context, data);
	}

	/**
	 * Expects a FrameLayout with two children, where child is 0 or 1. For child = 1 it requires
	 * child 1 VISIBLE and child 0 GONE; any other mix of visibilities gives false.
	 */
	private static boolean shown(FrameLayout layout, int child) {
		return layout.getChildAt(child).getVisibility() == View.VISIBLE
				&& layout.getChildAt(1 - child).getVisibility() == View.GONE;
	}

	@Test
	public void meTabShowsLoginStateAndOpensItsPages() throws Exception {
		// Built before login, so both frames show their logged-out child 0, and the two prompts
		// open the login and register pages.
		ActivityController<PersonActivity> c = Robolectric.buildActivity(PersonActivity.class).setup();
		PersonActivity a = c.get();
		assertTrue(shown((FrameLayout) a.findViewById(R.id.login_prompt), 0));
		assertTrue(shown((FrameLayout) a.findViewById(R.id.person_User_info), 0));
		click(a, R.id.personD);
		assertSame(LoginActivity.class, started(a));
		click(a, R.id.personE);
		assertSame(RegisterActivity.class, started(a));

		login();
		// Pause and resume make the already-built activity read the stored session again;
		// afterwards both frames switch to child 1.
		c.pause().resume();
		assertTrue(shown((FrameLayout) a.findViewById(R.id.login_prompt), 1));
		assertTrue(shown((FrameLayout) a.findViewById(R.id.person_User_info), 1));
		click(a, R.id.personF);
		assertSame(SetActivity.class, started(a));
		click(a, R.id.person_User_avatar);
		assertSame(PersonInfoActivity.class, started(a));
		idle();
		// The all-note tile reacts to touch rather than performClick, hence a tap at x = 5.
		tap(a.findViewById(R.id.person_Tile_allnote), 5);
		assertSame(VideoLocalActivity.class, started(a));
	}

	@Test
	public void personalInfoShowsServerDataAndOpensEditors() throws Exception {
		login();
		PersonInfoActivity a = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
		// The phone number is filled in only after the server answers, so the test waits for it
		// before checking the name and grade.
		waitFor(() -> text(a, R.id.person_info_phonenumber).equals("13800000000"));
		assertEquals("小明", text(a, R.id.person_info_studentname));
		assertEquals("三年级", text(a, R.id.person_info_grade));
		tap(a.findViewById(R.id.update_name), 1);
		assertSame(PersonInfoUpdateNameActivity.class, started(a));
		tap(a.findViewById(R.id.update_grade), 1);
		assertSame(PersonInfoUpdateGradeActivity.class, started(a));
		// Cancel finishes the info page.
		click(a, R.id.personInfo_cancel);
		assertTrue(a.isFinishing());
	}

	@Test
	public void editNameAndIdentitySavesAndShows() throws Exception {
		login();
		PersonInfoUpdateNameActivity a = Robolectric.buildActivity(PersonInfoUpdateNameActivity.class).setup().get();
		EditText input = (EditText) a.findViewById(R.id.updateName_input);
		// The editor prefills the stored name once the server answers.
		waitFor(() -> input.getText().toString().equals("小明"));
		// femaleOption's first child is its radio image. radio_down on it shows mother as the
		// stored choice, and choosing male switches it to radio_empty.
		ImageView mother = (ImageView) a.femaleOption.getChildAt(0);
		assertEquals(R.drawable.radio_down, shadowOf(mother.getDrawable()).getCreatedFromResId());
		input.setText("小华");
		click(a, R.id.updateName_gender_male);
		assertEquals(R.drawable.radio_empty, shadowOf(mother.getDrawable()).getCreatedFromResId());
		click(a, R.id.updateNameSave);
		// A successful save finishes the activity and leaves a success dialog.
		waitFor(a::isFinishing);
		assertEquals("保存成功!", dialogText());

		// A fresh editor reads the saved values back: selectedGender becomes 2 once loading ends,
		// and the male radio image then shows radio_down.
		PersonInfoUpdateNameActivity again = Robolectric.buildActivity(PersonInfoUpdateNameActivity.class).setup().get();
		ImageView father = (ImageView) again.maleOption.getChildAt(0);
		waitFor(() -> again.selectedGender == 2);
		assertEquals(R.drawable.radio_down, shadowOf(father.getDrawable()).getCreatedFromResId());
		// The info page also shows the saved name.
		PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
		waitFor(() -> text(info, R.id.person_info_studentname).equals("小华"));
	}

	@Test
	public void editGradeSavesAndShows() throws Exception {
		login();
		PersonInfoUpdateGradeActivity a = Robolectric.buildActivity(PersonInfoUpdateGradeActivity.class).setup().get();
		// Child 1 of gradeRow holds the grade text, which starts as the stored third grade.
		TextView gradeText = (TextView) a.gradeRow.getChildAt(1);
		waitFor(() -> gradeText.getText().toString().equals("三年级"));
		// Tapping the row opens gradeSelector. Its rows are tagged with the grade number, and each
		// row's child 2 marks the current grade: tag 3 is VISIBLE and tag 5 INVISIBLE.
		tap(a.gradeRow, 1);
		assertEquals(View.VISIBLE, a.gradeSelector.getVisibility());
		LinearLayout list = (LinearLayout) a.findViewById(R.id.updateGrade_grade_list);
		assertEquals(View.VISIBLE, ((ViewGroup) list.findViewWithTag("3")).getChildAt(2).getVisibility());
		assertEquals(View.INVISIBLE, ((ViewGroup) list.findViewWithTag("5")).getChildAt(2).getVisibility());
		// Choosing tag 5 closes the selector and writes 五年级 into the row before saving.
		list.findViewWithTag("5").performClick();
		assertEquals(View.GONE, a.gradeSelector.getVisibility());
		assertEquals("五年级", gradeText.getText().toString());
		click(a, R.id.updateGrade_save);
		waitFor(a::isFinishing);
		assertEquals("保存成功!", dialogText());

		PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class).setup().get();
		waitFor(() -> text(info, R.id.person_info_grade).equals("五年级"));
	}

	@Test
	public void settingsShowBoundStudentPhoneVersionAndOpenTheirPages() throws Exception {
		login();
		SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
		// Waits for both the bound student number and the phone, then checks the version line. The
		// rows below each open their page through a touch tap, and update and wifi both lead to
		// SetNonWifiActivity.
		waitFor(() -> text(a, R.id.textview_studentid).equals("s1001")
				&& text(a, R.id.textview_phonenumber).equals("13800000000"));
		assertEquals("当前版本：1.0", text(a, R.id.version));
		tap(a.findViewById(R.id.share), 1);
		assertSame(PasswordUpdateActivity.class, started(a));
		tap(a.findViewById(R.id.setting_bind_student_layout), 1);
		assertSame(SetBindStudentListActivity.class, started(a));
		tap(a.findViewById(R.id.update), 1);
		assertSame(SetNonWifiActivity.class, started(a));
		tap(a.findViewById(R.id.wifi), 1);
		assertSame(SetNonWifiActivity.class, started(a));
		click(a, R.id.top_back_button);
		assertTrue(a.isFinishing());
	}

	@Test
	public void logoutClearsTheSessionAndOpensLogin() throws Exception {
		login();
		SetActivity a = Robolectric.buildActivity(SetActivity.class).setup().get();
		// Logging out asks for confirmation first. After confirming, the stored sid is expected to
		// be empty, the login page is launched and settings finish.
		click(a, R.id.tuichu);
		assertEquals("确认要退出账号吗?", dialogText());
		confirmDialog();
		assertEquals("", config().getSid());
		assertSame(LoginActivity.class, started(a));
		assertTrue(a.isFinishing());
	}

	@Test
	public void nonWifiOptionsSaveWhenChanged() throws Exception {
		// Runs without login. The checks read the options back from ConfigStore through config().
		SetNonWifiActivity a = Robolectric.buildActivity(SetNonWifiActivity.class).setup().get();
		idle();
		View everytime = a.findViewById(R.id.everytime_check);
		View once = a.findViewById(R.id.wifi_only_check);
		// At start the every-time option is checked and the once option is hidden.
		assertEquals(View.VISIBLE, everytime.getVisibility());
		assertEquals(View.GONE, once.getVisibility());
		// Each choice is saved as soon as it is tapped, without leaving the page, so config()
		// already returns once.
		tap(a.findViewById(R.id.wifi_only_layout), 1);
		assertEquals(View.VISIBLE, once.getVisibility());
		assertEquals("once", config().getNonwifiPlayWarn());
		View download = a.findViewById(R.id.auto_download_switch);
		// A tap at the rightmost pixel, width - 1, turns the download switch on. Switching the
		// warn option back later leaves this flag true.
		tap(download, download.getWidth() - 1);
		assertTrue(config().isNonwifiPlayDownloadEnable());
		tap(a.findViewById(R.id.everytime_layout), 1);
		assertEquals(View.VISIBLE, everytime.getVisibility());
		assertEquals("everytime", config().getNonwifiPlayWarn());
		assertTrue(config().isNonwifiPlayDownloadEnable());
		click(a, R.id.top_back_button);
		assertTrue(a.isFinishing());

		// A new instance shows the last saved choice, every time.
		SetNonWifiActivity again = Robolectric.buildActivity(SetNonWifiActivity.class).setup().get();
		assertEquals(View.VISIBLE, again.findViewById(R.id.everytime_check).getVisibility());
	}

	/** The row of the bound-student list that shows the student number. */
	private static TextView row(SetBindStudentListActivity a, String studentNo) {
		// Each row's child 0 is a group whose child 1 is the label. A label matches when it ends
		// with a colon, a space and the number, so 学生账号1: s1002 matches s1002.
		for (int i = 0; i < a.listContainer.getChildCount(); i++) {
			TextView label = (TextView) ((ViewGroup) ((ViewGroup) a.listContainer.getChildAt(i)).getChildAt(0)).getChildAt(1);
			if (label.getText().toString().endsWith(": " + studentNo)) return label;
		}
		// Null when no row matches, which waitFor uses to see a row disappear after unbinding.
		return null;
	}

	@Test
	public void bindSelectAndUnbindStudent() throws Exception {
		login();
		SetBindStudentAddActivity add = Robolectric.buildActivity(SetBindStudentAddActivity.class).setup().get();
		// A wrong password brings an error dialog and keeps the page open; the right password
		// binds and finishes it.
		add.studentAccountEdit.setText("s1002");
		add.studentPasswordEdit.setText("wrong");
		click(add, R.id.button_confirm);
		waitFor(() -> "学生密码错误!".equals(dialogText()));
		assertFalse(add.isFinishing());
		add.studentPasswordEdit.setText("password2");
		click(add, R.id.button_confirm);
		waitFor(add::isFinishing);
		assertEquals("绑定成功!", dialogText());

		// Kept as a controller so the test can pause and resume it after unbinding; after binding,
		// s1002 is the student it shows.
		ActivityController<SetActivity> set = Robolectric.buildActivity(SetActivity.class).setup();
		waitFor(() -> text(set.get(), R.id.textview_studentid).equals("s1002"));

		SetBindStudentListActivity list = Robolectric.buildActivity(SetBindStudentListActivity.class).setup().get();
		// Both bound students must be listed before the checks.
		waitFor(() -> row(list, "s1001") != null && row(list, "s1002") != null);
		assertEquals("学生账号1: s1002", row(list, "s1002").getText().toString());
		assertEquals(View.VISIBLE, list.unbindButton.getVisibility());
		((View) row(list, "s1002").getParent().getParent()).performClick();
		// The row view clicked above, two parents up from the label, is now selected, which
		// changes its label's text color.
		assertEquals(-12926977, row(list, "s1002").getCurrentTextColor());
		click(list, R.id.button_unbind);
		assertEquals("确认要解绑选中的账号吗?", dialogText());
		// Confirming unbinds. The row vanishes once the server answers, leaving a single row.
		confirmDialog();
		waitFor(() -> row(list, "s1002") == null);
		assertEquals("解绑成功!", dialogText());
		assertEquals(1, list.listContainer.getChildCount());

		// Pause and resume refresh settings, which then show s1001 again.
		set.pause().resume();
		waitFor(() -> text(set.get(), R.id.textview_studentid).equals("s1001"));
		click(list, R.id.button_add);
		assertSame(SetBindStudentAddActivity.class, started(list));
	}

	private static byte[] status(int status) {
		// Builds a minimal response body; status(-1), for example, gives {"status":-1,"msg":""}.
		// Callers pass it as the body of a 200 reply.
		return ("{\"status\":" + status + ",\"msg\":\"\"}").getBytes();
	}

	@Test
	public void formRulesShowTheirMessages() throws Exception {
		// Needs no login: each rule fails before any request, and the dialog text names the
		// missing field.
		PersonInfoUpdateNameActivity name = Robolectric.buildActivity(PersonInfoUpdateNameActivity.class).setup().get();
		// With an empty name, validateChild(2) fails on the name. Once a name is set, 0 fails on
		// the father-or-mother choice and 1 passes.
		assertFalse(name.nameModel.validateChild(2));
		assertEquals("请填写孩子姓名!", dialogText());
		name.nameInput.setText("小华");
		assertFalse(name.nameModel.validateChild(0));
		assertEquals("请选择爸爸或妈妈!", dialogText());
		assertTrue(name.nameModel.validateChild(1));

		PersonInfoUpdateGradeActivity grade = Robolectric.buildActivity(PersonInfoUpdateGradeActivity.class).setup().get();
		// Saving with no grade chosen is refused.
		click(grade, R.id.updateGrade_save);
		assertEquals("请选择孩子年级!", dialogText());

		SetBindStudentAddActivity add = Robolectric.buildActivity(SetBindStudentAddActivity.class).setup().get();
		// validateInput checks the account before the password.
		assertFalse(add.validateInput());
		assertEquals("请填写学生账号!", dialogText());
		add.studentAccountEdit.setText("s1002");
		assertFalse(add.validateInput());
		assertEquals("请填写学生密码!", dialogText());
	}

	@Test
	public void callbacksTurnStatusesIntoMessages() throws Exception {
		// Callbacks are built by hand and given status codes directly. Each status maps to its own
		// message, and none of them finishes the activity.
		SetBindStudentAddActivity add = Robolectric.buildActivity(SetBindStudentAddActivity.class).setup().get();
		BindStudentSubmitClickListener bind = new BindStudentSubmitClickListener(add);
		// Paired by index with bindText: -1 not logged in, -2 no such account, -4 already bound,
		// -9 a plain bind failure.
		int[] bindStatus = {-1, -2, -4, -9};
		String[] bindText = {"您尚未登录，请先登录!", "学生账号不存在!", "绑定失败，该账号已绑定!", "绑定失败!"};
		for (int i = 0; i < bindStatus.length; i++) {
			new BindStudentResponseCallback(bind, new DialogBuilder(add)).onResponse(200, status(bindStatus[i]));
			assertEquals(bindText[i], dialogText());
		}
		assertFalse(add.isFinishing());

		SetBindStudentListActivity list = Robolectric.buildActivity(SetBindStudentListActivity.class).setup().get();
		// Opened without login, the list page itself reports the missing session.
		waitFor(() -> "当前账号未登录或已在其他地方登录!".equals(dialogText()));
		// For unbind, an HTTP code of 0 with no body and status -3 both give the retry message,
		// while -1 gives the not-logged-in one.
		UnbindConfirmListener unbind = new UnbindConfirmListener(new UnbindClickListener(list), new StringBuffer("s1001,"));
		new UnbindResponseCallback(unbind, new DialogBuilder(list)).onResponse(0, null);
		assertEquals("解绑失败，请重试!", dialogText());
		new UnbindResponseCallback(unbind, new DialogBuilder(list)).onResponse(200, status(-1));
		assertEquals("您还未登录，请先登录!", dialogText());
		new UnbindResponseCallback(unbind, new DialogBuilder(list)).onResponse(200, status(-3));
		assertEquals("解绑失败，请重试!", dialogText());

		PersonInfoUpdateNameActivity name = Robolectric.buildActivity(PersonInfoUpdateNameActivity.class).setup().get();
		NameSaveClickListener save = new NameSaveClickListener(name);
		// For the name save, a failed request and status -1 both give the same failure text.
		new NameSaveResponseHandler(save, new DialogBuilder(name)).onResponse(0, null);
		assertEquals("保存失败!", dialogText());
		new NameSaveResponseHandler(save, new DialogBuilder(name)).onResponse(200, status(-1));
		assertEquals("保存失败!", dialogText());
		assertFalse(name.isFinishing());

		PersonInfoUpdateGradeActivity grade = Robolectric.buildActivity(PersonInfoUpdateGradeActivity.class).setup().get();
		GradeSaveClickListener gradeSave = new GradeSaveClickListener(grade);
		// Counts windows first. A grade save with code 0 adds no window, while status -2 shows the
		// failure text.
		int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
		new GradeSaveResponseHandler(gradeSave, new DialogBuilder(grade)).onResponse(0, null);
		assertEquals(windows, WindowManagerGlobal.getInstance().getViewRootNames().length);
		new GradeSaveResponseHandler(gradeSave, new DialogBuilder(grade)).onResponse(200, status(-2));
		assertEquals("保存失败!", dialogText());
		assertFalse(grade.isFinishing());
	}
}
