package com.renriza.sydara.util;

/****************************************************************************************
 * <b>支持周期性执行的定时器，用来处理周期性需要进行的任务</b><br>
 * <br>
 * @see Ticker
 */
public final class RepeatTimer {
	/**
	 * Written by stop() and start() and read by the timer thread.
	 */
	volatile boolean running = true;

	public void stop() {
		running = false;
	}

	Ticker listener;

	/**
	 * A null listener or a non-positive interval is ignored. Each call starts another thread.
	 */
	public void start(int _interval, Ticker _listener) {
		if (_listener == null || _interval <= 0) return;
		listener = _listener;
		running = true;
		new RepeatThread(this, _interval).start();
	}
}
