/*
 * Submit handler for the password-change form. After the model validates the form it shows a
 * loading dialog and reads the old password, the new password and its repeat from three inputs. It
 * then sends a modifyPassword request tagged with the stored session id.
 * PasswordUpdateResponseHandler takes the reply and the dialog.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.R;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.DialogButtonListener;
import com.renriza.sydara.widget.KyEditText;

final class PasswordUpdateClickListener implements DialogButtonListener {

    final PasswordUpdateActivity activity;

    PasswordUpdateClickListener(PasswordUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is read or sent unless validation passes.
        if (this.activity.passwordUpdateModel.validateChangePasswordForm()) {
            DialogBuilder dialog = this.activity.showLoadingDialog("正在处理中......");
            String oldPassword = ((KyEditText) this.activity.findViewById(R.id.editTextOldPassword)).getText().toString().trim();
            String password = ((KyEditText) this.activity.findViewById(R.id.editTextNewPassword)).getText().toString().trim();
            String newPassword = ((KyEditText) this.activity.findViewById(R.id.editTextReNewPassword)).getText().toString().trim();
            StringBuffer url = new StringBuffer(HttpClient.server() + "/student");
            // The sid is read from the saved config on each click, so it reflects the latest login
            // stored there.
            url.append("/modifyPassword?sid=" + ConfigStore.load(this.activity).getSid() + "&oldPassword=" + oldPassword + "&password=" + password + "&newPassword=" + newPassword);
            (new HttpClient()).request(url.toString(), new PasswordUpdateResponseHandler(this, dialog));
        }

    }
}
