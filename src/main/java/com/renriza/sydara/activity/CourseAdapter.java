/*
 * Supplies the rows of the courseware list from a list of CourseItem objects. Each row is inflated
 * fresh and its rounded cover is fetched asynchronously through Universal Image Loader into
 * CourseCoverListener. The row's title is the item's resourceName, and its button gets a
 * HistoryItemClickListener bound to the row position. The layout inflater is created lazily and
 * kept on the owning CourseActivity.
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
import com.renriza.sydara.util.DensityUtil;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyLinearLayout;
import com.renriza.sydara.widget.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 适配器，控制课件列表展示的
 *
 */

final class CourseAdapter extends BaseAdapter {
	final CourseActivity activity;
	
	/**
	 * Raw list; every element is cast to CourseItem in getView, so any other element type fails
	 * there.
	 */
	List items;

	private Context context;

	public CourseAdapter(CourseActivity activity, Context context, List items) {
		this.activity = activity;
		
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public final long getItemId(int position) {
		// The row index doubles as the id, so an id keeps its meaning only while the list order
		// stays unchanged.
		return position;
	}
	
	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		// 1. 每行作为一个视图单元
		if (activity.inflater == null) {
			activity.inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		// convertView is not reused; a new row layout is inflated on every call.
		LinearLayout itemLayout = (LinearLayout) activity.inflater.inflate(R.layout.video_item, null);
		
		KyLinearLayout layout = (KyLinearLayout) itemLayout.findViewById(R.id.item_cover_layout);
		
		// 2. 加载封面图，并将其裁剪成圆角
	    String imageUrl = ((CourseItem) items.get(position)).flashThumbnail;
	    
		final RoundImageView view = (RoundImageView) layout.findViewById(R.id.item_cover_image);
		
		// Only the left corners are rounded, by the 7 dp pixel conversion minus the 2 dp one.
		view.setRadiusTopLeft(DensityUtil.dpToPx(context, 7) - DensityUtil.dpToPx(context, 2));
		view.setRadiusBottomLeft(DensityUtil.dpToPx(context, 7) - DensityUtil.dpToPx(context, 2));
		
		// A position parameter is appended so each row requests a distinct URL. For example,
		// "a.jpg" at row 3 becomes "a.jpg?position=3", and "a.jpg?w=1" becomes
		// "a.jpg?w=1&position=3".
		if (imageUrl.indexOf("?") == -1) {
			imageUrl += "?";
		} else {
			imageUrl += "&";
		}
		
		imageUrl += "position=" + position;
		
		// Covers are cached on disk but not in memory, and RGB_565 stores two bytes per pixel
		// instead of four.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		
		ImageLoader.getInstance().loadImage(imageUrl, options, new CourseCoverListener(this, view));
		
		// 3. 加载课件描述信息
		TextView titleView = (TextView) itemLayout.findViewById(R.id.item_title_view);
		titleView.setText(((CourseItem) items.get(position)).resourceName);
		
		// 4. 列表项按钮点击
		KyButton button = (KyButton) itemLayout.findViewById(R.id.item_download_button);
		button.setButtonListener(new HistoryItemClickListener(this, position));
		
		return itemLayout;
	}
	
}
