/*
 * Logout entry on the settings screen: a click opens a centred confirmation dialog with confirm
 * and cancel buttons, where only confirm is wired, to LogoutConfirmListener.
 */
package com.renriza.sydara.activity;

import android.view.Gravity;
import android.view.View;

import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.DialogButtonListener;

final class LogoutClickListener implements DialogButtonListener {
	final SetActivity activity;
	
	LogoutClickListener(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new DialogBuilder(activity)
    	.setTitle("确认要退出账号吗?").setGravity(Gravity.CENTER)
    	.setPositiveText("确认").setNegativeText("取消")
    	.setPositiveListener(new LogoutConfirmListener(this))
    	.show();		
	} 
}
