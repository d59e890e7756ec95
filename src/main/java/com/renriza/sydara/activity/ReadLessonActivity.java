/*
 * Loads the sentence-reading data for one lesson, named by the "resourceShorSign" intent extra,
 * and shows it in a scrolling list. A loading dialog is shown before the request and passed, with
 * this activity, to ReadLessonLoadCallback, which receives the response. A global-layout listener,
 * ScrollToSelectedListener, is attached to the content layout. findExpandedItem gives package code
 * the first sentence item whose words row is visible.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.renriza.sydara.R;
import com.renriza.sydara.model.lesson.LessonParser;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.KyButton;

import java.util.List;

public class ReadLessonActivity extends BaseActivity {
    private String resourceShortSign;
    LessonParser readLessonModel = new LessonParser(this);
    private KyButton backButton;
    ScrollView contentScrollView;
    LinearLayout contentLayout;
    List readingSentences;

    // 返回第一个展开状态（标记控件可见）的句子条目，没有则返回null
    View findExpandedItem() {
        // Each child must contain a view with id linearlayout_words, or findViewById returns null
        // and the visibility check throws. Children are scanned top to bottom, so when two are
        // expanded the upper one is returned.
        int childCount = contentLayout.getChildCount();
        View childAt;
        for (int i = 0; i < childCount; i++) {
            childAt = contentLayout.getChildAt(i);
            if (childAt.findViewById(R.id.linearlayout_words).getVisibility() == View.VISIBLE) {
                return childAt;
            }
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 必须在最前面
        setContentView(R.layout.activity_read_lesson);

        // activity传参用法
        Intent intent = getIntent();
        // The key is spelled "resourceShorSign" and must match what the starting activity puts.
        // The same spelling is used below as the query parameter name.
        resourceShortSign = intent.getStringExtra("resourceShorSign");

        // 控件引用
        backButton = (KyButton) findViewById(R.id.readLesson_cancel);
        contentScrollView = (ScrollView) findViewById(R.id.readLesson_data_scrollView);
        contentLayout = (LinearLayout) findViewById(R.id.readLesson_data_layout);

        //弹出对话框(此时对话框需全局，解析完成结束)
        DialogBuilder readLessonDialog = showLoadingDialog("加载数据中......");

        // 打造URL
        StringBuffer urlBuffer = new StringBuffer(HttpClient.server() + "/student")// URL头
                .append("/getSentenceReadingByLesson")// 请求对应action的方法名
                .append("?phoneModel=" + Build.MODEL.replaceAll(" ", ""))// 参数
                        // 手机型号
                        // 去空格
                .append("&sdkVersion=" + Build.VERSION.SDK)// 参数 sdk api版本等级
                .append("&systemVersion=android");// 参数 系统版本
        ConfigData data = ConfigStore.load(this);
        String sid = data.getSid();
        // The sid, mobile id and lesson sign follow the device parameters unencoded. A missing
        // value becomes the text "null".
        urlBuffer.append("&sid=" + sid).append("&mobileId=" + DeviceUtils.getMobileId(this))
        .append("&resourceShorSign="
                + resourceShortSign);

        // 发送请求获取句子跟读数据
        HttpClient client = new HttpClient();
        String params = urlBuffer.toString();
        ReadLessonLoadCallback readLessonLoadCallback = new ReadLessonLoadCallback(this, readLessonDialog);
        client.get(params, readLessonLoadCallback);// 发送请求

        backButton.setButtonListener(new ReadLessonBackListener(this));

        // 布局变化的监听
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ScrollToSelectedListener(this));
    }
}
