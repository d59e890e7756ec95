/*
 * Shows the personal tab and switches its header between a logged-out and a logged-in view, based
 * on the sid saved in the config. onCreate only wires the tile, login, register, setting and
 * avatar listeners, each bound to this activity. onResume re-reads the config every time the tab
 * returns, so a login or logout made on another screen shows on return. Back must be pressed twice
 * within two seconds to finish.
 */
package com.renriza.sydara.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.renriza.sydara.R;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.TileWidget;

import org.apache.commons.lang3.StringUtils;

public class PersonActivity extends BaseActivity {
    private FrameLayout userInfoLayout;
    private FrameLayout loginPromptLayout;
    private KyButton loginButton;
    private KyButton registerButton;
    private KyButton settingButton;
    private ImageView avatarImage;
    private long exitIntervalMs = 2000;
    private long lastBackPressTime = 0;
    private TileWidget tileWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 必须在最前面
        setContentView(R.layout.activity_person);
        initCommonViews();

        // 控件引用
        tileWidget = (TileWidget) findViewById(R.id.person_Tile_allnote);
        userInfoLayout = (FrameLayout) findViewById(R.id.person_User_info);
        loginPromptLayout = (FrameLayout) findViewById(R.id.login_prompt);
        loginButton = (KyButton) findViewById(R.id.personD);
        registerButton = (KyButton) findViewById(R.id.personE);
        settingButton = (KyButton) findViewById(R.id.personF);
        avatarImage = (ImageView) findViewById(R.id.person_User_avatar);

        // 微课注册
        tileWidget.setListener(new PersonVideoListener(this));
        // 登陆
        loginButton.setButtonListener(new PersonLoginClickListener(this));
        // 注册
        registerButton.setButtonListener(new PersonRegisterClickListener(this));
        // 设置
        settingButton.setButtonListener(new PersonSettingClickListener(this));

        // Avatar 点击事件
        avatarImage.setOnClickListener(new PersonInfoClickListener(this));

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A press at least 2000 ms after the last hint shows it again and restarts the window.
            // A quicker second press finishes the activity.
            if (currentTime - lastBackPressTime >= exitIntervalMs)
            {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else
            {
                this.finish();
            }
            // Consumed in both branches, so the default back handling is skipped.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 切换界面往第三个页面就会自动调用该方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 判断话是否登陆
        // 引用sharePrefernce
        ConfigData data = ConfigStore.load(this);
        // The config is loaded afresh rather than cached, so a sid written since the last visit is
        // seen.
        String sid = data.getSid();
        // 改变显示内容
        loginPromptLayout.getChildAt(0).setVisibility(View.GONE);
        userInfoLayout.getChildAt(0).setVisibility(View.GONE);
        loginPromptLayout.getChildAt(1).setVisibility(View.GONE);
        userInfoLayout.getChildAt(1).setVisibility(View.GONE);
        // isBlank treats a null, empty or whitespace-only sid as logged out. For example, " "
        // shows child 0 of each layout, and any other text shows child 1.
        if (StringUtils.isBlank(sid)) {
            loginPromptLayout.getChildAt(0).setVisibility(View.VISIBLE);
            userInfoLayout.getChildAt(0).setVisibility(View.VISIBLE);
        } else {
            loginPromptLayout.getChildAt(1).setVisibility(View.VISIBLE);
            userInfoLayout.getChildAt(1).setVisibility(View.VISIBLE);
        }
    }

}
