/*
 * Opens TempActivity from the home screen with type 1 and a title extra. Only these two extras set
 * it apart from the spell and follow-read listeners.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class HomeWordClickListener implements DialogButtonListener {
	final HomeActivity activity;
	
	HomeWordClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, TempActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("title", "单词");
		activity.startActivity(intent);
	}
}
