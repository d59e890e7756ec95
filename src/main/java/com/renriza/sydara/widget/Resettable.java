package com.renriza.sydara.widget;

/**
 * 可重置的
 *
 */
public interface Resettable {

}
