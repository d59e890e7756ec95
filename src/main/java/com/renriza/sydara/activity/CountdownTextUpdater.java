/*
 * Runnable that CountdownCallback posts to the UI thread. It writes the remaining seconds, for
 * example "59s", onto the send-code button and logs the value.
 */
package com.renriza.sydara.activity;

final class CountdownTextUpdater implements Runnable {

	final CountdownCallback parent;

	CountdownTextUpdater(CountdownCallback callback) {
		parent = callback;
	}

	@Override
	public final void run() {
		parent.activity.sendCodeButton.setText(parent.activity.countdownSeconds + "s");
		System.out.println("dfdfdfdf:" + parent.activity.countdownSeconds + "s");
	}
}
