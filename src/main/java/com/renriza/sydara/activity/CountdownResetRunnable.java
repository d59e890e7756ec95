/*
 * Runs on the UI thread when the countdown ends, relabelling the get-code button as a retry prompt
 * and making it clickable again.
 */
package com.renriza.sydara.activity;

final class CountdownResetRunnable implements Runnable {
	
	final CountdownListener parent;
	
	CountdownResetRunnable(CountdownListener listener) {
		parent = listener;
	}
	
	@Override
	public void run() {
		parent.activity.getCodeButton.setText("重新获取验证码");
		parent.activity.getCodeButton.setClickable(true);
	}
}
