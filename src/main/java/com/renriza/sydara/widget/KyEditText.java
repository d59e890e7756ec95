/*
 * EditText that can be created only from layout XML, since it offers only the
 * Context-and-attributes constructor.
 */
package com.renriza.sydara.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框
 */
public class KyEditText extends EditText {

	public KyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
