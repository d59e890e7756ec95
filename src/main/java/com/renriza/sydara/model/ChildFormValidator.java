/*
 * Checks the add-child form: a non-empty trimmed child name, then a parent role chosen by the
 * caller, stopping with a dialog at the first failure.
 */
package com.renriza.sydara.model;

import com.renriza.sydara.R;
import com.renriza.sydara.activity.BaseActivity;
import com.renriza.sydara.widget.KyEditText;
import com.renriza.sydara.widget.MessageDialog;

/**
 * 
 * 添加孩子界面的表单验证类
 *
 */
public final class ChildFormValidator {
	
	private BaseActivity activity;

	public ChildFormValidator(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * role comes from the caller rather than from a view; 0 means neither father nor mother was
	 * selected. The name is checked first, so an empty name is reported even when role is also 0.
	 */
	public final boolean validateChild(int role) {
		KyEditText et = (KyEditText) this.activity.findViewById(R.id.updateName_input);
		String childName = et.getText().toString().trim();
	    
	    if (childName.equals("")) {
	        new MessageDialog(activity).setMessage("请填写孩子姓名!").setPositiveButton().show();
	        et.setFocusable(true);
	        et.setFocusableInTouchMode(true);
	        et.requestFocus();
	        
	        return false;
	    }
	    
	    //判断是否选择了爸爸或妈妈，0 表示未选择
	    if (role == 0) {
	    	new MessageDialog(activity).setMessage("请选择爸爸或妈妈!").setPositiveButton().show();
	        return false;
	    }
	    
	    return true;
	}
}
