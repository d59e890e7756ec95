/*
 * Turns a lesson JSON response into LessonSection objects, each holding a list of LessonSentence
 * objects. parseSections reads the top-level result array and hands each section's content array
 * to parseSentences. A failure stops parsing, and what was collected so far is returned.
 * parseSections catches JSONException, and parseSentences catches any Exception.
 */
package com.renriza.sydara.model.lesson;

import com.renriza.sydara.activity.BaseActivity;
import com.renriza.sydara.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课文接口参数解析
 * 
 */
public final class LessonParser {

    private BaseActivity activity;

    public LessonParser(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 解析课文内容列表
     * 
     * @return 返回List，元素为LessonSection对象
     */
    public static List parseSections(String body) {
        // This list is returned even on failure, so a body that is not JSON or lacks result gives
        // an empty list.
        List sections = new ArrayList();
        try {
            JSONObject json = new JSONObject(body);
            JSONArray result = json.getJSONArray("result");
            // A section without content ends the loop; earlier sections are kept, and the failing
            // one is not added.
            for (int i = 0; i < result.length(); i++) {
                JSONObject sectionObject = result.getJSONObject(i);
                LessonSection section = new LessonSection();
                // 段落名称
                section.name = JsonUtils.getString(sectionObject, "name");
                // 段落类型
                section.type = JsonUtils.getInt(sectionObject, "type");
                // 段落内容
                JSONArray contentArray = sectionObject.getJSONArray("content");
                // parseSentences never returns null, so content is always a list, possibly empty
                // or partial.
                section.content = parseSentences(contentArray);
                sections.add(section);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sections;
    }

    /**
     * 解析句子列表
     * 
     * @return List元素为LessonSentence对象
     */
    private static List parseSentences(JSONArray array) {
        List sentences = new ArrayList();
        try {
            // A non-object element ends the loop, and the sentences before it are kept.
            for (int i = 0; i < array.length(); i++) {
                JSONObject sentenceObject = array.getJSONObject(i);
                LessonSentence sentence = new LessonSentence();
                sentence.sentence = JsonUtils.getString(sentenceObject, "sentence");
                sentence.chineseComment = JsonUtils.getString(sentenceObject, "chineseComment");
                sentence.audio = JsonUtils.getString(sentenceObject, "audio");
                sentence.audioSlow = JsonUtils.getString(sentenceObject, "audioSlow");
                sentence.role = JsonUtils.getString(sentenceObject, "role");
                sentence.roleHeadImage = JsonUtils.getString(sentenceObject, "roleHeadImage");
                sentences.add(sentence);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sentences;
    }
}
