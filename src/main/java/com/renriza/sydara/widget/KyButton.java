/*
 * Text button that paints its own rounded fill and optional border and handles touches itself. A
 * press shows the pressed color and a release or cancel restores the normal color. A release
 * inside the bounds counts as a click, which runs the standard performClick and then the
 * DialogButtonListener. setClickable(false) makes it ignore both touches and performClick.
 */
package com.renriza.sydara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.melviVio.sydara.R;

/**
 * Button label on a self-painted rounded fill that takes the pressed color while touched; a tap
 * reaches the DialogButtonListener with the button itself.
 */
public class KyButton extends TextView {
	/**
	 * The view's own flag, kept in step by setClickable and checked by onTouchEvent and
	 * performClick.
	 */
	private boolean clickable = true;
	private DialogButtonListener listener;
	private int normalColor;
	private int pressedColor;
	/**
	 * Fill color in use right now; it is 0 until the first touch, and onDraw then falls back to
	 * normalColor.
	 */
	private int activeColor;
	private int borderColor;
	private int borderWidth;
	private int cornerRadius;
	private boolean borderEnabled;
	private boolean cornerEnabled;

	public KyButton(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
	}

	public KyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Centers the text unless the layout sets android:gravity itself.
		if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "gravity") == null) {
			setGravity(Gravity.CENTER);
		}
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.KyButton);
		normalColor = a.getColor(R.styleable.KyButton_normalBgColor, 0);
		// The pressed color defaults to the normal color, so without it a press shows no change.
		pressedColor = a.getColor(R.styleable.KyButton_pressedBgColor, normalColor);
		borderColor = a.getColor(R.styleable.KyButton_normalBorderColor, 0);
		// Dimensions are truncated to whole pixels, e.g. 1.5 px becomes 1.
		borderWidth = (int) a.getDimension(R.styleable.KyButton_border, 0);
		cornerRadius = (int) a.getDimension(R.styleable.KyButton_radius, 0);
		a.recycle();
		// In a layout, giving a width or a radius is what turns the border or the corners on.
		borderEnabled = borderWidth != 0;
		cornerEnabled = cornerRadius != 0;
	}

	/** 按钮点击事件 */
	public final void setButtonListener(DialogButtonListener listener) {
		this.listener = listener;
	}

	/** size in pixels */
	public final void setLabelSize(int size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public final void setNormalColor(int color) {
		this.normalColor = color;
		invalidate();
	}

	public final void setPressedColor(int color) {
		this.pressedColor = color;
		invalidate();
	}

	/**
	 * Has no visible effect until enableBorder is called; setCornerRadius likewise waits for
	 * enableCorner.
	 */
	public final void setBorderWidth(int width) {
		this.borderWidth = width;
		invalidate();
	}

	public final void setCornerRadius(int radius) {
		this.cornerRadius = radius;
		invalidate();
	}

	/** The border is drawn only once enabled; its color is the label color unless one is given. */
	public final void enableBorder() {
		this.borderEnabled = true;
		invalidate();
	}

	public final void enableCorner() {
		this.cornerEnabled = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// A disabled border or disabled corners count as zero, so the fill becomes a
		// square-cornered rectangle with no inset.
		int stroke = borderEnabled ? borderWidth : 0;
		float r = cornerEnabled ? cornerRadius : 0;
		float d = stroke / 2f;
		RectF rect = new RectF(d, d, getWidth() - d, getHeight() - d);
		int fill = activeColor != 0 ? activeColor : normalColor;
		if (fill != 0) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(fill);
			canvas.drawRoundRect(rect, r, r, paint);
		}
		if (stroke != 0) {
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(stroke);
			paint.setColor(borderColor != 0 ? borderColor : getCurrentTextColor());
			canvas.drawRoundRect(rect, r, r, paint);
		}
		super.onDraw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false when not clickable lets the touch go to the parent instead.
		if (!clickable) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			activeColor = pressedColor;
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			activeColor = normalColor;
			invalidate();
			// Only a release within the view's bounds clicks; moving off the view and letting go
			// just restores the color.
			if (event.getX() >= 0 && event.getX() <= getWidth() && event.getY() >= 0 && event.getY() <= getHeight()) {
				performClick();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			activeColor = normalColor;
			invalidate();
			break;
		default:
			break;
		}
		// Consuming every event, DOWN included, is what keeps the following MOVE and UP events
		// coming to this view.
		return true;
	}

	@Override
	public boolean performClick() {
		if (!clickable) {
			return false;
		}
		// Any OnClickListener set on the view runs before the DialogButtonListener.
		super.performClick();
		if (listener != null) {
			listener.onClick(this);
		}
		return true;
	}

	@Override
	public void setClickable(boolean clickable) {
		this.clickable = clickable;
		super.setClickable(clickable);
	}
}
