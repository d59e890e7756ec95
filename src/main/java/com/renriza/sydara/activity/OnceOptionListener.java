/*
 * Selects the "once" non-Wi-Fi playback warning. It updates the screen through applyNonWifiMode,
 * then loads the config, sets the warn mode and saves it.
 */
package com.renriza.sydara.activity;

import android.view.View;

import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.widget.ViewClickListener;

final class OnceOptionListener implements ViewClickListener {
    final SetNonWifiActivity activity;

    OnceOptionListener(SetNonWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.applyNonWifiMode("once");
        ConfigData config = ConfigStore.load(activity);
        config.setNonwifiPlayWarn("once");
        // The warned flag is left as stored.
        ConfigStore.save(activity, config);
    }
}
