/*
 * Hosts the shared widgets inside Robolectric activities and checks their behaviour through real
 * touch events, key events and drawing. Views are added to the activity's content frame at a fixed
 * size, or measured and laid out by hand and drawn into a bitmap, and pixels are then read from
 * it. The tests that check colours use native graphics mode so that drawing produces real pixels.
 */
package com.renriza.sydara.widget;

import static com.renriza.sydara.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.renriza.sydara.R;
import com.renriza.sydara.activity.BaseActivity;
import com.renriza.sydara.widget.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The shared widgets as the screens use them, hosted in a started activity. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	/** A screen like every app screen: a BaseActivity with its own content. */
	public static class Screen extends BaseActivity {
		/**
		 * Gives the BaseActivity subclass a plain frame as content so that it can be built and its
		 * back-key handling tested.
		 */
		@Override
		protected void onCreate(android.os.Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(new FrameLayout(this));
		}
	}

	/** Finger down and up at (x, y) on the view. */
	private static void tap(View view, float x, float y) {
		// Both events share one down time, as a single gesture needs, and the up event comes 50 ms
		// later.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	private static <V extends View> V host(Activity activity, V view, int w, int h) {
		((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(w, h));
		idle();
		return view;
	}

	@Test
	public void kyButtonTapsOnlyWhileClickable() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<View> taps = new ArrayList<View>();
		KyButton button = host(activity, new KyButton(activity), 200, 80);
		button.setButtonListener(new DialogButtonListener() {
			@Override
			public void onClick(View view) {
				taps.add(view);
			}
		});
		// (100, 40) is the centre of the 200 × 80 button, so the touch lands inside it.
		tap(button, 100, 40);
		assertEquals(1, taps.size());
		assertEquals(button, taps.get(0));

		// After this the same tap must leave the count at 1, because the button listener fires
		// only while the button is clickable.
		button.setClickable(false);
		tap(button, 100, 40);
		assertEquals(1, taps.size());
	}

	@Test
	public void backKeyFinishesTheScreen() {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		// onKeyDown must return true, meaning the back key was consumed, and must also finish the
		// screen.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle();
		assertTrue(screen.isFinishing());
	}

	/** The view laid out at w x h and drawn into a bitmap. */
	private static Bitmap drawn(View view, int w, int h) {
		// EXACTLY specs force the view to be w × h no matter what it asks for, so pixel
		// coordinates are predictable.
		view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void colorResourcesArePaintedAsTheirColors() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		TileWidget tile = new TileWidget(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.normalColor, "@color/static_grey").build());
		// The normalColor attribute is a colour resource reference, and the tile must paint it as
		// its colour value, 0xFF666666, at a point near the top.
		assertEquals(0xFF666666, drawn(tile, 100, 100).getPixel(50, 10));
		KyLoading loading = new KyLoading(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.backgroundColor, "@android:color/transparent").build());
		// A transparent backgroundColor must leave the loading view's centre pixel with alpha 0.
		assertEquals(0, Color.alpha(drawn(loading, 100, 100).getPixel(50, 50)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tilesAndProgressBarsDrawWithoutTheirOptionalAttributes() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// Only checks that drawing with no attributes, or with an icon but no size, completes
		// without an exception.
		drawn(new TileWidget(activity), 100, 100); // no icon, no text
		drawn(new TileWidget(activity, Robolectric.buildAttributeSet()
				.addAttribute(R.attr.icon, "@drawable/footer_home").build()), 100, 100); // an icon, no size
		KyProgressBar bar = new KyProgressBar(activity);
		bar.setProgress(50);
		// With progress set to 50, the pixel at x = 50 of the 200-pixel-wide bar must be painted
		// in the fill colour 0xFF40B6F8.
		assertEquals(0xFF40B6F8, drawn(bar, 200, 20).getPixel(50, 10));
	}

	@Test
	public void swipeBelowTheRowsOfAShortListMovesNoRow() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SwipeListView list = host(activity, new SwipeListView(activity), 300, 300);
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, new String[] {"row"}));
		idle();
		long t = SystemClock.uptimeMillis();
		// The one row sits at the top of the 300-pixel list, so y = 280 lies below it, and the
		// touch then moves 200 pixels to the left.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 280, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 280, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 280, 0));
		idle();
		// The swipe was below every row, so the only row must keep a horizontal scroll of 0.
		assertEquals(0, list.getChildAt(0).getScrollX());
	}
}
