/*
 * Reads and deletes downloaded video folders under external storage at sydara/video/scan, and
 * formats byte sizes for display. loadLocalResources builds one VideoLocalItem per folder from its
 * attr.txt JSON. It sets progress from whichever of the .mp4, .cip or .tmp files exists, then
 * sorts the items by name. deleteResource and videoPath use the same resource_<id> naming for the
 * folder and its files.
 */
package com.renriza.sydara.model.download;

import android.os.Environment;

import com.renriza.sydara.util.FileUtils;
import com.renriza.sydara.util.JsonUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class DownloadUtil {
    
    /**
     * 大小显示转换
     */
    public static String formatSize(long size) {
        // Below 1024 the raw byte count is shown; for example, 512 gives 512B.
        if (size < 1024) {
            return String.valueOf(size) + "B";
        } else if (size < 1024 * 1024) {
            // Whole kibibytes, truncated: 1536 bytes gives 1K.
            return String.valueOf((int) (size / 1024)) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            DecimalFormat df = new DecimalFormat("#.#");
            // At most one decimal: 1572864 bytes is 1.5 and gives 1.5M, while 1048576 gives 1M
            // because # drops a zero fraction.
            return df.format(size / (1024 * 1024.0)) + "M";
        } else {
            // Sizes of 1073741824 bytes or more return an empty string.
            return "";
        }
    }

    /**
     * 读取本地缓存数据
     */
    public static List loadLocalResources() {
        List items = new ArrayList();
        try {
            // Each subfolder that holds attr.txt yields at most one item, built from that JSON.
            String folderPath = Environment.getExternalStorageDirectory().toString()
                    + "/" + "sydara"
                    + "/video/scan";
            File folder = new File(folderPath);
            // listFiles returns null when the folder is missing; the loop then throws, and the
            // outer catch returns the empty list.
            File[] files = folder.listFiles();
            for (File resourceFolder : files) {
                // The per-folder try skips one unreadable or malformed folder without losing the
                // others.
                try {
                    if (resourceFolder.isDirectory()) {
                        File resourceAttrFile = new File(resourceFolder, "attr.txt");
                        if (resourceAttrFile.exists()) {
                            VideoLocalItem item = new VideoLocalItem();
                            byte[] contentBytes = FileUtils.readBytes(resourceAttrFile);
                            String content = new String(contentBytes, "utf-8");
                            JSONObject resourceAttr = new JSONObject(content);
                            item.id = JsonUtils.getInt(resourceAttr, "id");
                            item.resourceId = JsonUtils.getInt(resourceAttr, "resourceId");
                            item.addi = JsonUtils.getString(resourceAttr, "addi");
                            item.remark = "";
                            item.resourceName = JsonUtils.getString(resourceAttr, "resourceName");
                            item.fileUrl = JsonUtils.getString(resourceAttr, "fileUrl");
                            item.flashThumbnail = JsonUtils.getString(resourceAttr,
                                    "flashThumbnail");
                            int duration = JsonUtils.getInt(resourceAttr, "duration");
                            // The attr's duration value serves as the total byte count and is
                            // compared with file lengths below.
                            item.totalBytes = duration;
                            String resourceKey = "resource_" + item.resourceId;
                            File mp4File = new File(resourceFolder, resourceKey + ".mp4");
                            // An existing .mp4 or .cip marks the item complete by setting
                            // downloadedBytes equal to the total.
                            if (mp4File.exists()) {
                                item.downloadedBytes = duration;
                                items.add(item);
                            } else if (new File(resourceFolder, resourceKey + ".cip").exists()) {
                                item.downloadedBytes = duration;
                                items.add(item);
                            } else {
                                // Otherwise a .tmp file gives partial progress from its length; a
                                // folder with none of the three files yields no item.
                                File resourceTmpFile = new File(resourceFolder, resourceKey
                                        + ".tmp");
                                if (resourceTmpFile.exists()) {
                                    item.downloadedBytes = resourceTmpFile.length();
                                    // A .tmp whose length equals the total is renamed to .cip, so
                                    // the next load takes the complete branch.
                                    if (item.downloadedBytes == item.totalBytes) {
                                        FileUtils.renameFile(resourceTmpFile, resourceKey + ".cip");
                                    }
                                    items.add(item);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Sorting after loading makes the list appear in name order.
            sortByName(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * 删除资源文件夹及其中的文件
     */
    public static void deleteResource(int resourceId) {
        // Removes the direct children and then the folder; File.delete returns false rather than
        // throwing, and those results are ignored.
        try {
            String resourceKey = "resource_" + resourceId;
            String resourceDirectory = Environment.getExternalStorageDirectory().toString()
                    + "/" + "sydara"
                    + "/video/scan/" + resourceKey;
            File folder = new File(resourceDirectory);
            if (folder.exists()) {
                File[] files = folder.listFiles();
                for (File file : files) {
                    file.delete();
                }
                folder.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 列表排序，按视频名称的“字符串排序”规则，冒泡排序
     */
    private static void sortByName(List items) {
        // Bubble sort from the end: pass i carries the smallest remaining name down to index i.
        // For example, [c, A, b] becomes [A, c, b] in pass 0, then [A, b, c] in pass 1.
        if (items != null && items.size() >= 2) {
            for (int i = 0; i < items.size() - 1; i++) {
                for (int j = items.size() - 1; j > i; j--) {
                    VideoLocalItem iItem = (VideoLocalItem) items.get(j);
                    VideoLocalItem jItem = (VideoLocalItem) items.get(j - 1);
                    // 忽略大小写排序，如：A→B→c→d→E→F→g
                    int result = iItem.resourceName.compareToIgnoreCase(jItem.resourceName);
                    // Names equal apart from case are never swapped, so they keep their load
                    // order.
                    if (result < 0) {
                        items.set(j - 1, iItem);
                        items.set(j, jItem);
                    }
                }
            }
        }
    }

    /**
     * 资源名称
     */
    public static String resourceName(int resourceId) {
        // Same key format used for the folder and file names in this class.
        return "resource_" + resourceId;
    }

    /**
     * 获取视频路径
     */
    public static String videoPath(int resourceId) {
        // Path is under external storage in sydara/video/scan/resource_<id>/.
        try {
            String resourceKey = "resource_" + resourceId;
            String videoPath;
            videoPath = Environment.getExternalStorageDirectory().toString() + "/"
                    + "sydara"
                    + "/video/scan/" + resourceKey + "/" + resourceKey + ".mp4";
            // Falls back to the .cip path without checking that it exists, so the result is
            // non-null unless building the path throws.
            if (!new File(videoPath).exists()) {
                videoPath = Environment.getExternalStorageDirectory().toString() + "/"
                        + "sydara"
                        + "/video/scan/" + resourceKey + "/" + resourceKey + ".cip";
            }
            return videoPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
