/*
 * First step of unbinding students. It collects the numbers of the selected entries and checks
 * that there is a selection and a network connection. It then opens a confirmation dialog whose
 * positive button runs UnbindConfirmListener with those numbers.
 */
package com.renriza.sydara.activity;

import android.view.Gravity;
import android.view.View;

import com.renriza.sydara.util.NetworkUtils;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.DialogButtonListener;
import com.renriza.sydara.widget.MessageDialog;

/**
 * 解绑按钮点击监听器
 */
final class UnbindClickListener implements DialogButtonListener {
    final SetBindStudentListActivity activity;

    UnbindClickListener(SetBindStudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        StringBuffer studentNos = new StringBuffer();
        for (StudentEntry entry : activity.students) {
            if (entry.selected) {
                // Each number is followed by a comma, giving "A1,B2," for two selections;
                // UnbindConfirmListener removes the trailing comma.
                studentNos.append(entry.studentNo + ",");
            }
        }
        // An empty buffer means no entry is selected, so a message is shown instead of a request.
        if (studentNos.length() == 0) {
            new MessageDialog(activity).setMessage("请选择解绑账号!").setPositiveButton().show();
        } else if (!NetworkUtils.isNetworkConnected(activity)) {
            new MessageDialog(activity).setMessage("未连接网络!").setPositiveButton().show();
        } else {
            new DialogBuilder(activity).setTitle("确认要解绑选中的账号吗?").setGravity(Gravity.CENTER)
                    .setPositiveText("确认").setNegativeText("取消")
                    .setPositiveListener(new UnbindConfirmListener(this, studentNos)).show();
        }
    }
}
