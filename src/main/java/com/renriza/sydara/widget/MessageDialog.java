package com.renriza.sydara.widget;

import android.content.Context;

/**
 * 提示框：一条消息和一个"确定"按钮 (DialogBuilder 的单按钮形式)
 */
public final class MessageDialog {

	/**
	 * Every call is forwarded to this one builder.
	 */
	private final DialogBuilder dialog;

	public MessageDialog(Context context) {
		this.dialog = new DialogBuilder(context);
	}

	/** The message is shown as the dialog's only text, its title. */
	public final MessageDialog setMessage(String message) {
		dialog.setTitle(message);
		return this;
	}

	/** 单个"确定"按钮，点击后关闭 */
	public final MessageDialog setPositiveButton() {
		dialog.setPositiveText("确定");
		return this;
	}

	public final void show() {
		dialog.show();
	}
}
