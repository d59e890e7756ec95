/*
 * Selects the "everytime" non-Wi-Fi playback warning. It first updates the screen through
 * applyNonWifiMode, then loads the stored config, changes it and saves it back.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.widget.ViewClickListener;

final class EverytimeOptionListener implements ViewClickListener {
    final SetNonWifiActivity activity;

    EverytimeOptionListener(SetNonWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.applyNonWifiMode("everytime");
        ConfigData config = ConfigStore.load(activity);
        config.setNonwifiPlayWarn("everytime");
        // Unlike OnceOptionListener, this also resets the warned flag to false.
        config.setNonwifiPlayWarned(false);
        ConfigStore.save(activity, config);
    }
}
