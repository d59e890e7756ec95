/*
 * Holds one resource entry parsed from the list response, together with the TempActivity it was
 * created for.
 */
package com.renriza.sydara.activity;

public final class ResourceItem {
    public String addi;
    public String flashThumbnail;
    public int id;
    public String resource;
    public int resourceId;
    public String resourceName;
    final TempActivity activity;

    public ResourceItem(TempActivity activity) {
        this.activity = activity;
    }
}
