/*
 * Draws a bitmap stretched to the view's size and clipped to a rectangle whose four corners each
 * have their own radius. The image comes from setImage or from the image attribute through
 * loadBitmap. The radii come from a shared radius attribute that each corner's own attribute can
 * override. On each draw, createRoundedBitmap builds a corner path and fills it on a new ARGB_8888
 * bitmap. It then paints the image over it with SRC_IN so only pixels inside the path remain. With
 * no image nothing is drawn.
 */
package com.renriza.sydara.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.melviVio.sydara.R;

/**
 * 按四个角的弧度裁剪并绘制图片的控件
 */
public class RoundImageView extends View {
	/**
	 * Replaced by its scaled copy the first time it is drawn at a different size, so later draws
	 * at that size skip the scaling.
	 */
	private Bitmap image;// 原始图像
	
    /**
     * 四个角的弧度
     * */
    private int radiusTopLeft;
    /**
     * Radii in pixels; 0 gives a square corner.
     */
    private int radiusBottomLeft;
    private int radiusBottomRight;
    private int radiusTopRight;

    /**
     * 设置左上方角的弧度
     * @param radius
     *            弧度
     * */
    public final void setRadiusTopLeft(int radius) {
        radiusTopLeft = radius;
        this.invalidate();
    }

    /**
     * 设置左下方角的弧度
     * @param radius
     *            弧度
     * */
    public final void setRadiusBottomLeft(int radius) {
        radiusBottomLeft = radius;
        this.invalidate();
    }
	
	public RoundImageView(Context context) {
		super(context);
	}
	
	public final void setImage(Bitmap image){
		this.image = image;
		this.invalidate();
	}
	
	private Bitmap createRoundedBitmap() {
	        Bitmap output = null;
	        // Returns null when no image is set, and onDraw then draws nothing.
	        if (image != null){
	        	int width = this.getWidth();
	        	int height = this.getHeight();
	        	
	        	// 根据控件大小缩放图片
	        	if (image.getWidth() != width || image.getHeight() != height){
	        		Bitmap tmpImage = null;
	        		if (image != null) {
	        			int w = image.getWidth(); // 得到图片的宽，高
	        			int h = image.getHeight();
	        			
	        			// Independent x and y factors stretch the image without keeping its aspect
	        			// ratio; e.g. 200x100 into a 100x100 view scales by 0.5 and 1.0.
	        			float scaleWidth = (float) (width) / w;
	        			float scaleHeight = (float) (height) / h;
	        			
	        			Matrix matrix = new Matrix();
	        			
	        			// 缩放图片动作，根据比例
	        			matrix.postScale(scaleWidth, scaleHeight);
	        			
	        			// 构建一个图片大小的新图片
	        			tmpImage = Bitmap.createBitmap(image, 0, 0, w, h,
	        					matrix, true);
	        		}
	        		image = tmpImage;
	        	}
	        	
		        Paint paint = new Paint();
		        paint.setAntiAlias(true);
		        paint.setStyle(Paint.Style.FILL);
		        output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		        Canvas canvas = new Canvas(output);
	
		        Path path = new Path();
		        // Starts on the left edge at the top-left radius, which is the origin when that
		        // radius is 0.
		        path.moveTo(0, radiusTopLeft);
		        
		        // 左上方圆角
		        if (radiusTopLeft != 0) {
		            // The 180-to-270-degree arc on a 2r box traces the corner from (0, r) to (r,
		            // 0); e.g. r = 10 runs from (0, 10) to (10, 0).
		            RectF oval1 = new RectF(0, 0, radiusTopLeft * 2, radiusTopLeft * 2);
		            path.arcTo(oval1, 180, 90);
		        }
		
		        // 右上方圆角
		        if (radiusTopRight != 0) {
		            // arcTo joins from the current point, so this line first reaches the start of
		            // the top-right corner.
		            path.lineTo(width - radiusTopRight, 0);
		            RectF oval2 = new RectF(width - radiusTopRight * 2, 0, width,
		                    radiusTopRight * 2);
		            path.arcTo(oval2, 270, 90);
		        } else {
		            path.lineTo(width, 0);
		        }
		
		        // 右下方圆角
		        if (radiusBottomRight != 0) {
		            path.lineTo(width, height - radiusBottomRight);
		            RectF oval3 = new RectF(width - radiusBottomRight * 2, height
		                    - radiusBottomRight * 2, width, height);
		            path.arcTo(oval3, 0, 90);
		        } else {
		            path.lineTo(width, height);
		        }
		
		        // 左下方圆角
		        if (radiusBottomLeft != 0) {
		            path.lineTo(radiusBottomLeft, height);
		            RectF oval4 = new RectF(0, height - radiusBottomLeft * 2,
		                    radiusBottomLeft * 2, height);
		            path.arcTo(oval4, 90, 90);
		        } else {
		            path.lineTo(0, height);
		        }
		
		        // Closing adds the left edge back up to the start point.
		        path.close();
		        canvas.drawPath(path, paint);
		        // SRC_IN keeps image pixels only where the filled path already has alpha, leaving
		        // the cut corners transparent.
		        paint.setXfermode(new PorterDuffXfermode(
		                PorterDuff.Mode.SRC_IN));
		        canvas.drawBitmap(image, 0, 0, paint);
	        }
	        
	        return output;
	    }
	
	/**
	 * Returns null for resId 0 or when decoding fails, in which case the exception is printed.
	 */
	private static Bitmap loadBitmap(Context context, int resId) {
        Bitmap bitmap = null;
        if (resId != 0) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bitmap = BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, options);
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }
        
        return bitmap;
    }
	
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.createRoundedBitmap() != null){
        	canvas.drawBitmap(this.createRoundedBitmap(), 0, 0, null);
        }
    }

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
		
		// The shared radius, default 0, is the fallback for any corner whose own attribute is
		// absent.
		int defaultRadius = (int) a.getDimension(R.styleable.RoundImageView_radius, 0);
		
		radiusTopLeft = (int) a.getDimension(R.styleable.RoundImageView_radiusTopLeft, defaultRadius);
		radiusTopRight = (int) a.getDimension(R.styleable.RoundImageView_radiusTopRight, defaultRadius);
		radiusBottomRight = (int) a.getDimension(R.styleable.RoundImageView_radiusBottomRight, defaultRadius);
		radiusBottomLeft = (int) a.getDimension(R.styleable.RoundImageView_radiusBottomLeft, defaultRadius);
		
		// 读取图片资源
		int resId = a.getResourceId(R.styleable.RoundImageView_image, 0);
		// Decoded at its full resource size; scaling to the view waits until the first draw.
		image = RoundImageView.loadBitmap(getContext(), resId);
	}

}
