/*
 * Collects dialog settings through chained setters, then places a full-screen DialogContainer
 * straight onto the WindowManager. show() inflates the dialog layout and fills in the title and up
 * to two buttons. It then positions the card by gravity and margins and styles its fill and
 * stroke. showView(View) does the same placement for a view the caller supplies. Each shown button
 * gets a Positive or NegativeButtonListener, which calls dismiss() before the caller's listener.
 * DialogContainer also calls dismiss() on a back press and, when cancelable, on a tap outside the
 * content. dismiss() removes the container and forgets it, so further calls do nothing until the
 * next show.
 */
package com.renriza.sydara.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melviVio.sydara.R;
import com.renriza.sydara.util.DensityUtil;
import com.renriza.sydara.widget.kydialoglayout.KyDialogLayout;

import org.apache.commons.lang3.StringUtils;

/**
 * 对话框生成器
 * 
 * 
 */
public final class DialogBuilder{

	private Context context;
	private String title;
	private String positiveText;
	private String negativeText;
	
	/**
	 * 左侧边距
	 */
	private int marginLeft;
	
	/**
	 * 右侧边距
	 */
	private int marginRight;
	
	/**
	 * 上方边距
	 */
	private int marginTop;
	
	/**
	 * 下方边距
	 */
	private int marginBottom;
	
	/**
	 * 内容容器背景色
	 */
	private int backgroundColor;
	
	/**
	 * 内容填充色
	 */
	private int contentColor;
	
	/**
	 * Package-private so the button listeners can read it when a button is clicked; it may stay
	 * null, in which case a click only dismisses.
	 */
	DialogButtonListener positiveListener;
	DialogButtonListener negativeListener;
	/**
	 * Read by DialogContainer: when true, a tap that reaches the translucent backdrop instead of
	 * the content closes the dialog.
	 */
	boolean cancelable = false;
	/**
	 * The container currently added to the window; replaced on each show and set back to null by
	 * dismiss.
	 */
	private DialogContainer dialogContainer;
	private LayoutInflater inflater;
	
	/**
	 * Zero leaves the inflated layout's own stroke width in place; strokeColor follows the same
	 * rule.
	 */
	private int strokeWidth;
	private int strokeColor;
	
	/**
	 * 对齐方式
	 */
	private int gravity;
	/**
	 * 自动关闭弹出框
	 */
	private boolean autoDismiss = true;
	
	/**
	 * Padding applied to the positive button in show(); the constructor sets 20dp left and right
	 * and 5dp top and bottom.
	 */
	private int positivePaddingLeft;
	private int positivePaddingTop;
	private int positivePaddingRight;
	private int positivePaddingBottom;
	
	private int negativePaddingLeft;
	private int negativePaddingTop;
	private int negativePaddingRight;
	private int negativePaddingBottom;
	
	/**
	 * Only the colors and button paddings get defaults here; margins and gravity start at zero, so
	 * by default the dialog is centered with 20dp side margins.
	 */
	public DialogBuilder(Context context) {
		this.context = context;
		
		// Opaque white card fill over a backdrop of black at alpha 0x32, about a fifth opaque.
		this.contentColor = 0XFFFFFFFF;
		this.backgroundColor = 0X32000000;
		
		this.positivePaddingLeft = DensityUtil.dpToPx(context, 20);
		this.positivePaddingTop = DensityUtil.dpToPx(context, 5);
		this.positivePaddingRight = DensityUtil.dpToPx(context, 20);
		this.positivePaddingBottom = DensityUtil.dpToPx(context, 5);
		
		this.negativePaddingLeft = DensityUtil.dpToPx(context, 20);
		this.negativePaddingTop = DensityUtil.dpToPx(context, 5);
		this.negativePaddingRight = DensityUtil.dpToPx(context, 20);
		this.negativePaddingBottom = DensityUtil.dpToPx(context, 5);
	}
	
	public final DialogBuilder setMarginTop(int value) {
		this.marginTop = value;
		return this;
	}
	
	/**
	 * 以弹出框方式显示自定义view
	 * @param view
	 */
	public final void showView(View view) {
		// Makes the content consume its own touches so they never reach
		// DialogContainer.onTouchEvent, which would otherwise treat a tap on the content as a tap
		// outside it.
		view.setClickable(true);
		dialogContainer = new DialogContainer(this, context);
		dialogContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		
		// Unlike show(), a zero background leaves the container transparent instead of setting the
		// color.
		if (backgroundColor != 0) {
			dialogContainer.setBackgroundColor(this.backgroundColor);
		}
		
		dialogContainer.addView(view);
		// Adding the view to the RelativeLayout container gives it RelativeLayout params, which
		// this cast relies on.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
		
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// Side margins are raised by 20dp over the stored values, e.g. from 0 to 20dp each.
		this.marginLeft += DensityUtil.dpToPx(context, 20);
		this.marginRight += DensityUtil.dpToPx(context, 20);
		
		// Gravity.TOP pins the content to the top with 90dp of extra top margin, and
		// Gravity.BOTTOM pins it to the bottom with 120dp of extra bottom margin. Any other value,
		// including the default 0, centers it both ways.
		if (this.gravity == Gravity.TOP) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			this.marginTop += DensityUtil.dpToPx(context, 90);
		} else if (this.gravity == Gravity.BOTTOM) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			this.marginBottom += DensityUtil.dpToPx(context, 120);
		} else {
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		
		layoutParams.leftMargin = this.marginLeft;
		layoutParams.topMargin = this.marginTop;
		layoutParams.rightMargin = this.marginRight;
		layoutParams.bottomMargin = this.marginBottom;
		
		// The container is added as its own full-screen window, not into a view hierarchy;
		// RGBA_8888 gives the window an alpha channel so the translucent backdrop shows what lies
		// behind.
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.FILL_PARENT;
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        
        params.format = PixelFormat.RGBA_8888;
        windowManager.addView(dialogContainer, params);
	}
	
	/**
	 * 设置对话框返回设置按钮的事件
	 * @param listener
	 * @return
	 */
	public final DialogBuilder setPositiveListener(DialogButtonListener listener) {
		this.positiveListener = listener;
		return this;
	}
	
	public final DialogBuilder setMarginBottom(int value) {
		this.marginBottom = value;
		return this;
	}
	
	/**
	 * 设置对话框关闭设置按钮的事件
	 * @param listener
	 * @return
	 */
	public final DialogBuilder setNegativeListener(DialogButtonListener listener) {
		this.negativeListener = listener;
		return this;
	}
	
	/**
	 * 设置正面按钮的补白
	 * @return
	 */
	public final DialogBuilder setPositivePadding(int left, int top, int right, int bottom) {
		this.positivePaddingLeft = left;
		this.positivePaddingTop = top;
		this.positivePaddingRight = right;
		this.positivePaddingBottom = bottom;
		
		return this;
	}
	
	/**
	 * 设置负面按钮的补白
	 * @return
	 */
	public final DialogBuilder setNegativePadding(int left, int top, int right, int bottom) {
		this.negativePaddingLeft = left;
		this.negativePaddingTop = top;
		this.negativePaddingRight = right;
		this.negativePaddingBottom = bottom;
		
		return this;
	}

	public final DialogBuilder setCancelable() {
		this.cancelable = true;
		return this;
	}
	
	public final DialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}
	
	public final DialogBuilder setPositiveText(String text) {
		this.positiveText = text;
		return this;
	}
	
	public final DialogBuilder setNegativeText(String text) {
		this.negativeText = text;
		return this;
	}
	
	public final DialogBuilder setGravity(int value) {
		this.gravity = value;
		return this;
	}
	
	public final void show() {
		// The inflater is fetched the first time it is needed and kept for later shows.
		if (inflater == null) {
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		dialogContainer = new DialogContainer(this, context);
		dialogContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		dialogContainer.setBackgroundColor(this.backgroundColor);
		
		// Inflated without a parent, so the layout takes its params from the container once added;
		// the layout's root must be a KyDialogLayout or this cast fails.
		KyDialogLayout layout = (KyDialogLayout) inflater.inflate(R.layout.layout_dialog, null);
		dialogContainer.addView(layout);
		layout.setClickable(true);
		
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layout.getLayoutParams();
		
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The card is fixed at 250dp wide and centered horizontally.
		layoutParams.width = DensityUtil.dpToPx(context, 250);
		
		TextView textTag = (TextView) layout.findViewById(R.id.txtDialogTitle);
		textTag.setText(this.title == "" ? "" : this.title);
		
		// 判断按钮
		LinearLayout buttonContainer = (LinearLayout)layout.findViewById(R.id.layoutDialogButtonContainer);
		
		// A button, and the shared button row, become visible only when that button's text is
		// non-blank; with both texts blank, the row keeps whatever visibility the layout gives it.
		if (StringUtils.isBlank(this.positiveText) == false) {
			buttonContainer.setVisibility(View.VISIBLE);
			
			KyButton button = (KyButton) layout.findViewById(R.id.btnPositive);
			
			button.setVisibility(View.VISIBLE);
			button.setText(this.positiveText);
			button.setPadding(positivePaddingLeft, positivePaddingTop, positivePaddingRight, positivePaddingBottom);
			// The listener dismisses the dialog first and then forwards the click, passing this
			// button, to positiveListener if one is set.
			PositiveButtonListener listener = new PositiveButtonListener(this, button);
			button.setButtonListener(listener);
		}
		
		if (StringUtils.isBlank(this.negativeText) == false) {
			buttonContainer.setVisibility(View.VISIBLE);
			
			KyButton button = (KyButton) layout.findViewById(R.id.btnNegative);
			button.setVisibility(View.VISIBLE);
			button.setText(this.negativeText);
			button.setPadding(negativePaddingLeft, negativePaddingTop, negativePaddingRight, negativePaddingBottom);
			NegativeButtonListener listener = new NegativeButtonListener(this, button);
			button.setButtonListener(listener);
		}
		
		this.marginLeft += DensityUtil.dpToPx(context, 20);
		this.marginRight += DensityUtil.dpToPx(context, 20);
		
		if (this.gravity == Gravity.TOP) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			this.marginTop += DensityUtil.dpToPx(context, 90);
		} else if (this.gravity == Gravity.BOTTOM) {
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			this.marginBottom += DensityUtil.dpToPx(context, 120);
		} else {
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		}
		
		layoutParams.leftMargin = this.marginLeft;
		layoutParams.topMargin = this.marginTop;
		layoutParams.rightMargin = this.marginRight;
		layoutParams.bottomMargin = this.marginBottom;
		
		// 设置填充颜色
		layout.setFillColor(this.contentColor);
		
		if (this.strokeWidth != 0) {
			layout.setStrokeWidth(this.strokeWidth);
		}
		
		if (this.strokeColor != 0) {
			layout.setStrokeColor(this.strokeColor);
		}
		
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.height = WindowManager.LayoutParams.FILL_PARENT;
        params.width = WindowManager.LayoutParams.FILL_PARENT;
        
        params.format = PixelFormat.RGBA_8888;
        windowManager.addView(dialogContainer, params);
	}
	
	public final void dismiss() {
		// Exceptions from removing the view, such as when it is no longer attached, are printed
		// and swallowed.
		try {
			if (dialogContainer != null) {
				WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
				windowManager.removeView(dialogContainer);
				// Clearing the reference makes a second dismiss, e.g. a back press after a button
				// click, do nothing.
				dialogContainer = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
