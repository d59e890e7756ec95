/*
 * Sign-up screen that wires the phone, code and password fields and the buttons to listener
 * objects, and offers static helpers that take this activity. login sends the phone and password,
 * URL-encoded, to the login endpoint and passes the reply to a callback that also keeps the phone.
 * startCountdown runs the 60-second resend timer, whose state lives in this activity's fields.
 */
package com.renriza.sydara.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.model.SignUpFormValidator;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.RepeatTimer;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyEditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class RegisterActivity extends BaseActivity {
  private KyButton backButton;
  private TextView titleView;

  KyEditText phoneEdit;
  KyEditText codeEdit;
  KyEditText passwordEdit;
  KyButton getCodeButton;
  private KyButton registerButton;
  private TextView loginLink;
  /**
   * Current resend timer. It is null until the first start and is replaced on each restart.
   */
  RepeatTimer countdownTimer ;

  private final int totalSeconds = 60;
  /**
   * Seconds left in the countdown, reset to 60 on every restart.
   */
  int remainingSeconds = totalSeconds;

  SignUpFormValidator model = new SignUpFormValidator(this);

  static void login(RegisterActivity activity, String phone, String password) {
    // Both values go through encodeParam, so characters like & or + in a password cannot split the
    // query.
    StringBuffer url = new StringBuffer(HttpClient.server() + "/student")
        .append("/mobileUserLogin?phone=" + encodeParam(phone) + "&password=" + encodeParam(password));
    new HttpClient().request(url.toString(), new RegisterLoginCallback(activity, phone));
  }

  // URL-encodes a query parameter value
  private static String encodeParam(String value) {
    try {
      // String.valueOf turns null into the text "null". UTF-8 is always supported, so the catch
      // branch only returns the raw value.
      return URLEncoder.encode(String.valueOf(value), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      return String.valueOf(value);
    }
  }

  // Restarts the resend countdown, ticking once per second
  static void startCountdown(RegisterActivity activity) {
    // Stopping the old timer first means a second tap does not leave two timers ticking on the
    // same counter.
    if (activity.countdownTimer != null) {
      activity.countdownTimer.stop();
    }
    activity.remainingSeconds = activity.totalSeconds;
    activity.countdownTimer = new RepeatTimer();
    // Ticks every 1000 ms, and each tick goes to CountdownListener with this activity.
    activity.countdownTimer.start(1000, new CountdownListener(activity));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_body);

    titleView = (TextView) findViewById(R.id.tvTitle);
    backButton = (KyButton) findViewById(R.id.btnBack);
    getCodeButton = (KyButton) findViewById(R.id.log_in_usercode_button);
    phoneEdit = (KyEditText) findViewById(R.id.log_in_mobilenumber_edittext);
    passwordEdit = (KyEditText) findViewById(R.id.log_in_password_edittext);
    codeEdit = (KyEditText) findViewById(R.id.log_in_usercode_edittext);
    registerButton = (KyButton)findViewById(R.id.btnLogin);
    loginLink = (TextView) findViewById(R.id.tvLogin);

    // The title is the fixed prefix followed by the installed version name.
    titleView.setText("趣学世界" + DeviceUtils.getVersionName(this));
    backButton.setButtonListener(new RegisterBackClickListener(this));
    loginLink.setOnClickListener(new RegisterAgreementClickListener(this));
    getCodeButton.setButtonListener(new SendVerificationCodeClickListener(this));
    registerButton.setButtonListener(new RegisterSubmitClickListener(this));
  }
}
