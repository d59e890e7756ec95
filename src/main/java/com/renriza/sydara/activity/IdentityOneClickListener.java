/*
 * Sets the activity's selectedGender to 1 and redraws the gender images so the first identity
 * option shows as chosen.
 */
package com.renriza.sydara.activity;

import android.view.View;

final class IdentityOneClickListener implements View.OnClickListener {

    final PersonInfoUpdateNameActivity activity;

    IdentityOneClickListener(PersonInfoUpdateNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectedGender = 1;
        this.activity.updateGenderImages();
    }
}
