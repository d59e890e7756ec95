/*
 * Cancel button for the personal-info screen; it only calls the activity's finishPage and sends no
 * request.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class PersonInfoCancelListener implements DialogButtonListener {

    final PersonInfoActivity activity;

    PersonInfoCancelListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishPage();
    }
}
