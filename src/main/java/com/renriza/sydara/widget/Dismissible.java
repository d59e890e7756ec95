package com.renriza.sydara.widget;

/**
 * 可被关闭的
 * 
 */
public interface Dismissible {

}
