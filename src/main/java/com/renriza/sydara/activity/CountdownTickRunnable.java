/*
 * UI-thread step that writes the activity's remaining seconds onto the get-code button, for
 * example "42s".
 */
package com.renriza.sydara.activity;

final class CountdownTickRunnable implements Runnable {

	final CountdownListener parent;
	
	CountdownTickRunnable(CountdownListener listener) {
		parent = listener;
	}
	
	@Override
	public void run() {
		parent.activity.getCodeButton.setText(parent.activity.remainingSeconds + "s");		
	}
}
