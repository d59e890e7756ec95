package com.renriza.sydara.util;

/****************************************************************************************
 * <b>支持周期性执行的定时器，用来处理周期性需要进行的任务</b><br>
 * <br>
 * @see Ticker
 */
public final class RepeatTimer {
	/**
	 * Written by stop() and read by another thread without volatile, so the stop may be seen late.
	 */
	boolean running = true;

	public void stop() {
		running = false;
	}

	Ticker listener;

	/**
	 * A null listener or a non-positive interval is ignored. Each call starts another thread.
	 */
	public void start2(int _prtInterval, Ticker _listener) {
		if (_listener == null || _prtInterval <= 0) return;
		listener = _listener;
		new RepeatThread(this, _prtInterval).start();
	}
}
