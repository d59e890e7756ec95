package com.renriza.sydara.widget;

import android.view.View;

/**
 * 弹出窗口按钮监听
 */
public interface DialogButtonListener {
	
	/**
	 * 按钮触发事件
	 * @param view
	 */
	public void onClick(View view);
	
}
