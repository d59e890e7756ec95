/*
 * Button callback used by DialogBuilder.show(): a click dismisses the dialog, then passes this
 * button to negativeListener if one is set.
 */
package com.renriza.sydara.widget;

import android.view.View;

final class NegativeButtonListener implements DialogButtonListener {
	
	final DialogBuilder dialog;
	private final KyButton button;

	NegativeButtonListener(DialogBuilder dialog, KyButton button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		
		if (dialog.negativeListener != null) {
			dialog.negativeListener.onClick(button);
		}
	}

}
