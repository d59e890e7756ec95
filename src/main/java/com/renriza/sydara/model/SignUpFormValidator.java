/*
 * Checks the sign-up form: mobile number, verification code and password. All three fields and the
 * get-code button are found by resource id. The entered code is compared with the string held in
 * that button's tag, which other code must set when a code is obtained. Checks run in a fixed
 * order, and the first failure shows a MessageDialog, focuses that field and returns false.
 * isValidPhone is public and static, so it can check a number without a form.
 */
package com.renriza.sydara.model;

import android.widget.EditText;

import com.renriza.sydara.R;
import com.renriza.sydara.activity.BaseActivity;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyEditText;
import com.renriza.sydara.widget.MessageDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SignUpFormValidator {
private BaseActivity activity;

	/**
	 * Makes the field focusable in normal and touch mode before requesting focus, so focus lands
	 * on the rejected field.
	 */
	private static void focusField(EditText field) {
		field.setFocusable(true);
	    field.setFocusableInTouchMode(true);
	    field.requestFocus();
	}

	public SignUpFormValidator(BaseActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Returns true only when mobile, code and password all pass, in that order.
	 */
	public final boolean validateSignUpForm() {
		//初始化控件
		KyEditText editTextMobile = (KyEditText) this.activity.findViewById(R.id.log_in_mobilenumber_edittext);
		KyEditText editTextVerification = (KyEditText) this.activity.findViewById(R.id.log_in_usercode_edittext);
		KyEditText editTextPassword = (KyEditText) this.activity.findViewById(R.id.log_in_password_edittext);
		
		// The tag of this button holds the expected verification code, if any.
		KyButton buttonGetVerification = (KyButton) this.activity.findViewById(R.id.log_in_usercode_button);
		
		//获取值
		//手机号
		String mobile = editTextMobile.getText().toString().trim();
        
        //验证码
        String verification = editTextVerification.getText().toString().trim();
        String tempVerification = "";
        // With no tag the expected code stays empty. An empty entry is rejected before the
        // comparison, so any code entered then fails as wrong.
        if (buttonGetVerification.getTag() != null) {
        	tempVerification = buttonGetVerification.getTag().toString().trim();
        }
        
        //密码
        String password = editTextPassword.getText().toString().trim();
		
		//手机号码如果没填，提示一下
        if (mobile.equals("")) {
            new MessageDialog(activity).setMessage("请填写手机号码!").setPositiveButton().show();
            focusField(editTextMobile);
            
            return false;
        }
        
        // Example: "13912345678" passes; "23912345678" fails on its first digit.
        if (!isValidPhone(mobile)) {
            new MessageDialog(activity).setMessage("请填写合法的手机号码!").setPositiveButton().show();
            focusField(editTextMobile);
            
            return false;
        }
        
        //验证验证码
        if (verification.equals("")) {
            new MessageDialog(activity).setMessage("请填写验证码!").setPositiveButton().show();
            focusField(editTextVerification);
            
            return false;
        }
        
        // Exact, case-sensitive comparison of trimmed strings: tag "4821" and entry "4821 " match,
        // "4821" and "4812" do not.
        if (!verification.equals(tempVerification)) {
        	new MessageDialog(activity).setMessage("验证码错误!").setPositiveButton().show();
            focusField(editTextVerification);
            
            return false;
        }
        
        
        if (password.equals("")) {
            new MessageDialog(activity).setMessage("请填写密码!").setPositiveButton().show();
            focusField(editTextPassword);
            return false;
        }
        
        //验证密码
        Pattern p2 = Pattern.compile("^[A-Za-z0-9_]{8,20}$");
        Matcher m2 = p2.matcher(password);
        
        // The password must be 8 to 20 letters, digits or underscores: "sign_up_01" passes, "abc"
        // fails.
        if (!m2.matches()) {
            new MessageDialog(activity).setMessage("密码应为8-20位的字母、数字或下划线!").setPositiveButton().show();
            focusField(editTextPassword);
            return false;
        }
        
        return true;
	}
	
	/**
	 * Requires exactly 11 characters: a leading 1, one character from the second bracket class,
	 * then nine digits. "13812345678" matches; "1381234567" (10 characters) does not.
	 */
	public static boolean isValidPhone(String phone) {
		Pattern p1 = Pattern.compile("^[1][3,4,5,8][0-9]{9}$");
        Matcher m1 = p1.matcher(phone);
        
        return m1.matches();
	}
}
