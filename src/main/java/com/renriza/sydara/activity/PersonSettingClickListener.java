/*
 * Dialog-button handler on the person screen that opens SetActivity with a plain intent, keeping
 * the person screen open beneath it.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class PersonSettingClickListener implements DialogButtonListener {

    final PersonActivity activity;

    PersonSettingClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, SetActivity.class);
        this.activity.startActivity(intent);
    }
}
