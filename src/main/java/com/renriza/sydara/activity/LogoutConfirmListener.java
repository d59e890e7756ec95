/*
 * Performs the confirmed logout: it clears the stored session id, saves the config, opens
 * LoginActivity and finishes the settings activity.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.widget.DialogButtonListener;

final class LogoutConfirmListener implements DialogButtonListener {
	final LogoutClickListener parent;
	
	LogoutConfirmListener(LogoutClickListener listener) {
		parent = listener;
	}

	@Override
	public void onClick(View v) {
		// logout and go to login activity
		ConfigData config = ConfigStore.load(parent.activity);
		// An empty sid is written into the loaded config, so its other loaded values are saved
		// back along with it.
		config.setSid("");
		ConfigStore.save(parent.activity, config);
		Intent intent = new Intent(parent.activity, LoginActivity.class);
        parent.activity.startActivity(intent);
        parent.activity.finish();
	} 
}
