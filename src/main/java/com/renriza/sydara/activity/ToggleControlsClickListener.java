/*
 * Each click toggles the video controls overlay between GONE and VISIBLE.
 */
package com.renriza.sydara.activity;

import android.content.res.Configuration;
import android.view.View;

final class ToggleControlsClickListener implements View.OnClickListener {
    final VideoDetailActivity activity;

    ToggleControlsClickListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Configuration conf = activity.getResources().getConfiguration();
        // Any visibility other than GONE, including INVISIBLE, counts as shown and leads to
        // hiding. The bottom bar follows the controls only in landscape; in portrait it is left
        // unchanged.
        if (activity.controlsLayout.getVisibility() == View.GONE) {
            activity.controlsLayout.setVisibility(View.VISIBLE);
            if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.bottomBar.setVisibility(View.VISIBLE);
            }
        } else {
            activity.controlsLayout.setVisibility(View.GONE);
            if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.bottomBar.setVisibility(View.GONE);
            }
        }
    }
}
