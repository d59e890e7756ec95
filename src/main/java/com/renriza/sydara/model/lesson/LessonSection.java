package com.renriza.sydara.model.lesson;

import java.util.List;

/**
 * 课文页段落模型
 * 
 */
public final class LessonSection {

    /**
     * 段落名称
     */
    public String name;
    /**
     * 段落类型
     */
    public int type;
    /**
     * 段落内容：List元素为LessonSentence对象
     */
    public List content;
}
