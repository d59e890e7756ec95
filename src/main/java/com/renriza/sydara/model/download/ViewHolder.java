/*
 * Holds the child views of one inflated row, so getView can reach them through the row's tag
 * instead of calling findViewById on every bind. getView fills every field before storing the
 * holder.
 */
package com.renriza.sydara.model.download;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renriza.sydara.widget.KyProgressBar;

/**
 * 行视图元素ViewHolder
 * 
 */
final class ViewHolder {

    final DownloadAdapter adapter;
    View root;
    View contentArea;
    View actionArea;
    ImageView selectIcon;
    ImageView thumbnail;
    TextView nameText;
    TextView statusText;
    KyProgressBar progressBar;
    TextView sizeText;
    TextView speedText;

    ViewHolder(DownloadAdapter downloadAdapter) {
        adapter = downloadAdapter;
    }
}
