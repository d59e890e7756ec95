/*
 * Plain data for one lesson sentence, filled field by field by LessonParser.parseSentences.
 */
package com.renriza.sydara.model.lesson;

public final class LessonSentence {
    public String sentence;
    public String chineseComment;
    public String audio;
    public String audioSlow;
    public String role;
    public String roleHeadImage;
}
