/*
 * Inspects one cached video folder under external storage at sydara/video/scan/resource_<id>, and
 * decrypts a downloaded .cip file into an .mp4. Static helpers build the key and directory.
 * hasResourceFiles, downloadProgress and isComplete read attr.txt and the .tmp, .mp4 and .cip
 * files there. As in DownloadUtil, the byte total comes from the duration value in attr.txt.
 */
package com.renriza.sydara.model.splash;

import android.content.pm.PackageInfo;
import android.os.Environment;

import com.renriza.sydara.activity.BaseActivity;
import com.renriza.sydara.util.FileUtils;
import com.renriza.sydara.util.JsonUtils;
import com.renriza.sydara.util.crypto.tea.FileDecryptor;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public final class VideoCache {

    private BaseActivity activity;

    public VideoCache(BaseActivity activity) {
        // Only isComplete uses the activity, to query the package manager.
        this.activity = activity;
    }

    /**
     * 本地缓存的cip文件转换为mp4
     */
    public static String convertToMp4(String cipFilePath) throws IOException {
        // The key is the file name up to its last dot; for example, /x/resource_7.cip gives
        // resource_7. A name without a dot throws StringIndexOutOfBoundsException.
        File cipFile = new File(cipFilePath);
        String folderPath = cipFile.getParent();
        String cipFileName = cipFile.getName();
        String resourceKey = cipFileName.substring(0, cipFileName.lastIndexOf("."));
        cipFile = new File(folderPath, resourceKey + ".cip");
        // Decrypts into a _tmp.mp4 and renames it only after decryption returns, so an interrupted
        // run never leaves a file with the final .mp4 name.
        File mp4File = new File(folderPath, resourceKey + "_tmp.mp4");
        FileDecryptor.decryptFile(cipFile, mp4File);
        mp4File = FileUtils.renameFile(mp4File, resourceKey + ".mp4");
        return mp4File.getCanonicalPath();
    }

    /**
     * 判断资源目录下是否有已下载的资源文件
     */
    public static boolean hasResourceFiles(int resourceId) {
        boolean result = false;
        try {
            String resourceKey = resourceKey(resourceId);
            String directory = scanDirectory(resourceId);
            File resAttrFile = new File(directory + "/" + "attr.txt");
            File resTmpFile = new File(directory + "/" + resourceKey + ".tmp");
            // True only for a partial download: both attr.txt and the .tmp must exist, so a
            // finished .mp4 or .cip alone gives false.
            if (resAttrFile.exists() && resTmpFile.exists()) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取下载进度
     */
    public static long downloadProgress(int resourceId) {
        // Stays 0 when attr.txt is missing or any step throws.
        long progress = 0;
        try {
            String resourceKey = resourceKey(resourceId);
            String directory = scanDirectory(resourceId);
            File resourceAttrFile = new File(directory + "/" + "attr.txt");
            if (resourceAttrFile.exists()) {
                byte[] contentBytes = FileUtils.readBytes(resourceAttrFile);
                String content = new String(contentBytes, "utf-8");
                JSONObject resourceAttr = new JSONObject(content);
                long duration = JsonUtils.getInt(resourceAttr, "duration");
                File resourceTmpFile = new File(directory + "/" + resourceKey + ".tmp");
                long downloadedBytes = resourceTmpFile.length();
                // The percent is truncated: 2500 of 10000 bytes gives 25, and a missing .tmp has
                // length 0 and gives 0.
                progress = (int) (downloadedBytes * 1.0 / duration * 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return progress;
    }

    // 资源KEY
    public static String resourceKey(int resourceId) {
        return "resource_" + resourceId;
    }

    // 资源文件夹
    public static String resourceFolderName(int resourceId) {
        return "resource_" + resourceId;
    }

    // 扫描视频（资源）文件夹
    public static String scanDirectory(int resourceId) {
        try {
            String resourceFolderName = resourceFolderName(resourceId);
            // Returns a path built the same way as in DownloadUtil; the empty string comes back
            // only if building it throws.
            return Environment.getExternalStorageDirectory().toString() + "/" + "sydara"
                    + "/video/scan/" + resourceFolderName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * True when the .mp4 or .cip exists, or when the .tmp is at least as long as the duration in
     * attr.txt. False when attr.txt is missing or any step throws.
     */
    public final boolean isComplete(int resourceId) {
        boolean complete = false;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            packageInfo.applicationInfo.loadLabel(activity.getPackageManager()).toString();
            String resourceName = resourceFolderName(resourceId);
            String directory = scanDirectory(resourceId);
            File scanFile = new File(directory);
            File mp4File = new File(scanFile, resourceName + ".mp4");
            File cipFile = new File(scanFile, resourceName + ".cip");
            // A full .tmp is reported complete here without being renamed, unlike in
            // DownloadUtil.loadLocalResources.
            if (!mp4File.exists() && !cipFile.exists()) {
                File attrFile = new File(scanFile, "attr.txt");
                if (attrFile.exists()) {
                    byte[] contentBytes = FileUtils.readBytes(attrFile);
                    String content = new String(contentBytes, "utf-8");
                    JSONObject resourceAttr = new JSONObject(content);
                    long duration = JsonUtils.getInt(resourceAttr, "duration");
                    File tempFile = new File(directory + "/" + resourceName + ".tmp");
                    long bytes = tempFile.length();
                    // For example, a duration of 1000 with a 1000-byte .tmp gives true; a missing
                    // .tmp has length 0.
                    complete = bytes >= duration;
                } else {
                    complete = false;
                }
            } else {
                complete = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            complete = false;
        }
        return complete;
    }

}
