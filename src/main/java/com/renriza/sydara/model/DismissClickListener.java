/*
 * Closes the given DialogBuilder when the clicked view is tapped; the AppUpdater is kept as a
 * package-visible field.
 */
package com.renriza.sydara.model;

import android.view.View;

import com.renriza.sydara.widget.DialogBuilder;

/**
 * 关闭对话框监听器
 * 
 */
final class DismissClickListener implements View.OnClickListener {

	private final DialogBuilder dialog;
	final AppUpdater host;

	DismissClickListener(AppUpdater appUpdater, DialogBuilder dialog) {
		this.host = appUpdater;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}

}
