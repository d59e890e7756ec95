/*
 * Turns the lesson-list JSON into ReadUnit objects and then into one page View per unit for the
 * unit screen's pager. parseUnits is static and needs no activity. buildUnitViews uses the held
 * ReadUnitActivity to inflate layouts, read resources and start ReadLessonActivity when a lesson
 * is tapped. The tapped lesson's resourceShorSign is passed as the Intent extra of the same name.
 */
package com.renriza.sydara.model.readunit;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.activity.ReadLessonActivity;
import com.renriza.sydara.activity.ReadUnitActivity;
import com.renriza.sydara.util.DensityUtil;
import com.renriza.sydara.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单元列表解析和单元页生成
 */
public final class ReadUnitHelper {

    /**
     * Used to inflate layouts, read resources and start activities, and captured by every lesson's
     * click listener, so the built views keep it referenced.
     */
    private ReadUnitActivity activity;

    public ReadUnitHelper(ReadUnitActivity activity) {
        this.activity = activity;
    }

    /**
     * 解析课文列表接口的result数组
     * 
     * @return 返回List，元素为ReadUnit对象
     */
    public static List parseUnits(String json) {
        List units = new ArrayList();
        // Any JSONException ends the whole parse and returns the units completed so far; the unit
        // being parsed is dropped, because it is added only after all its lessons.
        try {
            JSONArray result = new JSONArray(json);
            for (int i = 0; i < result.length(); i++) {
                JSONObject unitObject = result.getJSONObject(i);
                ReadUnit unit = new ReadUnit();
                unit.unitName = JsonUtils.getString(unitObject, "unitName");
                unit.lessons = new ArrayList();
                // getJSONArray throws when lessonList is missing or is not an array, which stops
                // parsing of this unit and of every unit after it.
                JSONArray lessonArray = unitObject.getJSONArray("lessonList");
                for (int j = 0; j < lessonArray.length(); j++) {
                    ReadUnit.Lesson lesson = new ReadUnit.Lesson();
                    lesson.lessonName = JsonUtils.getString(lessonArray.getJSONObject(j), "lessonName");
                    lesson.resourceShorSign = JsonUtils.getString(lessonArray.getJSONObject(j), "resourceShorSign");
                    unit.lessons.add(lesson);
                }
                units.add(unit);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return units;
    }

    /**
     * 每个单元生成一页，列出它的课文，点击课文打开句子跟读
     */
    public List<View> buildUnitViews(List units) {
        List<View> views = new ArrayList<View>();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (int i = 0; i < units.size(); i++) {
            // Inflated with no parent, so the pager adapter adds the page to its container later.
            View page = inflater.inflate(R.layout.item_read_unit, null);
            LinearLayout lessonLayout = (LinearLayout) page.findViewById(R.id.read_unit_lesson_layout);
            // Each lesson becomes one TextView appended in list order; a unit with no lessons
            // gives an empty page.
            for (Object item : ((ReadUnit) units.get(i)).lessons) {
                // final so the click listener below can capture this lesson.
                final ReadUnit.Lesson lesson = (ReadUnit.Lesson) item;
                TextView lessonView = new TextView(activity);
                // 12 dp is converted for this device, e.g. 24 px at density 2.0 (12*2+0.5
                // truncated).
                int padding = DensityUtil.dpToPx(activity, 12);
                lessonView.setPadding(padding, padding, padding, padding);
                // The float overload sizes the text in sp.
                lessonView.setTextSize(18F);
                lessonView.setTextColor(activity.getResources().getColor(R.color.blue_33));
                lessonView.setText(lesson.lessonName);
                lessonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.startActivity(new Intent(activity, ReadLessonActivity.class)
                                .putExtra("resourceShorSign", lesson.resourceShorSign));
                    }
                });
                lessonLayout.addView(lessonView);
            }
            views.add(page);
        }
        return views;
    }
}
