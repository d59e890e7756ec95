/*
 * Keeps a single selection in the student list. Clicking an unselected entry clears every entry's
 * flag, marks this one and re-renders.
 */
package com.renriza.sydara.activity;

import android.view.View;

/**
 * 选择点击监听器
 */
final class StudentSelectListener implements View.OnClickListener {
    final SetBindStudentListActivity activity;
    private final StudentEntry item;

    StudentSelectListener(SetBindStudentListActivity activity, StudentEntry item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Clicking the entry that is already selected does nothing, so a selection cannot be
        // undone by clicking it again.
        if (!item.selected) {
            for (StudentEntry entry : activity.students) {
                entry.selected = false;
            }
            item.selected = true;
            SetBindStudentListActivity.renderStudentList(activity);
        }
    }
}
