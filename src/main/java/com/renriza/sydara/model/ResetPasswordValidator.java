/*
 * Checks the reset-password form: a new password in editTextResetPassword and its repeat in
 * editTextRePassword. Both are trimmed, then checked in order for presence, format and equality.
 * The first failure shows a MessageDialog, focuses that field and returns false.
 */
package com.renriza.sydara.model;

import android.widget.EditText;

import com.renriza.sydara.R;
import com.renriza.sydara.activity.BaseActivity;
import com.renriza.sydara.widget.KyEditText;
import com.renriza.sydara.widget.MessageDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ResetPasswordValidator {
	private BaseActivity activity;

	/**
	 * Enables focus in both normal and touch mode before requesting it, so the field at fault
	 * actually receives focus.
	 */
	private static void focusField(EditText field) {
		field.setFocusable(true);
	   	field.setFocusableInTouchMode(true);
	    field.requestFocus();
	}

	public ResetPasswordValidator(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns true only if every check passes. Input made only of spaces trims to empty and is
	 * reported as missing.
	 */
	public final boolean validateResetPasswordForm() {
		//初始化控件
		KyEditText editTextPassword = (KyEditText) this.activity.findViewById(R.id.editTextResetPassword);
		KyEditText editTextRePassword = (KyEditText) this.activity.findViewById(R.id.editTextRePassword);
		
		//获取值
        String password = editTextPassword.getText().toString().trim();
        String confirmPassword = editTextRePassword.getText().toString().trim();
        
        if (password.equals("")) {
	        new MessageDialog(activity).setMessage("请填写密码!").setPositiveButton().show();
	        focusField(editTextPassword);
	        
	        return false;
	    }
	    
	    //验证密码
	    Pattern p2 = Pattern.compile("^[A-Za-z0-9_]{8,20}$");
	    // The whole password must be 8 to 20 letters, digits or underscores: "reset_2024" passes,
	    // "reset" (5 characters) fails.
	    Matcher m2 = p2.matcher(password);
	    
	    if (!m2.matches()) {
	        new MessageDialog(activity).setMessage("密码应为8-20位的字母、数字或下划线!").setPositiveButton().show();
	        focusField(editTextPassword);
	        
	        return false;
	    }
	    
	    // The confirmation is only checked for emptiness and equality; its format follows from
	    // matching an already valid password.
	    if (confirmPassword.equals("")) {
	        new MessageDialog(activity).setMessage("请再次填写密码!").setPositiveButton().show();
	        focusField(editTextRePassword);
	        
	        return false;
	    }
	    
	    // Compared after trimming, so a trailing space in either field does not cause a mismatch.
	    if (!password.equals(confirmPassword)) {
	        new MessageDialog(activity).setMessage("两次密码不一致!").setPositiveButton().show();
	        focusField(editTextRePassword);
	        
	        return false;
	    }
	    
	    return true;
	}
	
}
