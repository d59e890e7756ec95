/*
 * Adapts a DialogButtonListener to a plain View.OnClickListener. Each click is forwarded with the
 * activity's actionLayout as the view, not the view that was actually clicked.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class DelegatingClickListener implements View.OnClickListener {
	final VideoDetailActivity activity;
	private final DialogButtonListener listener;
	
	DelegatingClickListener(VideoDetailActivity activity,
			DialogButtonListener listener) {
		this.activity = activity;
		this.listener = listener;
	}
	@Override
	public final void onClick(View v) {
		this.listener.onClick(this.activity.actionLayout);
	}
}
