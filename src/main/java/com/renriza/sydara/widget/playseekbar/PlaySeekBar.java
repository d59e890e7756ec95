/*
 * Draws a horizontal seek bar as two rounded bars and an optional thumb bitmap, and turns touches
 * into progress values. The part up to the current progress is filled in trackColor at trackHeight
 * and the rest in progressColor at progressHeight, over a track inset by half a thumb on each
 * side. Touches go through a GestureDetector: a down shows the pressed thumb and reports seek
 * start, taps and drags map x through positionToProgress into setProgress, and an up or cancel
 * restores the normal thumb and reports seek stop.
 */
package com.renriza.sydara.widget.playseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melviVio.sydara.R;
import com.renriza.sydara.util.DensityUtil;

public class PlaySeekBar extends View implements GestureDetector.OnGestureListener {

	private Bitmap currentThumb;

	private Paint paint = new Paint();
	private int min = 0;
	private int max = 100;
	private int progress = 0;

	private Bitmap normalThumb;
	private Bitmap pressedThumb;
	private int normalThumbResId;
	private int pressedThumbResId;
	private int thumbSize = DensityUtil.dpToPx(this.getContext(), 30);
	private int progressHeight = DensityUtil.dpToPx(this.getContext(), 2);
	private int trackHeight = DensityUtil.dpToPx(this.getContext(), 4);
	private int progressColor = 0xffffffff;
	private int trackColor = 0xff00ffc2;
	private int progressRadius = DensityUtil.dpToPx(this.getContext(), 8);
	private int trackRadius = DensityUtil.dpToPx(this.getContext(), 10);

	/**
	 * Only the XML constructor sets this, with a default of true; the one-argument constructor
	 * leaves it false until enableTouch is called.
	 */
	private boolean touchEnabled;

	private OnProgressChangeListener progressListener;
	private OnSeekStateListener seekListener;

	public PlaySeekBar(Context context) {
		super(context);
	}

	public PlaySeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PlaySeekBar);
		normalThumbResId = array.getResourceId(R.styleable.PlaySeekBar_normalThumb, 0);
		pressedThumbResId = array.getResourceId(R.styleable.PlaySeekBar_pressedThumb, 0);
		touchEnabled = array.getBoolean(R.styleable.PlaySeekBar_draggable, true);
		array.recycle();
	}

	/**
	 * Maps x linearly to progress, clamped to min left of the track and max right of it,
	 * truncating toward min. Example: width 330 and thumb 30 px give track 300, x0 = 15 and d = 3
	 * px per unit, so x = 165 maps to (165 - 15) / 3 = 50.
	 */
	private int positionToProgress(float pos) {
		int track = getTrackWidth();
		int x0 = getWidth() / 2 - track / 2;
		if (pos < x0)
			return min;
		else if (pos > x0 + track)
			return max;
		else {
			double d = track * 1.0 / (max - min);
			return (int) ((pos - x0) / d) + min;
		}
	}

	/**
	 * Loads the normal thumb through BitmapUtils once, scales it to a square of thumbSize capped
	 * at the view height, and caches it; returns null when no resource id was given.
	 */
	private Bitmap getNormalThumb() {
		if (normalThumb != null)
			return normalThumb;
		else if (normalThumbResId == 0)
			return null;
		Bitmap tmp = BitmapUtils.decodeResource(getContext(), normalThumbResId);
		int width = thumbSize > getHeight() ? getHeight() : thumbSize;
		normalThumb = BitmapUtils.scale(tmp, width, width);
		return normalThumb;
	}

	private int getTrackWidth() {
		int width = getWidth();
		int padding = thumbSize / 2;
		return width - padding * 2;
	}

	public final void enableTouch() {
		touchEnabled = true;
	}

	/**
	 * Out-of-range values and the current value are ignored, so the listener fires only on a real
	 * change and a drag within one unit raises no callback.
	 */
	public final void setProgress(int i) {
		if (i < min || i > max || i == progress)
			return;
		progress = i;
		invalidate();
		if (progressListener != null)
			progressListener.onProgressChanged(i);
	}

	public final void setProgressListener(OnProgressChangeListener onProgressChangeListener) {
		progressListener = onProgressChangeListener;
	}

	public final void setSeekListener(OnSeekStateListener onSeekStateListener) {
		seekListener = onSeekStateListener;
	}

	private GestureDetector gestureDetector = new GestureDetector(this);

	@Override
	public boolean onDown(MotionEvent arg0) {
		// Switches to the pressed thumb, building and caching it on first use; with no pressed
		// resource the thumb becomes null and onDraw falls back to the normal one.
		System.out.println("KySeekBar:onDown");
		if (pressedThumb != null)
			currentThumb = pressedThumb;
		else if (pressedThumbResId == 0)
			currentThumb = null;
		else {
			Bitmap tmp = BitmapUtils.decodeResource(getContext(), pressedThumbResId);
			int width = thumbSize > getHeight() ? getHeight() : thumbSize;
			pressedThumb = BitmapUtils.scale(tmp, width, width);
			currentThumb = pressedThumb;
		}
		invalidate();
		if (seekListener != null)
			seekListener.onSeekStart();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// part of the bar from the start up to the current progress
		if (max != min) {
			int track = getTrackWidth();
			int x0 = getWidth() / 2 - track / 2;
			int xn = x0 + track;
			double d = track * 1.0 / (max - min);
			Path path = new Path();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(trackColor);

			if (progress == min) {
				
			} else if (progress == max) {
				// progress at max: the whole bar
				int track1 = getTrackWidth();
				int x01 = getWidth() / 2 - track1 / 2;
				int xn1 = x01 + track1;
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(trackColor);
				int ax = x01;
				int ay = getHeight() / 2 - trackHeight / 2;
				int bx = xn1;
				int by = getHeight() - ay;
				// The radius is capped at half the bar height, so each end is at most a
				// semicircle; trackRadius 20 px and trackHeight 8 px give r = 4.
				int r = trackRadius > trackHeight / 2 ? trackHeight / 2 : trackRadius;
				Path path1 = new Path();
				path1.moveTo(ax, ay + r);
				RectF o = new RectF(ax, ay, ax + r * 2, ay + r * 2);
				path1.arcTo(o, 180F, 90F);
				path1.lineTo(bx - r, ay);
				RectF o1 = new RectF(bx - r * 2, ay, bx, ay + r * 2);
				path1.arcTo(o1, -90F, 90F);
				path1.lineTo(bx, by - r);
				RectF o2 = new RectF(bx - r * 2, by - r * 2, bx, by);
				path1.arcTo(o2, 0F, 90F);
				path1.lineTo(ax + r, by);
				RectF o3 = new RectF(ax, by - r * 2, ax + r * 2, by);
				path1.arcTo(o3, 90F, 90F);
				path1.lineTo(ax, r + ay);
				canvas.drawPath(path1, paint);
			} else {// progress bar not empty and full
				int pw = (int) (d * (progress - min));
				int mx = x0 + pw;
				int r = progressRadius > progressHeight / 2 ? progressHeight / 2 : progressRadius;
				r = trackRadius > trackHeight / 2 ? trackHeight / 2 : trackRadius;

				int y0 = getHeight() / 2 - trackHeight / 2;
				int yn = getHeight() - y0;
				if (r == 0) {// 0 radius
					path.moveTo(x0, y0);
					path.lineTo(xn, y0);
					path.lineTo(xn, yn);
					path.lineTo(x0, yn);
					path.lineTo(x0, y0);
					canvas.drawPath(path, paint);
				} else if (pw <= r) {// in left radius
					double c = (r - pw) * 1.0 / r;
					double v = 180 * Math.acos(c) / Math.PI;
					float sweepAngle_1 = (float) v;
					float sweepAngle_2 = -1 * sweepAngle_1;
					float startAngle = 180F + sweepAngle_1;
					RectF o = new RectF(x0, y0, x0 + r * 2, y0 + r * 2);
					path.arcTo(o, startAngle, sweepAngle_2);
					path.lineTo(x0, yn - r);
					RectF o_2 = new RectF(x0, yn - r * 2, x0 + r * 2, yn);
					path.arcTo(o_2, 180F, sweepAngle_2);
					path.close();
					canvas.drawPath(path, paint);
				} else if (mx > xn - r) {// in right
					double c = (mx - (xn - r)) * 1.0 / r;
					double v = 180 * Math.acos(c) / Math.PI;

					float sweepAngle_1 = (float) v;
					float sweepAngle_2 = -1 * (90F - sweepAngle_1);
					float startAngle = 270F + (90F - sweepAngle_1);
					RectF o = new RectF(xn - r * 2, y0, xn, y0 + r * 2);
					path.arcTo(o, startAngle, sweepAngle_2);
					path.lineTo(x0 + r, y0);
					RectF o_2 = new RectF(x0, y0, x0 + r * 2, y0 + r * 2);
					path.arcTo(o_2, 270F, -90F);
					path.lineTo(x0, yn - r);
					RectF o_3 = new RectF(x0, yn - r * 2, x0 + r * 2, yn);
					path.arcTo(o_3, 180F, -90F);

					path.lineTo(xn - r, yn);
					RectF o_4 = new RectF(xn - r * 2, yn - r * 2, xn, yn);
					path.arcTo(o_4, 90F, sweepAngle_2);
					canvas.drawPath(path, paint);
				} else {// move in middle
					path.moveTo(mx, y0);
					path.lineTo(x0 + r, y0);
					RectF o = new RectF(x0, y0, x0 + r * 2, y0 + r * 2);
					path.arcTo(o, 270F, -90F);
					path.lineTo(x0, yn - r);
					RectF o_2 = new RectF(x0, yn - r * 2, x0 + r * 2, yn);
					path.arcTo(o_2, 180F, -90F);
					path.lineTo(mx, yn);
					canvas.drawPath(path, paint);
				}
			}
		}

		// part of the bar from the current progress to the end
		if (max != min) {
			int track = getTrackWidth();
			int x0 = getWidth() / 2 - track / 2;
			int xn = x0 + track;
			double d = track * 1.0 / (max - min);
			Path path = new Path();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(progressColor);
			if (progress == min) {// progress at min: the whole bar
				int track1 = getTrackWidth();
				int x01 = getWidth() / 2 - track1 / 2;
				int xn1 = x01 + track1;
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(progressColor);
				int ax = x01;
				int ay = getHeight() / 2 - progressHeight / 2;
				int bx = xn1;
				int by = getHeight() - ay;
				int r = progressRadius > progressHeight / 2 ? progressHeight / 2 : progressRadius;
				Path path1 = new Path();
				path1.moveTo(ax, ay + r);
				RectF o = new RectF(ax, ay, ax + r * 2, ay + r * 2);
				path1.arcTo(o, 180F, 90F);
				path1.lineTo(bx - r, ay);
				RectF o1 = new RectF(bx - r * 2, ay, bx, ay + r * 2);
				path1.arcTo(o1, -90F, 90F);
				path1.lineTo(bx, by - r);
				RectF o2 = new RectF(bx - r * 2, by - r * 2, bx, by);
				path1.arcTo(o2, 0F, 90F);
				path1.lineTo(ax + r, by);
				RectF o3 = new RectF(ax, by - r * 2, ax + r * 2, by);
				path1.arcTo(o3, 90F, 90F);
				path1.lineTo(ax, r + ay);
				canvas.drawPath(path1, paint);
			} else if (progress == max) {
			} else {// progress bar not empty and full
				int pw = (int) (d * (progress - min));
				int mx = x0 + pw;
				int r = progressRadius > progressHeight / 2 ? progressHeight / 2 : progressRadius;
				int trackR = trackRadius > trackHeight / 2 ? trackHeight / 2 : trackRadius;

				int y0 = getHeight() / 2 - progressHeight / 2;
				int yn = getHeight() - y0;
				if (r == 0) {// 0 radius
					path.moveTo(mx, y0);
					path.lineTo(xn, y0);
					path.lineTo(xn, yn);
					path.lineTo(x0, yn);
					path.lineTo(mx, y0);
					canvas.drawPath(path, paint);
				} else if (pw <= trackR) {// in left radius
					// pw is past this bar's left cap but within the track's, so the left end is a
					// flat edge at mx and only the right end is rounded.
					if (pw > r) {
						path.moveTo(mx, y0);
						path.lineTo(xn - r, y0);
						RectF o = new RectF(xn - r * 2, y0, xn, y0 + r * 2);
						path.arcTo(o, -90F, 90F);
						path.lineTo(xn, yn - r);
						RectF o_2 = new RectF(xn - r * 2, yn - r * 2, xn, yn);
						path.arcTo(o_2, 0F, 90F);
						path.lineTo(mx, yn);
						canvas.drawPath(path, paint);
					} else {
						// mx is inside this bar's left cap, so the path starts where x = mx on the
						// cap circle. With r = 2 and pw = 1, v = 60: the top arc runs from 240° to
						// 270°, and the bottom one from 90° to 120°, back at x = mx.
						double c = (r - pw) * 1.0 / r;
						double v = 180 * Math.acos(c) / Math.PI;
						float sweepAngle_1 = (float) v;
						float sweepAngle_2 = 90F - sweepAngle_1;
						float startAngle = 180F + sweepAngle_1;
						RectF o = new RectF(x0, y0, x0 + r * 2, y0 + r * 2);
						path.arcTo(o, startAngle, sweepAngle_2);
						path.lineTo(xn - r, y0);
						RectF o_2 = new RectF(xn - r * 2, y0, xn, y0 + r * 2);
						path.arcTo(o_2, -90F, 90F);
						path.lineTo(xn, yn - r);
						RectF o_3 = new RectF(xn - r * 2, yn - r * 2, xn, yn);
						path.arcTo(o_3, 0F, 90F);
						path.lineTo(x0 + r, yn);
						RectF o_4 = new RectF(x0, yn - r * 2, x0 + r * 2, yn);
						path.arcTo(o_4, 90F, sweepAngle_2);
						canvas.drawPath(path, paint);
					}
				} else if (mx > xn - trackR) {// in right radius
					// Draws only the slice of the right caps from mx to xn, starting on the top
					// arc at -v, whose x equals mx when mx is within r of xn; r = 2 and mx = xn -
					// 1 give v = 60.
					double c = (mx - (xn - r)) * 1.0 / r;
					double v = 180 * Math.acos(c) / Math.PI;
					float sweepAngle_1 = (float) v;
					float startAngle = -1 * sweepAngle_1;
					RectF o = new RectF(xn - r * 2, y0, xn, y0 + r * 2);
					path.arcTo(o, startAngle, sweepAngle_1);
					path.lineTo(xn, yn - r * 2);
					RectF o_2 = new RectF(xn - r * 2, yn - r * 2, xn, yn);
					path.arcTo(o_2, 0F, sweepAngle_1);
					canvas.drawPath(path, paint);
				} else {// move in middle
					path.moveTo(mx, y0);
					path.lineTo(xn - r, y0);
					RectF o = new RectF(xn - r * 2, y0, xn, y0 + r * 2);
					path.arcTo(o, -90F, 90F);
					path.lineTo(xn, yn - r * 2);
					RectF o_2 = new RectF(xn - r * 2, yn - r * 2, xn, yn);
					path.arcTo(o_2, 0F, 90F);
					path.lineTo(mx, yn);
					canvas.drawPath(path, paint);
				}
			}
		}

		if (currentThumb == null)
			currentThumb = getNormalThumb();
		if (currentThumb != null) {
			// x is the thumb's left edge and runs from 0 to the track width; because x0 is about
			// half of thumbSize, a thumb thumbSize wide is centered on mx. Example: track 300 and
			// progress 50 give x = 150, so a 30 px thumb spans 150..180 around mx = 165.
			int x = (int) (getTrackWidth() * 1.0 / (max - min) * (progress - min));
			int cut = getTrackWidth() / 2 - currentThumb.getWidth() / 2;
			int posX = x + cut - cut;
			int posY = getHeight() / 2 - currentThumb.getHeight() / 2;
			canvas.drawBitmap(currentThumb, posX, posY, null);
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		System.out.println("KySeekBar:onFling");
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {
		System.out.println("KySeekBar:onLongPress");

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		System.out.println("KySeekBar:onScroll=" + e2.getX());
		// Uses the finger's current x, not the scroll distance, so progress jumps to wherever the
		// finger is.
		int progress1 = positionToProgress(e2.getX());
		setProgress(progress1);
		return true;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {
		System.out.println("KySeekBar:onShowPress");

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		System.out.println("KySeekBar:onSingleTapUp" + e.getX());
		int progress1 = positionToProgress(e.getX());
		setProgress(progress1);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchEnabled) {
			int action = event.getAction();
			// The detector sees every event; ACTION_UP and ACTION_CANCEL are also handled here
			// because the detector has no release callback for drags.
			gestureDetector.onTouchEvent(event);
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				// Returns to the normal thumb, which may be null, in which case no thumb is drawn.
				currentThumb = getNormalThumb();
				if (seekListener != null)
					seekListener.onSeekStop();
				invalidate();
			}
		}
		// Returns true even when touch is disabled, so this view consumes every touch sequence.
		return true;
	}

}
