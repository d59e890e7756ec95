/*
 * Opens the grade selector. It compares each row in the grade list with the tag on the activity's
 * grade row, styles the matching row as selected and every other row as unselected, then makes the
 * selector visible.
 */
package com.renriza.sydara.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.widget.ViewClickListener;

final class GradeSelectShowListener implements ViewClickListener {

    final PersonInfoUpdateGradeActivity activity;

    GradeSelectShowListener(PersonInfoUpdateGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // An untagged grade row falls back to this initial value, so the comparison below still
        // has a string to test.
        String currentTag = "";
        if (this.activity.gradeRow.getTag() != null) {
            currentTag = this.activity.gradeRow.getTag().toString();
        }

        // Highlight the row whose tag matches the current grade, then show the selector
        LinearLayout list = (LinearLayout) this.activity.findViewById(R.id.updateGrade_grade_list);
        int childCount = list.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            // Only LinearLayout children are treated as rows; any other child is skipped.
            if (list.getChildAt(i) instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) list.getChildAt(i);
                // Each row must hold an icon at index 0, a label at 1 and a check mark at 2, or
                // these casts fail.
                ImageView icon = (ImageView) row.getChildAt(0);
                TextView label = (TextView) row.getChildAt(1);
                ImageView check = (ImageView) row.getChildAt(2);
                // Tags are compared as strings, so the grade row's tag must use the same text form
                // as the list row tags.
                if (row.getTag().toString().equals(currentTag)) {
                    icon.setImageResource(R.drawable.grade_icon_sel);
                    // An opaque ARGB color literal marks the selected label.
                    label.setTextColor(0xFF74C5F3);
                    check.setVisibility(View.VISIBLE);
                } else {
                    icon.setImageResource(R.drawable.grade_icon);
                    label.setTextColor(this.activity.getResources().getColor(R.color.common));
                    // INVISIBLE rather than GONE keeps the check mark's space, so labels do not
                    // shift between rows.
                    check.setVisibility(View.INVISIBLE);
                }
            }
        }

        this.activity.gradeSelector.setVisibility(View.VISIBLE);
    }
}
