/*
 * Callback with a single method that receives the clicked view.
 */
package com.renriza.sydara.widget;

import android.view.View;

public interface ViewClickListener {
	
	public void onClick(View view);
	
}
