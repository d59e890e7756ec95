package com.renriza.sydara.widget;

/**
 * 有状态的
 *
 */
public interface Stateful {
	
}
