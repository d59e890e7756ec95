/*
 * Delayed task that switches the activity to sensor-driven orientation unless its token has been
 * deactivated since it was posted. Exceptions are printed and swallowed.
 */
package com.renriza.sydara.model.splash;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Splash延迟方向设置任务
 * 
 */
final class OrientationTask implements Runnable {

    final SplashToken token;
    private final Activity activity;

    OrientationTask(SplashToken token, Activity activity) {
        super();
        this.token = token;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            // The token is checked when the task runs, not when it is posted, so a later
            // scheduleOrientation call cancels this one in effect.
            if (token.active) {
                // 跟随传感器方向
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
