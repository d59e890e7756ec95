/*
 * Toggles the selected flag of the item at the row position captured at bind time. It then
 * refreshes the list so ViewBinder redraws the selection icon.
 */
package com.renriza.sydara.model.download;

import android.view.View;

/**
 * 选择按钮的点击事件
 * 
 */
final class SelectClickListener implements View.OnClickListener {

    final DownloadAdapter adapter;
    private final int position;
    SelectClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        
    }
    @Override
    public final void onClick(View v) {
        VideoLocalItem item = (VideoLocalItem) adapter.items.get(position);
        item.selected = !item.selected;
        adapter.notifyDataSetChanged();
    }
}
