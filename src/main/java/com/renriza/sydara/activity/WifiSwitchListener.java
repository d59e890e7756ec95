/*
 * Saves the non-Wi-Fi download switch. Each change loads the config, records whether download is
 * enabled and saves it back.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.widget.KySwitch;
import com.renriza.sydara.widget.OnSwitchChangeListener;

final class WifiSwitchListener implements OnSwitchChangeListener {
    final SetNonWifiActivity activity;

    WifiSwitchListener(SetNonWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSwitchChanged(int state) {
        ConfigData config = ConfigStore.load(activity);
        // Every toggle also resets the warning mode to "once", whatever mode was chosen before.
        config.setNonwifiPlayWarn("once");
        if (state == KySwitch.STATE_OFF) {
            config.setNonwifiPlayDownloadEnable(false);
        } else {
            config.setNonwifiPlayDownloadEnable(true);
        }
        ConfigStore.save(activity, config);
    }
}
