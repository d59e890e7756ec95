/*
 * Lists the student accounts bound to the signed-in user. Each onResume shows a loading dialog and
 * requests the list, passing the dialog to the reply callback. renderStudentList rebuilds the
 * container from the students field, with one tappable row per entry and the selected one
 * highlighted, and shows or hides the unbind button depending on whether any entries exist.
 */
package com.renriza.sydara.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.util.DensityUtil;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.KyButton;

import java.util.List;

public class SetBindStudentListActivity extends BaseActivity {
  private KyButton backButton;
  private KyButton addButton;
  KyButton unbindButton;
  LinearLayout listContainer;

  /**
   * Entries read by renderStudentList; null or empty means there are no bound accounts.
   */
  List<StudentEntry> students;

  // Rebuilds the list of bound student accounts, or shows a hint when there are none
  static void renderStudentList(SetBindStudentListActivity activity) {
    // Clearing first lets the list be rendered again without duplicating rows.
    activity.listContainer.removeAllViews();
    if (activity.students != null && activity.students.size() != 0) {
      // Unbind is shown only when there is at least one account; the empty branch hides it.
      activity.unbindButton.setVisibility(View.VISIBLE);
      for (int i = 0; i < activity.students.size(); i++) {
        StudentEntry student = (StudentEntry) activity.students.get(i);
        LinearLayout itemLayout = new LinearLayout(activity);
        activity.listContainer.addView(itemLayout);
        // Each item is 75dp tall and stacks a content row above a 1dp divider.
        itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
            DensityUtil.dpToPx(activity, 75.0F)));
        itemLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout rowLayout = new LinearLayout(activity);
        itemLayout.addView(rowLayout);
        // Height 0 with weight 1 gives the row all the height the divider leaves, which is 74dp.
        rowLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
        rowLayout.setGravity(Gravity.CENTER);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        ImageView iconView = new ImageView(activity);
        rowLayout.addView(iconView);
        iconView.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dpToPx(activity, 34.0F),
            DensityUtil.dpToPx(activity, 34.0F)));
        iconView.setImageResource(R.drawable.bing_student_nor);
        // Selected entries switch to the highlighted icon, and the others keep the normal one.
        if (student.selected) {
          iconView.setImageResource(R.drawable.bing_student_sel);
        }
        TextView accountView = new TextView(activity);
        rowLayout.addView(accountView);
        accountView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT));
        // Labels count from 1, so the first entry reads 学生账号1 followed by its student number.
        accountView.setText("学生账号" + (i + 1) + ": " + student.studentNo);
        accountView.setTextSize(18.0F);
        ((LinearLayout.LayoutParams) accountView.getLayoutParams()).leftMargin = DensityUtil.dpToPx(activity, 5.0F);
        accountView.setTextColor(activity.getResources().getColor(R.color.common));
        // Selected entries also get blue text instead of the common colour.
        if (student.selected) {
          accountView.setTextColor(0xFF3ABFFF);
        }
        View divider = new View(activity);
        itemLayout.addView(divider);
        divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
            DensityUtil.dpToPx(activity, 1.0F)));
        divider.setBackgroundColor(0xFFC5C3C3);
        // Tapping anywhere in the item passes that student to StudentSelectListener.
        itemLayout.setOnClickListener(new StudentSelectListener(activity, student));
      }
    } else {
      // With a null or empty list, a centred 未绑定账号 hint placed 15dp below the top replaces the
      // rows.
      TextView emptyView = new TextView(activity);
      activity.listContainer.addView(emptyView);
      emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT));
      emptyView.setText("未绑定账号");
      emptyView.setTextSize(16.0F);
      emptyView.setGravity(Gravity.CENTER);
      ((LinearLayout.LayoutParams) emptyView.getLayoutParams()).topMargin = DensityUtil.dpToPx(activity, 15.0F);
      emptyView.setTextColor(activity.getResources().getColor(R.color.common));
      activity.unbindButton.setVisibility(View.GONE);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_bind_students_list);

    backButton = (KyButton) findViewById(R.id.top_back_button);
    addButton = (KyButton) findViewById(R.id.button_add);
    unbindButton = (KyButton) findViewById(R.id.button_unbind);
    listContainer = (LinearLayout)findViewById(R.id.bindstudentlist);
    
    backButton.setButtonListener(new BindStudentListBackClickListener(this));
    addButton.setButtonListener(new BindStudentListAddClickListener(this));
    unbindButton.setButtonListener(new UnbindClickListener(this));

  }

  @Override
  protected void onResume() {
    super.onResume();
    
    // The dialog goes to the callback below together with this activity.
    DialogBuilder loadingDialog = showLoadingDialog("加载数据中......");
    
    StringBuffer url = new StringBuffer(HttpClient.server() + "/student");
	String model = Build.MODEL.replaceAll(" ", "");//型号
	String sdkVersion = Build.VERSION.SDK; //SDK版本标示
	ConfigData config = ConfigStore.load(this);
	// The device model without spaces, the API level and the stored session id go into the query
	// unencoded.
	url.append("/getAllBindStudent?phoneModel=" + model + "&sdkVersion=" + sdkVersion + "&systemVersion=android"+"&sid=" +config.getSid());
	HttpClient client = new HttpClient();
	// The request runs on every resume, so the list reloads each time the screen comes back to the
	// front.
	client.request(url.toString(),new StudentListResponseCallback(this,loadingDialog));
  }


}
