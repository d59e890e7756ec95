/*
 * UI-thread step posted by PrepareVideoThread after any decryption; it calls preparePlayback on
 * the detail activity.
 */
package com.renriza.sydara.activity;

final class OpenVideoRunnable implements Runnable {
	final PrepareVideoThread owner;

	OpenVideoRunnable(PrepareVideoThread owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		VideoDetailActivity.preparePlayback(owner.activity);
	}
}
