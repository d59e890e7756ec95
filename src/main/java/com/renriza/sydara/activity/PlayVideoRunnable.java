/*
 * Posted to the UI thread by VideoDownloadCallback once the downloaded file is decrypted, so that
 * preparePlayback runs there.
 */
package com.renriza.sydara.activity;

final class PlayVideoRunnable implements Runnable {
	final VideoDownloadCallback owner;

	PlayVideoRunnable(VideoDownloadCallback owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		VideoDetailActivity.preparePlayback(owner.activity);
	}
}
