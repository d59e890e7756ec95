/*
 * Button callback used by DialogBuilder.show(): a click dismisses the dialog first, then passes
 * this button to positiveListener if one is set.
 */
package com.renriza.sydara.widget;

import android.view.View;

/**
 * 正确按钮监听器
 * 
 * 
 */
final class PositiveButtonListener implements DialogButtonListener {
	
	final DialogBuilder dialog;
	private final KyButton button;

	PositiveButtonListener(DialogBuilder dialog, KyButton button) {
		this.dialog = dialog;
		this.button = button;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		
		if (dialog.positiveListener != null) {
			dialog.positiveListener.onClick(button);
		}
	}
}
