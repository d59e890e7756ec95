/*
 * Shows one video. onCreate reads the intent's item JSON into a VideoPlayState, sizes the layout
 * to the screen and wires the controls. When the SurfaceView's surface exists, playback starts
 * from a local file, a completed cache, or a temporary download of the remote URL; on mobile data
 * a warning may come first. The download button instead fetches the whole resource into the cache
 * through DownloadManager, with progress sent to a DownloadProgressCallback that onDestroy
 * detaches. Many small helper classes hold this activity and use its package-private views, player
 * and state directly.
 */
package com.renriza.sydara.activity;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.model.splash.SplashScreen;
import com.renriza.sydara.model.splash.VideoCache;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.JsonUtils;
import com.renriza.sydara.util.NetworkUtils;
import com.renriza.sydara.util.RepeatTimer;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.download.core.DownloadManager;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.DownloadingView;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyLoading;
import com.renriza.sydara.widget.KyProgressBar;
import com.renriza.sydara.widget.playseekbar.PlaySeekBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class VideoDetailActivity extends BaseActivity implements SurfaceHolder.Callback {

	/**
	 * Per-video state. It is filled from the JSON in onCreate and later holds the surface state,
	 * saved position, portrait height and current download listener.
	 */
	VideoPlayState videoInfo;
	SurfaceView surfaceView;
	KyButton downloadButton;
	LinearLayout actionLayout;
	ImageView playIcon;
	PlaySeekBar playSeekBar;
	KyLoading loadingView;
	private KyButton rewindButton;
	private KyButton forwardButton;
	private KyButton smallScreenButton;
	private KyButton fullScreenButton;
	private RelativeLayout videoContainer;
	TextView progressText, durationText, statusText;
	KyProgressBar downloadProgress;
	RelativeLayout controlsLayout, bottomBar;
	DownloadingView downloadingView;
	/**
	 * Cache helper, asked whether a resource has been fully downloaded.
	 */
	VideoCache videoModel = new VideoCache(this);
	private TextView titleText;
	boolean ready;
	MediaPlayer mediaPlayer;
	/**
	 * May be null, which stopPlaybackTimer checks before stopping it.
	 */
	RepeatTimer playbackTimer;
	private TextView hintText;
	ImageView thumbnailView;
	private SplashScreen orientationHelper = new SplashScreen();
	/**
	 * Raw item JSON from the "json" extra; it stays empty until onCreate reads it.
	 */
	String jsonData = "";
	private String title = "";

	/**
	 * Attaches to an already running resource download. The new DownloadProgressCallback is kept
	 * in videoInfo so onDestroy can remove that same instance from DownloadManager.
	 */
	final void startDownload() {
		videoInfo.downloadListener = new DownloadProgressCallback(this);
		DownloadManager.addListener(VideoCache.resourceKey(videoInfo.resourceId), videoInfo.downloadListener);
	}

	/**
	 * Downloads the remote video as tmp.cip into a fixed scan folder under the fixed key
	 * video_detail_scan_tmp, and passes the folder path to VideoDownloadCallback. onDestroy
	 * cancels this key, and clearScanCache empties the folder on create and on destroy.
	 */
	final void downloadVideoFile(String url) {
		try {
			String path = Environment.getExternalStorageDirectory().toString() + "/sydara/temp/scan";
			DownloadManager.download("video_detail_scan_tmp", url, new File(path), "tmp.cip", new VideoDownloadCallback(this, path));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Deletes only the entries directly inside the scan folder; subfolders are not descended into.
	 * Any error is printed.
	 */
	private static void clearScanCache() {
		try {
			String path = Environment.getExternalStorageDirectory().toString() + "/sydara/temp/scan";
			File dir = new File(path);
			if (dir.exists()) {
				File[] files = dir.listFiles();
				for (File f : files) {
					f.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Exceptions from stop are caught, so callers such as onDestroy go on with their remaining
	 * cleanup.
	 */
	final void stopPlaybackTimer() {
		try {
			if (playbackTimer != null) {
				playbackTimer.stop();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Requests the resource from the server and shows the download progress
	static void startResourceDownload(VideoDetailActivity activity) {
		try {
			// The button is hidden and made unclickable before the request, and the progress view
			// takes its place.
			activity.downloadButton.setClickable(false);
			activity.downloadButton.setVisibility(View.GONE);
			activity.downloadingView.setVisibility(View.VISIBLE);
			activity.statusText.setText("下 载");
			activity.downloadProgress.setVisibility(View.VISIBLE);
			String resourceKey = VideoCache.resourceKey(activity.videoInfo.resourceId);
			String fileName = VideoCache.resourceFolderName(activity.videoInfo.resourceId);
			String directory = VideoCache.scanDirectory(activity.videoInfo.resourceId);
			// The query carries the phone model without spaces ("Pixel 5" becomes "Pixel5"), the
			// SDK string, the device id and the stored sid. The videoId goes in the resourceId
			// parameter, while the local key, folder and file name come from resourceId.
			StringBuffer url = new StringBuffer(HttpClient.server() + "/student");
			String phoneModel = Build.MODEL.replaceAll(" ", "");
			ConfigData config = ConfigStore.load(activity);
			// The file is saved as the folder name plus ".cip" inside scanDirectory, and
			// VideoCacheCallback receives the same directory and base name.
			DownloadManager.download(resourceKey,
					url.append("/downloadResource?phoneModel=" + phoneModel + "&sdkVersion=" + Build.VERSION.SDK
							+ "&systemVersion=android&mobileId=" + DeviceUtils.getMobileId(activity) + "&sid="
							+ config.getSid() + "&userType=1&resourceId=" + activity.videoInfo.videoId + "&addi="
							+ activity.videoInfo.addi).toString(),
					new File(directory), fileName + ".cip", new VideoCacheCallback(activity, directory, fileName));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops the progress timer and the player, then shows the play icon again. A stopped
	 * MediaPlayer must be prepared again before it can play, and preparePlayback does that through
	 * reset.
	 */
	static void stopPlayback(VideoDetailActivity activity) {
		activity.stopPlaybackTimer();
		activity.mediaPlayer.stop();
		activity.playIcon.setImageResource(R.drawable.media_play);
	}

	// Loads the local video file into the player and prepares it asynchronously
	static void preparePlayback(VideoDetailActivity activity) {
		try {
			activity.playIcon.setImageResource(R.drawable.media_pause);
			activity.loadingView.setVisibility(View.GONE);
			activity.thumbnailView.setVisibility(View.GONE);
			// reset returns the player to idle, so setDataSource is allowed even after an earlier
			// playback or stop. The surface display is attached before preparing so frames reach
			// the screen.
			activity.mediaPlayer.reset();
			activity.mediaPlayer.setDisplay(activity.surfaceView.getHolder());
			activity.mediaPlayer.setDataSource(activity.videoInfo.localPath);
			activity.mediaPlayer.setOnPreparedListener(new PreparedListener(activity));
			activity.mediaPlayer.setOnCompletionListener(new CompletionListener(activity));
			// prepareAsync returns at once. PreparedListener continues when the player is ready,
			// and CompletionListener handles the end of the video.
			activity.mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Android calls this only when the activity handles orientation changes itself. Landscape
	 * makes the video and thumbnail fill the parent and hides the controls and bottom bar.
	 * Portrait restores the height stored in videoInfo.videoHeight and shows the bottom bar.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			videoContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			thumbnailView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			fullScreenButton.setVisibility(View.VISIBLE);
			smallScreenButton.setVisibility(View.GONE);
			controlsLayout.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
		} else {
			videoContainer.getLayoutParams().height = videoInfo.videoHeight;
			thumbnailView.getLayoutParams().height = videoInfo.videoHeight;
			fullScreenButton.setVisibility(View.GONE);
			smallScreenButton.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
		}
		orientationHelper.scheduleOrientation(this);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		try {
			super.onCreate(bundle);
			// Order matters: the scan folder is emptied first, the JSON is parsed before any view
			// reads videoInfo, and the listeners are attached last.
			setContentView(R.layout.activity_video_detail);
			clearScanCache();
			title = getIntent().getStringExtra("title");
			jsonData = getIntent().getStringExtra("json");
			// new JSONObject throws on a null or malformed extra. The catch at the end then skips
			// the rest of setup.
			JSONObject item = new JSONObject(jsonData);
			videoInfo = new VideoPlayState(this);
			videoInfo.source = JsonUtils.getString(item, "localOrRemote");
			videoInfo.videoId = JsonUtils.getInt(item, "id");
			videoInfo.resourceId = JsonUtils.getInt(item, "resourceId");
			videoInfo.localPath = JsonUtils.getString(item, "filePath");
			videoInfo.fileUrl = JsonUtils.getString(item, "fileUrl");
			videoInfo.addi = JsonUtils.getString(item, "addi");
			videoInfo.flashThumbnail = JsonUtils.getString(item, "flashThumbnail");
			videoInfo.videoDomain = JsonUtils.getString(item, "videoDomain");
			videoInfo.audioDomain = JsonUtils.getString(item, "audioDomain");
			videoInfo.imageDomain = JsonUtils.getString(item, "imageDomain");
			downloadButton = (KyButton) findViewById(R.id.downloadButton);
			actionLayout = (LinearLayout) findViewById(R.id.actionLayout);
			loadingView = (KyLoading) findViewById(R.id.loadingView);
			playSeekBar = (PlaySeekBar) findViewById(R.id.playSeekBar);
			playIcon = (ImageView) findViewById(R.id.playIcon);
			surfaceView = (SurfaceView) findViewById(R.id.video_surface);
			rewindButton = (KyButton) findViewById(R.id.rewindButton);
			forwardButton = (KyButton) findViewById(R.id.forwardButton);
			smallScreenButton = (KyButton) findViewById(R.id.smallScreenButton);
			fullScreenButton = (KyButton) findViewById(R.id.fullScreenButton);
			videoContainer = (RelativeLayout) findViewById(R.id.videoContainer);
			downloadProgress = (KyProgressBar) findViewById(R.id.download_progressbar);
			statusText = (TextView) findViewById(R.id.statusText);
			durationText = (TextView) findViewById(R.id.durationText);
			progressText = (TextView) findViewById(R.id.progressText);
			downloadingView = (DownloadingView) findViewById(R.id.downloadingView);
			controlsLayout = (RelativeLayout) findViewById(R.id.controlsLayout);
			bottomBar = (RelativeLayout) findViewById(R.id.bottomBar);
			titleText = (TextView) findViewById(R.id.titleText);
			hintText = (TextView) findViewById(R.id.hintText);
			thumbnailView = (ImageView) findViewById(R.id.video_thumbnail);
			// A blank title falls back to a fixed default label, which also fills the hint text.
			title = StringUtils.isBlank(title) ? "趣学世界" : title;
			titleText.setText(title);
			hintText.setText("想继续学习单词：" + titleText.getText().toString());
			// The thumbnail is not cached in memory or on disk, and it is decoded as RGB_565,
			// which uses 2 bytes per pixel instead of 4.
			DisplayImageOptions photoOptions = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			ImageLoader.getInstance().displayImage(videoInfo.flashThumbnail, thumbnailView, photoOptions);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// With this callback registered, surfaceCreated, not onCreate, starts playback once
			// the surface exists.
			surfaceView.getHolder().addCallback(this);
			surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			String resourceKey = VideoCache.resourceKey(videoInfo.resourceId);
			// A local source or a completed cache shows the downloaded state. Otherwise, if no
			// download is running but partial files exist, the saved progress is drawn on the bar.
			if (videoInfo.source.equals("local") || videoModel.isComplete(videoInfo.resourceId)) {
				downloadButton.setClickable(false);
				statusText.setText("已下载");
				downloadProgress.setVisibility(View.GONE);
			} else if (!DownloadManager.isDownloading(resourceKey)) {
				boolean hasResources = VideoCache.hasResourceFiles(videoInfo.resourceId);
				if (hasResources) {
					downloadProgress.setVisibility(View.VISIBLE);
					long progress = VideoCache.downloadProgress(videoInfo.resourceId);
					downloadProgress.setProgressColor(0x55000000);
					downloadProgress.setProgress((int) progress);
				}
			}
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			Configuration cf = this.getResources().getConfiguration();
			int width = dm.widthPixels;
			// Height example: in portrait a width of 1080 px gives 1080 / 1.35 = 800 px. In
			// landscape the container fills the parent and the height is worked out from
			// heightPixels instead, so a later switch to portrait still has a value.
			if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				videoContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
				videoInfo.videoHeight = (int) (dm.heightPixels / 1.35);
			} else {
				videoInfo.videoHeight = (int) (width / 1.35);
				videoContainer.getLayoutParams().height = videoInfo.videoHeight;
				thumbnailView.getLayoutParams().height = videoInfo.videoHeight;
			}
			playSeekBar.setProgressListener(new SeekPositionListener(this));
			playSeekBar.setSeekListener(new SeekBarListener(this));
			DownloadButtonListener downloadListener = new DownloadButtonListener(this);
			downloadButton.setButtonListener(downloadListener);
			// The download button and a tap on the action layout share one DownloadButtonListener
			// instance.
			actionLayout.setOnClickListener(new DelegatingClickListener(this, downloadListener));
			playIcon.setOnClickListener(new PlayPauseClickListener(this));
			playIcon.setClickable(false);
			rewindButton.setButtonListener(new BackClickListener2(this));
			forwardButton.setButtonListener(new HomeClickListener(this));
			smallScreenButton.setButtonListener(new LandscapeClickListener(this));
			fullScreenButton.setButtonListener(new PortraitClickListener(this));
			surfaceView.setOnClickListener(new ToggleControlsClickListener(this));
			// If this resource is already downloading, the progress view replaces the button and
			// startDownload attaches a listener to the running download.
			if (DownloadManager.isDownloading(VideoCache.resourceKey(videoInfo.resourceId))) {
				downloadButton.setVisibility(View.GONE);
				downloadingView.setVisibility(View.VISIBLE);
				statusText.setText("下 载");
				downloadProgress.setVisibility(View.VISIBLE);
				startDownload();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancels the temporary playback download, stops and releases the player, stops the timer,
	 * empties the scan folder and detaches the progress listener. The resource download itself is
	 * not cancelled here.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		DownloadManager.cancelDownload("video_detail_scan_tmp");
		try {
			// stop runs only while the player is playing; release runs either way. Any exception
			// is printed, and the rest of the cleanup continues.
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.stop();
				}
				mediaPlayer.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		stopPlaybackTimer();
		clearScanCache();
		// Removes the listener instance that startDownload stored in videoInfo.
		DownloadManager.removeListener(VideoCache.resourceKey(videoInfo.resourceId), videoInfo.downloadListener);
	}

	/**
	 * In landscape, back first forces portrait instead of leaving. In portrait it slides the page
	 * out. The key is consumed in both cases.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				scrollToFinish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * Runs each time a surface is created, including when the screen comes back. A local item or a
	 * finished cache is prepared on a worker thread. Otherwise the video needs a network: Wi-Fi
	 * downloads at once, and mobile data depends on the stored warning setting.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			videoInfo.surfaceState = "created";
			if (videoInfo.source.equals("local")) {
				new PrepareVideoThread(this).start();
			} else if (videoModel.isComplete(videoInfo.resourceId)) {
				new CacheFileThread(this).start();
			} else {
				// With no connection, the spinner is hidden and a notice is shown instead of
				// starting a download.
				if (!NetworkUtils.isNetworkConnected(this)) {
					loadingView.setVisibility(View.GONE);
					new DialogBuilder(this).setTitle("当前未连接网络，请手动设置").setGravity(Gravity.TOP).setPositiveText("确定").show();
				} else if (NetworkUtils.isWifiConnected(this)) {
					downloadVideoFile(videoInfo.fileUrl);
				} else {
					ConfigData config = ConfigStore.load(this);
					// With the "everytime" setting, the warning always appears and
					// ResourceClickListener continues. Otherwise a user already warned downloads
					// at once, and one not yet warned sees the dialog with DownloadClickListener,
					// which receives the config.
					if (config.getNonwifiPlayWarn().equals("everytime")) {
						new DialogBuilder(this).setTitle("您正在使用非WIFI网络，播放将产生流量费用").setGravity(Gravity.TOP)
								.setPositiveText("继续播放").setPositiveListener(new ResourceClickListener(this)).show();
					} else {
						if (config.isNonwifiPlayWarned()) {
							downloadVideoFile(videoInfo.fileUrl);
						} else {
							new DialogBuilder(this).setTitle("您正在使用非WIFI网络，播放将产生流量费用").setGravity(Gravity.TOP)
									.setPositiveText("继续播放").setPositiveListener(new DownloadClickListener(this, config)).show();
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves the player's current position into videoInfo and stops the timer when the surface goes
	 * away. The player itself is not stopped here.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			videoInfo.surfaceState = "destroyed";
			int position = mediaPlayer.getCurrentPosition();
			videoInfo.position = position;
			stopPlaybackTimer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
