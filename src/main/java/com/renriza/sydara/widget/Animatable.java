package com.renriza.sydara.widget;

/**
 * 可播放的
 * 
 */
public interface Animatable {

}
