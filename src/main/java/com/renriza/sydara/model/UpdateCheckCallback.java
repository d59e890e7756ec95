/*
 * Handles the latest-version reply to AppUpdater.checkForUpdate and decides whether to offer an
 * update. When the offered build is newer than both the installed version code and the build the
 * user asked not to be reminded of, a bottom dialog appears. Its "update now" button goes to
 * UpdateConfirmListener with build and id, and its "don't remind" button goes to
 * UpdateLaterListener with build.
 */
package com.renriza.sydara.model;

import android.view.Gravity;

import com.renriza.sydara.util.DensityUtil;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.widget.DialogBuilder;

import org.json.JSONObject;

final class UpdateCheckCallback implements HttpCallback {
    final AppUpdater appUpdater;

    UpdateCheckCallback(final AppUpdater appUpdater) {
        this.appUpdater = appUpdater;
    }

    @Override
    public final void onResponse(int statusCode, byte[] body) {
        // Non-200 replies are ignored silently, as are the parse failures caught below.
        if (statusCode == 200) {
            try {
                String content = new String(body, "utf-8");
                JSONObject jsonData = new JSONObject(content);
                JSONObject result = jsonData.getJSONObject("result");
                // build is compared with version codes, while id is what UpdateConfirmListener
                // sends to request the download.
                final int build = result.getInt("build");
                final int id = result.getInt("id");
                ConfigData configData = ConfigStore.load(this.appUpdater.activity);
                int versionNotRemind = configData.getVersionNotRemind();
                // The build must beat both limits. With installed 12 and not-remind 13, an offered
                // 14 shows the dialog, but an offered 13 does not, because the user declined that
                // build.
                if (build > versionNotRemind && build > DeviceUtils.getVersionCode(this.appUpdater.activity)) {
                    DialogBuilder dialogBuilder = new DialogBuilder(this.appUpdater.activity);
                    dialogBuilder.setTitle("当前存在最新版本，是否更新?").setGravity(Gravity.BOTTOM)
                            .setPositiveText("立即更新").setNegativeText("不在提醒")
                            .setPositivePadding(DensityUtil.dpToPx(this.appUpdater.activity, 5f),
                                    DensityUtil.dpToPx(this.appUpdater.activity, 5f),
                                    DensityUtil.dpToPx(this.appUpdater.activity, 5f),
                                    DensityUtil.dpToPx(this.appUpdater.activity, 5f))
                            .setNegativePadding(DensityUtil.dpToPx(this.appUpdater.activity, 5f),
                                    DensityUtil.dpToPx(this.appUpdater.activity, 5f),
                                    DensityUtil.dpToPx(this.appUpdater.activity, 5f),
                                    DensityUtil.dpToPx(this.appUpdater.activity, 5f))
                            .setPositiveListener(new UpdateConfirmListener(this, build, id))
                            .setNegativeListener(new UpdateLaterListener(this, build)).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
