/*
 * Checks the login form: a phone number in account field login_account and a password in
 * passwordInput. Both are trimmed, then checked in order for emptiness and format. The first
 * failure shows a MessageDialog, focuses that field and returns false. True means both fields are
 * well-formed, not that the credentials are correct.
 */
package com.renriza.sydara.model;

import android.widget.EditText;

import com.renriza.sydara.R;
import com.renriza.sydara.activity.BaseActivity;
import com.renriza.sydara.widget.KyEditText;
import com.renriza.sydara.widget.MessageDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LoginFormValidator {
	private BaseActivity activity;
	
	/**
	 * Makes the field focusable both normally and in touch mode before requesting focus, so focus
	 * moves there on touch devices too.
	 */
	private static void focusField(EditText field) {
		field.setFocusable(true);
        field.setFocusableInTouchMode(true);
        field.requestFocus();
	}
	
	public LoginFormValidator (BaseActivity activity) {
		this.activity = activity;
	}
	
	public final boolean validateLoginForm() {
		
		KyEditText editTextPhone = (KyEditText) this.activity.findViewById(R.id.login_account);
		KyEditText editTextPassword = (KyEditText) this.activity.findViewById(R.id.passwordInput);
        
        String phone = editTextPhone.getText().toString().trim();
        String password = editTextPassword.getText().toString().trim();
        
        if (phone.equals("")) {
            new MessageDialog(activity).setMessage("请填写手机号码!").setPositiveButton().show();
            focusField(editTextPhone);
            return false;
        }
        
        //验证手机号码
        Pattern p1 = Pattern.compile("^[1][3,4,5,8][0-9]{9}$");
        // Requires exactly 11 characters: a leading 1, one character from the second bracket
        // class, then nine digits. "13812345678" matches; "12812345678" and a 10-character number
        // do not.
        Matcher m1 = p1.matcher(phone);
        if (!m1.matches()) {
            new MessageDialog(activity).setMessage("请填写合法的手机号码!").setPositiveButton().show();
            focusField(editTextPhone);
            return false;
        }
        
        if (password.equals("")) {
            new MessageDialog(activity).setMessage("请填写密码!").setPositiveButton().show();
            focusField(editTextPassword);
            return false;
        }
        
        //验证密码
        Pattern p2 = Pattern.compile("^[A-Za-z0-9_]{8,20}$");
        // Requires 8 to 20 letters, digits or underscores across the whole trimmed password, so
        // "pass_word1" passes and "pass word1" fails.
        Matcher m2 = p2.matcher(password);
        if (!m2.matches()) {
            new MessageDialog(activity).setMessage("密码应为8-20位的字母、数字或下划线!").setPositiveButton().show();
            focusField(editTextPassword);
            return false;
        }
        
        return true;
	}

}
