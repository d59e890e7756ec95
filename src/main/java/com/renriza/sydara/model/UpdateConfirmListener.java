/*
 * Runs when the user accepts an update. It prepares a temp/apk folder under the app's
 * external-storage directory and discards its contents unless attr.txt records the offered build.
 * It then either launches the installer for an existing sydara.apk or starts a fresh download
 * under the download_apk tag, with DownloadCallback reporting progress.
 */
package com.renriza.sydara.model;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.FileUtils;
import com.renriza.sydara.util.download.core.DownloadManager;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogButtonListener;

import java.io.File;

final class  UpdateConfirmListener implements DialogButtonListener {
    private final int buildNumber;
    private final int versionId;
    final UpdateCheckCallback updateCheckCallback;

    UpdateConfirmListener(UpdateCheckCallback updateCheckCallback, int build, int id) {
        this.updateCheckCallback = updateCheckCallback;
        this.buildNumber = build;
        this.versionId = id;
    }

    @Override
    public final void onClick(View v) {
        try {
            String packageName = DeviceUtils.getAppFolderName(this.updateCheckCallback.appUpdater.activity);
            String strDir = Environment.getExternalStorageDirectory().toString() + "/"
                    + packageName + "/temp/apk";
            File attrDir = new File(strDir);
            if (attrDir.exists()) {
                // readLocalVersion returns -1 for a missing or unreadable attr.txt, so the folder
                // is cleared then too. For example, stored 13 against offered 14 clears it, while
                // stored 14 keeps it.
                int localVersion = AppUpdater.readLocalVersion(new File(attrDir, "attr.txt"));
                if (localVersion != this.buildNumber) {
                    FileUtils.clearDirectory(attrDir);
                }
            }
            // Created here, parents included, when it was absent or was just cleared away.
            if (!attrDir.exists()) {
                attrDir.mkdirs();
            }
            File apkFile = new File(attrDir, "sydara.apk");
            StringBuffer url;
            DownloadCallback downloadCallback;
            // An APK survives to this point only when attr.txt recorded the offered build, so it
            // goes straight to the installer and no download starts.
            if (apkFile.exists()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(apkFile),
                        "application/vnd.android.package-archive");
                this.updateCheckCallback.appUpdater.activity.startActivity(intent);
                return;
            }
            url = new StringBuffer(HttpClient.server() + "/student");
            url.append("/");
            url.append("downloadApk?");
            url.append("phoneModel=" + Build.MODEL.replaceAll(" ", "") + "&");
            url.append("sdkVersion=" + Build.VERSION.SDK + "&");
            url.append("systemVersion=android&");
            url.append("id=" + this.versionId);
            // Any download still registered under this tag is cancelled before the new one starts.
            DownloadManager.cancelDownload("download_apk");
            downloadCallback = new DownloadCallback(this.updateCheckCallback.appUpdater, this.buildNumber, attrDir, apkFile);
            DownloadManager.download("download_apk", url.toString(), attrDir, "sydara.apk",
                    downloadCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
