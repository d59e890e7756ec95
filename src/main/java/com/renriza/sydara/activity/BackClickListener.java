/*
 * Forwards a dialog-button click on the back button to the held ReadBookActivity's goBack method.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class BackClickListener  implements DialogButtonListener {     
	
	final ReadBookActivity activity; 
	
	BackClickListener(ReadBookActivity activity){ 
		this.activity = activity;
	} 
	
	@Override
	public final void onClick(View view) {     
		activity.goBack();
	} 
}
