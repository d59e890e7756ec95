/*
 * Forwards a click on a row's action area to the adapter's ActionListener, with the row position
 * captured when the row was bound.
 */
package com.renriza.sydara.model.download;

import android.view.View;

/**
 * 操作区域的点击事件
 * 
 */
final class ActionClickListener implements View.OnClickListener {

    final DownloadAdapter adapter;
    private final int position;

    ActionClickListener(DownloadAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing when the adapter was built with a null listener.
        if (adapter.listener != null) {
            adapter.listener.onAction(position);
        }
    }
}
