/*
 * Reports APK download progress through a custom-layout notification whose objects live on the
 * shared AppUpdater. onSuccess builds the notification and manager, attaches a cancel broadcast to
 * the close icon, and records the downloaded build in attr.txt. onProgress updates percent and
 * size and, at 100%, turns the notification into an install link. onFailure shows the last percent
 * reached. Each callback catches and prints its own exceptions.
 */
package com.renriza.sydara.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import com.renriza.sydara.R;
import com.renriza.sydara.util.FileUtils;
import com.renriza.sydara.util.download.core.DownloadListener;

import java.io.File;
import java.text.DecimalFormat;

import org.json.JSONObject;

final class DownloadCallback extends DownloadListener {
    private final File apkFile;
    private final int buildNumber;
    /**
     * Folder holding sydara.apk and attr.txt. Because the build is recorded here,
     * UpdateConfirmListener can reuse a finished APK instead of downloading it again.
     */
    private final File attrDir;
    final AppUpdater appUpdater;

    DownloadCallback(AppUpdater appUpdater, int build, File attrDir, File apkFile) {
        this.appUpdater = appUpdater;
        this.buildNumber = build;
        this.attrDir = attrDir;
        this.apkFile = apkFile;
    }

    @Override
    public final void onStart(long sumFileSize) {
    }

    @Override
    public final void onProgress(long sumFileSize, long downedSize, double speedInKb) {
        // The integer cast truncates: 512000 of 1024000 bytes gives 50, and 1023999 of 1024000
        // gives 99, so the install branch runs only once downedSize reaches sumFileSize. A zero
        // total gives NaN, which casts to 0 and is never pushed.
        int percent = (int) ((downedSize * 1.0 / sumFileSize) * 100);
        try {
            // Only rising percents are pushed, so notify runs at most once per percent step;
            // downloadProgress is raised after each push.
            if (percent > this.appUpdater.downloadProgress) {
                if (percent < 100) {
                    RemoteViews updateView = this.appUpdater.notification.contentView;
                    updateView.setTextViewText(R.id.download_percent, percent + "%");
                    updateView.setProgressBar(R.id.pb_update_progress, 100, percent, false);
                    String fileSize;
                    // Sizes use 1024-based units with one decimal: 1536 bytes shows 1.5k, and
                    // 2500000 shows 2.4M.
                    if (sumFileSize < 1024) {
                        fileSize = String.valueOf(sumFileSize) + "B";
                    } else if (sumFileSize < 1024 * 1024) {
                        fileSize = new DecimalFormat("0.0").format((sumFileSize + 0.0) / 1024) + "k";
                    } else {
                        fileSize = new DecimalFormat("0.0").format((sumFileSize + 0.0) / (1024 * 1024)) + "M";
                    }
                    updateView.setTextViewText(R.id.download_size, fileSize);
                    updateView.setTextViewText(R.id.download_name, "版本更新");
                } else {
                    // At 100% the notification gets a PendingIntent that opens the APK with the
                    // package-archive MIME type. setLatestEventInfo replaces the text with the
                    // "download complete, tap to install" title.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setDataAndType(Uri.fromFile(this.apkFile),
                                       "application/vnd.android.package-archive");
                    PendingIntent pendingIntent = PendingIntent.getActivity(this.appUpdater.activity, 0, intent, 0);
                    this.appUpdater.notification.setLatestEventInfo(this.appUpdater.activity,
                            "下载完成, 点击安装", percent + "%", pendingIntent);
                }
                // Id 1000 is the same id ApkDownloadBroadcastReceiver cancels, and each notify
                // replaces the previous notification.
                this.appUpdater.notificationManager.notify(1000, this.appUpdater.notification);
                this.appUpdater.downloadProgress = percent;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onSuccess(long sumFileSize) {
        try {
            this.appUpdater.notificationManager = (NotificationManager) this.appUpdater.activity.getSystemService(Context.NOTIFICATION_SERVICE);
            this.appUpdater.notification = new Notification(R.drawable.icon, "版本更新", System.currentTimeMillis());
            // FLAG_AUTO_CANCEL removes the notification when the user taps it.
            this.appUpdater.notification.flags = Notification.FLAG_AUTO_CANCEL;
            RemoteViews updateView = new RemoteViews(this.appUpdater.activity.getPackageName(), R.layout.apk_update);
            this.appUpdater.notification.contentView = updateView;
            // Tapping iv_update sends a broadcast with this cancel action.
            Intent broadcastIntent = new Intent("com.renriza.sydara.broadcastreceiver.ApkDownloadBroadcastReceiver.cancel");
            updateView.setOnClickPendingIntent(R.id.iv_update, PendingIntent.getBroadcast(this.appUpdater.activity, 0, broadcastIntent, 0));
            // attr.txt gets {"version": build}, the format readLocalVersion parses.
            // UpdateConfirmListener compares it with the offered build to decide whether to keep
            // the folder.
            JSONObject versionData = new JSONObject();
            versionData.put("version", this.buildNumber);
            FileUtils.writeBytes(new File(this.attrDir, "attr.txt"), versionData.toString().getBytes("utf-8"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure() {
        try {
            // A failure freezes the bar at the last pushed percent and shows "download failed"
            // with no tap action.
            RemoteViews updateView = this.appUpdater.notification.contentView;
            updateView.setProgressBar(R.id.pb_update_progress, 100, this.appUpdater.downloadProgress, false);
            this.appUpdater.notification.setLatestEventInfo(this.appUpdater.activity, "下载失败",
                    this.appUpdater.downloadProgress + "%", null);
            updateView.setTextViewText(R.id.download_name, "版本更新");
            this.appUpdater.notificationManager.notify(1000, this.appUpdater.notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
