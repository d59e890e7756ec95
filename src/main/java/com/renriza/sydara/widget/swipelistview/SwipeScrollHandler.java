/*
 * Handler that animates one view's horizontal scroll from arg1 to arg2 of the first message,
 * refreshing the list after each 10 ms step. step equal to 0 marks an idle handler. While it runs,
 * its own delayed empty messages carry the animation forward, and new start messages are ignored.
 */
package com.renriza.sydara.widget.swipelistview;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class SwipeScrollHandler extends Handler {
	int step = 0,startX;
	View targetView;
	int endX;
	private boolean running = false;
	final SwipeListView listView;
	
	SwipeScrollHandler(SwipeListView listView) {
		this.listView = listView;
	}

	private void reset() {
		running = false;
		step = 0 ;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);

		if (step == 0) {
			if (running) {
				return;
			}
			
			running = true;

			targetView = (View) msg.obj;
			startX = msg.arg1;
			endX = msg.arg2;
			
			// A tenth of the distance, truncated. Start 0 and end 300 give step 30, so the view
			// moves 30, 60 and so on, then overshoots to 330 and is clamped to 300.
			step = (int) (10*(endX - startX)*1.0 / 100);
			if (step < 0 && step >= 0) {
				step = -1;
			} else if (step > 0 && step <= 0) {
				step = 1;
			}

			// Distances under 10 pixels jump straight to the end.
			if (Math.abs(endX - startX) < 10) {
				targetView.scrollTo(endX, 0);
				reset();
				return;
			}
		}
		startX += step;

		boolean done = false;

		// Passing the end in the step's direction finishes the run.
		if (step > 0 && startX > endX || step < 0 && startX < endX) {
			done = true;
		}

		if (done) {
			startX = endX;
		}

		targetView.scrollTo(startX, 0);
		listView.invalidate();

		if (!done) {
			sendEmptyMessageDelayed(0, 10);
		} else {
			reset();
		}
	}
}
