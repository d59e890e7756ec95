/*
 * Base screen for the activities below: it builds a cancelable loading dialog in code, hides the
 * soft keyboard on every touch-down, and sends the back key, goBack and finishPage to the
 * swipe-back scrollToFinish animation. Subclasses may override onKeyDown, initCommonViews and
 * initWindow, which do nothing here.
 */
package com.renriza.sydara.activity;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renriza.sydara.util.DensityUtil;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.kydialoglayout.KyDialogLayout;
import com.renriza.sydara.widget.swipebacklayout.activity.SwipeBackActivity;

public class BaseActivity extends SwipeBackActivity {

	/**
	 * Builds the dialog content in code: a KyDialogLayout with 10dp padding and corner radius
	 * holds a vertical LinearLayout with a 55dp spinner above the message. The dialog is shown
	 * cancelable, and the builder is returned so the caller can dismiss it later.
	 */
	public final DialogBuilder showLoadingDialog(String message) {
		DialogBuilder dialog = new DialogBuilder(this);
		KyDialogLayout kylayout = new KyDialogLayout(this);
		kylayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		kylayout.setFillColor(0xee6b6b6b);
		int padding = DensityUtil.dpToPx(this, 10.0F);
		kylayout.setPadding(padding, padding, padding, padding);
		kylayout.setCornerRadius(DensityUtil.dpToPx(this, 10.0F));
		LinearLayout layout = new LinearLayout(this);
		kylayout.addView(layout);
		layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		layout.setGravity(Gravity.CENTER_HORIZONTAL);
		layout.setOrientation(LinearLayout.VERTICAL);
		((RelativeLayout.LayoutParams) layout.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
		ProgressBar loadingBar = new ProgressBar(this);
		layout.addView(loadingBar);
		loadingBar.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(this, 55.0F),
				DensityUtil.dpToPx(this, 55.0F)));
		TextView textView = new TextView(this);
		layout.addView(textView);
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		textView.setTextColor(0xfff2f2f2);
		textView.setTextSize(14);
		((LinearLayout.LayoutParams) textView.getLayoutParams()).topMargin = DensityUtil.dpToPx(this, 8.0F);
		// A null message throws NullPointerException here, because StringBuffer cannot be built
		// from null.
		StringBuffer sb = new StringBuffer(message);
		int minWidth = DensityUtil.dpToPx(this, 140.0F);
		Paint textPaint = new Paint();
		// getTextSize returns pixels, so the measured widths can be compared directly with the
		// pixel minimum below.
		textPaint.setTextSize(textView.getTextSize());
		// Pad the text with spaces on both sides until it reaches the minimum width
		int textWidth = (int) textPaint.measureText(sb.toString());
		// Each pass adds one space on each side and measures again, so the text stays centred and
		// grows until it is at least 140dp wide. A message that is already that wide is left
		// unchanged.
		while (textWidth < minWidth) {
			sb.insert(0, " ");
			sb.append(" ");
			textWidth = (int) textPaint.measureText(sb.toString());
		}
		textView.setText(sb.toString());
		dialog.setCancelable().showView(kylayout);
		return dialog;
	}

	/**
	 * 返回：与返回键相同，滑出并关闭页面
	 */
	public void goBack() {
		scrollToFinish();
	}

	/**
	 * Same slide-out finish as goBack. PasswordSetClickListener calls this to leave its screen.
	 */
	public void finishPage() {
		scrollToFinish();
	}

	/**
	 * Does nothing here; subclasses may override it.
	 */
	public void initCommonViews() {
	}

	public void initWindow() {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Acts only on ACTION_DOWN, so a tap hides the keyboard once rather than on every move
		// event.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			try {
				// hideSoftInputFromWindow needs the focused view's window token, so both the view
				// and the token must exist. HIDE_NOT_ALWAYS leaves a keyboard open if the user
				// opened it explicitly.
				if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
					InputMethodManager imm = (InputMethodManager) this
							.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
				}
			} catch (Exception e) {
				// A failure is only printed, so the touch still goes on to the views.
				e.printStackTrace();
			}
		}
		// The event is always passed on, so hiding the keyboard never consumes the tap.
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is consumed and runs the swipe-out finish instead of the default finish.
		// Other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			scrollToFinish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
}
