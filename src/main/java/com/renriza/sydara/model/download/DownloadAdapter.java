/*
 * Backs a list of locally stored videos, one row per VideoLocalItem, showing its download state
 * and wiring click handlers. getView inflates or reuses a row and attaches a DownloadCallback to
 * any running download that has none yet. It then posts a ViewBinder to fill the row on the UI
 * thread. The click listeners and the callback's notifiers read items, listener and activity from
 * this adapter. After changing state they call notifyDataSetChanged, which makes getView run
 * again.
 */
package com.renriza.sydara.model.download;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.util.download.core.DownloadManager;
import com.renriza.sydara.widget.KyProgressBar;

import java.util.List;

/**
 * 下载管理适配器
 * 
 */
public final class DownloadAdapter extends BaseAdapter {

    /**
     * Used to inflate rows and to run work on the UI thread; DownloadCallback reaches it to post
     * refreshes.
     */
    Activity activity = null;
    List items = null; // 元素为VideoLocalItem对象
    /**
     * Pixel width given to each row's action-area layout params.
     */
    private int itemWidth = 0;

    ActionListener listener = null;

    public DownloadAdapter(Activity activity, List items, int itemWidth,
            ActionListener listener) {
        super();
        this.activity = activity;
        this.itemWidth = itemWidth;
        this.listener = listener;
        this.items = items;
    }

    /**
     * Swaps the backing list without notifying, so callers must call notifyDataSetChanged for the
     * list to redraw.
     */
    public final void setItems(List items) {
        this.items = items;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the list shows no rows.
        return items != null ? items.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        // Always returns null; row data is read from items by position instead.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        final VideoLocalItem item = (VideoLocalItem) items.get(position);
        ViewHolder holder = null;
        // Layout params are set only when a row is first inflated, because recycled rows keep
        // them.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.row_video_local, parent,
                    false);
            holder = new ViewHolder(this);
            holder.root = convertView;
            holder.contentArea = convertView.findViewById(R.id.rvl_areas_content);
            holder.actionArea = convertView.findViewById(R.id.rvl_areas_action);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.rvl_select_icon);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.rvl_image_thumbnail);
            holder.nameText = (TextView) convertView.findViewById(R.id.rvl_table_name);
            holder.statusText = (TextView) convertView.findViewById(R.id.rvl_table_status);
            holder.progressBar = (KyProgressBar) convertView.findViewById(R.id.rvl_item_progress);
            holder.sizeText = (TextView) convertView.findViewById(R.id.rvl_table_size);
            holder.speedText = (TextView) convertView.findViewById(R.id.rvl_table_speed);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            holder.contentArea.setLayoutParams(contentParams);
            LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(itemWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            holder.actionArea.setLayoutParams(actionParams);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Resets any scroll offset a recycled row kept from the item it showed before.
        convertView.scrollTo(0, 0);

        String resourceKey = "resource_" + item.resourceId;

        // 如果有下载任务且任务未绑定,则任务重新绑定新的adapter
        if (item.callback == null && DownloadManager.isDownloading(resourceKey)) {
            // The callback is stored on the item, so later binds of the same item skip registering
            // it again.
            item.callback = new DownloadCallback(this, item);
            DownloadManager.addListener(resourceKey, item.callback);
        }

        // 绑定视图
        activity.runOnUiThread(new ViewBinder(this, holder, item));

        // 选择事件
        holder.selectIcon.setClickable(true);
        // The position is fixed at bind time, and the listener reads items by this index when
        // clicked.
        holder.selectIcon.setOnClickListener(new SelectClickListener(this, position));

        // 删除事件监听（未绑定到视图）
        new DeleteClickListener(this, item);

        // 下载动作事件
        holder.actionArea.setOnClickListener(new ActionClickListener(this, position));
        
        
        return convertView;
    }
}
