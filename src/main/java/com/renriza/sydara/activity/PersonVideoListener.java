/*
 * ActionListener for the person screen whose onAction starts VideoLocalActivity with no extras;
 * nothing is returned and the person screen is not finished.
 */
package com.renriza.sydara.activity;

import android.content.Intent;

import com.renriza.sydara.widget.ActionListener;

final class PersonVideoListener implements ActionListener {

    final PersonActivity activity;

    PersonVideoListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction() {
        Intent intent = new Intent(this.activity, VideoLocalActivity.class);
        this.activity.startActivity(intent);
    }
}
