/*
 * Draws a tappable rounded tile: a filled background, an optional icon centered horizontally and
 * optional text centered near the bottom. Touches go to a GestureDetector first, and its onDown
 * switches to the pressed color. onTouchEvent restores the normal color on ACTION_UP and on any
 * action other than DOWN and MOVE. A single tap calls the ActionListener's onAction if one is set.
 * Styling comes only from the attributes constructor; the plain constructor leaves colors, text
 * and icon unset.
 */
package com.renriza.sydara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.melviVio.sydara.R;
import com.renriza.sydara.util.DensityUtil;

public class TileWidget extends View implements GestureDetector.OnGestureListener{
	
	private ActionListener listener;
	private Bitmap icon;
	private GestureDetector gestureDetector = new GestureDetector(this);
	private int normalColor;
	private int pressedColor;
	
	/**
	 * Color used by onDraw; 0 means none has been chosen yet, and the next draw replaces it with
	 * normalColor.
	 */
	private int currentColor;
	private int cornerRadius;
	
	private String text;
	private int textSize;
	private int iconSize;
	private int iconRes;
	/**
	 * Gap that places the icon below the top edge and, in onDraw, keeps the text's bottom that far
	 * above the bottom edge.
	 */
	private int iconTop;

	public TileWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TileWidget);
		
		this.text = a.getString(R.styleable.TileWidget_text);
		// The 16 default is taken as pixels, since getDimension returns a default value
		// unconverted.
		this.textSize = (int) a.getDimension(R.styleable.TileWidget_textSize, 16.0f);
		
		this.normalColor = a.getColor(R.styleable.TileWidget_normalColor, 0);
		
		this.pressedColor = a.getColor(R.styleable.TileWidget_pressedColor, 0);
		
		// Without a pressed color, pressing shows no visual change.
		if (this.pressedColor == 0) {
			this.pressedColor = this.normalColor;
		}
		
		this.iconRes = a.getResourceId(R.styleable.TileWidget_icon, 0);
		this.iconSize = (int) a.getDimension(R.styleable.TileWidget_iconSize, 0);
		this.iconTop = (int) a.getDimension(R.styleable.TileWidget_iconTop, 0);
		// The corner radius defaults to 5dp.
		this.cornerRadius = (int) a.getDimension(R.styleable.TileWidget_cornerRadius, DensityUtil.dpToPx(context, 5.0f));
	}

	public TileWidget(Context context) {
		super(context);
	}

	public final void setListener(ActionListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		currentColor = this.pressedColor;
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// 绘制背景
		if (currentColor == 0) {
			currentColor = normalColor;
		}
		
		// 均匀着色
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(currentColor);
		paint.setStyle(Paint.Style.FILL);
		
		RectF layer = new RectF();
		layer.left = 0;
		layer.top = 0;
		layer.right = getWidth();
		layer.bottom = getHeight();
		
		canvas.drawRoundRect(layer, cornerRadius, cornerRadius, paint);
		
		int areaWidth = getWidth();
		int areaHeight = getHeight();
		
		// The icon, if one is set, is decoded and scaled on the first draw only, then cached. It is
		// stretched to a square of iconSize, if one is set.
		if (icon == null && iconRes != 0) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			this.icon = BitmapFactory.decodeStream(getContext().getResources().openRawResource(iconRes), null, options);
			// 缩放
			if (icon != null && iconSize > 0){
				int w = icon.getWidth(); // 得到图片的宽，高
				int h = icon.getHeight();
				int nw = this.iconSize;
				int nh = this.iconSize;
				
				float scaleWidth = (float) (nw) / w;
				float scaleHeight = (float) (nh) / h;
				
				Matrix matrix = new Matrix();
				
				// 缩放图片动作，根据比例
				matrix.postScale(scaleWidth, scaleHeight);
				
				// 构建一个图片大小的新图片
				icon = Bitmap.createBitmap(icon, 0, 0, w, h,
						matrix, true);
			}
		}
		
		if (icon != null) {
			// Centered horizontally; e.g. width 120 and a 48px icon put its left edge at 60 - 24 =
			// 36.
			int left = (int)areaWidth / 2 - this.icon.getWidth() / 2;
			int top = iconTop;
			
			canvas.drawBitmap(this.icon, left, top, null);
		}
		
		areaWidth = getWidth();
		areaHeight = getHeight();
		
		Paint textPaint = new Paint();
		textPaint.setTextSize(this.textSize);
		textPaint.setAntiAlias(true);
		textPaint.setColor(getResources().getColor(R.color.static_grey));
		
		// 居中显示文字
		
		Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // Height from the font's ascent to its bottom, used to place the text block just above the
        // bottom gap.
        int fontTotalHeight = metrics.bottom - metrics.ascent;
 
        // measureText and drawText need a non-null string: a tile without text draws none.
        if (text == null) return;
        int textWidth = (int) textPaint.measureText(text);
        // 绘制文字
        int x = (int) areaWidth / 2 - textWidth / 2;
        // Top of the text block, set so that its bottom lands at height - iconTop. E.g. height
        // 100, iconTop 10, ascent -15 and bottom 4 give 100 - 10 - 19 = 71, and a baseline of 71 +
        // 15 = 86.
        int y = (int) areaHeight - this.iconTop - fontTotalHeight;
    
        canvas.drawText(text, x, y - metrics.ascent, textPaint);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		if (listener != null) {
			listener.onAction();
		}
		
		return true;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		this.gestureDetector.onTouchEvent(event);
		// The DOWN branch is empty because onDown, reached through the detector above, already set
		// the pressed color; MOVE keeps it, and cancel or other actions restore the normal color.
		if (event.getAction() == MotionEvent.ACTION_DOWN){
		} else if (event.getAction() == MotionEvent.ACTION_UP){
			currentColor = normalColor;
			invalidate();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE){
			
		} else {
			currentColor = normalColor;
			invalidate();
		}
		
		return true;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// Uses the default View sizing.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
