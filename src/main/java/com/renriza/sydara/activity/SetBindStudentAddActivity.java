/*
 * Form for binding a student account. onCreate wires the back and submit buttons to listeners, and
 * validateInput checks the two fields, showing a message dialog and moving focus to the first
 * empty one.
 */
package com.renriza.sydara.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.renriza.sydara.R;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyEditText;
import com.renriza.sydara.widget.MessageDialog;

import org.apache.commons.lang3.StringUtils;

public class SetBindStudentAddActivity extends BaseActivity {
  private KyButton backButton;

  KyEditText studentAccountEdit;
  KyEditText studentPasswordEdit;

  private KyButton submitButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_bind_students_add);

    backButton = (KyButton) findViewById(R.id.top_back_button);
    submitButton = (KyButton) findViewById(R.id.button_confirm);
    studentAccountEdit = (KyEditText)findViewById(R.id.zhanghao);
    studentPasswordEdit = (KyEditText)findViewById(R.id.mima);

    backButton.setButtonListener(new BindStudentAddBackClickListener(this));
    submitButton.setButtonListener(new BindStudentSubmitClickListener(this));
  }

  /**
   * Makes the field focusable by touch and by key before requesting focus, so the request can take
   * effect.
   */
  private static void focusEditText(EditText editor) {
  	editor.setFocusable(true);
  	editor.setFocusableInTouchMode(true);
  	editor.requestFocus();
  }

  /**
   * Checks the account before the password, so at most one dialog shows per call. Values are
   * trimmed, and whitespace-only input counts as empty. Returns true only when both fields are
   * filled.
   */
  public final boolean validateInput() {
    boolean isVerified = false;

    String studentAccount = studentAccountEdit.getText().toString().trim();
    String studentPassword = studentPasswordEdit.getText().toString().trim();

    if (StringUtils.isBlank(studentAccount)) {
      new MessageDialog(this).setMessage("请填写学生账号!").setPositiveButton().show();
      focusEditText(studentAccountEdit);
    } else if (StringUtils.isBlank(studentPassword)) {
      new MessageDialog(this).setMessage("请填写学生密码!").setPositiveButton().show();
      focusEditText(studentPasswordEdit);
    } else {
      isVerified = true;
    }

    return isVerified;
  }
}
