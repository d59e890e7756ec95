/*
 * Sets selectedGender to 2 and redraws the gender images; the value is later sent as
 * parentIdentity when the name is saved.
 */
package com.renriza.sydara.activity;

import android.view.View;

final class IdentityTwoClickListener implements View.OnClickListener {

    final PersonInfoUpdateNameActivity activity;

    IdentityTwoClickListener(PersonInfoUpdateNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.selectedGender = 2;
        this.activity.updateGenderImages();
    }
}
