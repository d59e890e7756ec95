/*
 * Click handler on the personal-info screen that starts PersonInfoUpdateNameActivity with no
 * extras; the info screen is not finished and stays beneath it.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

import com.renriza.sydara.widget.ViewClickListener;

final class PersonInfoUpdateNameListener implements ViewClickListener {

    final PersonInfoActivity activity;

    PersonInfoUpdateNameListener(PersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, PersonInfoUpdateNameActivity.class);
        this.activity.startActivity(intent);
    }
}
