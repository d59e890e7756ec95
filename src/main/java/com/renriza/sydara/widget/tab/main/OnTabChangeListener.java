/*
 * Callback that MainTabWidget calls with the tab index after each setCurrentTab.
 */
package com.renriza.sydara.widget.tab.main;

/**
 * Tab选中监听器
 */
public interface OnTabChangeListener {
	
	public void onTabSelected(int tabIndex);
}
