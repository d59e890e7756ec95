/*
 * Drives the forgot-password screen: enter a phone number, request a verification code, then check
 * it with the next button. The phone and code inputs, the send-code button and the countdown state
 * are package-visible. This lets the listeners and CountdownCallback, each built with this
 * activity, read and change them. startCountdown resets the counter and ticks CountdownCallback
 * once a second.
 */
package com.renriza.sydara.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.model.RegisterFormValidator;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.RepeatTimer;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyEditText;

public class PasswordForgetActivity extends BaseActivity {
    /**
     * Countdown length in seconds. countdownSeconds starts at this value and is reset to it by
     * each startCountdown.
     */
    private final int totalCountdownSeconds = 60;
    RegisterFormValidator passwordForgetModel = new RegisterFormValidator(
            this);
    private KyButton backButton;
    private TextView titleText;
    private KyButton nextButton;
    KyButton sendCodeButton;
    KyEditText phoneInput;
    KyEditText codeInput;
    int countdownSeconds = totalCountdownSeconds;
    RepeatTimer countdownTimer;

    // 重新开始验证码倒计时，每秒回调一次
    void startCountdown() {
        // Stops the earlier timer first, so a repeated send does not leave an old timer ticking on
        // the same counter.
        if (countdownTimer != null) {
            countdownTimer.stop();
        }
        countdownSeconds = totalCountdownSeconds;
        countdownTimer = new RepeatTimer();
        // A 1000 ms period gives one callback per second of the 60-second count.
        countdownTimer.start(1000, new CountdownCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 必须在最前面
        setContentView(R.layout.activity_password_forget);

        // 控件引用
        backButton = (KyButton) findViewById(R.id.passwordForget_back);
        titleText = (TextView) findViewById(R.id.passwordForget_title);
        nextButton = (KyButton) findViewById(R.id.passwordForget_next);
        sendCodeButton = (KyButton) findViewById(R.id.passwordForget_send_code);
        phoneInput = (KyEditText) findViewById(R.id.passwordForget_phone);
        codeInput = (KyEditText) findViewById(R.id.passwordForget_code);
        titleText.setText("趣学世界" + DeviceUtils.getVersionName(this));

        // 取消按钮的注册
        backButton.setButtonListener(new PasswordForgetBackListener(this));

        // 点击发送验证码
        sendCodeButton.setButtonListener(new PasswordForgetSendCodeListener(this));

        // 下一步动作(检测电话绑定是否正确)
        nextButton.setButtonListener(new CheckPhoneClickListener(this));

    }


}
