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

    /**
     * Private; other classes in the package build it through the constructor that takes an ignored
     * byte.
     */
    private ViewHolder(DownloadAdapter downloadAdapter) {
        super();
        adapter = downloadAdapter;
    }

    /**
     * The byte is ignored; it only lets other package classes reach the private constructor.
     */
    ViewHolder(DownloadAdapter downloadAdapter, byte b) {
        this(downloadAdapter);
    }
}
