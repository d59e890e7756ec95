/*
 * Submit handler for the password-set form. After the model validates the form it shows a loading
 * dialog, reads the entered password and sends a checkNewPassword request with the activity's
 * phone number. The password is also handed to PasswordSetResponseHandler so a successful reply
 * can log in with it.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.R;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.DialogButtonListener;
import com.renriza.sydara.widget.KyEditText;

final class PasswordSetClickListener2 implements DialogButtonListener {

    final PasswordSetActivity activity;

    PasswordSetClickListener2(PasswordSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A failed validation sends no request and shows no loading dialog.
        if(this.activity.passwordSetModel.validateResetPasswordForm()) {
            DialogBuilder dialog = this.activity.showLoadingDialog("正在处理中......");
            String password = ((KyEditText)this.activity.findViewById(R.id.editTextResetPassword)).getText().toString().trim();
            String newPassword = ((KyEditText)this.activity.findViewById(R.id.editTextResetPassword)).getText().toString().trim();
            StringBuffer url = new StringBuffer(HttpClient.server() + "/student");
            url.append("/checkNewPassword?phone=" + this.activity.phoneNumber + "&password=" + password + "&newPassword=" + newPassword);
            (new HttpClient()).request(url.toString(), new PasswordSetResponseHandler(this, dialog, password));
        }

    }
}
