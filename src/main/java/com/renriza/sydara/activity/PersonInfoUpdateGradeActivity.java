/*
 * Lets the user pick one of six grades and save it. onCreate wires cancel, the grade row that
 * opens the selector, the selector backdrop that hides it, each LinearLayout item in the grade
 * list and the save button. It then requests the personal info, whose response goes to
 * GradeLoadHandler. The grade row starts unclickable, and updateGradeRow is what makes it
 * clickable again. selectedGrade and the views are package-visible for the listeners.
 */
package com.renriza.sydara.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyLinearLayout;

public class PersonInfoUpdateGradeActivity extends BaseActivity {
    private KyButton backButton;
    private KyButton saveButton;
    private RelativeLayout headerLayout;
    KyLinearLayout gradeRow;
    RelativeLayout gradeSelector;
    /**
     * Grade number counted from 1. A value of 0 means none is chosen, and updateGradeRow then
     * leaves the row text alone.
     */
    int selectedGrade = 0;
    String[] gradeNames = {"一年级", "二年级", "三年级", "四年级", "五年级",
            "六年级"};

    // 把选中的年级显示到年级行上
    void updateGradeRow() {
        gradeRow.setClickable(true);
        // The grade number, 0 included, is stored on the row as an Integer tag.
        gradeRow.setTag(Integer.valueOf(selectedGrade));
        // Name lookup subtracts one: grade 3 shows gradeNames[2], "三年级". selectedGrade must not
        // exceed 6, the array length.
        if (selectedGrade > 0) {
            ((TextView) gradeRow.getChildAt(1)).setText(gradeNames[selectedGrade - 1]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 必须在最前面
        setContentView(R.layout.activity_person_info_update_grade);

        // 控件引用
        backButton = (KyButton) findViewById(R.id.updateGrade_cancel);
        saveButton = (KyButton) findViewById(R.id.updateGrade_save);
        headerLayout = (RelativeLayout) findViewById(R.id.updateGrade_header);
        gradeRow = (KyLinearLayout) findViewById(R.id.updateGrade_body_grade);
        gradeSelector = (RelativeLayout) findViewById(R.id.updateGrade_grade_selector);

        // 取消注册
        backButton.setButtonListener(new PersonInfoUpdateGradeCancelListener(this));
        // 打开年级选择框
        gradeRow.setTapListener(new GradeSelectShowListener(this));
        // The row stays unclickable until updateGradeRow switches it back on.
        gradeRow.setClickable(false);

        // 选择框的取消
        gradeSelector.setOnClickListener(new GradeSelectHideListener(this));

        LinearLayout gradeListLayout = (LinearLayout) findViewById(R.id.updateGrade_grade_list);
        int gradeCount = gradeListLayout.getChildCount();
        // Only direct children that are LinearLayouts get a GradeItemClickListener. Any other view
        // in the list gets none.
        for (int i = 0; i < gradeCount; i++)
        {
            if (gradeListLayout.getChildAt(i) instanceof LinearLayout)
            {
                LinearLayout gradeItemLayout = (LinearLayout) gradeListLayout
                        .getChildAt(i);
                gradeItemLayout.setOnClickListener(new GradeItemClickListener(
                        this));
            }
        }

        // 保存注册
        saveButton.setButtonListener(new GradeSaveClickListener(this));

        // 通过http client 发送网络请求
        StringBuffer urlBuffer = new StringBuffer(HttpClient.server() + "/student")// URL头
                .append("/getPersonalInfo")// 请求对应action的方法名
                .append("?phoneModel=" + Build.MODEL.replaceAll(" ", ""))// 参数
                        // 手机型号
                        // 去空格
                .append("&sdkVersion=" + Build.VERSION.SDK)// 参数 sdk api版本等级
                .append("&systemVersion=android");// 参数 系统版本
        // The sid from the config is appended unencoded. A missing sid becomes the text "null".
        ConfigData data = ConfigStore.load(this);
        String sid = data.getSid();
        urlBuffer.append("&sid=" + sid);


        HttpClient client = new HttpClient();
        String params = urlBuffer.toString();
        GradeLoadHandler callback = new GradeLoadHandler(this);
        client.get(params, callback);// 发送请求
    }

}
