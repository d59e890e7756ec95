/*
 * Resource list screen that sets its title from the intent's title extra and requests the default
 * resources for the intent's type, passing the reply to a callback with this activity. The back
 * button is wired to RetryClickListener.
 */
package com.renriza.sydara.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.KyButton;

public class TempActivity extends BaseActivity {
  LayoutInflater inflater;

  ListView listView;
  private KyButton backButton;

  private TextView titleView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_temp);

    listView = (ListView) findViewById(R.id.rcsList);

    backButton = (KyButton) this.findViewById(R.id.top_back_button);
    titleView = (TextView) findViewById(R.id.page_title);

    String title = getIntent().getStringExtra("title");
      titleView.setText(title);

    backButton.setButtonListener(new RetryClickListener(this));
    reload();
  }

  /**
   * 重新请求资源列表
   */
  void reload() {
    // A missing type extra falls back to 0.
    int type  = getIntent().getIntExtra("type",0);
      StringBuffer url = new StringBuffer(HttpClient.server() + "/student");
      String model = Build.MODEL.replaceAll(" ", "");// 型号
      String sdkVersion = Build.VERSION.SDK; // SDK版本标示

      // No session id is sent here, only the device model, the API level and the type.
      url.append("/getDefaultResources?phoneModel=" + model + "&sdkVersion=" + sdkVersion + "&systemVersion=android&type=" + type);
      HttpClient client = new HttpClient();
      // The reply goes to ResourceListResponseCallback with this activity.
      client.request(url.toString(), new ResourceListResponseCallback(this));
  }

}
