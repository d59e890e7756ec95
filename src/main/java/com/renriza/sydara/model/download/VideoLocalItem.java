/*
 * Plain data for one cached video in the local list: its stored attributes, download progress,
 * selection state for edit mode, and the DownloadListener bound to a running download.
 */
package com.renriza.sydara.model.download;

import com.renriza.sydara.util.download.core.DownloadListener;

/**
 * 本地视频（缓存资源）列表元素，由资源文件夹的 attr.txt 读出
 * 
 */
public final class VideoLocalItem {

    public int id;
    public int resourceId;
    public String addi;
    public String remark;
    public String resourceName;
    public String fileUrl;
    public String flashThumbnail;
    // 总字节数
    public long totalBytes;
    // 已下载字节数
    public long downloadedBytes;
    // 下载速度，每毫秒字节数
    public double speed;
    // 编辑状态，显示选择图标
    public boolean selectable;
    public boolean selected;
    // 绑定到正在下载任务的回调
    public DownloadListener callback;
}
