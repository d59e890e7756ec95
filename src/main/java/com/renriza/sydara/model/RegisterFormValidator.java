/*
 * Checks the phone and verification-code fields of the password-forget screen in order. It stops
 * at the first problem, shows a message dialog and focuses the field at fault. The code passes
 * only when it equals the trimmed tag stored on the send-code button.
 */
package com.renriza.sydara.model;

import android.widget.EditText;

import com.renriza.sydara.R;
import com.renriza.sydara.activity.BaseActivity;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyEditText;
import com.renriza.sydara.widget.MessageDialog;

import java.util.regex.Pattern;

public final class RegisterFormValidator {
    private BaseActivity activity;

    public RegisterFormValidator(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Makes the field focusable, including in touch mode, before requesting focus so the cursor
     * lands there.
     */
    private static void focusEditText(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    public final boolean validateForm() {
        KyEditText phoneLayout = (KyEditText) this.activity.findViewById(R.id.passwordForget_phone);
        KyEditText codeLayout = (KyEditText) this.activity.findViewById(R.id.passwordForget_code);
        KyButton codeButton = (KyButton) this.activity.findViewById(R.id.passwordForget_send_code);
        String strPhoneNum = phoneLayout.getText().toString().trim();
        String strCode = codeLayout.getText().toString().trim();
        // A button with no tag gives an empty expected code. Because an empty input is rejected
        // earlier, validation then always ends with the wrong-code message.
        String code = codeButton.getTag() == null ? "" : codeButton.getTag().toString().trim();
        if (strPhoneNum.equals("")) {
            new MessageDialog(this.activity).setMessage("请填写手机号码!").setPositiveButton().show();
            focusEditText(phoneLayout);
            return false;
        } else if (!isValidPhone(strPhoneNum)) {
            new MessageDialog(this.activity).setMessage("请填写合法的手机号码!").setPositiveButton().show();
            focusEditText(phoneLayout);
            return false;
        } else if (strCode.equals("")) {
            new MessageDialog(this.activity).setMessage("请填写验证码!").setPositiveButton().show();
            focusEditText(codeLayout);
            return false;
        } else if (!strCode.equals(code)) {
            new MessageDialog(this.activity).setMessage("验证码错误!").setPositiveButton().show();
            focusEditText(codeLayout);
            return false;
        } else {
            return true;
        }
    }

    /**
     * Accepts 11 digits that begin with 1 followed by 3, 4, 5 or 8. For example, 13812345678
     * passes, while 12812345678 and 1381234567 fail.
     */
    public static boolean isValidPhone(String phone) {
        return Pattern.compile("^[1][3,4,5,8][0-9]{9}$").matcher(phone).matches();
    }
}
