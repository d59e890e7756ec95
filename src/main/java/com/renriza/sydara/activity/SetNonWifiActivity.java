/*
 * Shows the non-Wi-Fi playback settings from stored config. A checkmark marks which of two warning
 * modes is active, and a switch shows whether downloading on mobile data is enabled. Taps on the
 * rows, the switch and the back button go to listener objects that receive this activity.
 */
package com.renriza.sydara.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.renriza.sydara.R;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyLinearLayout;
import com.renriza.sydara.widget.KySwitch;

public class SetNonWifiActivity extends BaseActivity {
  private KyLinearLayout everyTimeLayout;

  private KyLinearLayout wifiOnlyLayout;

  private ImageView everyTimeCheck;

  private ImageView wifiOnlyCheck;
  
  private KySwitch autoDownloadSwitch;

  private KyButton backButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_non_wifi_set);

    everyTimeLayout = (KyLinearLayout) findViewById(R.id.everytime_layout);
    wifiOnlyLayout = (KyLinearLayout) findViewById(R.id.wifi_only_layout);
    everyTimeCheck = (ImageView) findViewById(R.id.everytime_check);
    wifiOnlyCheck = (ImageView) findViewById(R.id.wifi_only_check);
    autoDownloadSwitch = (KySwitch) findViewById(R.id.auto_download_switch);

    backButton = (KyButton) findViewById(R.id.top_back_button);

    ConfigData config = ConfigStore.load(this);
    
    // The stored warning mode decides which checkmark is visible.
    applyNonWifiMode(config.getNonwifiPlayWarn());
    
    // The switch state mirrors the stored download flag.
    if (config.isNonwifiPlayDownloadEnable()) {
    	autoDownloadSwitch.setState(KySwitch.STATE_ON);
    } else {
    	autoDownloadSwitch.setState(KySwitch.STATE_OFF);
    }

    backButton.setButtonListener(new SaveClickListener(this));
    everyTimeLayout.setTapListener(new EverytimeOptionListener(this));
    wifiOnlyLayout.setTapListener(new OnceOptionListener(this));
    autoDownloadSwitch.setOnSwitchChangeListener(new WifiSwitchListener(this));
  }

  /**
   * Exactly one checkmark is visible: "everytime" shows the first, and any other value shows the
   * wifi-only one. mode must not be null, since equals is called on it.
   */
  final void applyNonWifiMode(String mode) {
    if (mode.equals("everytime")) {
          everyTimeCheck.setVisibility(View.VISIBLE);
          wifiOnlyCheck.setVisibility(View.GONE);
      } else {
    	  everyTimeCheck.setVisibility(View.GONE);
          wifiOnlyCheck.setVisibility(View.VISIBLE);
      }
  }


}
