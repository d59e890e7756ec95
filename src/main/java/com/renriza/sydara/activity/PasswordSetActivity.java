/*
 * Sets a new password for the phone number passed in the "phoneNumber" intent extra. Cancel and
 * submit each get a listener built with this activity. login() sends a mobileUserLogin request
 * with the phone and password, and hands the response to a LoginSuccessHandler that also receives
 * the phone.
 */
package com.renriza.sydara.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.model.ResetPasswordValidator;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.KyButton;

public class PasswordSetActivity extends BaseActivity {
    ResetPasswordValidator passwordSetModel = new ResetPasswordValidator(this);
    private KyButton backButton;
    private KyButton submitButton;
    private TextView titleText;
    String phoneNumber;

    // 用手机号和新密码登录
    void login(String phone, String password) {
        StringBuffer urlBuffer = new StringBuffer(HttpClient.server() + "/student")// URL头
                .append("/mobileUserLogin?phone=" + phone + "&password=" + password);
        new HttpClient().get(urlBuffer.toString(), new LoginSuccessHandler(this, phone));// 发送请求
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 必须在最前面
        setContentView(R.layout.activity_password_set);

        // 控件引用
        titleText = (TextView) findViewById(R.id.passwordSet_title);
        backButton = (KyButton) findViewById(R.id.passwordSet_cancel);
        submitButton = (KyButton) findViewById(R.id.passwordSet_submit);
        // Null when the starting intent lacks the extra. It is kept in a package-visible field for
        // other classes in this package.
        phoneNumber = this.getIntent().getStringExtra("phoneNumber");
        titleText.setText("趣学世界" + DeviceUtils.getVersionName(this));

        backButton.setButtonListener(new PasswordSetClickListener(this));
        submitButton.setButtonListener(new PasswordSetClickListener2(this));
    }
}
