package com.renriza.sydara;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.util.concurrent.Callable;

/** Test helper: drives the paused main looper and reads what the screens show, dialogs included. */
public final class Ui {
	private Ui() {
	}

	public static void idle() {
		// Runs everything due on the paused main looper; it does not wait for work still running
		// on other threads.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (the app's HTTP answers arrive on it), 10 s at most. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is checked before any idling, so a condition that already holds costs
		// nothing.
		boolean met = condition.call();
		// 400 rounds of 25 ms sleep make about 10 s, plus idle time. After that the assertion
		// fails the test.
		for (int i = 0; i < 400 && !met; i++) {
			idle();
			Thread.sleep(25);
			met = condition.call();
		}
		assertTrue(met);
	}

	/** The message of the newest dialog on screen (dialogs are windows of their own), or null. */
	public static String dialogText() {
		String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
		// Roots are walked from the newest. Only a root that contains txtDialogTitle counts as a
		// dialog.
		for (int i = names.length - 1; i >= 0; i--) {
			View title = WindowManagerGlobal.getInstance().getRootView(names[i])
					.findViewById(com.melviVio.sydara.R.id.txtDialogTitle);
			if (title != null) return ((TextView) title).getText().toString();
		}
		return null;
	}

	/** The first view under root that shows the text. */
	public static View withText(View root, String text) {
		// The whole text must match exactly. The search is depth-first, in child order.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View v = withText(((ViewGroup) root).getChildAt(i), text);
			if (v != null) return v;
		}
		return null;
	}
}
