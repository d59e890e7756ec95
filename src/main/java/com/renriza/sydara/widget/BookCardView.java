/*
 * Card container whose click passes the card itself to an ItemClickListener; setting a listener
 * replaces the view's earlier click listener, and the listener is called without a null check.
 */
package com.renriza.sydara.widget;

import android.content.Context;
import android.view.View;

import com.renriza.sydara.widget.kydialoglayout.KyDialogLayout;

/**
 * 图书卡片：圆角背景的 RelativeLayout，点击时把自己交给 ItemClickListener
 */
public class BookCardView extends KyDialogLayout {

	public BookCardView(Context context) {
		super(context);
	}

	public final void setItemClickListener(final ItemClickListener listener) {
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemClick(BookCardView.this);
			}
		});
	}
}
