/*
 * Handles a tap on one grade row by copying the row's grade number into the activity, hiding the
 * selector and refreshing the grade row.
 */
package com.renriza.sydara.activity;

import android.view.View;

final class GradeItemClickListener implements View.OnClickListener {

    final PersonInfoUpdateGradeActivity activity;

    GradeItemClickListener(PersonInfoUpdateGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The view tag must hold an integer string, or parseInt throws here.
        this.activity.selectedGrade = Integer.parseInt(view.getTag().toString());
        this.activity.gradeSelector.setVisibility(View.GONE);
        this.activity.updateGradeRow();
    }
}
