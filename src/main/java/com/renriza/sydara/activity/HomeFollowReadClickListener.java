/*
 * Opens TempActivity from the home screen with type 4 and a title extra. The word and spell
 * listeners open the same screen with types 1 and 2.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class HomeFollowReadClickListener implements DialogButtonListener {
	final HomeActivity activity;
	
	HomeFollowReadClickListener(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, TempActivity.class);
		intent.putExtra("type", 4);
		intent.putExtra("title", "跟读");
		activity.startActivity(intent);
	}
}
