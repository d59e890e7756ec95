/*
 * Worker thread for RepeatTimer that waits a start delay and then keeps calling the owner's
 * listener, sleeping a fixed interval between calls, until the owner's running flag turns false.
 */
package com.renriza.sydara.util;

final class RepeatThread extends Thread {
	private final int startDelay;// 启动延时时间
	private final int interval;// 每次回调间隔时间
	final RepeatTimer owner;

	RepeatThread(RepeatTimer _owner, int _interval) {
		owner = _owner;
		startDelay = 0;
		interval = _interval;
	}

	@Override
	public final void run() {
		super.run();
		try {
			Thread.sleep(startDelay);
			while (owner.running) {
				try {
					if (owner.listener != null) {
						owner.listener.onTick();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Thread.sleep(interval);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
