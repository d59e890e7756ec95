/*
 * Settings screen that binds the back and logout buttons and four tappable rows to listener
 * objects, and shows the installed version. Each onResume sends two requests, one for the bound
 * students and one for personal info, so both refresh whenever the screen comes back to the front.
 */
package com.renriza.sydara.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyLinearLayout;

public class SetActivity extends BaseActivity {
	private KyButton backButton;
	private KyButton logoutButton;

	private KyLinearLayout shareLayout;

	private KyLinearLayout bindLayout;

	private KyLinearLayout updateLayout;

	private KyLinearLayout nonWifiLayout;

	private TextView versionText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);

		backButton = (KyButton) findViewById(R.id.top_back_button);

		shareLayout = (KyLinearLayout) findViewById(R.id.share);

		bindLayout = (KyLinearLayout) findViewById(R.id.setting_bind_student_layout);

		updateLayout = (KyLinearLayout) findViewById(R.id.update);

		nonWifiLayout = (KyLinearLayout) findViewById(R.id.wifi);

		logoutButton = (KyButton) findViewById(R.id.tuichu);

		versionText = (TextView) findViewById(R.id.version);

		backButton.setButtonListener(new SetBackClickListener(this));

		logoutButton.setButtonListener(new LogoutClickListener(this));

		shareLayout.setTapListener(new SetPasswordItemClickListener(this));

		bindLayout.setTapListener(new SetBindStudentItemClickListener(this));

		updateLayout.setTapListener(new SetNonWifiItemClickListener(this));

		nonWifiLayout.setTapListener(new SetNonWifiItemClickListener(this));

		// The label reads as the fixed prefix followed by the installed version name.
		versionText.setText("当前版本：" + DeviceUtils.getVersionName(this));
	}

	@Override
	protected void onResume() {
		super.onResume();

		StringBuffer url = new StringBuffer(HttpClient.server() + "/student");
		// Spaces are stripped because the model goes into the query string unencoded.
		String model = Build.MODEL.replaceAll(" ", "");// 型号
		// Build.VERSION.SDK is the API level as a string, for example "19".
		String sdkVersion = Build.VERSION.SDK; // SDK版本标示
		// The saved session id is read fresh from stored config on every resume.
		ConfigData config = ConfigStore.load(this);
		url.append("/getAllBindStudent?phoneModel=" + model + "&sdkVersion="
				+ sdkVersion + "&systemVersion=android" + "&sid=" + config.getSid());
		HttpClient client = new HttpClient();
		// BoundStudentsCallback receives this activity along with the reply.
		client.request(url.toString(), new BoundStudentsCallback(this));

		// Uses the same device parameters and session id as above, sent to the personal-info
		// endpoint. PhoneNumberCallback handles the reply.
		StringBuffer urlParents = new StringBuffer(HttpClient.server() + "/student");
		String modelParents = Build.MODEL.replaceAll(" ", "");// 型号
		String sdkVersionParents = Build.VERSION.SDK; // SDK版本标示
		ConfigData configParents = ConfigStore.load(this);
		urlParents.append("/getPersonalInfo?phoneModel=" + modelParents
				+ "&sdkVersion=" + sdkVersionParents + "&systemVersion=android"
				+ "&sid=" + configParents.getSid());
		HttpClient clientParents = new HttpClient();
		clientParents.request(urlParents.toString(),
				new PhoneNumberCallback(this));
	}

}
