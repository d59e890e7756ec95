package com.renriza.sydara.widget;

/**
 * Tap callback of TileWidget.
 */
public interface ActionListener {

	/**
	 * Carries no arguments, so the listener must know its widget itself.
	 */
	public void onAction();
}
