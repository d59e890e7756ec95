/*
 * Handles the tap that checks a phone number and verification code. Once the form validates, it
 * shows a loading dialog and sends both values to the server's student checkPhoneNum endpoint,
 * passing the dialog and number to PhoneVerifyCallback.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogButtonListener;
import com.renriza.sydara.widget.DialogBuilder;

final class CheckPhoneClickListener implements DialogButtonListener {
    final PasswordForgetActivity activity;

    CheckPhoneClickListener(PasswordForgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // When validation fails nothing is sent and no loading dialog appears.
        if (activity.passwordForgetModel.validateForm()) {
            DialogBuilder loadingDialog = activity.showLoadingDialog("正在验证中......");
            String phoneNum = activity.phoneInput.getText().toString().trim();
            String strCode = activity.codeInput.getText().toString().trim();
            // The URL comes out as <server>/student/checkPhoneNum?phone=...&verificationCode=...,
            // with the trimmed inputs appended as typed.
            StringBuffer url = new StringBuffer(HttpClient.server() + "/student").append("/");
            url.append("checkPhoneNum?");
            url.append("phone=" + phoneNum + "&");
            url.append("verificationCode=" + strCode);
            HttpCallback httpCallback = new PhoneVerifyCallback(this, loadingDialog, phoneNum);
            new HttpClient().get(url.toString(), httpCallback);
        }
    }
}
