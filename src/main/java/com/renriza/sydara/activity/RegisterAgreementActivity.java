/*
 * Shows the user agreement, bundled as an HTML asset, in a WebView with JavaScript enabled, loaded
 * once in onCreate.
 */
package com.renriza.sydara.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.renriza.sydara.R;

public class RegisterAgreementActivity extends BaseActivity {
  private WebView webView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_register_agreement);

    webView = (WebView) findViewById(R.id.webView);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.loadUrl("file:///android_asset/html/user_agreement.html");
  }
}
