/*
 * Ticker callback for the password-reset countdown. While seconds remain, each tick posts the
 * label update to the UI thread and decrements the count; at zero it stops the timer and posts the
 * button reset.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.Ticker;

final class CountdownCallback implements Ticker {

	final PasswordForgetActivity activity;

	CountdownCallback(PasswordForgetActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTick() {
		if (activity.countdownSeconds > 0) {
			activity.runOnUiThread(new CountdownTextUpdater(this));
			activity.countdownSeconds--;
		} else {
			activity.countdownTimer.stop();
			activity.runOnUiThread(new ResendButtonReset(this));
		}
	}
}
