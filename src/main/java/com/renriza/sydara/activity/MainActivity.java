/*
 * Hosts three tabs in a TabHost, each showing its own activity: home, courses and personal. A
 * custom MainTabWidget is drawn as the tab bar. selectedTab is shared state: onNewIntent updates
 * it from an "index" extra, and onResume applies it to both the TabHost and the widget so they
 * show the same tab. Tab taps on the widget go to MainTabSelectListener.
 */
package com.renriza.sydara.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

import com.renriza.sydara.R;
import com.renriza.sydara.model.ModelHolder;
import com.renriza.sydara.widget.tab.main.MainTabWidget;

public class MainActivity extends TabActivity {
    /**
     * Starts at 0, so the home tab is shown until an intent supplies another index.
     */
    int selectedTab;
    TabHost tabHost;
    private ModelHolder mainModel = new ModelHolder();
    private MainTabWidget tabWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // 控件引用
        tabWidget = (MainTabWidget) findViewById(R.id.tab_widget);
        tabHost = getTabHost();

        // 第一个框引用首页
        Intent i1 = new Intent(MainActivity.this, HomeActivity.class);
        // The TabHost's own indicators are left empty, and the labels and icons are drawn by
        // tabWidget instead.
        TabSpec s1 = tabHost.newTabSpec("tab01").setIndicator("").setContent(i1);
        tabHost.addTab(s1);

        // 第二个框引用课程
        Intent i2 = new Intent(MainActivity.this, CourseActivity.class);
        TabSpec s2 = tabHost.newTabSpec("tab02").setIndicator("").setContent(i2);
        tabHost.addTab(s2);

        // 第三个框引用我的页面
        Intent i3 = new Intent(MainActivity.this, PersonActivity.class);


        TabSpec s3 = tabHost.newTabSpec("tab03").setIndicator("").setContent(i3);
        tabHost.addTab(s3);

        // The three arrays match the tabs added above by position: 0 is home, 1 is course and 2 is
        // person. The last array holds the pressed icons.
        tabWidget.setTabs(new String[]{"首页", "课程", "我的"}, new int[]{
                R.drawable.footer_home, R.drawable.footer_course,
                R.drawable.footer_person

        }, new int[]{
                R.drawable.footer_home_pressed,
                R.drawable.footer_course_pressed,
                R.drawable.footer_person_pressed});

        // 给每个tab标签上都加上监听 控制切换
        tabWidget.setOnTabSelectedListener(new MainTabSelectListener(this));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the intent has no "index" extra, the current tab is kept. For example, index 2
        // makes the following onResume switch both views to the person tab.
        selectedTab = intent.getIntExtra("index", selectedTab);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 切换到对应的tab
        tabHost.setCurrentTab(selectedTab);
        // 选中页面的设置
        tabWidget.setCurrentTab(selectedTab);
    }
}
