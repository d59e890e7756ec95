/*
 * Cancel button for the name screen; it sends nothing and leaves closing to the activity's
 * finishPage method.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class NameUpdateCancelListener implements DialogButtonListener {

    final PersonInfoUpdateNameActivity activity;

    NameUpdateCancelListener(PersonInfoUpdateNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishPage();
    }
}
