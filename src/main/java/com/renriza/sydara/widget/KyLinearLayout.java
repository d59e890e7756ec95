/*
 * A LinearLayout that paints its own rounded background and border behind its children, with a
 * separate radius for each corner, and switches to pressed colours while a finger is down. Touches
 * go from onTouchEvent to a GestureDetector: onDown sets the active colours to the pressed ones,
 * ACTION_UP and ACTION_CANCEL restore the normal ones, and onSingleTapUp notifies the tap
 * listener. onDraw reads the active colours and falls back to the normal ones when they are zero,
 * so a colour of 0 acts as "unset" throughout. The border width is added to the padding so that
 * children sit inside the border.
 */
package com.renriza.sydara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.melviVio.sydara.R;

public class KyLinearLayout extends LinearLayout implements
		GestureDetector.OnGestureListener {
	/**
	 * When false, onTouchEvent returns false straight away, so no pressed colours or taps happen;
	 * setClickable writes only this field.
	 */
	private boolean clickable = true;
	private ViewClickListener tapListener;
	private int topLeftRadius;// 左上角的圆角半径  
	private int topRightRadius;// 右上角的圆角半径  
	private int bottomRightRadius;// 右下角的圆角半径  
	private int bottomLeftRadius;// 左下角的圆角半径  
	private int fillColor;
	private int strokeColor;
	private int pressedFillColor;
	private int pressedStrokeColor;
	/**
	 * Colours in current use for fill and border; 0 means none has been chosen yet, and onDraw
	 * then takes the normal colour.
	 */
	private int activeFillColor;
	private int activeStrokeColor;
	private int strokeWidth;
	// 对手势控制的实例  
	private GestureDetector gestureDetector;

	public KyLinearLayout(Context context) {
		super(context);
		// A ViewGroup skips onDraw by default; clearing this flag makes onDraw run so the
		// background and border get painted.
		setWillNotDraw(false);
		// The detector reports gestures back to this view's own OnGestureListener methods.
		gestureDetector = new GestureDetector(this);
	}

	public KyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		gestureDetector = new GestureDetector(this);
		TypedArray ta = context.obtainStyledAttributes(attrs,
				R.styleable.KyLinearLayout);

		// The border width is also added to each side of the padding so children are laid out
		// inside the border; for example, a 4 px border with 10 px padding gives 14 px.
		strokeWidth = (int) ta.getDimension(R.styleable.KyLinearLayout_border, 0);
		this.setPadding(getPaddingLeft()+strokeWidth,
				getPaddingTop()+strokeWidth,
				getPaddingRight()+strokeWidth, 
				getPaddingBottom()+strokeWidth);

		strokeColor = ta.getColor(R.styleable.KyLinearLayout_normalBorderColor, 0);

		pressedStrokeColor = ta.getColor(R.styleable.KyLinearLayout_pressedBorderColor, 0);
		// A zero colour counts as unset, so the pressed border falls back to the normal border
		// colour.
		if (pressedStrokeColor == 0) {
			pressedStrokeColor = strokeColor;
		}

		// The shared radius is applied first, and each per-corner attribute then overrides it only
		// when present, because the current value is passed as the default; radius 8 with
		// leftTopRadius 2 gives corners 2, 8, 8, 8.
		int cornerRadius = (int) ta.getDimension(R.styleable.KyLinearLayout_radius, 0);
		if (cornerRadius != 0) {
			this.topLeftRadius = cornerRadius;
			this.topRightRadius = cornerRadius;
			this.bottomRightRadius = cornerRadius;
			this.bottomLeftRadius = cornerRadius;
		}
		this.topLeftRadius = (int) ta.getDimension(R.styleable.KyLinearLayout_leftTopRadius, topLeftRadius);
		this.topRightRadius = (int) ta.getDimension(R.styleable.KyLinearLayout_rightTopRadius, topRightRadius);
		this.bottomRightRadius = (int) ta.getDimension(R.styleable.KyLinearLayout_rightBottomRadius,
				bottomRightRadius);
		this.bottomLeftRadius = (int) ta.getDimension(R.styleable.KyLinearLayout_leftBottomRadius,
				bottomLeftRadius);

		fillColor = ta.getColor(R.styleable.KyLinearLayout_normalBgColor, 0);

		pressedFillColor = ta.getColor(R.styleable.KyLinearLayout_pressedBgColor, 0);
		if (pressedFillColor == 0) {
			pressedFillColor = fillColor;
		}
	}

	/** 将边框颜色设为固定颜色 **/
	public final void resetStrokeColor() {
		// Sets the normal border colour to a fixed ARGB value and requests a redraw.
		strokeColor = 0xFF5ED0FF;
		invalidate();
	}

	public final void setCornerRadius(int cornerRadius) {
		this.topLeftRadius = cornerRadius;
		this.topRightRadius = cornerRadius;
		this.bottomRightRadius = cornerRadius;
		this.bottomLeftRadius = cornerRadius;
		invalidate();
	}

	public final void setTapListener(final ViewClickListener tapListener) {
		this.tapListener = tapListener;
	}

	public final void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
		this.setPadding(getPaddingLeft()+strokeWidth,
				getPaddingTop()+strokeWidth,
				getPaddingRight()+strokeWidth, 
				getPaddingBottom()+strokeWidth);
		// The padding change moves the children, so a new layout pass is requested rather than
		// only a redraw.
		requestLayout();
	}

	public final void setFillColor(int fillColor) {
		this.fillColor = fillColor;
		invalidate();
	}

	public final void setBottomRightRadius(int bottomRightRadius) {
		this.bottomRightRadius = bottomRightRadius;
		invalidate();
	}

	public final void setBottomLeftRadius(int bottomLeftRadius) {
		this.bottomLeftRadius = bottomLeftRadius;
		invalidate();
	}


	@Override
	public boolean onDown(MotionEvent e) {
		// The pressed colours are shown at once; returning true tells the detector to keep
		// tracking this gesture so onSingleTapUp can fire later.
		activeStrokeColor = pressedStrokeColor;
		activeFillColor = pressedFillColor;
		invalidate();
		return true;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no press colour active, the normal fill is used; if both are zero, no background is
		// drawn.
		if (activeFillColor == 0) {
			activeFillColor = fillColor;
		}
		if (activeFillColor != 0) {
			Path pathBackground = new Path();
			Paint paintBackground = new Paint();
			paintBackground.setAntiAlias(true);
			paintBackground.setStyle(Paint.Style.FILL);
			paintBackground.setColor(activeFillColor);
			// d is half the border width, so the fill edge runs along the centre of the border
			// stroke. Each rounded corner is a quarter arc in a square of side twice its radius.
			// With width 200, topRightRadius 10 and d 2, the top edge runs to x 188, then arcs
			// inside RectF(178, 2, 198, 22) from 270° through 90°.
			int d = strokeWidth / 2;
			pathBackground.moveTo(0, topLeftRadius);
			if (topLeftRadius != 0) {
				pathBackground.arcTo(
						new RectF(d, d, topLeftRadius * 2 - d, topLeftRadius
								* 2 - d), 180, 90);
			}
			pathBackground.lineTo(this.getWidth() - topRightRadius - d, d);
			if (topRightRadius != 0) {
				pathBackground.arcTo(
						new RectF(this.getWidth() - topRightRadius * 2 - d, d,
								this.getWidth() - d, topRightRadius * 2 - d),
						270, 90);
			}
			pathBackground.lineTo(this.getWidth() - d, this.getHeight()
					- bottomRightRadius - d);
			if (bottomRightRadius != 0) {
				pathBackground.arcTo(
						new RectF(this.getWidth() - bottomRightRadius * 2 - d,
								this.getHeight() - bottomRightRadius * 2 - d,
								this.getWidth() - d, this.getHeight() - d), 0,
						90);
			}
			pathBackground
					.lineTo(bottomLeftRadius - d, this.getHeight() - d);
			if (bottomLeftRadius != 0) {
				pathBackground.arcTo(new RectF(d, this.getHeight()
						- bottomLeftRadius * 2 - d, bottomLeftRadius * 2 - d,
						this.getHeight() - d), 90, 90);
			}
			pathBackground.lineTo(d, topLeftRadius - d);
			pathBackground.close();
			canvas.drawPath(pathBackground, paintBackground);
		}
		if (strokeWidth != 0) {
			if (activeStrokeColor == 0) {
				activeStrokeColor = strokeColor;
			}
			Path pathFrame = new Path();
			Paint paintFrame = new Paint();
			paintFrame.setAntiAlias(true);
			paintFrame.setStyle(Paint.Style.STROKE);
			paintFrame.setColor(activeStrokeColor);
			int width = getWidth();
			int halfStrokeWidth = strokeWidth / 2;
			paintFrame.setStrokeWidth(strokeWidth);
			// Because halfStrokeWidth rounds down, an odd width is drawn one pixel wider; width 3
			// gives an inset of 1 and a paint width of 4.
			if (strokeWidth % 2 != 0) {
				paintFrame.setStrokeWidth(strokeWidth + 1);
			}
			// On an empty path, arcTo starts the contour at the start of the arc; without a
			// top-left radius, the first lineTo starts from the origin instead.
			if (topLeftRadius != 0) {
				pathFrame.arcTo(new RectF(halfStrokeWidth, halfStrokeWidth,
						topLeftRadius * 2 - halfStrokeWidth, topLeftRadius * 2
								- halfStrokeWidth), 180, 90);
			}
			pathFrame.lineTo(this.getWidth() - topRightRadius
					- halfStrokeWidth, halfStrokeWidth);
			if (topRightRadius != 0) {
				pathFrame.arcTo(new RectF(this.getWidth() - topRightRadius * 2
						- halfStrokeWidth, halfStrokeWidth, this.getWidth()
						- halfStrokeWidth, topRightRadius * 2 - halfStrokeWidth),
						270, 90);
			}
			pathFrame.lineTo(this.getWidth() - halfStrokeWidth,
					this.getHeight() - bottomRightRadius - halfStrokeWidth);
			if (bottomRightRadius != 0) {
				pathFrame.arcTo(new RectF(this.getWidth() - bottomRightRadius
						* 2 - halfStrokeWidth, this.getHeight()
						- bottomRightRadius * 2 - halfStrokeWidth, this.getWidth()
						- halfStrokeWidth, this.getHeight() - halfStrokeWidth), 0,
						90);
			}
			pathFrame.lineTo(bottomLeftRadius - halfStrokeWidth,
					this.getHeight() - halfStrokeWidth);
			if (bottomLeftRadius != 0) {
				pathFrame.arcTo(new RectF(halfStrokeWidth, this.getHeight()
						- bottomLeftRadius * 2 - halfStrokeWidth,
						bottomLeftRadius * 2 - halfStrokeWidth, this.getHeight()
								- halfStrokeWidth), 90, 90);
			}
			// Closing joins the last point back to the first, which draws the left edge.
			pathFrame.close();
			canvas.drawPath(pathFrame, paintFrame);

		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Flings are consumed and do nothing.
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (tapListener != null) {
			// The listener receives this view; with no listener set, the tap is still consumed.
			tapListener.onClick(this);
		}
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!clickable) {
			return false;
		}
		switch (event.getAction()) {
		// On release or cancel the normal colors come back and the event then falls through to the
		// detector so it can still report the tap.
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			activeStrokeColor = strokeColor;
			activeFillColor = fillColor;
			invalidate();
		// Every action, including release and cancel, reaches the detector. Its onDown returns
		// true, so ACTION_DOWN is consumed and the rest of the gesture keeps arriving here.
		default:
			return gestureDetector.onTouchEvent(event);
		}
	}

	@Override
	public void setClickable(boolean clickable) {
		// Only this flag changes; View's own clickable state is not passed on.
		this.clickable = clickable;
	}
}
