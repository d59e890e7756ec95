/*
 * Builds the rows of the remote video list from the owning VideoListActivity's items, read from
 * the activity on every call rather than copied. Each row is inflated anew and gets a rounded
 * cover loaded asynchronously through Universal Image Loader into CoverImageListener. The row
 * shows the item's resourceName, and its play button is bound to a VideoItemClickListener for that
 * position. The inflater is created lazily and stored on the activity.
 */
package com.renriza.sydara.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.model.ResourceItem;
import com.renriza.sydara.util.DensityUtil;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyLinearLayout;
import com.renriza.sydara.widget.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

final class VideoListAdapter extends BaseAdapter {
	final VideoListActivity activity;
	
	private Context context;

	public VideoListAdapter(VideoListActivity activity, Context context) {
		this.activity = activity;
		
		this.context = context;
	}

	@Override
	public final int getCount() {
		// Reads activity.items live, so changes to that list show after notifyDataSetChanged; a
		// null list throws here.
		return activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView,
			ViewGroup parent) {
		// 1. 每行作为一个视图单元
		if (activity.inflater == null) {
			activity.inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// convertView is ignored, so a new row is inflated on every call.
		LinearLayout itemLayout = (LinearLayout) activity.inflater.inflate(
				R.layout.video_item2, null);

		KyLinearLayout layout = (KyLinearLayout) itemLayout
				.findViewById(R.id.video_cover_layout);

		// 2. 加载封面图，并将其裁剪成圆角
		final RoundImageView view = (RoundImageView) layout
				.findViewById(R.id.video_cover_image);

		String imageUrl = ((ResourceItem) activity.items.get(position)).flashThumbnail;

		// Only the left corners are rounded, by the 7 dp pixel conversion minus the 2 dp one.
		view.setRadiusTopLeft(DensityUtil.dpToPx(context, 7)
				- DensityUtil.dpToPx(context, 2));
		view.setRadiusBottomLeft(DensityUtil.dpToPx(context, 7)
				- DensityUtil.dpToPx(context, 2));

		// Appends the position as an extra query parameter so that rows never share a URL. For
		// example, "b.png" at row 0 becomes "b.png?position=0", and "b.png?v=2" becomes
		// "b.png?v=2&position=0".
		if (imageUrl.indexOf("?") == -1) {
			imageUrl += "?";
		} else {
			imageUrl += "&";
		}

		imageUrl += "position=" + position;

		// Covers are cached on disk but not in memory, and RGB_565 halves bitmap memory compared
		// with ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(false).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		ImageLoader.getInstance().loadImage(imageUrl, options,
				new CoverImageListener(this, view));

		// 3. 加载描述信息
		TextView titleText = (TextView) itemLayout
				.findViewById(R.id.video_title_view);
		titleText.setText(((ResourceItem) activity.items.get(position)).resourceName);

		// 4. 跳转到视频播放页面
		KyButton button = (KyButton) itemLayout
				.findViewById(R.id.item_play_button);
		button.setButtonListener(new VideoItemClickListener(this, position));

		return itemLayout;
	}
}
