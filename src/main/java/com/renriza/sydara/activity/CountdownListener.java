/*
 * Per-tick handler for the registration screen's code countdown. While remainingSeconds is
 * positive, it posts a label update to the UI thread and then decrements. At zero it stops the
 * timer and posts the button reset instead.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.Ticker;

/**
 * countdown listener
 */
final class CountdownListener implements Ticker {
	
	final RegisterActivity activity;
	
	CountdownListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTick() {
		if (activity.remainingSeconds > 0) {
            activity.runOnUiThread(new CountdownTickRunnable(this));
            activity.remainingSeconds--;
        } else {
            activity.countdownTimer.stop();
            activity.runOnUiThread(new CountdownResetRunnable(this));
        }
	}
	
}
