/*
 * Cancel button for the grade-editing screen; it calls the activity's finishPage and does not save
 * the selected grade.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.widget.DialogButtonListener;

final class PersonInfoUpdateGradeCancelListener implements DialogButtonListener {

    final PersonInfoUpdateGradeActivity activity;

    PersonInfoUpdateGradeCancelListener(PersonInfoUpdateGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finishPage();
    }
}
