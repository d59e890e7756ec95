package com.renriza.sydara.widget;

import static com.renriza.sydara.Ui.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renriza.sydara.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shared widgets as the screens use them, hosted in a started activity. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

	/** A screen like every app screen: a BaseActivity with its own content. */
	public static class Screen extends BaseActivity {
		@Override
		protected void onCreate(android.os.Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(new FrameLayout(this));
		}
	}

	/** Finger down and up at (x, y) on the view. */
	private static void tap(View view, float x, float y) {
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
		button.setOnKyClickListener(new DialogButtonListener() {
			@Override
			public void onClick(View view) {
				taps.add(view);
			}
		});
		tap(button, 100, 40);
		assertEquals(1, taps.size());
		assertEquals(button, taps.get(0));

		button.setClickable(false);
		tap(button, 100, 40);
		assertEquals(1, taps.size());
	}

	@Test
	public void backKeyFinishesTheScreen() {
		Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		idle();
		assertTrue(screen.isFinishing());
	}
}
