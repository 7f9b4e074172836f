/*
 * Edits one profile field and posts it to the server. initView reads the intent extras pageType,
 * pageTitle and pageMsg, then fills the title and the input with the current value and wires the
 * save button. save picks the request key from pageType, validates the value and posts a map with
 * one entry. On success it reloads the stored user data through UserStatusUtils and closes the
 * page. On failure it shows the server message and stays open, so the user can edit and try again.
 */
package com.galravio.module_mine.view.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.RegexUtils;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_mine.R;

import java.util.HashMap;

/**
 * 修改一项个人资料（UserMsgActivity 打开）：pageType 为 UserNickName（昵称）、UserInfo（个性签名）
 * 或 UserEmail（邮箱），pageTitle 为标题，pageMsg 为当前值。保存走 UrlConstant.EditUserInfo，
 * 成功后刷新用户信息（UserMsgActivity 收到"刷新用户信息"后更新显示）并关闭。
 */
@Route(path = "/module_mine/ChangeUserDataActivity")
public class ChangeUserDataActivity extends BaseAppCompatActivity {

    /**
     * Set once in initView from the intent. It decides both the validation and the posted key in
     * save. A null or unrecognised value falls through to the signature branch.
     */
    private String pageType;
    private EditText changeUserData_input;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_change_user_data;
    }

    @Override
    protected void initView() {
        pageType = getIntent().getStringExtra("pageType");
        ImageView back = findViewById(R.id.changeUserData_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = findViewById(R.id.changeUserData_title);
        title.setText(getIntent().getStringExtra("pageTitle"));
        changeUserData_input = findViewById(R.id.changeUserData_input);
        String msg = getIntent().getStringExtra("pageMsg");
        // The signature screen can receive the placeholder text shown when no signature is set.
        // Clearing it stops the placeholder from being edited and saved as a real signature. Other
        // page types keep the text as passed.
        if ("UserInfo".equals(pageType) && "快去设置个性签名吧~".equals(msg)) {
            msg = "";
        }
        changeUserData_input.setText(msg);
        // Puts the cursor after the prefilled text. With a null extra the field is empty and the
        // selection is 0.
        changeUserData_input.setSelection(changeUserData_input.getText().length());
        findViewById(R.id.changeUserData_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // The value is trimmed, so a nickname made only of spaces counts as empty and is rejected
        // below.
        String value = changeUserData_input.getText().toString().trim();
        String key;
        if ("UserNickName".equals(pageType)) {
            if (TextUtils.isEmpty(value)) {
                ToastUtils.show("昵称不能为空");
                return;
            }
            key = "webUserName";
        } else if ("UserEmail".equals(pageType)) {
            // The email is checked by format only. An empty value fails this check too, so an
            // email cannot be cleared from this screen.
            if (!RegexUtils.isEmail(value)) {
                ToastUtils.show("请输入正确的邮箱");
                return;
            }
            key = "webUserEmail";
        } else {
            // Any other pageType, including UserInfo, is saved as the signature with no
            // validation, so an empty signature is allowed.
            key = "webUserSign";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put(key, value);
        BaseServiceImp.getInstance().doPost(UrlConstant.EditUserInfo, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                ToastUtils.show("修改成功");
                // Reloads the stored user data before closing, so screens that listen for the
                // refresh can show the new value.
                UserStatusUtils.getInstance().refreshUserData();
                finish();
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure the page stays open with the input unchanged. A null error shows no
                // toast.
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
            }
        }, CommonBean.class);
    }
}
