/*
 * Drives app updates and bound-student login from an activity. checkForUpdate asks the server for
 * the latest version and hands the reply to UpdateCheckCallback, whose confirm path downloads the
 * APK through DownloadCallback. Those helpers read and write this object's notification,
 * notificationManager and downloadProgress fields as shared state. loginWithBoundAccount fetches
 * the parent's bound students through LoadStudentsCallback, which calls back into chooseAccount or
 * showLoginRequiredDialog. chooseAccount routes by count: none opens the add-student screen, one
 * opens AppActivity directly, and several show a picker dialog.
 */
package com.renriza.sydara.model;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renriza.sydara.R;
import com.renriza.sydara.activity.BaseActivity;
import com.renriza.sydara.activity.SetBindStudentAddActivity;
import com.renriza.sydara.util.DensityUtil;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.FileUtils;
import com.renriza.sydara.util.NetworkUtils;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.download.core.DownloadManager;
import com.renriza.sydara.util.http.HttpCallback;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.MessageDialog;
import com.renriza.sydara.widget.kydialoglayout.KyDialogLayout;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

public final class AppUpdater {

	/**
	 * Progress notification that DownloadCallback creates (together with notificationManager),
	 * updates and re-posts.
	 */
	Notification notification;

	NotificationManager notificationManager;

	/**
	 * Tag naming the APK download in DownloadManager. The same literal is repeated in
	 * UpdateConfirmListener and ApkDownloadBroadcastReceiver, so all three must change together.
	 */
	private final String downloadTag = "download_apk";

	BaseActivity activity;

	/**
	 * Highest percent already pushed to the notification, starting at 0. DownloadCallback
	 * re-notifies only when a new percent exceeds it, and shows it when the download fails.
	 */
	int downloadProgress;

	public AppUpdater(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns the version stored in attr.txt as {"version": n}, or -1 when the file is absent or
	 * can't be read or parsed. A caller comparing -1 with a real build number therefore always
	 * sees a mismatch. Example: a file containing {"version":14} gives 14.
	 */
	static int readLocalVersion(File attrFile) {
		int version = -1;
		try {
			if (attrFile.exists()) {
				byte[] bytes = FileUtils.readBytes(attrFile);
				String content = new String(bytes, "utf-8");
				JSONObject jsonData = new JSONObject(content);
				version = jsonData.getInt("version");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}

	public final void checkForUpdate() {
		// Skips the check while an APK download is still running, so a second prompt can't start a
		// competing download.
		if (!DownloadManager.isDownloading(downloadTag)) {
			StringBuffer url = new StringBuffer(HttpClient.server() + "/student");
			url.append("/");
			url.append("getLatestVersion?");
			// Spaces are stripped from the model name because it is appended raw to the query
			// string; for example "Pixel 7" becomes "Pixel7".
			url.append("phoneModel=" + Build.MODEL.replaceAll(" ", "") + "&");
			url.append("sdkVersion=" + Build.VERSION.SDK + "&");
			url.append("systemVersion=android&");
			url.append("mobileId=" + DeviceUtils.getMobileId(activity));
			HttpCallback httpCallback = new UpdateCheckCallback(this);
			new HttpClient().get(url.toString(), httpCallback);
		}
	}

	// 选择账号
	public final void chooseAccount(final List<AccountInfo> accounts) {
		// A null list and an empty list both mean no bound student, so the user is sent to add
		// one.
		if (accounts == null || accounts.size() == 0) {
			Intent intent = new Intent(
					activity,
					SetBindStudentAddActivity.class);
			activity.startActivity(intent);
		} else if (accounts.size() == 1) {
			// With exactly one account the picker is skipped and that account's credentials go
			// straight to AppActivity as extras.
			Intent intent = new Intent(activity,
					AppActivity.class);
			intent.putExtra("studentNo", accounts.get(0).studentNo);
			intent.putExtra("password", accounts.get(0).password);
			activity.startActivity(intent);
		} else {
			// 弹出个对话框供用户选择
			final DialogBuilder dialog = new DialogBuilder(activity);
			// Several accounts get a picker built in code. Every size here and below is converted
			// from dp or sp to pixels for the current screen density.
			dialog.setMarginTop(DensityUtil.dpToPx(activity, 125f))
					.setMarginBottom(DensityUtil.dpToPx(activity, 125f));
			final KyDialogLayout dialogView = new KyDialogLayout(activity);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					DensityUtil.dpToPx(activity, 250f), LayoutParams.WRAP_CONTENT);
			dialogView.setLayoutParams(layoutParams);
			dialogView.setFillColor(0xFFF8DBC2);
			dialogView.setPadding(0, 0, 0, DensityUtil.dpToPx(activity, 25f));

			// A 36dp close icon pinned to the top right; DismissClickListener receives the dialog
			// along with this updater.
			ImageView cancelButton = new ImageView(activity);
			cancelButton.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dpToPx(activity, 36f),
					DensityUtil.dpToPx(activity, 36f)));
			dialogView.addView(cancelButton);
			cancelButton
					.setImageResource(R.drawable.ky_baseui_resources_dialog_cancel);
			RelativeLayout.LayoutParams cancelButtonLayoutParams = (RelativeLayout.LayoutParams) cancelButton
					.getLayoutParams();
			cancelButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			cancelButton.setPadding(DensityUtil.dpToPx(activity, 15f), DensityUtil.dpToPx(activity, 5f),
					DensityUtil.dpToPx(activity, 5f), DensityUtil.dpToPx(activity, 15f));
			cancelButton.setOnClickListener(new DismissClickListener(this, dialog));

			LinearLayout contentView = new LinearLayout(activity);
			dialogView.addView(contentView);
			contentView.setLayoutParams(new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			contentView.setGravity(Gravity.CENTER_HORIZONTAL);
			contentView.setOrientation(LinearLayout.VERTICAL);
			((RelativeLayout.LayoutParams) contentView.getLayoutParams()).topMargin = DensityUtil.dpToPx(activity, 25f);

			TextView titleView = new TextView(activity);
			contentView.addView(titleView);
			titleView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			titleView.setText("请选择学生:");
			titleView.setTextColor(activity.getResources().getColor(
					R.color.ky_baseui_resources_text_color_dark_black));
			titleView.setTextSize(16f);

			// The buttons go into a single vertical LinearLayout because ScrollView takes one
			// direct child, and that layout is what scrolls when the accounts don't fit.
			ScrollView scrollView = new ScrollView(activity);
			contentView.addView(scrollView);
			scrollView.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			((LinearLayout.LayoutParams) scrollView.getLayoutParams()).topMargin = DensityUtil.dpToPx(activity, 10f);

			LinearLayout scrollLayout = new LinearLayout(activity);
			scrollView.addView(scrollLayout);
			scrollLayout.setLayoutParams(new FrameLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			scrollLayout.setOrientation(LinearLayout.VERTICAL);
			scrollLayout.setGravity(Gravity.CENTER_HORIZONTAL);

			// One outlined button per account in list order, labelled with its student number.
			// LoadStudentsCallback sorts the list first, so the highest id comes first.
			// OpenAppListener gets the dialog and the chosen account.
			for (AccountInfo account : accounts) {
				KyButton accountButton = new KyButton(activity);
				scrollLayout.addView(accountButton);
				accountButton.setLayoutParams(new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(activity, 40f)));
				((LinearLayout.LayoutParams) accountButton.getLayoutParams()).topMargin = DensityUtil.dpToPx(activity, 10f);
				((LinearLayout.LayoutParams) accountButton.getLayoutParams()).leftMargin = DensityUtil.dpToPx(activity, 25f);
				((LinearLayout.LayoutParams) accountButton.getLayoutParams()).rightMargin = DensityUtil.dpToPx(activity, 25f);
				accountButton.setNormalColor(0xFFFFFFFF);
				accountButton.setPressedColor(0xFF3ABFFF);
				accountButton
						.setBorderWidth(DensityUtil.dpToPx(activity, 1f));
				accountButton.setCornerRadius(DensityUtil.dpToPx(activity, 6f));
				accountButton.setLabelSize(DensityUtil.spToPx(activity, 16f));
				accountButton.setTextColor(0xFF3ABEFF);
				accountButton.enableBorder();
				accountButton.enableCorner();
				accountButton.setText(account.studentNo);
				accountButton
						.setButtonListener(new OpenAppListener(this, dialog, account));
			}
			// The dialog is shown only after every button is added.
			dialog.setCancelable().showView(dialogView);
		}
	}

	/**
	 * 使用已绑定的账号登录
	 */
	public final void loginWithBoundAccount() {
		// Without a network connection only a message dialog appears and no request is sent.
		if (!NetworkUtils.isNetworkConnected(activity)) {
			new MessageDialog(activity).setMessage("未连接网络!")
					.setPositiveButton().show();
			return;
		}
		ConfigData configData = ConfigStore.load(activity);
		// A blank sid (null, empty or whitespace, per StringUtils.isBlank) means no parent login
		// is stored, so the login prompt appears instead of a request.
		if (StringUtils.isBlank(configData.getSid())) {
			showLoginRequiredDialog();
		} else {
			DialogBuilder loadingDialog = activity
					.showLoadingDialog("正在加载学生账号...");
			StringBuffer url = new StringBuffer(HttpClient.server() + "/student");
			url.append("/");
			url.append("getAllBindStudent?");
			url.append("phoneModel=" + Build.MODEL.replaceAll(" ", "") + "&");
			url.append("sdkVersion=" + Build.VERSION.SDK + "&");
			url.append("systemVersion=android&");
			url.append("sid=" + configData.getSid());
			// LoadStudentsCallback dismisses this loading dialog as the first step of onResponse.
			HttpCallback httpCallback = new LoadStudentsCallback(this, loadingDialog);
			new HttpClient().get(url.toString(), httpCallback);
		}
	}

	/**
	 * Prompt shown when no parent is logged in, either because the sid is blank here or because
	 * LoadStudentsCallback got status -1. It offers login and register buttons, and each button's
	 * listener receives this updater and the dialog.
	 */
	final void showLoginRequiredDialog() {
		DialogBuilder dialog = new DialogBuilder(activity);
		KyDialogLayout dialogView = new KyDialogLayout(activity);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				DensityUtil.dpToPx(activity, 250f), LayoutParams.WRAP_CONTENT);
		dialogView.setLayoutParams(layoutParams);
		dialogView.setFillColor(0xFFFFFFFF);

		LinearLayout contentView = new LinearLayout(activity);
		dialogView.addView(contentView);
		contentView.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		contentView.setPadding(DensityUtil.dpToPx(activity, 25f), DensityUtil.dpToPx(activity, 20f),
				DensityUtil.dpToPx(activity, 25f), DensityUtil.dpToPx(activity, 20f));
		contentView.setGravity(Gravity.CENTER_HORIZONTAL);
		contentView.setOrientation(LinearLayout.VERTICAL);

		TextView tipsView = new TextView(activity);
		contentView.addView(tipsView);
		tipsView.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		tipsView.setText("请先登录家长账号");
		tipsView.setTextColor(activity.getResources().getColor(
				R.color.ky_baseui_resources_text_color_dark_black));
		tipsView.setTextSize(18f);

		KyButton logonButton = new KyButton(activity);
		contentView.addView(logonButton);
		logonButton.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(activity, 40f)));
		((LinearLayout.LayoutParams) logonButton.getLayoutParams()).topMargin = DensityUtil.dpToPx(activity, 20f);
		// Login is the filled primary button. Register below it uses the same size and corners
		// with the inverted outline style.
		logonButton.setNormalColor(0xFF3ABFFF);
		logonButton.setPressedColor(0xFF30A3FE);
		logonButton.setTextColor(0xFFFFFFFF);
		logonButton.enableCorner();
		logonButton.setBorderWidth(DensityUtil.dpToPx(activity, 1f));
		logonButton.setCornerRadius(DensityUtil.dpToPx(activity, 6f));
		logonButton.setLabelSize(DensityUtil.spToPx(activity, 16f));
		logonButton.setText("登录");
		logonButton.setButtonListener(new OpenLoginListener(this, dialog));

		KyButton registerButton = new KyButton(activity);
		contentView.addView(registerButton);
		registerButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(activity, 40f)));
		((LinearLayout.LayoutParams) registerButton.getLayoutParams()).topMargin = DensityUtil.dpToPx(activity, 20f);
		registerButton.setNormalColor(0xFFFFFFFF);
		registerButton.setPressedColor(0xFF3ABFFF);
		registerButton.setTextColor(0xFF3ABFFF);
		registerButton.enableBorder();
		registerButton.enableCorner();
		registerButton.setBorderWidth(DensityUtil.dpToPx(activity, 1f));
		registerButton.setCornerRadius(DensityUtil.dpToPx(activity, 6f));
		registerButton.setLabelSize(DensityUtil.spToPx(activity, 16f));
		registerButton.setText("注册");
		registerButton.setButtonListener(new OpenRegisterListener(this, dialog));

		dialog.setCancelable().showView(dialogView);
	}
}
