package com.renriza.sydara.widget;

/**
 * KySwitch state callback; state is KySwitch.STATE_ON or KySwitch.STATE_OFF.
 */
public interface OnSwitchChangeListener {

	public void onSwitchChanged(int state);
}
