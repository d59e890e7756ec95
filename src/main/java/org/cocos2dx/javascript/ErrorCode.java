/*
 * Defines integer result codes for a recording operation and maps each one to a fixed Chinese
 * description.
 */
package org.cocos2dx.javascript;

import android.content.Context;

public class ErrorCode {

    // 录音成功
    public static final int SUCCESS = 1000;

    // 无SD卡
    public static final int E_NOSDCARD = 1001;

    // state状态不是RECODING
    public static final int E_STATE_RECODING = 1002;

    // 默认错误
    public static final int E_UNKOWN = 1003;

    // 获取错误的描述
    public static String getErrorInfo(Context context,int error) {
        // Only SUCCESS, E_NOSDCARD and E_STATE_RECODING get their own text; E_UNKOWN and any
        // unlisted value all fall to the default-error message.
        switch (error) {
            case SUCCESS:
                return "录音成功";
            case E_NOSDCARD:
                return "无SD卡";
            case E_STATE_RECODING:
                return "state状态不是RECODING";
            default:
                return "默认错误";
        }
    }

}
