/*
 * Fills one recycled row from a VideoLocalItem and is posted to the UI thread by
 * DownloadAdapter.getView. It picks one of three states from the byte counts and DownloadManager:
 * finished, downloading or waiting. Each branch sets the status text, size text, text colors and
 * the visibility of the speed and progress views. A recycled row therefore drops the look of the
 * item it showed before. The selection icon is handled last, apart from the download state.
 */
package com.renriza.sydara.model.download;

import android.graphics.Bitmap;
import android.view.View;

import com.renriza.sydara.R;
import com.renriza.sydara.util.download.core.DownloadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 视图绑定
 * 
 */
final class ViewBinder implements Runnable {

    final DownloadAdapter adapter;
    private final ViewHolder holder;
    private final VideoLocalItem item;

    ViewBinder(DownloadAdapter adapter, ViewHolder holder, VideoLocalItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void run() {

        // The default background is set first and then replaced for unfinished items, so every
        // bind sets one of the two.
        holder.root.setBackgroundResource(R.drawable.common_bg_select_v);
        if (item.downloadedBytes < item.totalBytes) {
            holder.root.setBackgroundResource(R.drawable.common_bg_select_first_v);
        }

        holder.nameText.setText(item.resourceName);
        DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        // Loads the thumbnail asynchronously with Universal Image Loader, caching on disk only and
        // decoding to RGB_565.
        ImageLoader.getInstance().displayImage(item.flashThumbnail, holder.thumbnail, options);

        // downloadedBytes at or above the total means done.
        if (item.downloadedBytes >= item.totalBytes) {
            holder.statusText.setText("下载完毕");
            holder.progressBar.setVisibility(View.GONE);
            holder.speedText.setVisibility(View.GONE);
            holder.sizeText.setText(DownloadUtil.formatSize(item.totalBytes));
            holder.sizeText.setTextColor(0xff000000);
            holder.speedText.setTextColor(0xff000000);
            int progressBackgroundColor = 0x55000000;
            holder.progressBar.setProgressColor(progressBackgroundColor);
        } else {
            // 如果正在下载
            String resourceKey = "resource_" + item.resourceId;
            // An item below its total that is not registered in DownloadManager is shown as
            // waiting.
            if (DownloadManager.isDownloading(resourceKey)) {
                holder.statusText.setText("正在下载");
                holder.speedText.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.VISIBLE);
                String totalSizeText = DownloadUtil.formatSize(item.totalBytes);
                holder.sizeText.setText(DownloadUtil.formatSize(item.downloadedBytes) + "/"
                        + totalSizeText);
                // Percent truncated to int; a total of 0 makes the division yield Infinity or
                // NaN, and the cast gives Integer.MAX_VALUE or 0.
                holder.progressBar.setProgress((int) (item.downloadedBytes * 1.0 / item.totalBytes * 100));
                holder.sizeText.setTextColor(0xff40b6f8);
                holder.speedText.setTextColor(0xff40b6f8);
                holder.progressBar.setProgressColor(0xff40b6f8);
                // For example, a speed of 2048.0 gives 2048000 bytes per second, which formatSize
                // shows as 2M/s.
                double bytesPerSeconds = item.speed * 1000;
                holder.speedText.setText(DownloadUtil.formatSize((long) bytesPerSeconds) + "/s");
            } else {
                holder.statusText.setText("等待下载");
                holder.speedText.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                String totalSizeText = DownloadUtil.formatSize(item.totalBytes);
                holder.sizeText.setText(DownloadUtil.formatSize(item.downloadedBytes) + "/"
                        + totalSizeText);
                holder.sizeText.setTextColor(0xff000000);
                holder.speedText.setTextColor(0xff000000);
                // The percent is truncated: 300 of 1200 bytes gives 25.
                holder.progressBar.setProgress((int) (item.downloadedBytes * 1.0 / item.totalBytes * 100));
                int progressBackgroundColor = 0x55000000;
                holder.progressBar.setProgressColor(progressBackgroundColor);
            }
        }
        // The icon is visible only for selectable items; its image follows selected either way.
        if (item.selectable) {
            holder.selectIcon.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
        }
        if (item.selected) {
            holder.selectIcon.setImageResource(R.drawable.icon_selected);
        } else {
            holder.selectIcon.setImageResource(R.drawable.icon_select);
        }
    }
}
