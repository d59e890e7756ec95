package com.renriza.sydara.activity;

/**
 * Shows a download percentage on the detail screen's loading view, so 42 becomes "42 %";
 * VideoDownloadCallback posts it to the UI thread.
 */
final class ProgressUpdater implements Runnable {
	final VideoDownloadCallback owner;

	private final long percent;

	ProgressUpdater(VideoDownloadCallback owner, long percent) {
		this.owner = owner;
		this.percent = percent;
	}

	@Override
	public final void run() {
		owner.activity.loadingView.setText(percent + " %");
	}
}
