/*
 * Told when a PlaySeekBar touch begins and when it ends.
 */
package com.renriza.sydara.widget.playseekbar;

public interface OnSeekStateListener {
	public void onSeekStart();

	public void onSeekStop();

}
