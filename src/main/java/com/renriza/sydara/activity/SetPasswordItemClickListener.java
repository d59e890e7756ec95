/*
 * Settings item that opens PasswordUpdateActivity on click, leaving the settings activity
 * unfinished so it stays on the back stack.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.ViewClickListener;

final class SetPasswordItemClickListener implements ViewClickListener {
	final SetActivity activity;

	SetPasswordItemClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PasswordUpdateActivity.class);
        activity.startActivity(intent);
	}
}
