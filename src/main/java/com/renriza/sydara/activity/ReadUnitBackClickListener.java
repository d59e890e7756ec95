/*
 * Back-button handler for the reading-unit screen; a click delegates to ReadUnitActivity.goBack.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

/**
 * read unit back button click listener
 */
final class ReadUnitBackClickListener implements DialogButtonListener{
	
	final ReadUnitActivity activity;
	
	ReadUnitBackClickListener(ReadUnitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
