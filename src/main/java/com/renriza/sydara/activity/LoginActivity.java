/*
 * Builds the login screen. It fills the account field with the login id stored in the config,
 * underlines the forgot-password text and shows the app title with the version name. The
 * forgot-password and register texts and both buttons get listeners bound to this activity. The
 * login button uses LoginActionListener, while the quick-login button and login() both use
 * LoginSubmitListener.
 */
package com.renriza.sydara.activity;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.model.LoginFormValidator;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyEditText;

public class LoginActivity extends BaseActivity {
    private KyButton loginButton;
    private TextView forgotPasswordText;
    private TextView registerText;
    private TextView appTitleText;
    private KyButton quickLoginButton;
    LoginFormValidator loginModel = new LoginFormValidator(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 必须在最前面
        setContentView(R.layout.activity_login);

        forgotPasswordText = (TextView) findViewById(R.id.login_forgotpassword);
        registerText = (TextView) findViewById(R.id.login_register);
        appTitleText = (TextView) findViewById(R.id.login_app_title);
        loginButton = (KyButton) findViewById(R.id.login_login);
        quickLoginButton = (KyButton) findViewById(R.id.login_quicklogin);


        forgotPasswordText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线

        // The title is a fixed prefix followed directly by the version name, with no separator.
        appTitleText.setText("趣学世界" + DeviceUtils.getVersionName(this));

        // 从配置中取出登录账号并显示
        ConfigData data = ConfigStore.load(this);
        // The id saved by an earlier login comes from the stored config and is shown in the
        // account field.
        String loginID = data.getLoginID();
        KyEditText kyLoginId = (KyEditText) findViewById(R.id.login_account);
        kyLoginId.setText(loginID);

        // 完成并登陆
        loginButton.setButtonListener(new LoginActionListener(this));

        // 忘记密码
        forgotPasswordText.setOnClickListener(new LoginForgotPasswordClickListener(this));

        // 注册
        registerText.setOnClickListener(new LoginRegisterClickListener(this));

        // 快速登陆（提交登陆申请）
        quickLoginButton.setButtonListener(new LoginSubmitListener(this));
    }

    // 登陆：与快速登陆相同的提交
    void login() {
        // Makes a fresh LoginSubmitListener and calls onClick directly with the login button as
        // the view. Callers get the same submit as the quick-login button without a real click.
        new LoginSubmitListener(this).onClick(loginButton);
    }
}
