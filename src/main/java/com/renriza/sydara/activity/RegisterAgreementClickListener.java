/*
 * Opens the registration agreement screen from the register form. The register activity is not
 * finished here, so it stays on the back stack.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

/**
 * read agreement click listener
 */
final class RegisterAgreementClickListener implements View.OnClickListener {
	
	final RegisterActivity activity;
	
	RegisterAgreementClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RegisterAgreementActivity.class);
        activity.startActivity(intent);
	}
}
