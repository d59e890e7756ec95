/*
 * Starts the scanning CaptureActivity from the home screen for a result under request code 0. The
 * two retry listeners use the same code, so every scan returns under one code.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.util.zxing.activity.CaptureActivity;
import com.renriza.sydara.widget.DialogButtonListener;

final class HomeScanClickListener implements DialogButtonListener {
    final HomeActivity activity;
	
	HomeScanClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, CaptureActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
