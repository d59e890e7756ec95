package com.renriza.sydara.util;

/****************************************************************************************
 * <b>用来作为 RepeatTimer 的周期回调接口</b>
 * <br>
 * @see RepeatTimer
 */
public interface Ticker {
	/** 每个周期到的时候会被回调 */
	public void onTick();
}
