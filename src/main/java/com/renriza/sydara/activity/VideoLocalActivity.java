/*
 * Manages downloaded videos. onCreate loads the local resources through DownloadUtil and shows
 * them in a SwipeListView whose rows get a 100dp swipe offset. It wires the edit, selection and
 * delete buttons to small listener classes that use this activity's package-private fields.
 * Tapping an item opens VideoDetailActivity in local mode only when the download is complete, and
 * deleting goes through a confirmation dialog.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.renriza.sydara.R;
import com.renriza.sydara.model.download.DownloadAdapter;
import com.renriza.sydara.model.download.DownloadUtil;
import com.renriza.sydara.model.download.VideoLocalItem;
import com.renriza.sydara.util.DensityUtil;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.swipelistview.SwipeListView;

import java.util.List;

import org.json.JSONObject;

public class VideoLocalActivity extends BaseActivity {

	private SwipeListView localVideoList;
	private KyButton editButton;
	KyButton deleteButton;
	KyButton moveButton;
	LinearLayout bottomBar;
	LinearLayout editBar;
	KyButton selectAllButton;
	private KyButton cancelButton;
	private KyButton sortButton;
	private KyButton shareButton;
	DownloadUtil localVideoModel = new DownloadUtil();
	DownloadAdapter adapter;
	/**
	 * Loaded once in onCreate; openLocalItem searches it by resource id.
	 */
	List<VideoLocalItem> videos;

	// Asks the user to confirm deleting the item at the given position
	static void confirmDelete(VideoLocalActivity activity, int position) {
		// Only the confirm button has an action. DeleteClickListener is given the list position,
		// not a resource id.
		new DialogBuilder(activity).setTitle("确认要删除吗?").setGravity(Gravity.CENTER).setPositiveText("确认")
				.setNegativeText("取消").setPositiveListener(new DeleteClickListener(activity, position)).show();
	}

	// Opens the downloaded video of the given resource id
	static void openLocalItem(VideoLocalActivity activity, int resourceId) {
		try {
			for (VideoLocalItem item : activity.videos) {
				// 下载完毕才能打开
				if (item.resourceId == resourceId && item.downloadedBytes == item.totalBytes) {
					// Builds the minimal item JSON that VideoDetailActivity reads. "local" makes
					// surfaceCreated prepare filePath directly, and the item's name is passed as
					// the title.
					JSONObject json = new JSONObject();
					json.put("localOrRemote", "local");
					json.put("filePath", DownloadUtil.videoPath(item.resourceId));

					Intent i = new Intent(activity, VideoDetailActivity.class);
					i.putExtra("json", json.toString());
					i.putExtra("title", item.resourceName);
					activity.startActivity(i);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_video);
		localVideoList = (SwipeListView) findViewById(R.id.localVideoList);
		editButton = (KyButton) findViewById(R.id.editButton);
		deleteButton = (KyButton) findViewById(R.id.deleteButton);
		moveButton = (KyButton) findViewById(R.id.moveButton);
		bottomBar = (LinearLayout) findViewById(R.id.bottomBar);
		editBar = (LinearLayout) findViewById(R.id.editBar);
		selectAllButton = (KyButton) findViewById(R.id.selectAllButton);
		cancelButton = (KyButton) findViewById(R.id.cancelButton);
		sortButton = (KyButton) findViewById(R.id.sortButton);
		shareButton = (KyButton) findViewById(R.id.shareButton);
		videos = DownloadUtil.loadLocalResources();
		// The offset must be set before the adapter is built, because the adapter receives
		// getRightOffset(). For example, 100dp becomes 300 px on a screen with density 3.0.
		localVideoList.setRightOffset(DensityUtil.dpToPx(this, 100.0F));
		adapter = new DownloadAdapter(this, videos, localVideoList.getRightOffset(), new LocalVideoSelectListener(this));
		localVideoList.setOnItemClickListener(new LocalItemClickListener(this));
		localVideoList.setAdapter(adapter);
		editButton.setButtonListener(new LocalBackClickListener(this));
		deleteButton.setButtonListener(new VideoLocalSelectAllListener(this));
		moveButton.setButtonListener(new VideoLocalDeselectAllListener(this));
		// The starting tag is set before the toggle listener is attached, so it is in place for
		// the first click.
		selectAllButton.setTag("quanxuan");
		selectAllButton.setButtonListener(new VideoLocalToggleSelectListener(this));
		cancelButton.setButtonListener(new VideoLocalDeleteListener(this));
		sortButton.setButtonListener(new VideoLocalCacheListener(this));
		shareButton.setButtonListener(new VideoLocalClearListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
