/*
 * Schedules a switch to sensor orientation 3 seconds later, keeping only the latest request
 * effective. Each call deactivates every earlier token in a static list and adds a fresh active
 * token. It then posts an OrientationTask that checks its token before acting.
 */
package com.renriza.sydara.model.splash;

import android.app.Activity;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 启动屏页面逻辑
 * 
 */
public final class SplashScreen {

    /**
     * Static, so all SplashScreen instances share these tokens; the shown code only ever adds to
     * the list.
     */
    static List tokens = null;

    /**
     * <pre>
     * 将所有任务置失效
     * </pre>
     */
    private static void deactivateAll() {
        if (tokens != null) {
            Iterator iter = tokens.iterator();
            while (iter.hasNext()) {
                SplashToken token = (SplashToken) iter.next();
                token.active = false;
            }
        }
    }

    /**
     * <pre>
     * 3秒后为当前activity设置跟随传感器的屏幕方向，之前安排的任务失效
     * </pre>
     */
    public final void scheduleOrientation(Activity activity) {

        // 初始化令牌列表
        if (tokens == null) {
            tokens = new ArrayList();
        }

        // 让之前所有的令牌失效（令牌机制）
        deactivateAll();

        // 新令牌
        SplashToken token = new SplashToken(this);
        tokens.add(token);

        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread.
        Handler handler = new Handler();
        OrientationTask task = new OrientationTask(token, activity);
        handler.postDelayed(task, 3000);
    }
}
