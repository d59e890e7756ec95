/*
 * Plain holder for one media resource read from a scanned code; every field is public, and the
 * constructor sets only the ItemListParser it keeps.
 */
package com.renriza.sydara.model;

/**
 * 扫码得到的媒体资源项
 */
public final class ResourceItem {
    public String addi;
    public String flashThumbnail;
    public int id;
    public String resource;
    public int resourceId;
    public String resourceName;
    public String videoDomain;
    public String audioDomain;
    public String imageDomain;
    final ItemListParser parser;

    public ResourceItem(ItemListParser parser) {
        this.parser = parser;
    }
}
