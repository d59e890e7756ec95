/*
 * A horizontal progress bar drawn in three layers: a rounded border stroke, a filled rounded
 * background inset by the border width, and a filled part whose length is progress percent of the
 * inner width. Progress is clamped to 0..100 in the constructor and in setProgress, and only
 * setProgress requests a redraw. The shape of the filled part depends on how far it reaches:
 * inside the left rounded end it is a segment cut with acos, along the straight middle it has a
 * square right edge, and past the start of the right end it follows that end's curve.
 */
package com.renriza.sydara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melviVio.sydara.R;

/**
 * 自定义控件
 * **/
public class KyProgressBar extends View {
	/**
	 * Border width in pixels; with 0, Paint draws the border as a one-pixel hairline.
	 */
	private int strokeWidth;
	private int trackColor;
	private int backgroundColor;
	private int progress;
	private int progressColor;
	private int cornerRadius;

	public KyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.KyProgressBar);
		// The default is 15 dp converted to pixels with rounding; a density of 2 gives 30.
		cornerRadius = (int) ta.getDimension(R.styleable.KyProgressBar_cornerRadius, (int) (15
						* getContext().getResources().getDisplayMetrics().density + 0.5f));
		backgroundColor = ta.getColor(R.styleable.KyProgressBar_bgColor, 0);
		// Zero colours count as unset and are replaced by fixed defaults, here and for the border
		// and progress colours.
		if (backgroundColor == 0) {
			backgroundColor = 0x55000000;
		}
		strokeWidth = (int) ta.getDimension(R.styleable.KyProgressBar_border, 0);
		trackColor = ta.getColor(R.styleable.KyProgressBar_borderColor, 0);
		if (trackColor == 0) {
			trackColor = 0xFFFFFFFF;
		}
		// Clamped to 0..100 like setProgress; for example 150 becomes 100.
		progress = ta.getInt(R.styleable.KyProgressBar_progress, 0);
		if (progress < 0) {
			progress = 0;
		}
		if (progress > 100) {
			progress = 100;
		}
		progressColor = ta.getColor(R.styleable.KyProgressBar_progressColor, 0);
		if (progressColor == 0) {
			progressColor = 0xFF40B6F8;
		}
		ta.recycle();
	}


	public KyProgressBar(Context context) {
		this(context, null);
	}

	public final int getProgress() {
		return progress;
	}

	public final void setProgress(int progress) {
		if(progress < 0){
			progress = 0;
		}
		// For example, -5 becomes 0 and 150 becomes 100.
		this.progress=progress>100?100:progress;
		invalidate();
	}


	public final void setProgressColor(int progressColor) {
		// No redraw is requested; the new colour shows on the next draw.
		this.progressColor = progressColor;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		System.out.println("aaaaaa:"+this.progress);
		int y = 0;
		int x = 0;
		int width = getWidth();// 宽
		int height = getHeight();// 高

		// Half the border width insets the path, so the stroke centred on it stays inside the
		// view.
		int d = strokeWidth / 2;
		Paint trackPaint = new Paint();
		trackPaint.setAntiAlias(true);
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setColor(trackColor);
		trackPaint.setStrokeWidth(strokeWidth);

		// The radius is capped at half the height so the arcs at each end meet as a semicircle;
		// height 20 with radius 30 gives 10.
		int radius = cornerRadius > (height + y) / 2 ? (height + y) / 2
				: cornerRadius;
		Path trackPath = new Path();
		trackPath.moveTo(x + d + radius, y + d);
		trackPath.lineTo(width - d - radius, y + d);

		trackPath.arcTo(new RectF(width - radius * 2 + d, y + d, width - d, y
				+ d + radius * 2), -90, 90);

		trackPath.lineTo(width - d, height - d - radius);
		trackPath.arcTo(new RectF(width - radius * 2 + d, height - d - radius
				* 2, width - d, height - d), 0, 90);

		trackPath.lineTo(x + d + radius, height - d);
		trackPath.arcTo(new RectF(x + d, height - d - radius * 2, x + d
				+ radius * 2, height - d), 90, 90);
		trackPath.lineTo(x + d, y + d + radius);
		trackPath.arcTo(new RectF(x + d, y + d, x + d + radius * 2, y + d
				+ radius * 2), 180, 90);

		canvas.drawPath(trackPath, trackPaint);
		// The inner area starts strokeWidth in from each side; width and height from here on are
		// the right and bottom edges, not sizes.
		y = 0 + strokeWidth;
		x = 0 + strokeWidth;
		width = getWidth() - strokeWidth;// 宽
		height = getHeight() - strokeWidth;// 高

		Paint bgPaint = new Paint();
		bgPaint.setAntiAlias(true);
		bgPaint.setStyle(Paint.Style.FILL);
		bgPaint.setColor(backgroundColor);

		// The inner radius is the outer radius minus the border, capped at half the inner height.
		radius = (cornerRadius - strokeWidth) > (height - y) / 2 ? (height - y) / 2
				: (cornerRadius - strokeWidth);
		Path bgPath = new Path();
		bgPath.moveTo(x + radius, y);
		bgPath.lineTo(width - radius, y);

		bgPath.arcTo(
				new RectF(width - radius * 2, y, width, y + radius * 2), -90,
				90);

		bgPath.lineTo(width, height - radius);
		bgPath.arcTo(new RectF(width - radius * 2, height - radius * 2, width,
				height), 0, 90);

		bgPath.lineTo(x + radius, height);
		bgPath.arcTo(new RectF(x, height - radius * 2, x + radius * 2, height),
				90, 90);

		bgPath.lineTo(x, y + radius);
		bgPath.arcTo(new RectF(x, y, x + radius * 2, y + radius * 2), 180, 90);
		

		canvas.drawPath(bgPath, bgPaint);
		if (progress != 0) {
			y = 0 + strokeWidth;
			x = 0 + strokeWidth;
			width = getWidth() - strokeWidth;// 宽
			height = getHeight() - strokeWidth;// 高
			// Length of the fill in pixels; with view width 210 and border 5 the span is 205 - 5 =
			// 200, so progress 37 gives 74.
			int rightLine = (int) ((width - x) / 100.0 * progress);
			if (rightLine != 0) {
				Paint progressPaint = new Paint();
				progressPaint.setAntiAlias(true);
				progressPaint.setStyle(Paint.Style.FILL);
				progressPaint.setColor(progressColor);
				radius = (cornerRadius - strokeWidth) > (height - y) / 2 ? (height - y) / 2
						: (cornerRadius - strokeWidth);
				Path progressPath = new Path();
				// The fill ends inside the left rounded end. acos gives the angle on that arc
				// where the vertical line at rightLine meets it; radius 10 and rightLine 5 give
				// acos(0.5) = 60°, so the path follows the top arc from 180° through 60°, goes
				// down, then follows 60° of the bottom arc.
				if (rightLine <= radius) {
					double angle = Math.acos((radius - rightLine) * 1.0 / radius)
							* 180.0 / Math.PI;
					// When the fill reaches exactly the radius, the angle is set to 90°.
					angle = rightLine == radius ? 90 : angle;
					if (angle != 0) {
						progressPath.moveTo(x, radius + y);
						progressPath.arcTo(new RectF(x, y, x + radius * 2, radius
								* 2 + y), 180, (float) angle);
						progressPath.lineTo(x + rightLine, height);
						progressPath.arcTo(new RectF(x, height - radius * 2, x
								+ radius * 2, height), 180 - (float) angle,
								(float) angle);
						canvas.drawPath(progressPath, progressPaint);
					}

				} else if (rightLine <= width - radius) {

					// Rounded on the left and cut square at x + rightLine on the right.
					progressPath.moveTo(x, y + radius);
					progressPath.arcTo(new RectF(x, y, x + radius * 2, y + radius * 2), 180, 90);
					progressPath.lineTo(x + rightLine, y);
					progressPath.lineTo(x + rightLine, height);
					progressPath.lineTo(x - radius, height);
					progressPath.arcTo(new RectF(x, height - radius * 2, x
							+ radius * 2, height), 90, 90);
					progressPath.lineTo(x, radius + y);
					canvas.drawPath(progressPath, progressPaint);
				} else {

					if (progress == 100) {
						// At full progress the fill traces the whole inner rounded shape, the same
						// as the background.
						progressPath.moveTo(x, y + radius);
						progressPath.arcTo(new RectF(x, y, x + radius * 2, y + radius * 2), 180, 90);
						progressPath.lineTo(width - radius, y);
						progressPath.arcTo(new RectF(width - radius * 2, y,width , y + radius * 2),
								-90, 90);
						progressPath.lineTo(width, height - radius);
						progressPath.arcTo(new RectF(width - radius * 2, height - radius * 2, width,
								height), 0, 90);
						progressPath.lineTo(x - radius, height);
						progressPath.arcTo(new RectF(x, height - radius * 2, x + radius * 2,
								height), 90, 90);
						 canvas.drawPath(progressPath, progressPaint);
					} else {
						progressPath.moveTo(x, y + radius);
						progressPath.arcTo(new RectF(x, y, x + radius * 2, y + radius * 2), 180, 90);
						progressPath.lineTo(width - radius, y);
						// Angle from the top of the right arc to where the vertical line at the
						// fill's end meets it. The offset past the arc centre (width - radius)
						// goes through acos; with radius 10 and an offset of 5, acos gives 60°, so
						// the sweep is 30°.
						double angle = 90 - Math.acos((rightLine + x - (width - radius))
								* 1.0 / radius) * 180.0 / Math.PI;
						progressPath.arcTo(new RectF(width - radius * 2, y,
								width, y + radius * 2), -90, (float) angle);
						// The fill then drops to the bottom arc and sweeps the same angle back
						// toward its bottom point.
						progressPath.lineTo(x + rightLine, height - radius);
						progressPath.arcTo(new RectF(width - radius * 2, height
								- radius * 2, width, height), 90 - (float) angle,
								(float) angle);
						progressPath.lineTo(x - radius, height);
						progressPath.arcTo(new RectF(x, height - radius * 2, x
								+ radius * 2, height), 90, 90);
						canvas.drawPath(progressPath, progressPaint);
					}
				}
			}
		}

	}
}
