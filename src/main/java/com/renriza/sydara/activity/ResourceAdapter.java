/*
 * Supplies TempActivity's resource list rows from a list of ResourceItem. Each row shows a rounded
 * thumbnail loaded asynchronously, the resource name, and a play button whose
 * ResourcePlayClickListener is bound to the row position. The LayoutInflater is created lazily and
 * cached on the activity, so all rows share it.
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

final class ResourceAdapter extends BaseAdapter {
    final TempActivity activity;
    /**
     * Package-visible so that ResourcePlayClickListener can read the item at its stored position.
     */
    List<ResourceItem> items;
    private Context context;

    public ResourceAdapter(TempActivity activity, Context context, List<ResourceItem> items) {
        super();
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list is unchanged.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Once stored on the activity, the inflater is reused by every later call.
        if (this.activity.inflater == null) {
            this.activity.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Each call inflates a fresh row; convertView is not used.
        LinearLayout resourceView = (LinearLayout) this.activity.inflater.inflate(
                R.layout.mine_resource_item, null);
        KyLinearLayout resourceBg = (KyLinearLayout) resourceView
                .findViewById(R.id.mine_resource_item_bg);
        String imageUrl = this.items.get(position).flashThumbnail;
        RoundImageView image = (RoundImageView) resourceBg.findViewById(R.id.mine_item_img);
        // The left corners get a radius of 7 dp minus 2 dp, with each value converted to pixels
        // separately.
        image.setRadiusTopLeft(DensityUtil.dpToPx(context, 7.0F)
                - DensityUtil.dpToPx(context, 2.0F));
        image.setRadiusBottomLeft(DensityUtil.dpToPx(context, 7.0F)
                - DensityUtil.dpToPx(context, 2.0F));
        if (imageUrl.indexOf("?") == -1) {
            imageUrl += "?";
        } else {
            imageUrl += "&";
        }
        imageUrl += "position=" + position;
        // Images are cached on disk but not in memory. They are decoded as RGB_565, which uses two
        // bytes per pixel and has no alpha.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // Loading is asynchronous; ImageLoadedListener puts the bitmap into this row's image when
        // it arrives.
        ImageLoader.getInstance().loadImage(imageUrl, options, new ImageLoadedListener(this, image));
        TextView name = (TextView) resourceView.findViewById(R.id.mine_item_title);
        name.setText(this.items.get(position).resourceName);
        KyButton resourcePlay = (KyButton) resourceView.findViewById(R.id.mine_item_play);
        resourcePlay.setButtonListener(new ResourcePlayClickListener(this, position));
        return resourceView;
    }
}
