/*
 * Shows the change-password screen with the app title and version name. Cancel goes to
 * PasswordUpdateCancelListener and submit to PasswordUpdateClickListener, both built with this
 * activity. passwordUpdateModel is created with this activity when the fields are initialised, and
 * being package-visible it is reachable from those classes.
 */
package com.renriza.sydara.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.model.ChangePasswordValidator;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.widget.KyButton;

public class PasswordUpdateActivity extends BaseActivity {
    ChangePasswordValidator passwordUpdateModel = new ChangePasswordValidator(this);
    private TextView titleText;
    private KyButton backButton;
    private KyButton submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 必须在最前面
        setContentView(R.layout.activity_password_update);

        // 控件引用
        titleText = (TextView) findViewById(R.id.passwordUpdate_title);
        backButton = (KyButton) findViewById(R.id.passwordUpdate_cancel);
        submitButton = (KyButton) findViewById(R.id.passwordUpdate_submit);
        titleText.setText("趣学世界" + DeviceUtils.getVersionName(this));

        // 取消
        backButton.setButtonListener(new PasswordUpdateCancelListener(this));
        // 确认完成
        submitButton.setButtonListener(new PasswordUpdateClickListener(this));
    }

}
