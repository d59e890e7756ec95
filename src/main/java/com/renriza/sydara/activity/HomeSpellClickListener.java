/*
 * Opens TempActivity from the home screen with type 2 and a title extra. The follow-read and word
 * listeners open the same screen with types 4 and 1.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class HomeSpellClickListener implements DialogButtonListener {
	final HomeActivity activity;
	
	HomeSpellClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, TempActivity.class);
		intent.putExtra("type", 2);
		intent.putExtra("title", "拼读");
		activity.startActivity(intent);
	}
}
