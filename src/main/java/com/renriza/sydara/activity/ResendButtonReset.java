/*
 * Runnable posted when the countdown reaches zero. It puts the resend label back on the send-code
 * button and makes the button clickable again.
 */
package com.renriza.sydara.activity;

final class ResendButtonReset implements Runnable {

	final CountdownCallback parent;

	ResendButtonReset(CountdownCallback callback) {
		parent = callback;
	}

	@Override
	public final void run() {
		parent.activity.sendCodeButton.setText("重新获取验证码");
		parent.activity.sendCodeButton.setClickable(true);
	}
}
