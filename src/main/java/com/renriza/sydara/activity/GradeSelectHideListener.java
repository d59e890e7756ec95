/*
 * Click handler that closes the grade selector panel by setting it to GONE, leaving the chosen
 * grade unchanged.
 */
package com.renriza.sydara.activity;

import android.view.View;

final class GradeSelectHideListener implements View.OnClickListener {

    final PersonInfoUpdateGradeActivity activity;

    GradeSelectHideListener(PersonInfoUpdateGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.gradeSelector.setVisibility(View.GONE);
    }
}
