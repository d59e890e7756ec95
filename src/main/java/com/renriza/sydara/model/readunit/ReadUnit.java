/*
 * Plain data for one unit and its lessons as filled by ReadUnitHelper.parseUnits; the raw lessons
 * List must be cast to Lesson when read.
 */
package com.renriza.sydara.model.readunit;

import java.util.List;

/**
 * 单元：单元名称和它的课文列表
 */
public final class ReadUnit {

    /**
     * 单元名称
     */
    public String unitName;
    /**
     * 课文：List元素为ReadUnit.Lesson对象
     */
    public List lessons;

    public String getUnitName() {
        return unitName;
    }

    /**
     * 课文：名称和句子跟读接口的resourceShorSign
     */
    public static final class Lesson {
        public String lessonName;
        public String resourceShorSign;
    }
}
