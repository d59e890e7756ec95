/*
 * A loading indicator view that draws a rounded background, a spinning icon scaled to a set
 * height, and an optional line of text centred below it. Attributes are read once by the
 * two-argument constructor; the one-argument constructor leaves every size and the icon at zero.
 * On its first frame, onDraw decodes and scales the icon, rotates the canvas by rotationAngle
 * around the icon centre, then adds 8 degrees and schedules the next draw after frameDelay ms, so
 * each frame starts the next one. When the size is not exact, onMeasure sizes the view to its icon
 * and text plus padding.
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
import android.view.View;

import com.melviVio.sydara.R;
import com.renriza.sydara.util.DensityUtil;

/**
 * 自定义加载控件
 * **/
public class KyLoading extends View {
	/** 圆角半径 **/
	private int cornerRadius;
	/**
	 * Drawable resource of the spinner; 0 means none, and onMeasure then reserves no icon space.
	 */
	private int iconResId;
	/**
	 * Target icon height in pixels; the width is scaled by the same factor.
	 */
	private int iconSize;
	private int iconTextSpacing;
	private int animationDuration;
	private int backgroundColor;
	private String text;
	private int textColor;
	private int textSize;
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	private Paint paint = new Paint();
	/**
	 * Shared rectangle, used first for the background and then for the icon clip, so no new one is
	 * made each frame.
	 */
	private RectF bounds = new RectF();
	private Bitmap spinnerBitmap;
	/**
	 * Milliseconds between frames; at 8 degrees per step a full turn takes 45 frames, about 1350
	 * ms at 30 ms each.
	 */
	private int frameDelay = 30;
	private int rotationAngle;

	public KyLoading(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.KyLoading);
		text = ta.getString(R.styleable.KyLoading_text);
		// A null value becomes an empty string and whitespace is trimmed, so blank text counts as
		// no text in both measuring and drawing.
		text = text == null ? "" : text.trim();
		textSize = (int) ta.getDimension(R.styleable.KyLoading_textSize, DensityUtil.dpToPx(getContext(), 16));
		textColor = ta.getColor(R.styleable.KyLoading_textColor, 0);
		// A zero colour, whether unset or fully transparent, becomes opaque black.
		if (textColor == 0) {
			textColor = 0xFF000000;
		}
		iconResId = ta.getResourceId(R.styleable.KyLoading_image, 0);
		iconSize = (int) ta.getDimension(R.styleable.KyLoading_imageHeight, DensityUtil.dpToPx(getContext(), 50));
		backgroundColor = ta.getColor(R.styleable.KyLoading_backgroundColor, 0);
		iconTextSpacing = (int) ta.getDimension(R.styleable.KyLoading_spacing, DensityUtil.dpToPx(getContext(), 10));
		cornerRadius = (int) ta.getDimension(R.styleable.KyLoading_cornerRadius, DensityUtil.dpToPx(getContext(), 5));
		animationDuration = ta.getInt(R.styleable.KyLoading_cycle, 1000);
		paddingLeft = (int) ta.getDimension(R.styleable.KyLoading_paddingLeft, DensityUtil.dpToPx(getContext(), 5));
		paddingTop = (int) ta.getDimension(R.styleable.KyLoading_paddingTop, DensityUtil.dpToPx(getContext(), 5));
		paddingRight = (int) ta.getDimension(R.styleable.KyLoading_paddingRight, DensityUtil.dpToPx(getContext(), 5));
		paddingBottom = (int) ta.getDimension(R.styleable.KyLoading_paddingBottom, DensityUtil.dpToPx(getContext(), 5));
	}

	public KyLoading(Context context) {
		super(context);
	}

	public final void setText(String text) {
		this.text = text;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			super.onDraw(canvas);
			bounds.left = 0;
			bounds.top = 0;
			bounds.right = getWidth();
			bounds.bottom = getHeight();
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(backgroundColor);
			canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
			if (spinnerBitmap == null) {
				// 按图标尺寸等比缩放到目标高度
				Bitmap source = BitmapFactory.decodeResource(getResources(), iconResId);
				Bitmap scaled = null;
				if (source != null) {
					int sourceWidth = source.getWidth();
					int sourceHeight = source.getHeight();
					// The factor comes from the height alone and is applied to both axes to keep
					// the aspect ratio; a 100x200 source with iconSize 50 gives 0.25 and a 25x50
					// bitmap.
					float scale = (float) iconSize / sourceHeight;
					Matrix matrix = new Matrix();
					matrix.postScale(scale, scale);
					scaled = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
				}
				// The scaled bitmap is kept in the field, so later frames skip decoding.
				spinnerBitmap = scaled;
			}
			if (spinnerBitmap != null) {
				int x;
				int y;
				int availableWidth = getWidth() - paddingLeft - paddingRight;
				int availableHeight = getHeight() - paddingTop - paddingBottom;
				if (text != null && !text.trim().equals("")) {
					paint.setTextSize(textSize);
					Paint.FontMetricsInt tfm = paint.getFontMetricsInt();
					// With text present, the icon is centred only in the height left after
					// reserving one text line and the spacing, which puts it above the text.
					availableHeight = availableHeight - (tfm.bottom - tfm.ascent) - iconTextSpacing;
				}
				x = availableWidth / 2 - spinnerBitmap.getWidth() / 2 + paddingLeft;
				y = availableHeight / 2 - spinnerBitmap.getHeight() / 2 + paddingTop;

				// Draw a bit larger rectangular clipping area.
				bounds.left = x - 1;
				bounds.top = y - 1;
				bounds.right = x + spinnerBitmap.getWidth() + 1;
				bounds.bottom = y + spinnerBitmap.getHeight() + 1;
				// save and restore keep the clip and the rotation from affecting the text drawn
				// afterwards.
				canvas.save();
				// The clip is set before rotating, so it stays an upright box around the icon; the
				// corners of the rotated bitmap beyond it are cut off.
				canvas.clipRect(bounds);
				canvas.rotate(rotationAngle,
						bounds.left + bounds.width() / 2.0f,
						bounds.top + bounds.height() / 2.0f);
				canvas.drawBitmap(spinnerBitmap, x, y, null);
				canvas.restore();
			}
			if (text != null && !text.trim().equals("")) {
				paint.setTextSize(textSize);
				paint.setColor(textColor);
				paint.setAntiAlias(true);
				Paint.FontMetricsInt fm = paint.getFontMetricsInt();
				int textHeight = fm.bottom - fm.ascent;
				int textWidth = (int) paint.measureText(text);
				int textOffestX = paddingLeft + ((getWidth() - paddingLeft - paddingRight) / 2 - textWidth / 2);
				int textOffestY = paddingTop;
				if (spinnerBitmap != null) {
					textOffestY += spinnerBitmap.getHeight() + iconTextSpacing;
				}
				// The text is centred in the height left below the icon and spacing; with height
				// 100, padding 5, icon 50 and spacing 10 the space starts at 65, leaving 30, so
				// text 20 high starts at 70.
				textOffestY += (getHeight() - textOffestY - paddingBottom) / 2 - textHeight / 2;
				// drawText takes a baseline, and ascent is negative, so subtracting it moves the
				// baseline down from the top of the text box.
				canvas.drawText(text, textOffestX, textOffestY - fm.ascent, paint);
			}
			rotationAngle += 8;
			// Keeps the angle in the range 0 to 359.
			rotationAngle = rotationAngle % 360;
			postInvalidateDelayed(frameDelay);
		} catch (Exception e) {
			// An exception thrown before postInvalidateDelayed ends the frame with no next frame
			// scheduled.
			e.printStackTrace();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
		int widthResult = 0;
		if (widthSpecMode == MeasureSpec.EXACTLY) {
			widthResult = widthSpecSize;
		} else {
			int textWidth = 0;
			if (text != null && !text.trim().equals("")) {
				paint.setTextSize(textSize);
				textWidth = (int) paint.measureText(text);
			}
			// Content width is the larger of the text width and iconSize, counting the icon only
			// when a resource is set; iconSize also serves as the icon's width here.
			textWidth = iconResId != 0 && iconSize > textWidth ? iconSize
					: textWidth;
			widthResult = textWidth + paddingLeft + paddingRight;
			if (widthSpecMode == MeasureSpec.AT_MOST) {
				// AT_MOST caps the size at the parent's limit; UNSPECIFIED keeps the content size.
				widthResult = Math.min(widthResult, widthSpecSize);
			}
		}
		int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
		int heightResult = 0;
		if (heightSpecMode == MeasureSpec.EXACTLY) {
			heightResult = heightSpecSize;
		} else {
			int textHeight = 0;
			if (text != null && !text.trim().equals("")) {
				paint.setTextSize(textSize);
				Paint.FontMetricsInt fm = paint.getFontMetricsInt();
				textHeight = fm.bottom - fm.ascent;
				textHeight += iconTextSpacing;
			}
			// Height stacks the icon, the spacing and one text line; the spacing is counted only
			// when there is text.
			textHeight = iconResId != 0 ? textHeight + iconSize : textHeight;
			heightResult = textHeight + paddingTop + paddingBottom;
			if (heightSpecMode == MeasureSpec.AT_MOST) {
				heightResult = Math.min(heightResult, heightSpecSize);
			}
		}
		setMeasuredDimension(widthResult, heightResult);
	}
}
