package com.renriza.sydara.model.download;

import android.view.View;

import java.util.List;

/**
 * 下载资源删除点击事件
 * 
 */
final class DeleteClickListener implements View.OnClickListener {

    final DownloadAdapter adapter;
    private final VideoLocalItem item;

    /**
     * Holds the item itself, not a position, so deletion matches the item by resourceId.
     */
    DeleteClickListener(DownloadAdapter adapter, VideoLocalItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // 删除资源文件
        // Deletes the files before the row is removed; if deletion fails, the row is still
        // removed.
        DownloadUtil.deleteResource(item.resourceId);
        // 移除列表数据
        for (VideoLocalItem i : (List<VideoLocalItem>) adapter.items) {
            if (i.resourceId == item.resourceId) {
                // Breaks right after removing, because continuing to iterate would throw
                // ConcurrentModificationException.
                adapter.items.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
