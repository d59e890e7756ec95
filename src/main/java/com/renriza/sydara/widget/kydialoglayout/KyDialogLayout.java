/*
 * Paints a rounded-rectangle fill and an optional border as the layout's own background, beneath
 * its children. Both constructors enable drawing because a ViewGroup otherwise skips onDraw. Each
 * setter stores one value and invalidates, so the next onDraw uses it.
 */
package com.renriza.sydara.widget.kydialoglayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.melviVio.sydara.R;

public class KyDialogLayout extends RelativeLayout {
	
	private int cornerRadius = 0;
	private int fillColor;
	private int strokeWidth;
	private int strokeColor;
	
	/**
	 * With this constructor strokeWidth stays 0, so no border is drawn until setStrokeWidth is
	 * called.
	 */
	public KyDialogLayout(Context context)
	{
		super(context);
		this.setWillNotDraw(false); 
		fillColor=0xBB000000;
		cornerRadius=defaultCornerRadius(this.getContext());
		strokeColor=0xffffffff;
	}

	public KyDialogLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.setWillNotDraw(false);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.KyDialogLayout);
		cornerRadius = (int) array.getDimension(R.styleable.KyDialogLayout_cornerRadius, defaultCornerRadius(this.getContext()));
		fillColor = array.getColor(R.styleable.KyDialogLayout_bgColor, 0);
		// A color of 0 is treated as unset, so fully transparent black can never be chosen from
		// XML; it falls back to the default.
		if (fillColor == 0)
			fillColor = 0xBB000000;
		strokeWidth = (int) array.getDimension(R.styleable.KyDialogLayout_border, 0);
		strokeColor = array.getColor(R.styleable.KyDialogLayout_borderColor, 0);
		// The border color follows the same rule: 0 falls back to the default.
		if (strokeColor == 0)
			strokeColor = 0xffffffff;
		array.recycle();
	}
	
	private static int defaultCornerRadius(Context context) {
		// Gives 8 dp in pixels, rounded to nearest: at density 2.0, 8 * 2 + 0.5 = 16.5 truncates
		// to 16.
		return (int) (8.0f * context.getResources().getDisplayMetrics().density + 0.5f);
	}
	
	public final void setCornerRadius(int radius)
	{
		this.cornerRadius=radius;
		this.invalidate();
	}
	public final void setFillColor(int	color)
	{
		this.fillColor=color;
		this.invalidate();
	}
	public final void setStrokeWidth(int width)
	{
		this.strokeWidth=width;
		this.invalidate();
	}
	public final void setStrokeColor(int color)
	{
		this.strokeColor=color;
		this.invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int halfStroke=strokeWidth/2;
		RectF r=new RectF();
		r.left=0;
		r.top=0;
		// The fill is pulled in by the whole stroke width on the right and bottom only; with width
		// 100 and stroke 4 it spans 0..96.
		r.right=this.getWidth()-strokeWidth;
		r.bottom=this.getHeight()-strokeWidth;
		
		Paint p=new Paint();
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.FILL);
        p.setColor(fillColor);
        canvas.drawRoundRect(r, cornerRadius+halfStroke, cornerRadius+halfStroke, p);
		
		if(strokeWidth!=0)
		{
			p=new Paint();
			p.setAntiAlias(true);
			p.setStyle(Paint.Style.STROKE);
			p.setColor(strokeColor);
			p.setStrokeWidth(strokeWidth);
			halfStroke=strokeWidth/2;
			// Insets the border by half the stroke, at least 1 px. With width 100 and stroke 4, dd
			// = 2 and the rect spans 2..97, so the centered 4 px stroke covers 0..99.
			int dd=halfStroke;
			if(dd==0) dd=1;
			RectF r2=new RectF();
			r2.left=dd;
			r2.top=dd;
			r2.right=this.getWidth()-dd-1;
			r2.bottom=this.getHeight()-dd-1;
			canvas.drawRoundRect(r2, cornerRadius, cornerRadius, p);
		}
	}

	
}
