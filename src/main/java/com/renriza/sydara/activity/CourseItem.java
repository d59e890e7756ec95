/*
 * Holds one course entry's fields as plain public values, together with the CourseActivity it was
 * created for.
 */
package com.renriza.sydara.activity;

//课程项
public final class CourseItem {
    public int id;
    public String name;
    public String thumbnail;
    public String title;
    public int type;
    public String url;
    public int resourceId;
    public String addi;
    public String flashThumbnail;
    public String resource;
    public String resourceName;
    final CourseActivity activity;
    public CourseItem(CourseActivity activity)
    {
        this.activity=activity;
    }

}
