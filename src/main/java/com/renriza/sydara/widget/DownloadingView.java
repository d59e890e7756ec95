/*
 * Spinner that draws a 270-degree arc and advances it 8 degrees every 30 ms while visible, so one
 * full turn takes 45 frames.
 */
package com.renriza.sydara.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载中指示：转动的圆弧，显示时每 30 ms 重绘一次
 */
public class DownloadingView extends View {
	private Paint paint = new Paint();
	private int rotationAngle;

	public DownloadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xFF5ED0FF);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int size = Math.min(getWidth(), getHeight());
		// The stroke is a tenth of the shorter side, and the arc box is inset by a full stroke on
		// each side; e.g. 100x100 gives stroke 10 and a box from 10 to 90.
		float stroke = size / 10f;
		paint.setStrokeWidth(stroke);
		float left = (getWidth() - size) / 2f + stroke;
		float top = (getHeight() - size) / 2f + stroke;
		canvas.drawArc(new RectF(left, top, left + size - stroke * 2, top + size - stroke * 2),
				rotationAngle, 270, false, paint);
		// Once the view is not visible, no further frame is scheduled, and the angle stops
		// advancing.
		if (getVisibility() == VISIBLE) {
			rotationAngle = (rotationAngle + 8) % 360;
			postInvalidateDelayed(30);
		}
	}
}
