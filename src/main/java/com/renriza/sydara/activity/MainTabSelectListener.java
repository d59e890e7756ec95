/*
 * Copies a tab chosen on the custom tab bar into the main activity's TabHost and records the index
 * in selectedTab.
 */
package com.renriza.sydara.activity;

import com.renriza.sydara.widget.tab.main.OnTabChangeListener;

final class MainTabSelectListener implements OnTabChangeListener {
	final MainActivity activity;
	
	MainTabSelectListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTabSelected(int index) {
		activity.tabHost.setCurrentTab(index);
		activity.selectedTab = index;
	}
}
