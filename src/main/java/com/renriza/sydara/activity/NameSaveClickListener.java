/*
 * Save-button handler for the name screen. Once the activity's name model accepts the chosen
 * gender, it shows a loading dialog, reads and trims the typed name, URL-encodes it as UTF-8 and
 * sends a modifyStudentName request. The request carries device info, the stored sid, the name and
 * selectedGender as parentIdentity. NameSaveResponseHandler receives the reply together with the
 * dialog.
 */
package com.renriza.sydara.activity;

import android.os.Build;
import android.view.View;

import com.renriza.sydara.R;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.util.http.UrlEncoder;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.DialogButtonListener;
import com.renriza.sydara.widget.KyEditText;

final class NameSaveClickListener implements DialogButtonListener {

    final PersonInfoUpdateNameActivity activity;

    NameSaveClickListener(PersonInfoUpdateNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // A failed validation sends no request and opens no loading dialog.
        if(this.activity.nameModel.validateChild(this.activity.selectedGender)) {
            DialogBuilder dialog = this.activity.showLoadingDialog("正在保存中......");
            String name = ((KyEditText)this.activity.findViewById(R.id.updateName_input)).getText().toString().trim();
            StringBuffer url = new StringBuffer(HttpClient.server() + "/student");
            String phoneModel = Build.MODEL.replaceAll(" ", "");
            ConfigData cfg = ConfigStore.load(this.activity);
            // Encoding the name keeps characters such as & or spaces from splitting the query
            // string.
            name = UrlEncoder.encode(name, "utf-8");
            url.append("/modifyStudentName?phoneModel=" + phoneModel + "&sdkVersion=" + Build.VERSION.SDK + "&systemVersion=android&sid=" + cfg.getSid() + "&studentName=" + name + "&parentIdentity=" + this.activity.selectedGender);
            (new HttpClient()).request(url.toString(), new NameSaveResponseHandler(this, dialog));
        }

    }
}
