/*
 * Cancel button for the password-change screen; it only calls the activity's finishPage method and
 * sends no request.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class PasswordUpdateCancelListener implements DialogButtonListener {

    final PasswordUpdateActivity activity;

    PasswordUpdateCancelListener(PasswordUpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishPage();
    }
}
