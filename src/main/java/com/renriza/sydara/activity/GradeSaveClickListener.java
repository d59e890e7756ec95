/*
 * Save-button handler for the grade screen that refuses to send when no grade is chosen. Otherwise
 * it shows a loading dialog and sends a modifyStudentGrade request built from device info, the
 * stored session id and the chosen grade. The dialog goes to GradeSaveResponseHandler, which
 * dismisses it when the reply arrives.
 */
package com.renriza.sydara.activity;

import android.os.Build;
import android.view.View;

import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.DialogButtonListener;
import com.renriza.sydara.widget.MessageDialog;

final class GradeSaveClickListener implements DialogButtonListener {

    final PersonInfoUpdateGradeActivity activity;

    GradeSaveClickListener(PersonInfoUpdateGradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Grades start at 1, so zero or below means none is picked and no request is sent.
        if (this.activity.selectedGrade <= 0) {
            (new MessageDialog(this.activity)).setMessage("请选择孩子年级!").setPositiveButton().show();
        } else {
            DialogBuilder dialog = this.activity.showLoadingDialog("正在保存中......");
            StringBuffer url = new StringBuffer(HttpClient.server() + "/student");
            // Spaces are stripped because the model name goes into the query string as is.
            String phoneModel = Build.MODEL.replaceAll(" ", "");
            ConfigData config = ConfigStore.load(this.activity);
            url.append("/modifyStudentGrade?phoneModel=" + phoneModel + "&sdkVersion=" + Build.VERSION.SDK + "&systemVersion=android&sid=" + config.getSid() + "&studentGrade=" + this.activity.selectedGrade);
            (new HttpClient()).request(url.toString(), new GradeSaveResponseHandler(this, dialog));
        }

    }
}
