/*
 * Restarts CaptureActivity under request code 0, the same code the home scan button uses, when the
 * user keeps scanning after HomeScanResultCallback gets a blank response.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.util.zxing.activity.CaptureActivity;
import com.renriza.sydara.widget.DialogButtonListener;

final class ScanRetryListener implements DialogButtonListener {
	final HomeScanResultCallback parent;
	
	ScanRetryListener(HomeScanResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(parent.activity, CaptureActivity.class);
		parent.activity.startActivityForResult(intent, 0);
	}
}
