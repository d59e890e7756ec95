/*
 * Draws a pill-shaped on/off toggle whose round thumb sits at the left end when off and at the
 * right end when on. Touches go first to a GestureDetector whose callbacks move thumbX. onDown
 * seeds it from the current state, onScroll follows the finger, and onFling and onSingleTapUp snap
 * it to an end. On ACTION_UP, onTouchEvent turns the final thumbX into a state and notifies the
 * listener only when the state changed; setState alone never notifies. onDraw places the thumb
 * from thumbX while dragging and from the state otherwise.
 */
package com.renriza.sydara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melviVio.sydara.R;
import com.renriza.sydara.util.DensityUtil;

public class KySwitch extends View implements GestureDetector.OnGestureListener{
	
	public static int STATE_OFF = 0;
	public static int STATE_ON = 1;
	
	private Paint paint = new Paint();
	
	// 开和关的颜色
	private int onColor = 0XFFAA433C;
	private int offColor = 0XFF6E6E6D;
	private int thumbColor = 0XFFFFFFFF;
	/**
	 * Left edge of the thumb in pixels during a gesture; onDraw reads it only while dragging is
	 * true.
	 */
	private int thumbX;
	/**
	 * thumbX at ACTION_DOWN, the base to which onScroll adds the finger's travel.
	 */
	private int downThumbX;
	
	// 默认是关
	private int state = STATE_OFF;
	
	private boolean dragging = false;
	private OnSwitchChangeListener listener;
	private GestureDetector gestureDetector = new GestureDetector(this);
	private int thumbMarginLeft;
	private int thumbMarginTop;
	private int thumbMarginRight;
	private int thumbMarginBottom;
	
	/**
	 * Padding read from the kyswitch attributes and returned by the overridden getPadding methods
	 * in place of the View's own padding; 0 when built from code.
	 */
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;

	public KySwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.kyswitch);
		
		// A color that resolves to 0 counts as unset and keeps the default.
		int color = a.getColor(R.styleable.kyswitch_onColor, 0);
		
		if (color != 0) {
			onColor = color;
		}
		
		color = a.getColor(R.styleable.kyswitch_offColor, 0);
		
		if (color != 0) {
			offColor = color;
		}
		
		color = a.getColor(R.styleable.kyswitch_thumbColor, 0);
		
		if (color != 0) {
			thumbColor = color;
		}
		
		// 初始化margin
		thumbMarginLeft = (int) a.getDimension(R.styleable.kyswitch_thumbMarginLeft, DensityUtil.dpToPx(getContext(), 2));
		thumbMarginTop = (int) a.getDimension(R.styleable.kyswitch_thumbMarginTop, DensityUtil.dpToPx(getContext(), 1));
		thumbMarginRight = (int) a.getDimension(R.styleable.kyswitch_thumbMarginRight, DensityUtil.dpToPx(getContext(), 2));
		thumbMarginBottom = (int) a.getDimension(R.styleable.kyswitch_thumbMarginBottom, DensityUtil.dpToPx(getContext(), 1));
		
		// 补白
		paddingLeft = (int) a.getDimension(R.styleable.kyswitch_paddingLeft, 0);
		paddingTop = (int) a.getDimension(R.styleable.kyswitch_paddingTop, 0);
		paddingRight = (int) a.getDimension(R.styleable.kyswitch_paddingRight, 0);
		paddingBottom = (int) a.getDimension(R.styleable.kyswitch_paddingBottom, 0);
		a.recycle();
	}
	
	public KySwitch(Context context) {
		super(context);
		thumbMarginLeft = DensityUtil.dpToPx(getContext(), 2);
		thumbMarginTop = DensityUtil.dpToPx(getContext(), 1);
		thumbMarginRight = DensityUtil.dpToPx(getContext(), 2);
		thumbMarginBottom = DensityUtil.dpToPx(getContext(), 1);
	}


	@Override
	public int getPaddingBottom() {
		return paddingBottom;
	}




	@Override
	public int getPaddingLeft() {
		return paddingLeft;
	}




	@Override
	public int getPaddingRight() {
		return paddingRight;
	}




	@Override
	public int getPaddingTop() {
		return paddingTop;
	}


	private int getMinX() {
		return paddingLeft +  thumbMarginLeft;
	}
	
	
	
	
	/**
	 * Rightmost left edge for the thumb: its diameter is twice getThumbWidth, so it ends flush
	 * against the right thumb margin. Example: width 240, side margins 4 and radius 48 give 240 -
	 * 4 - 96 = 140.
	 */
	private int getMaxX() {
		return getWidth() - paddingRight - thumbMarginRight - (getThumbWidth() * 2);
	}
	
	/**
	 * Half the inner height, i.e. the thumb's radius. Example: height 100, paddings 0 and top and
	 * bottom margins 2 give (100 - 4) / 2 = 48.
	 */
	private int getThumbWidth() {
		return (getHeight() - paddingTop - paddingBottom - thumbMarginTop - thumbMarginBottom) / 2;
	}

	/**
	 * Values other than STATE_OFF and STATE_ON are ignored, and the listener is not called either
	 * way.
	 */
	public final void setState(int state) {
		if (state == STATE_OFF || state == STATE_ON) {
			this.state = state;
			invalidate();
		}
	}

	public final void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// 开始拖动时，缓存当前位置
		thumbX = getMinX();
		
		if (state == STATE_ON) {
			thumbX = getMaxX();
		}
		
		downThumbX = thumbX;
		dragging = true;
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		int firstX = (int) e1.getX();
		int secondX = (int) e2.getX();
		
		// 按滑动方向把圆圈移到一端
		if (firstX != secondX) {
			thumbX = getMaxX();
			if (secondX < firstX) {
				thumbX = getMinX();
			}
		}
		
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		
		int firstX = (int) e1.getX();
		int secondX = (int) e2.getX();
		// Uses the offset from the initial down point rather than the per-event distance, then
		// clamps to the track; e.g. down at 4 with a 200px drag right gives 204, clamped to 140.
		thumbX = (secondX - firstX) + downThumbX;
		
		int minX = getMinX();
		int maxX = getMaxX();
		
		if (thumbX < minX){
			thumbX = minX;
		}
		
		if (thumbX > maxX){
			thumbX = maxX;
		}
		
		invalidate();
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		
		//取得 X与Y坐标
		int x = (int) e.getX();
		int y = (int) e.getY();
		 
		thumbX = getMaxX();
		
		// A tap up to the middle of the inner track snaps off, any other tap on; e.g. width 240
		// and side margins 4 give halfLength 116, so x <= 120 turns it off. ACTION_UP then applies
		// the state.
		int halfLength = (getWidth() - paddingLeft - paddingRight - thumbMarginLeft - thumbMarginRight) / 2;
		if (x <= getMinX() + halfLength) {
			thumbX = getMinX();
		}
		
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			// The detector runs first so its callbacks have already updated thumbX when the
			// ACTION_UP branch below reads it.
			gestureDetector.onTouchEvent(event);
			if (event.getAction() == MotionEvent.ACTION_UP){
				dragging = false;
				
				int minX = getMinX();
				// Threshold at which the thumb's left edge is at mid-travel: with the example
				// sizes, (240 - 8) / 2 - 48 = 68, so thumbX up to 4 + 68 = 72 means off and 73 or
				// more means on.
				int staticLength = (getWidth() - paddingLeft - paddingRight - thumbMarginLeft - thumbMarginRight) / 2 - getThumbWidth();
				int newState = STATE_ON;
				
				if (thumbX <= minX + staticLength) {
					newState = STATE_OFF;
				}
				
				int oldState = state;
				
				setState(newState);
				
				if (listener != null && oldState != newState) {
					listener.onSwitchChanged(newState);
				}
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Always true so the view keeps receiving the rest of the gesture; exceptions are printed
		// and the event still counts as handled.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// 绘制背景
		int color = offColor;
		if (state == STATE_ON) {
			color = onColor;
		}
		
		RectF layer = new RectF();
		layer.left = paddingLeft;
		layer.top = paddingTop;
		layer.right = getWidth() - paddingRight;
		layer.bottom = getHeight() - paddingBottom;
		paint.setAntiAlias(true);
		paint.setColor(color);
		
		// A corner radius of half the inner height turns both ends into semicircles.
		int r = (getHeight() - paddingTop - paddingBottom) / 2;
		canvas.drawRoundRect(layer, r, r, paint);
		
		// 绘制圆圈
		paint.setColor(thumbColor);
		
		RectF circle = new RectF();
		
		if (dragging) {
			circle.left = thumbX;
		}else {
			circle.left = getMinX();
			if (state == STATE_ON){
				circle.left = getMaxX();
			}
		}
		
		circle.top = paddingTop + thumbMarginTop;
		circle.right = circle.left + getThumbWidth() * 2;
		circle.bottom = getHeight() - paddingBottom - thumbMarginBottom;
		
		paint.setAntiAlias(true);
		// A full 360-degree arc with the paint's default fill style paints the thumb as a filled
		// circle in a box about 2 * getThumbWidth wide and high.
		canvas.drawArc(circle, 0, 360, false, paint);
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int desireWidth;
		int desireHeight;

		// Measure Width
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);

		// EXACTLY takes the given size; otherwise 120dp by 50dp, capped by the limit under
		// AT_MOST.
		if (widthMode == MeasureSpec.EXACTLY) {
			desireWidth = widthSize;
		} else {
			desireWidth = DensityUtil.dpToPx(getContext(), 120);

			if (widthMode == MeasureSpec.AT_MOST) {
				desireWidth = Math.min(desireWidth, widthSize);
			}
		}

		// Measure Height
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (heightMode == MeasureSpec.EXACTLY) {
			desireHeight = heightSize;
		} else {
			desireHeight = DensityUtil.dpToPx(getContext(), 50);

			if (heightMode == MeasureSpec.AT_MOST) {
				desireHeight = Math.min(desireHeight, heightSize);
			}
		}

		setMeasuredDimension(desireWidth, desireHeight);

	}
	
}
