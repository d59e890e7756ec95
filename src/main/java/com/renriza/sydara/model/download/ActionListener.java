package com.renriza.sydara.model.download;

/**
 * 操作区域点击事件的监听接口
 * 
 */
public interface ActionListener {

    /**
     * 监听事件
     */
    void onAction(int position);
}
