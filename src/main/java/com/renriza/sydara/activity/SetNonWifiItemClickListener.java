/*
 * Settings item that opens SetNonWifiActivity on click; the settings activity is not finished
 * here, so it stays beneath it.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.ViewClickListener;

final class SetNonWifiItemClickListener implements ViewClickListener {
	final SetActivity activity;
	
	SetNonWifiItemClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SetNonWifiActivity.class);
        activity.startActivity(intent);
	}
}
