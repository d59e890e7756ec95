/*
 * Full-screen RelativeLayout that holds one dialog's content and closes its DialogBuilder. Any
 * back key event dismisses it, and an ACTION_UP reaching this view dismisses it only when the
 * builder is cancelable.
 */
package com.renriza.sydara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

final class DialogContainer extends RelativeLayout {
	final DialogBuilder dialog;
	
	public DialogContainer(DialogBuilder dialog, Context context) {
		super(context);
		this.dialog = dialog;
	}
	
	/**
	 * 按返回键时关闭对话框
	 */
	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		// back 事件
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			dialog.dismiss();
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	protected final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}
	
	/**
	 * 取消事件进行分发
	 */
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// 如果点击到空白部位，自动消失
		if (event.getAction() == MotionEvent.ACTION_UP && dialog.cancelable) {
			dialog.dismiss();
		}
		// Returning true claims every gesture from ACTION_DOWN on, so the later ACTION_UP is
		// delivered here.
		return true;
	}
	
}
