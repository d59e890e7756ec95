/*
 * Dialog button handler whose click calls reload on the TempActivity it was created with.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class RetryClickListener implements DialogButtonListener {
    final TempActivity activity;

    RetryClickListener(TempActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.reload();
    }
}
