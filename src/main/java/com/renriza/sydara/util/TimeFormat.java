/*
 * Turns a millisecond duration into a zero-padded minutes:seconds string; 125000 ms gives 02:05,
 * and minutes are not capped at 59.
 */
package com.renriza.sydara.util;

/** 时间格式化处理类 */
public final class TimeFormat {
	/**
	 * 格式化毫秒数表示的时长为分秒表示
	 * @param duration
	 *            时长（毫秒数）
	 * @return 时长（分秒表示）
	 */
	public static String formatDuration(long duration) {
		StringBuffer buf = new StringBuffer();
		long min = duration / (60 * 1000);
		long sec = (duration % (60 * 1000)) / 1000;
		buf.append((min > 9 ? min : "0" + min) + ":" + (sec > 9 ? sec : "0" + sec));
		return buf.toString();
	}
}
