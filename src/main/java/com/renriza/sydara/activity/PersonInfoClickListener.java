/*
 * Click handler on the person screen that opens PersonInfoActivity with a plain intent carrying no
 * extras, leaving the current screen open.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.view.View;

final class PersonInfoClickListener implements View.OnClickListener {

    final PersonActivity activity;

    PersonInfoClickListener(PersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, PersonInfoActivity.class);
        this.activity.startActivity(intent);
    }
}
