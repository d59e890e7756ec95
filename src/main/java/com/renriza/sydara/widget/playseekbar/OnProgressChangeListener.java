/*
 * Receives each new progress value that PlaySeekBar accepts in setProgress.
 */
package com.renriza.sydara.widget.playseekbar;

public interface OnProgressChangeListener {
	public void onProgressChanged(int progress);

}
