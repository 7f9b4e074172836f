/*
 * Screen for setting a first login password, with a password field, a confirmation field and a
 * confirm button. A watcher on each field enables the button, both its background and its click
 * listener, only when the trimmed password matches AppResource.AppOther.passWord_Type and the
 * trimmed confirmation equals it. commitPwd checks both conditions again and posts the password.
 * On success it stores userStatus 1 in the user SharedPreferences, posts a "passwordExist"
 * UserDataChangeEB event and closes the screen.
 */
package com.galravio.module_login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.UserDataChangeEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/module_login/Login_InitPwd_Activity")
public class Login_InitPwd_Activity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView loginInitPwd_back;
    private EditText loginInitPwd_pwd_input;//密码输入框
    private EditText loginInitPwd_confirmPwd_input;//确认密码输入框
    private TextView loginInitPwd_commit;//密码确定按钮

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_login_init_pwd;
    }

    @Override
    protected void initView() {
        loginInitPwd_back = (ImageView) findViewById(R.id.loginInitPwd_back);
        loginInitPwd_back.setOnClickListener(this);
        loginInitPwd_pwd_input = (EditText) findViewById(R.id.loginInitPwd_pwd_input);
        loginInitPwd_confirmPwd_input = (EditText) findViewById(R.id.loginInitPwd_confirmPwd_input);
        loginInitPwd_commit = (TextView) findViewById(R.id.loginInitPwd_commit);
        // The listener is attached before any typing, so tapping with empty fields reaches
        // commitPwd, which shows the format error. Later, changeButStatus attaches or removes the
        // listener.
        loginInitPwd_commit.setOnClickListener(this);
        addTextChangedListener();
    }

    private void addTextChangedListener() {
        //监听密码输入框
        loginInitPwd_pwd_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is enabled only when the password matches the pattern and equals the
                // confirmation. Both fields are compared trimmed.
                if (RegexUtils.isMatch(AppResource.AppOther.passWord_Type, editable.toString().trim())) {
                    //判断确认密码是否和密码相等
                    if (editable.toString().trim().equals(loginInitPwd_confirmPwd_input.getText().toString().trim())) {
                        changeButStatus(loginInitPwd_commit, true);
                    } else {
                        changeButStatus(loginInitPwd_commit, false);
                    }
                } else {
                    changeButStatus(loginInitPwd_commit, false);
                }
            }
        });
        //监听确认密码输入框
        loginInitPwd_confirmPwd_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                //判断确认密码是否和密码相等
                if (editable.toString().trim().equals(loginInitPwd_pwd_input.getText().toString().trim())) {
                    if(RegexUtils.isMatch(AppResource.AppOther.passWord_Type, loginInitPwd_pwd_input.getText().toString().trim())) {
                        changeButStatus(loginInitPwd_commit, true);
                    }else {
                        changeButStatus(loginInitPwd_commit, false);
                    }
                } else {
                    changeButStatus(loginInitPwd_commit, false);
                }
            }
        });
    }

    /**
     * 改变按钮的状态,  确定按钮
     *
     * @param view
     * @param canClick true,可点击  false,不可点击
     */
    private void changeButStatus(TextView view, boolean canClick) {
        // Unlike the bind screen, this also removes the click listener, so taps on a disabled
        // button never reach onClick.
        if (canClick) {
            view.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canClick);
            loginInitPwd_commit.setOnClickListener(this);
        } else {
            view.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canNotClick);
            loginInitPwd_commit.setOnClickListener(null);
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.loginInitPwd_back) {
            finish();
        }
        if (view.getId() == R.id.loginInitPwd_commit) {
            commitPwd();
        }
    }

    /**
     * 设置登陆的密码
     */
    private void commitPwd() {
        // Both checks are repeated here because the button is clickable from the start, before
        // either watcher has run.
        if (RegexUtils.isMatch(AppResource.AppOther.passWord_Type, loginInitPwd_pwd_input.getText().toString().trim())) {
            if (loginInitPwd_pwd_input.getText().toString().trim().equals(loginInitPwd_confirmPwd_input.getText().toString().trim())) {
                HashMap<String, String> map = new HashMap<>();
                // The trimmed value is sent, so leading and trailing spaces are dropped; "  x  "
                // is sent as "x".
                map.put("password", loginInitPwd_pwd_input.getText().toString().trim());
                BaseServiceImp.getInstance().doPost(UrlConstant.ModifySetPassword, map, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean data) {
                        // With null data nothing happens and the screen stays open.
                        if (data != null) {
                            Toast.makeText(me, "密码设置成功", Toast.LENGTH_SHORT).show();
                            //更改用户是否有密码的状态
                            SharedPreferences.Editor edit = BaseApp.spUtils.getUserSPED();
                            // commit() writes synchronously, so the value is saved before the
                            // event below is posted.
                            edit.putInt("userStatus", 1);
                            edit.commit();
                            //通知用户资料变更:密码已存在
                            UserDataChangeEB u = new UserDataChangeEB();
                            u.setUserDataChangeType("passwordExist");
                            // The event is posted before finish so that listeners learn a password
                            // now exists.
                            EventBus.getDefault().post(u);
                            finish();
                        }
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        // On failure the inputs are kept as they are, so the user can tap again.
                        if (error != null) {
                            Toast.makeText(me, error.getEmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, CommonBean.class);
            } else {
                // This can be reached through the button's first listener, before the watchers
                // have checked that the fields match.
                Toast.makeText(this, "两次输入不一致", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "密码格式错误", Toast.LENGTH_SHORT).show();
        }
    }
}
