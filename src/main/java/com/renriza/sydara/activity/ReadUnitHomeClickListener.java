/*
 * Home button on the reading-unit screen: a click opens ReadBookActivity and then finishes the
 * unit activity, so it does not stay on the back stack.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

/**
 * Unit goHome button click listener
 */
final class ReadUnitHomeClickListener implements DialogButtonListener {
	
	final ReadUnitActivity activity;
	
	ReadUnitHomeClickListener(ReadUnitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ReadBookActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}
}
