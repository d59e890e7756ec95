/*
 * Opens PasswordForgetActivity from the login screen with no extras. Unlike the dialog listeners
 * here, it is a plain View.OnClickListener.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

final class LoginForgotPasswordClickListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(activity, PasswordForgetActivity.class);
        activity.startActivity(intent);
    }
}
