/*
 * Dialog button handler on the non-Wi-Fi settings screen that calls goBack. Nothing is saved here,
 * since the option and switch listeners each save their own change.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class SaveClickListener implements DialogButtonListener {
    final SetNonWifiActivity activity;

    SaveClickListener(SetNonWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.goBack();
    }
}
