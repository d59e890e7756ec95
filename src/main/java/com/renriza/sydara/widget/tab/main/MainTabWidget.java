/*
 * Horizontal bar of equally wide tabs, each an inflated item whose title view shows text with an
 * icon above it. setTabs builds the children from the titles and icon arrays. refreshTabs paints
 * every tab with the normal color and icon, then the chosen one with the selected color and icon.
 * setCurrentTab stores the index, repaints and notifies the listener, with per-tab touch listeners
 * driving both calls. onDraw paints a 1 dp gray line along the top edge.
 */
package com.renriza.sydara.widget.tab.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.util.DensityUtil;

/**
 * 主页底部TabWidget
 * 
 */
public class MainTabWidget extends LinearLayout {

	/**
	 * Last index passed to setCurrentTab; the repaint on touch-down does not change it.
	 */
	private int currentIndex;

	private Context context;

	private LayoutInflater inflater;

	private OnTabChangeListener listener;

	private String[] titles;
	private int normalColor, selectedColor;
	private int textSize; // 字体大小
	private int iconSize; // 图标大小

	private int[] normalIcons, selectedIcons;

	public MainTabWidget(Context context) {
		super(context);
		this.currentIndex = 0;
		this.context = context;
		// A LinearLayout skips onDraw unless this is cleared, and onDraw paints the top line.
		setWillNotDraw(false);
		this.textSize = 13;
		// Icons are drawn as squares of 19 dp converted to pixels; the text size 13 is later
		// passed to setTextSize, which reads scaled pixels.
		iconSize = DensityUtil.dpToPx(context, 19.0f);
	}

	public MainTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.currentIndex = 0;
		this.context = context;
		setWillNotDraw(false);
		this.textSize = 13;
		iconSize = DensityUtil.dpToPx(context, 19.0f);
	}

	/**
	 * 刷新
	 * @param index
	 */
	final void refreshTabs(int index) {
		
		// 设置未选中的Tab的文本颜色与图标
		for (int i = 0; i < this.titles.length; i++) {
			// Child i is assumed to be the tab built from titles[i], so setTabs must have run on
			// an empty widget, and index must name an existing child.
			final RelativeLayout rl = (RelativeLayout) getChildAt(i);
			final TextView textview = (TextView) rl.findViewById(R.id.title_tv);
			
			textview.setText(this.titles[i]);
			textview.setTextColor(normalColor);
			
			/* 图标 */
			Drawable drawable = context.getResources().getDrawable(normalIcons[i]);
			// setCompoundDrawables draws a drawable at the bounds it already has, so the bounds
			// are set first.
			drawable.setBounds(0, 0, iconSize, iconSize);
			textview.setCompoundDrawables(null, drawable, null, null);
			textview.setCompoundDrawablePadding(0);
		}

		// 设置选中的TAB文本颜色与图标
		final RelativeLayout rl = (RelativeLayout) getChildAt(index);
		final TextView textview = (TextView) rl.findViewById(R.id.title_tv);
		
		textview.setTextColor(selectedColor);
		/* 图标 */
		final Drawable drawable = context.getResources().getDrawable(selectedIcons[index]);
		drawable.setBounds(0, 0, iconSize, iconSize);
		textview.setCompoundDrawables(null, drawable, null, null);
		textview.setCompoundDrawablePadding(0);
	}
	
	/**
	 * 设置当前Tab
	 * @param index
	 */
	public final  void setCurrentTab(int index) {
		this.currentIndex = index;
		refreshTabs(index);
		
		if (this.listener != null) {
			this.listener.onTabSelected(index);
		}
	}

	public final  void setOnTabSelectedListener(final OnTabChangeListener listener) {
		this.listener = listener;
	}

	public final void setTabs(final String[] titles, final int[] normalIcons, int[] selectedIcons) {
		// Null or empty titles leave the widget unchanged; normalIcons must hold at least one
		// entry per title.
		if (titles == null || titles.length == 0) {
			return;
		}
		this.titles = titles;
		this.normalIcons = normalIcons;
		// Without selected icons, the normal ones are reused, so selection changes only the text
		// color.
		if (selectedIcons == null || selectedIcons.length == 0) {
			selectedIcons = normalIcons;
		}
		this.selectedIcons = selectedIcons;
		this.normalColor = getResources().getColor(R.color.common);
		// ARGB value with a full alpha byte, so the selected color is opaque.
		this.selectedColor = 0xFF30A3FE;
		if (this.inflater == null) {
			this.inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		for (int i = 0; i < titles.length; i++) {
			
			final RelativeLayout rl = (RelativeLayout) this.inflater
					.inflate(R.layout.main_tab_item, null);
			// Width 0, MATCH_PARENT height and weight 1 split the width equally between tabs.
			rl.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0F));
			rl.setGravity(Gravity.CENTER);

			final TextView textview = (TextView) rl.findViewById(R.id.title_tv);
			textview.setText(titles[i]);
			textview.setTextColor(this.normalColor);
			textview.setTextSize(this.textSize);
			
			// 图标
			Drawable drawable = context.getResources().getDrawable(normalIcons[i]);
			drawable.setBounds(0, 0, iconSize, iconSize);
			textview.setCompoundDrawables(null, drawable, null, null);
			textview.setCompoundDrawablePadding(0);
			
			// 增加点击事件
			addView(rl);
			// Each listener gets its tab's index, which it passes to refreshTabs on touch-down and
			// to setCurrentTab on release.
			rl.setOnTouchListener(new TabTouchListener(this, i));
		}
	}

	@Override
	public void onDraw(Canvas c) {
		super.onDraw(c);
		
		Paint mPaint = new Paint();
		mPaint.setColor(0xFFCFCFCF);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		// The rectangle spans the full width from the top edge and is 1 dp high; onDraw runs
		// before the children are drawn, so they paint over it.
		c.drawRect(new RectF(0, 0, getWidth(), DensityUtil.dpToPx(context, 1.0f)), mPaint);
	}
}
