/*
 * Checks the change-password form held by a BaseActivity before it is submitted.
 * validateChangePasswordForm reads three KyEditText fields by resource id, trims them, and runs
 * the checks in a fixed order: old password, new password, then the confirmation. At the first
 * failed check it shows a MessageDialog, moves focus to the field at fault and returns false, so
 * the user only ever sees one message at a time. isValidPassword holds the shared format rule.
 */
package com.renriza.sydara.model;

import android.widget.EditText;

import com.renriza.sydara.R;
import com.renriza.sydara.activity.BaseActivity;
import com.renriza.sydara.widget.KyEditText;
import com.renriza.sydara.widget.MessageDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ChangePasswordValidator {
	
	private BaseActivity activity;
	
	/**
	 * Focus is requested only after the field is made focusable both normally and in touch mode,
	 * so the cursor lands there even on a touch screen.
	 */
	private static void focusField(EditText field) {
		field.setFocusable(true);
        field.setFocusableInTouchMode(true);
        field.requestFocus();
	}
	
	public ChangePasswordValidator(BaseActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Returns true only when every check passes. Trimming first means input made only of spaces
	 * counts as empty. Example: old "abcd_1234", new "abcd_5678", confirm "abcd_5678" passes every
	 * check.
	 */
	public final boolean validateChangePasswordForm() {
		//初始化控件
		KyEditText editTextOldPassword = (KyEditText) this.activity.findViewById(R.id.editTextOldPassword);
		KyEditText editTextNewPassword = (KyEditText) this.activity.findViewById(R.id.editTextNewPassword);
		KyEditText editTextReNewPassword = (KyEditText) this.activity.findViewById(R.id.editTextReNewPassword);
        
		//获取值
		String oldPassword = editTextOldPassword.getText().toString().trim();
        String newPassword = editTextNewPassword.getText().toString().trim();
        String confirmPassword = editTextReNewPassword.getText().toString().trim();
        
        if (oldPassword.equals("")) {
            new MessageDialog(activity).setMessage("请填写旧密码!").setPositiveButton().show();
            focusField(editTextOldPassword);
            return false;
        }
        
        // The old password must meet the same format rule as the new one, so a malformed old value
        // is rejected here before any request is sent.
        if (!isValidPassword(oldPassword)) {
            new MessageDialog(activity).setMessage("密码应为8-20位的字母、数字或下划线!").setPositiveButton().show();
            focusField(editTextOldPassword);
            return false;
        }
        
        if (newPassword.equals("")) {
            new MessageDialog(activity).setMessage("请填写新密码!").setPositiveButton().show();
            focusField(editTextNewPassword);
            return false;
        }
        
        if (!isValidPassword(newPassword)) {
            new MessageDialog(activity).setMessage("密码应为8-20位的字母、数字或下划线!").setPositiveButton().show();
            focusField(editTextNewPassword);
            return false;
        }
        
        // Compared after trimming, so " abcd_1234" and "abcd_1234" count as the same password.
        if (newPassword.equals(oldPassword)) {
            new MessageDialog(activity).setMessage("新密码不能与旧密码相同!").setPositiveButton().show();
            focusField(editTextNewPassword);
            return false;
        }
        
        if (confirmPassword.equals("")) {
            new MessageDialog(activity).setMessage("请再次填写新密码!").setPositiveButton().show();
            focusField(editTextReNewPassword);
            return false;
        }
        
        // The confirmation is not format-checked on its own; matching a new password that already
        // passed the format check is enough.
        if (!newPassword.equals(confirmPassword)) {
            new MessageDialog(activity).setMessage("两次密码不一致!").setPositiveButton().show();
            focusField(editTextReNewPassword);
            return false;
        }
        
        return true;
	}
	
	/**
	 * Matches the whole string against 8 to 20 letters, digits or underscores. "abc_1234" (8
	 * characters) passes; "abc123" (6) and "abcd 1234" (contains a space) fail.
	 */
	private static boolean isValidPassword(String password) {
		Pattern pattern = Pattern.compile("^[A-Za-z0-9_]{8,20}$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
	}

}
