/*
 * Dialog button listener: pressing the button closes PasswordSetActivity with its slide-out
 * finish.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class PasswordSetClickListener implements DialogButtonListener {

	final PasswordSetActivity activity;

	PasswordSetClickListener(PasswordSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finishPage();
	}
}
