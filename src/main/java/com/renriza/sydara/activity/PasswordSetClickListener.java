package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.ButtonClickListener;

final class PasswordSetClickListener implements ButtonClickListener {

	final PasswordSetActivity activity;

	PasswordSetClickListener(PasswordSetActivity passwordsetactivity) {
		activity = passwordsetactivity;
	}

	@Override
	public final void onClick(View v) {
		activity.submitPassword();
	}
}
