/*
 * Runs the home tab: five feature buttons, a banner carousel fed by a server request, an update
 * check, and login by scanned code. onCreate wires each button to its own listener bound to this
 * activity. It then requests banner data with the device model, SDK level and mobile id, and
 * starts the AppUpdater's check. onActivityResult turns a returned scan result into a scanCode
 * request whose response goes to HomeScanResultCallback. Back must be pressed twice within two
 * seconds to finish.
 */
package com.renriza.sydara.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.renriza.sydara.R;
import com.renriza.sydara.model.AppUpdater;
import com.renriza.sydara.util.DeviceUtils;
import com.renriza.sydara.util.NetworkUtils;
import com.renriza.sydara.util.http.UrlEncoder;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.DialogBuilder;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.carousel.CarouselView;

public class HomeActivity extends BaseActivity {
    private KyButton firstButton;
    CarouselView carousel;
    private KyButton thirdButton;
    private KyButton secondButton;
    private KyButton fourthButton;
    private KyButton fifthButton;
    /**
     * Created with this activity when the fields are initialised. checkForUpdate is called from
     * onCreate.
     */
    AppUpdater appUpdater = new AppUpdater(this);
    private long exitIntervalMs = 2000;
    private long lastBackPressTime = 0;

    /**
     * 扫描登陆返回调用方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled and requestCode is not checked. Any such result is read as a
        // scan, and data is expected to carry a "result" string extra.
        if (resultCode == RESULT_OK) {
            // 处理扫描结果（在界面上显示）
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");// 返回扫描结果地址
            // Every exception from here on is caught and only printed, so a failure leaves the
            // screen as it was and shows no message.
            try {

                // 检查网络是否连接
                if (!NetworkUtils.isNetworkConnected(HomeActivity.this)) {
                    // 提示网络未连接框
                    DialogBuilder dialog = new DialogBuilder(this)
                            .setTitle("当前未连接网络，请手动设置")
                            .setPositiveText("确定");
                    dialog.show();
                    return;
                }

                // 调用http客户端发送请求（APP登陆流程）
                StringBuffer urlBuffer = new StringBuffer(
                        // 1.用http请求发送APP登陆事件
                        HttpClient.server() + "/student")// URL头
                        .append("/scanCode")// 请求对应action的方法名
                        .append("?phoneModel="
                                + Build.MODEL.replaceAll(" ", ""))// 参数 手机型号 去空格
                        .append("&sdkVersion=" + Build.VERSION.SDK)// 参数 sdk api版本等级
                        .append("&systemVersion=android")// 参数 系统版本
                        .append("&mobileId=" + DeviceUtils.getMobileId(HomeActivity.this))// 参数
                                // 手机标识码
                        .append("&sid=0&userType=0")// 参数 sid 手机登陆
                        .append("&codeUrl="
                                + UrlEncoder.encode(scanResult))// 参数
                                // 扫描结果的网址
                        .append("&addi=");

                // 二维码中addi=后的值
                int codeAddi = scanResult.indexOf("addi");
                // indexOf finds where "addi" starts, and skipping 5 characters passes "addi" plus
                // the next one, normally "=". For "x?addi=42&k=1", codeAddi is 2 and the text from
                // index 7 is "42&k=1". Cutting at the "&" then leaves "42". With no "addi", the
                // parameter stays empty.
                String codeAddiValue = "";
                if (-1 != codeAddi) { // 包含addi=，取后面的值
                    codeAddiValue = scanResult.substring(codeAddi + 5);
                    int indexOfAnd = codeAddiValue.indexOf("&");
                    if (-1 != indexOfAnd) { // 包含&号，取&号前面的值
                        codeAddiValue = codeAddiValue.substring(0, indexOfAnd);
                    }
                }
                // addi is the last parameter, so this value ends the URL.
                urlBuffer.append(codeAddiValue);


                HttpClient client = new HttpClient();
                String params = urlBuffer.toString();
                HomeScanResultCallback scanResultCallback = new HomeScanResultCallback(this);
                // Reached only when the network check passed. HomeScanResultCallback receives the
                // response.
                client.get(params, scanResultCallback);// 发送请求
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 必须在最前面
        setContentView(R.layout.activity_home);
        initCommonViews();
        // 控件引用
        firstButton = (KyButton) findViewById(R.id.home_first_function);
        carousel = (CarouselView) findViewById(R.id.carousel);
        thirdButton = (KyButton) findViewById(R.id.home_third_function);
        secondButton = (KyButton) findViewById(R.id.home_second_function);
        fourthButton = (KyButton) findViewById(R.id.home_fourth_function);
        fifthButton = (KyButton) findViewById(R.id.home_fifth_function);


        // 扫描注册
        firstButton.setButtonListener(new HomeScanClickListener(this));

        // 测试注册
        thirdButton.setButtonListener(new HomeRefreshClickListener(this));

        secondButton.setButtonListener(new HomeFollowReadClickListener(this));

        fourthButton.setButtonListener(new HomeWordClickListener(this));

        fifthButton.setButtonListener(new HomeSpellClickListener(this));


        //轮播广告
        StringBuffer urlBuffer = new StringBuffer(HttpClient.server() + "/student")// URL头
                .append("/getBannerInformation")// 请求对应action的方法名
                .append("?phoneModel=" + Build.MODEL.replaceAll(" ", ""))// 参数
                        // 手机型号
                        // 去空格
                .append("&sdkVersion=" + Build.VERSION.SDK)// 参数 sdk api版本等级
                .append("&systemVersion=android")// 参数 系统版本
                .append("&mobileId=" + DeviceUtils.getMobileId(HomeActivity.this));// 参数
        // 手机标识码

        // 发送请求
        HttpClient client = new HttpClient();
        String params = urlBuffer.toString();

        HomeBannerCallback bannerCallback = new HomeBannerCallback(this);
        // HomeBannerCallback is built with this activity and receives the banner response.
        client.get(params, bannerCallback);// 发送请求


        //检查更新
        appUpdater.checkForUpdate();


    }

    /**
     * 返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A press at least 2000 ms after the last hint shows the hint again and restarts the
            // window. A press within it finishes the activity.
            if (currentTime - lastBackPressTime >= exitIntervalMs)
            {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else
            {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
