/*
 * Drives the account screens under Robolectric against a fresh TestServer for each test. Each flow
 * builds an activity, types into its fields by id and clicks, then idles the main looper and polls
 * with waitFor until the server's answer shows up as a dialog message, a started Intent or a
 * changed ConfigStore record. Because the server starts before and stops after every test, new
 * accounts and changed passwords do not carry over between tests. Besides the full flows, the
 * tests call the screens' validators and response callbacks directly with made-up inputs and
 * bodies, and run the countdown timers with small second counts.
 */
package com.renriza.sydara.activity;

import static com.renriza.sydara.Ui.dialogText;
import static com.renriza.sydara.Ui.idle;
import static com.renriza.sydara.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.TestServer;
import com.renriza.sydara.util.RepeatTimer;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpCallback;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in, register with an SMS code, forgot / change password, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountsLoginTest {
	/**
	 * Listed in the sample accounts, so the login, forgot-password and change-password flows can
	 * use it, and the server answers -2 ("already registered") for it.
	 */
	private static final String PHONE = "13800000000"; // registered in stubs/data, password "password1"
	/**
	 * Not among the sample accounts, so the server both sends a code for it and registers it.
	 */
	private static final String NEW_PHONE = "13512345678";
	private TestServer server;

	@Before
	public void startServer() throws Exception {
		// A fresh temp copy of the sample data, so a password changed by one test is back to
		// password1 in the next.
		server = TestServer.start();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * setup() runs the activity through create, start and resume, so views and listeners exist
	 * when get() returns.
	 */
	private static <T extends Activity> T start(Class<T> c, Intent intent) {
		return Robolectric.buildActivity(c, intent).setup().get();
	}

	private static <T extends Activity> T start(Class<T> c) {
		// Passes a null Intent, for screens that read no extras.
		return start(c, null);
	}

	private static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	private static void tap(Activity a, int id) {
		// performClick runs the listener at once; idle() then runs whatever it posted to the
		// paused main looper. Server answers still arrive later, hence the waitFor calls after a
		// tap.
		a.findViewById(id).performClick();
		idle();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	private static void waitForDialog(final String message) throws Exception {
		// Compares with the title of the newest dialog window; fails through waitFor's assertion
		// if that message never appears.
		waitFor(() -> message.equals(dialogText()));
	}

	/** The activity the screen started next (waits for it). */
	private static Intent next(Activity a) throws Exception {
		// getNextStartedActivity removes the Intent it returns, so the array keeps the first one
		// found. The short-circuit stops later polls from calling it again and losing it.
		final Intent[] started = new Intent[1];
		// The short-circuit stops later polls from calling getNextStartedActivity again, which
		// would return null once the Intent has been taken.
		waitFor(() -> started[0] != null || (started[0] = shadowOf(a).getNextStartedActivity()) != null);
		return started[0];
	}

	private static void assertOpened(Class<?> expected, Intent intent) {
		assertEquals(expected.getName(), intent.getComponent().getClassName());
	}

	private static ConfigData config() {
		// Loads again on each call, so it always reflects what the app saved last.
		return ConfigStore.load(RuntimeEnvironment.getApplication());
	}

	private int loginStatus(String phone, String password) throws Exception {
		// Logs in over HTTP, bypassing the screens; the tests treat status 0 as accepted
		// credentials.
		return new JSONObject(server.get("/student/mobileUserLogin?phone=" + phone + "&password=" + password)).getInt("status");
	}

	@Test
	public void newPhoneGetsCodeRegistersAndLogsInAgainAfterLogout() throws Exception {
		final RegisterActivity r = start(RegisterActivity.class);
		type(r, R.id.log_in_mobilenumber_edittext, NEW_PHONE);
		tap(r, R.id.log_in_usercode_button);
		// The button is disabled as soon as it is tapped, before the server answers, so a second
		// tap cannot ask for another code.
		assertFalse(r.getCodeButton.isClickable());
		waitForDialog("短信验证码已发送，请填写验证码!");
		// The screen keeps the code the server issued on the button's tag, which the sign-up
		// validator later checks the typed code against.
		assertEquals(server.code(NEW_PHONE), String.valueOf(r.getCodeButton.getTag()));
		waitFor(() -> text(r.getCodeButton).matches("\\d+s")); // the countdown runs
		type(r, R.id.log_in_usercode_edittext, server.code(NEW_PHONE));
		type(r, R.id.log_in_password_edittext, "secret_123");
		tap(r, R.id.btnLogin);
		assertOpened(MainActivity.class, next(r));
		assertTrue(r.isFinishing());
		// Stops the countdown so it does not keep ticking on the finished screen during the rest
		// of the test.
		r.countdownTimer.stop();
		assertEquals(NEW_PHONE, config().getLoginID());
		assertFalse(config().getSid().isEmpty());

		// Only the sid is cleared; loginID stays, which is why LoginActivity prefills the account
		// field below.
		ConfigData loggedOut = config(); // as LogoutConfirmListener leaves it
		loggedOut.setSid("");
		ConfigStore.save(RuntimeEnvironment.getApplication(), loggedOut);
		LoginActivity l = start(LoginActivity.class);
		assertEquals(NEW_PHONE, text(l.findViewById(R.id.login_account)));
		type(l, R.id.passwordInput, "secret_123");
		tap(l, R.id.login_login);
		assertOpened(MainActivity.class, next(l));
		assertTrue(l.isFinishing());
		assertFalse(config().getSid().isEmpty());
	}

	@Test
	public void forgotPasswordSetsNewOneAndLogsIn() throws Exception {
		final PasswordForgetActivity f = start(PasswordForgetActivity.class);
		type(f, R.id.passwordForget_phone, PHONE);
		tap(f, R.id.passwordForget_send_code);
		// The tag is set only when the send-code answer arrives, so waiting on it means the server
		// has issued the code.
		waitFor(() -> f.sendCodeButton.getTag() != null);
		assertEquals("短信验证码已发送，请填写验证码!", dialogText());
		waitFor(() -> text(f.sendCodeButton).matches("\\d+s"));
		f.countdownTimer.stop();
		type(f, R.id.passwordForget_code, server.code(PHONE));
		tap(f, R.id.passwordForget_next);
		Intent set = next(f);
		assertOpened(PasswordSetActivity.class, set);
		// The phone is passed on in the "phoneNumber" extra; PasswordSetActivity is built from
		// this same Intent below.
		assertEquals(PHONE, set.getStringExtra("phoneNumber"));
		assertTrue(f.isFinishing());

		PasswordSetActivity s = start(PasswordSetActivity.class, set);
		type(s, R.id.editTextResetPassword, "newpass_1");
		type(s, R.id.editTextRePassword, "newpass_1");
		tap(s, R.id.passwordSet_submit);
		Intent main = next(s);
		assertOpened(MainActivity.class, main);
		// Index 0 selects MainActivity's first tab; -1 as the default makes a missing extra fail.
		assertEquals(0, main.getIntExtra("index", -1));
		assertTrue(s.isFinishing());
		assertEquals(PHONE, config().getLoginID());
		assertFalse(config().getSid().isEmpty());
		// Proves the server stored the new password, not only that the app moved on.
		assertEquals(0, loginStatus(PHONE, "newpass_1"));
	}

	@Test
	public void changePasswordClearsTheSession() throws Exception {
		ConfigData c = config();
		// Gets a real sid straight from the server, so the update request is made as a logged-in
		// user.
		c.setSid(new JSONObject(server.get("/student/mobileUserLogin?phone=" + PHONE + "&password=password1")).getString("sid"));
		ConfigStore.save(RuntimeEnvironment.getApplication(), c);
		final PasswordUpdateActivity u = start(PasswordUpdateActivity.class);
		type(u, R.id.editTextOldPassword, "password1");
		type(u, R.id.editTextNewPassword, "password9");
		type(u, R.id.editTextReNewPassword, "password9");
		tap(u, R.id.passwordUpdate_submit);
		waitFor(u::isFinishing);
		// After a successful change the app saves an empty sid, so the next start asks for a
		// login.
		assertEquals("", config().getSid());
		assertEquals(0, loginStatus(PHONE, "password9"));
	}

	@Test
	public void linksOpenTheirScreens() throws Exception {
		LoginActivity l = start(LoginActivity.class);
		// Both links are tapped on the same screen; next() takes each started Intent off the queue
		// in order.
		tap(l, R.id.login_forgotpassword);
		assertOpened(PasswordForgetActivity.class, next(l));
		tap(l, R.id.login_register);
		assertOpened(RegisterActivity.class, next(l));

		RegisterActivity r = start(RegisterActivity.class);
		tap(r, R.id.tvLogin);
		Intent agreement = next(r);
		assertOpened(RegisterAgreementActivity.class, agreement);
		WebView web = (WebView) start(RegisterAgreementActivity.class, agreement).findViewById(R.id.webView);
		assertEquals("file:///android_asset/html/user_agreement.html", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void cancelClosesThePasswordSetScreen() throws Exception {
		PasswordSetActivity s = start(PasswordSetActivity.class);
		tap(s, R.id.passwordSet_cancel);
		waitFor(s::isFinishing);
	}

	/** Fills the fields, runs the validator; pairs are "v1|v2|..." then the message ("" = passes). */
	private static void assertMessages(Activity a, Callable<Boolean> validator, int[] ids, String... pairs) throws Exception {
		for (int p = 0; p < pairs.length; p += 2) {
			// The -1 limit keeps trailing empty fields, so "PHONE|" yields two values with the
			// second empty. Without it, split drops the empty field and values[i] runs past the
			// array.
			String[] values = pairs[p].split("\\|", -1);
			for (int i = 0; i < ids.length; i++) type(a, ids[i], values[i]);
			boolean ok = validator.call();
			// Lets a dialog the validator opened attach its window before dialogText reads it.
			idle();
			// The input string is the assertion message, so a failure names the case. A validator
			// that returns true must show nothing, which is compared as "".
			assertEquals(pairs[p], pairs[p + 1], ok ? "" : dialogText());
		}
	}

	@Test
	public void validatorsNameTheFirstWrongField() throws Exception {
		// The same message covers a password that is too short ("short", 5 characters) and one
		// with a character outside letters, digits and underscore ("a-b").
		String pw = "密码应为8-20位的字母、数字或下划线!";
		LoginActivity l = start(LoginActivity.class);
		assertMessages(l, l.loginModel::validateLoginForm, new int[] {R.id.login_account, R.id.passwordInput},
				"|", "请填写手机号码!", "12345678901|", "请填写合法的手机号码!", PHONE + "|", "请填写密码!",
				PHONE + "|short", pw, PHONE + "|password1", "");

		RegisterActivity r = start(RegisterActivity.class);
		// The typed code is checked against this tag, so "654321" gives the wrong-code message and
		// "123456" passes.
		r.getCodeButton.setTag(123456);
		assertMessages(r, r.model::validateSignUpForm, new int[] {R.id.log_in_mobilenumber_edittext,
				R.id.log_in_usercode_edittext, R.id.log_in_password_edittext},
				"||", "请填写手机号码!", "1380000|1|", "请填写合法的手机号码!", PHONE + "||", "请填写验证码!",
				PHONE + "|654321|", "验证码错误!", PHONE + "|123456|", "请填写密码!", PHONE + "|123456|a-b", pw,
				PHONE + "|123456|password1", "");

		PasswordForgetActivity f = start(PasswordForgetActivity.class);
		// Same tag rule as the register screen: 654321 fails and 123456 passes.
		f.sendCodeButton.setTag(123456);
		assertMessages(f, f.passwordForgetModel::validateForm, new int[] {R.id.passwordForget_phone, R.id.passwordForget_code},
				"|", "请填写手机号码!", "23800000000|", "请填写合法的手机号码!", PHONE + "|", "请填写验证码!",
				PHONE + "|654321", "验证码错误!", PHONE + "|123456", "");

		PasswordSetActivity s = start(PasswordSetActivity.class);
		assertMessages(s, s.passwordSetModel::validateResetPasswordForm, new int[] {R.id.editTextResetPassword, R.id.editTextRePassword},
				"|", "请填写密码!", "short|", pw, "password1|", "请再次填写密码!", "password1|password2", "两次密码不一致!",
				"password1|password1", "");

		PasswordUpdateActivity u = start(PasswordUpdateActivity.class);
		assertMessages(u, u.passwordUpdateModel::validateChangePasswordForm, new int[] {R.id.editTextOldPassword,
				R.id.editTextNewPassword, R.id.editTextReNewPassword},
				"||", "请填写旧密码!", "short||", pw, "password1||", "请填写新密码!", "password1|short|", pw,
				"password1|password1|", "新密码不能与旧密码相同!", "password1|password2|", "请再次填写新密码!",
				"password1|password2|password3", "两次密码不一致!", "password1|password2|password2", "");
	}

	/** Each status, answered with HTTP 200, gives the message after it. */
	private static void assertStatuses(Supplier<HttpCallback> callback, Object... pairs) {
		for (int p = 0; p < pairs.length; p += 2) {
			// For status -1 this builds {"status":-1,"msg":"msg-1","code":1}. A status with no
			// fixed text of its own shows the msg field, as -5 gives "msg-5".
			String body = "{\"status\":" + pairs[p] + ",\"msg\":\"msg" + pairs[p] + "\",\"code\":1}";
			// The Supplier builds a new callback for each status, so no state carries over from
			// the previous answer.
			callback.get().onResponse(200, body.getBytes(StandardCharsets.UTF_8));
			idle();
			assertEquals("status " + pairs[p], pairs[p + 1], dialogText());
		}
	}

	@Test
	public void callbacksTurnStatusesIntoMessages() {
		LoginActivity l = start(LoginActivity.class);
		assertStatuses(() -> new LoginResponseCallback(new LoginSubmitListener(l), l.showLoadingDialog(""), PHONE),
				-1, "账号不存在，请先注册。", -2, "密码错误，请重新填写。", -5, "msg-5");
		// Failed logins only show a message; the screen stays open.
		assertFalse(l.isFinishing());

		RegisterActivity r = start(RegisterActivity.class);
		assertStatuses(() -> new RegisterResponseCallback(new RegisterSubmitClickListener(r), r.showLoadingDialog(""), PHONE, "x"),
				-2, "手机号码已被注册!", -3, "短信验证码失效，请重新获取!", -1, "注册失败，请重试!");
		assertStatuses(() -> new SendCodeResponseCallback(new SendVerificationCodeClickListener(r)),
				-2, "该手机号码已注册!", -3, "短信验证码发送失败，请重试!");
		r.getCodeButton.setClickable(false);
		// An answer with HTTP code 0 and no body gives the send-code button back, so the user can
		// ask again.
		new SendCodeResponseCallback(new SendVerificationCodeClickListener(r)).onResponse(0, null);
		assertTrue(r.getCodeButton.isClickable());

		PasswordForgetActivity f = start(PasswordForgetActivity.class);
		assertStatuses(() -> new SendCodeResponseCallback2(new PasswordForgetSendCodeListener(f)),
				-4, "该手机号码未注册!", -3, "短信验证码发送失败，请重试!");
		f.sendCodeButton.setClickable(false);
		new SendCodeResponseCallback2(new PasswordForgetSendCodeListener(f)).onResponse(0, null);
		assertTrue(f.sendCodeButton.isClickable());
		assertStatuses(() -> new PhoneVerifyCallback(new CheckPhoneClickListener(f), f.showLoadingDialog(""), PHONE),
				-2, "此手机号未注册!", -3, "短信验证码失效，请重新获取!", -1, "验证失败!");

		PasswordSetActivity s = start(PasswordSetActivity.class);
		assertStatuses(() -> new PasswordSetResponseHandler(new PasswordSetClickListener2(s), s.showLoadingDialog(""), "x"),
				-2, "msg-2");
		PasswordUpdateActivity u = start(PasswordUpdateActivity.class);
		assertStatuses(() -> new PasswordUpdateResponseHandler(new PasswordUpdateClickListener(u), u.showLoadingDialog("")),
				-1, "账号不存在，请重新填写", -2, "旧密码错误，请重新填写", -3, "msg-3");
	}

	@Test
	public void countdownEndsReenablesTheButtonAndStops() throws Exception {
		final RegisterActivity r = start(RegisterActivity.class);
		// Two seconds instead of the screen's usual count, so the test reaches the end of the
		// countdown quickly.
		r.remainingSeconds = 2;
		r.getCodeButton.setClickable(false);
		r.countdownTimer = new RepeatTimer();
		r.countdownTimer.start(10, new CountdownListener(r));
		// At zero the listener re-enables the button and sets the retry text.
		waitFor(() -> r.getCodeButton.isClickable() && "重新获取验证码".equals(text(r.getCodeButton)));

		final PasswordForgetActivity f = start(PasswordForgetActivity.class);
		f.countdownSeconds = 2;
		f.sendCodeButton.setClickable(false);
		f.countdownTimer = new RepeatTimer();
		f.countdownTimer.start(10, new CountdownCallback(f));
		waitFor(() -> f.sendCodeButton.isClickable() && "重新获取验证码".equals(text(f.sendCodeButton)));

		r.getCodeButton.setText("");
		f.sendCodeButton.setText("");
		// If a timer were still running, its next tick would overwrite the emptied text during
		// this pause and idle.
		Thread.sleep(100);
		idle();
		assertEquals("", text(r.getCodeButton)); // the timers have stopped
		assertEquals("", text(f.sendCodeButton));

		// The same RepeatTimer instance is started again, so one that has stopped can be reused.
		r.remainingSeconds = 1; // a stopped timer runs again when started again
		r.countdownTimer.start(10, new CountdownListener(r));
		waitFor(() -> "重新获取验证码".equals(text(r.getCodeButton)));
	}
}
