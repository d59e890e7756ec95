/*
 * Centered text label that paints its own rounded fill and border beneath the text; each layer is
 * off until set, since a zero fill color or a zero stroke width skips it.
 */
package com.renriza.sydara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 年级标签：居中文字，圆角填充和边框
 */
public class GradeTagView extends TextView {
	private int fillColor;
	private int strokeColor;
	private int strokeWidth;
	private int cornerRadius;

	public GradeTagView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	/** 将边框颜色设为固定颜色 **/
	public final void resetStrokeColor() {
		strokeColor = 0xFF5ED0FF;
		invalidate();
	}

	public final void setFillColor(int fillColor) {
		this.fillColor = fillColor;
		invalidate();
	}

	public final void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		invalidate();
	}

	public final void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
		invalidate();
	}

	/** size in pixels */
	public final void setTextSize(int size) {
		// An int argument picks this pixel overload, while a float argument still reaches
		// TextView's own sp version.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Inset by half the stroke, so the border, which is centered on the rect edge, stays
		// inside the view; e.g. stroke 4 in a 100x40 view gives a rect from 2,2 to 98,38.
		float d = strokeWidth / 2f;
		RectF rect = new RectF(d, d, getWidth() - d, getHeight() - d);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		if (fillColor != 0) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(fillColor);
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
		}
		if (strokeWidth != 0) {
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(strokeWidth);
			// strokeColor stays 0, which is transparent, until resetStrokeColor is called, so a
			// stroke width alone draws nothing visible.
			paint.setColor(strokeColor);
			canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
		}
		// Text is drawn last so it sits on top of the fill and the border.
		super.onDraw(canvas);
	}
}
