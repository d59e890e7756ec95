/*
 * Finds a playable local file for the activity's current video on a background thread. It looks in
 * the scanDirectory folder for the resourceFolderName file with the suffix ".mp4", then ".cip",
 * then ".tmp". It stores the resulting path in videoInfo.localPath and then posts
 * VideoLoadedRunnable to the UI thread.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.util.FileUtils;

import java.io.File;

final class CacheFileThread extends Thread {
    final VideoDetailActivity activity;

    CacheFileThread(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This thread was built without a Runnable, so Thread.run does nothing here.
        super.run();
        try {
            File mp4File = new File(activity.videoModel.scanDirectory(activity.videoInfo.resourceId),
                    activity.videoModel.resourceFolderName(activity.videoInfo.resourceId) + ".mp4");
            File cipFile = new File(activity.videoModel.scanDirectory(activity.videoInfo.resourceId),
                    activity.videoModel.resourceFolderName(activity.videoInfo.resourceId) + ".cip");
            if (mp4File.exists()) {
                activity.videoInfo.localPath = mp4File.getCanonicalPath();
            } else if (cipFile.exists()) {
                // A .cip file goes through convertToMp4, and the path that call returns becomes
                // localPath.
                activity.videoInfo.localPath = activity.videoModel.convertToMp4(cipFile.getPath());
            } else {
                File tmpFile = new File(activity.videoModel.scanDirectory(activity.videoInfo.resourceId),
                        activity.videoModel.resourceFolderName(activity.videoInfo.resourceId) + ".tmp");
                // When neither file exists, the .tmp file is first renamed to the .cip name, so
                // the conversion below finds it at cipFile's path.
                FileUtils.renameFile(tmpFile, activity.videoModel.resourceFolderName(activity.videoInfo.resourceId) + ".cip");
                activity.videoInfo.localPath = activity.videoModel.convertToMp4(cipFile.getPath());
            }
            activity.runOnUiThread(new VideoLoadedRunnable(this));
        } catch (Exception e) {
            // On any exception the trace is printed and VideoLoadedRunnable is never posted, so
            // playback is not prepared.
            e.printStackTrace();
        }
    }
}
