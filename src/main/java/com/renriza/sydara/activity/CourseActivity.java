/*
 * Shows the course screen by sending one GET request for the default resources of type 3 and
 * handing the response to a CourseListCallback built with this activity. The URL carries the
 * device model without spaces and the SDK level. The refresh button gets a CourseCancelListener
 * bound to the same activity. listView, inflater and params are package-visible, so other classes
 * in this package can reach them. Back must be pressed twice within two seconds to finish the
 * activity.
 */
package com.renriza.sydara.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.Toast;

import com.renriza.sydara.R;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.KyButton;

public class CourseActivity extends BaseActivity {
    private KyButton refreshButton;
    ListView listView;
    /**
     * Window in milliseconds: a second back press inside it finishes the activity.
     */
    private long exitIntervalMs = 2000;
    /**
     * Time of the last back press that showed the hint. Starting at 0 makes the first press fall
     * outside the window.
     */
    private long lastBackPressTime = 0;
    LayoutInflater inflater;
    String params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 必须在最前面
        setContentView(R.layout.activity_course);
        initCommonViews();

        // 控件引用
        listView = (ListView) findViewById(R.id.course_listView);
        refreshButton = (KyButton) findViewById(R.id.course_refresh);

        //通过Http请求获取数据
        StringBuffer urlBuffer = new StringBuffer(HttpClient.server() + "/student")// URL头
                .append("/getDefaultResources")// 请求对应action的方法名
                .append("?phoneModel=" + Build.MODEL.replaceAll(" ", ""))// 参数
                        // 手机型号
                        // 去空格
                .append("&sdkVersion=" + Build.VERSION.SDK)// 参数 sdk api版本等级
                .append("&systemVersion=android")// 参数 系统版本
                .append("&type=3");// 参数 教材类型

        HttpClient client = new HttpClient();
        // Stored in the package-visible params field rather than a local, so other classes in this
        // package can read the same URL.
        params = urlBuffer.toString();
        CourseListCallback courseListCallback = new CourseListCallback(this);
        client.get(params, courseListCallback);// 发送请求

        // 重新获取按钮
        refreshButton.setButtonListener(new CourseCancelListener(this));

    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A first press, or one at least 2000 ms after the last hint, shows the hint and
            // restarts the window. For example, presses at 10000 and 11500 differ by 1500, so the
            // second press finishes the activity.
            if (currentTime - lastBackPressTime >= exitIntervalMs)
            {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else
            {
                this.finish();
            }
            // The key is consumed in both branches, so the default back handling never runs for
            // it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
