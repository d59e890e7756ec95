/*
 * Stores the offered build as the version not to remind about, so UpdateCheckCallback stays silent
 * until a higher build appears.
 */
package com.renriza.sydara.model;

import android.view.View;

import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.widget.DialogButtonListener;

final class UpdateLaterListener implements DialogButtonListener {
    private final int buildNumber;
    final UpdateCheckCallback updateCheckCallback;

    UpdateLaterListener(UpdateCheckCallback updateCheckCallback, int buildNumber) {
        this.updateCheckCallback = updateCheckCallback;
        this.buildNumber = buildNumber;
    }

    @Override
    public final void onClick(View v) {
        // Loads the whole config, changes one value and saves it back, so the other stored
        // settings are written again as loaded.
        ConfigData configData = ConfigStore.load(this.updateCheckCallback.appUpdater.activity);
        configData.setVersionNotRemind(this.buildNumber);
        ConfigStore.save(this.updateCheckCallback.appUpdater.activity, configData);
    }
}
