package org.cocos2dx.javascript;

import android.content.Context;

/**
 * Result codes 1000 to 1003; SUCCESS is the only non-error value.
 */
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
    public static String getErrorInfo(Context mContext,int error) {
        // Always returns null for every code, so callers must handle null.
        return null;
    }

}
