/*
 * Shows the personal info screen, with name and grade rows whose tap listeners open the editing
 * screens. The personal info is requested in onResume rather than onCreate, so it is fetched again
 * every time this screen returns to the front, including after the editing screens close.
 * PersonInfoLoadHandler receives the response.
 */
package com.renriza.sydara.activity;

import android.os.Build;
import android.os.Bundle;

import com.renriza.sydara.R;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyLinearLayout;

public class PersonInfoActivity extends BaseActivity {
    private KyButton backButton;
    private KyLinearLayout nameRow;
    private KyLinearLayout gradeRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 必须在最前面
        setContentView(R.layout.activity_person_info);

        // 控件引用
        backButton = (KyButton) findViewById(R.id.personInfo_cancel);
        nameRow = (KyLinearLayout) findViewById(R.id.update_name);
        gradeRow = (KyLinearLayout) findViewById(R.id.update_grade);

        // 取消注册
        backButton.setButtonListener(new PersonInfoCancelListener(this));

        // 设置姓名
        nameRow.setTapListener(new PersonInfoUpdateNameListener(this));

        // 设置年级
        gradeRow.setTapListener(new PersonInfoUpdateGradeListener(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 打造URL
        StringBuffer urlBuffer = new StringBuffer(HttpClient.server() + "/student")// URL头
                .append("/getPersonalInfo")// 请求对应action的方法名
                .append("?phoneModel=" + Build.MODEL.replaceAll(" ", ""))// 参数
                        // 手机型号
                        // 去空格
                .append("&sdkVersion=" + Build.VERSION.SDK)// 参数 sdk api版本等级
                .append("&systemVersion=android");// 参数 系统版本

        // 引用sharePrefernce
        ConfigData data = ConfigStore.load(this);
        String sid = data.getSid();
        // The sid is appended without encoding. When the config holds no sid, string concatenation
        // adds the text "null".
        urlBuffer.append("&sid=" + sid);

        HttpClient client = new HttpClient();
        String params = urlBuffer.toString();
        PersonInfoLoadHandler settingLoadCallback = new PersonInfoLoadHandler(this);
        // A new client and handler are made on every resume, so each return sends one more
        // request.
        client.get(params, settingLoadCallback);// 发送请求
    }
}
