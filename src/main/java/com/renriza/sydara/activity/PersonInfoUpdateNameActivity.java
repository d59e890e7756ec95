/*
 * Edits the child's name and gender. onCreate wires cancel, the two gender options and save, then
 * requests the personal info, whose response NameLoadHandler handles. The name input, the option
 * views, currentName and selectedGender are package-visible, so the listener classes built with
 * this activity can read and set them. updateGenderImages redraws the two radio icons from
 * selectedGender.
 */
package com.renriza.sydara.activity;

import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renriza.sydara.R;
import com.renriza.sydara.model.ChildFormValidator;
import com.renriza.sydara.util.config.ConfigData;
import com.renriza.sydara.util.config.ConfigStore;
import com.renriza.sydara.util.http.HttpClient;
import com.renriza.sydara.widget.KyButton;
import com.renriza.sydara.widget.KyEditText;

public class PersonInfoUpdateNameActivity extends BaseActivity {
    private KyButton cancelButton;
    private KyButton saveButton;
    KyEditText nameInput;
    LinearLayout maleOption;
    LinearLayout femaleOption;
    String currentName;
    /**
     * Gender code. updateGenderImages reacts only to 1 and 2. Any other value, including the
     * default 0, leaves both icons as they were.
     */
    int selectedGender;
    ChildFormValidator nameModel = new ChildFormValidator(this);

    // 按所选性别切换两个选项的图标
    void updateGenderImages() {
        // Going by which option gets radio_down, 1 marks the female option and 2 the male one.
        if (selectedGender == 1) {
            ((ImageView) maleOption.getChildAt(0)).setImageResource(R.drawable.radio_empty);
            ((ImageView) femaleOption.getChildAt(0)).setImageResource(R.drawable.radio_down);
        } else if (selectedGender == 2) {
            ((ImageView) maleOption.getChildAt(0)).setImageResource(R.drawable.radio_down);
            ((ImageView) femaleOption.getChildAt(0)).setImageResource(R.drawable.radio_empty);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);// 必须在最前面
        setContentView(R.layout.activity_person_info_update_name);

        // 控件引用
        cancelButton = (KyButton) findViewById(R.id.updateNameCancel);
        saveButton = (KyButton) findViewById(R.id.updateNameSave);
        maleOption = (LinearLayout) findViewById(R.id.updateName_gender_male);
        femaleOption = (LinearLayout) findViewById(R.id.updateName_gender_female);
        nameInput = (KyEditText) findViewById(R.id.updateName_input);

        // 取消注册
        cancelButton.setButtonListener(new NameUpdateCancelListener(this));

        // 改点击事件只是改变颜色 具体参数在Activity中
        maleOption.setOnClickListener(new IdentityTwoClickListener(this));
        // The male option is wired to IdentityTwoClickListener and the female one to
        // IdentityOneClickListener.
        femaleOption.setOnClickListener(new IdentityOneClickListener(this));

        // 保存姓名和性别修改
        saveButton.setButtonListener(new NameSaveClickListener(this));

        // 通过http client 发送网络请求from server
        StringBuffer urlBuffer = new StringBuffer(HttpClient.server() + "/student")// URL头
                .append("/getPersonalInfo")
                .append("?phoneModel=" + Build.MODEL.replaceAll(" ", ""))// 参数
                        // 手机型号
                        // 去空格
                .append("&sdkVersion=" + Build.VERSION.SDK)// 参数 sdk api版本等级
                .append("&systemVersion=android");// 参数 系统版本
        ConfigData data = ConfigStore.load(this);
        String sid = data.getSid();
        // Appended without encoding. When the config holds no sid, concatenation adds the text
        // "null".
        urlBuffer.append("&sid=" + sid);


        HttpClient client = new HttpClient();
        String params = urlBuffer.toString();
        NameLoadHandler callback = new NameLoadHandler(this);
        client.get(params, callback);// 发送请求
    }
}
