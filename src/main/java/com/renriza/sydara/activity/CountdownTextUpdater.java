package com.renriza.sydara.activity;

final class CountdownTextUpdater implements Runnable {

	final CountdownCallback parent;

	CountdownTextUpdater(CountdownCallback countdowncallback) {
		parent = countdowncallback;
	}

	@Override
	public final void run() {
		parent.activity.sendCodeButton.setButtonText((new StringBuilder(String
				.valueOf(parent.activity.countdownSeconds))).append("s")
				.toString());
		System.out.println((new StringBuilder("dfdfdfdf:"))
				.append(parent.activity.countdownSeconds).append("s")
				.toString());
	}
}
