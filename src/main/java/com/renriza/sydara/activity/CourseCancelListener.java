/*
 * Dialog-button handler that, when clicked, sends a GET with the activity's params and passes the
 * response to a CourseListCallback bound to the same CourseActivity.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogButtonListener;

final class CourseCancelListener implements DialogButtonListener {

    final CourseActivity activity;

    CourseCancelListener(CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new HttpClient().get(this.activity.params, new CourseListCallback(this.activity));
    }
}
