/*
 * Lets a user change the account password from three fields: old password, new password and its
 * confirmation. A watcher on each field re-checks the enable rule after every edit and calls
 * changeButStatus, which swaps the commit button's background and attaches or removes its click
 * listener. A tap on the enabled button reaches onClick, and then doCommit POSTs the old and new
 * passwords. On success it refreshes the stored user data, shows a toast and closes the screen.
 * initView must look up every field before the watchers are added, because each watcher reads the
 * other fields.
 */
package com.galravio.module_login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.RegexUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.HashMap;

/**
 * ARouter opens this screen by this path string, so the string must match what callers navigate
 * to.
 */
@Route(path = "/module_login/ModifyPasswordActivity")
public class ModifyPasswordActivity  extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView loginModifyPwd_back;

    private TextView loginModifyPwd_old_pwd_txt;
    private EditText loginModifyPwd_old_pwd_input;

    private TextView loginModifyPwd_pwd_txt;
    private EditText loginModifyPwd_pwd_input;


    private TextView loginModifyPwd_confirmPwd_txt;
    private EditText loginModifyPwd_confirmPwd_input;

    private TextView loginModifyPwd_commit;

    @Override
    protected int getLayoutId() {
        // Besides returning the layout resource, this switches the status bar to the dark theme as
        // a side effect.
        setDarkStatusBarTheme(true);
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initView() {
        loginModifyPwd_back =  findViewById(R.id.loginModifyPwd_back);
        // The back arrow shares this activity's onClick, which tells the two buttons apart by view
        // id.
        loginModifyPwd_back.setOnClickListener(this);

        loginModifyPwd_old_pwd_txt =  findViewById(R.id.loginModifyPwd_old_pwd_txt);
        loginModifyPwd_old_pwd_input =  findViewById(R.id.loginModifyPwd_old_pwd_input);

        loginModifyPwd_pwd_txt =  findViewById(R.id.loginModifyPwd_pwd_txt);
        loginModifyPwd_pwd_input =  findViewById(R.id.loginModifyPwd_pwd_input);

        loginModifyPwd_confirmPwd_txt =  findViewById(R.id.loginModifyPwd_confirmPwd_txt);
        loginModifyPwd_confirmPwd_input =  findViewById(R.id.loginModifyPwd_confirmPwd_input);

        loginModifyPwd_commit =  findViewById(R.id.loginModifyPwd_commit);
        // The button starts disabled. Its listener is later set or cleared by changeButStatus each
        // time any of the three fields changes.
        changeButStatus(loginModifyPwd_commit,false);


        // Watchers are attached only after all the fields above are assigned, since each watcher
        // dereferences the other inputs.
        addTextChangedListener();
    }

    /**
     * All three watchers apply the same rule, checked in a different order: the old password is
     * not empty, the trimmed new password matches AppResource.AppOther.passWord_Type, and the
     * trimmed confirmation equals it. Any failed check disables the button. For example, a filled
     * old field and a matching new password with a different confirmation leave it disabled until
     * the confirmation is retyped to match.
     */
    private void addTextChangedListener() {
        loginModifyPwd_old_pwd_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Here the old password is tested on its raw text length, while the other two
                // watchers trim it first.
                if (editable.toString().length()>0){

                    // The new password is read from its own field, because this watcher only
                    // receives the old-password text.
                    if(RegexUtils.isMatch(AppResource.AppOther.passWord_Type,loginModifyPwd_pwd_input.getText().toString().trim())){
                        if (loginModifyPwd_pwd_input.getText().toString().trim().equals(loginModifyPwd_confirmPwd_input.getText().toString().trim())){
                            changeButStatus(loginModifyPwd_commit,true);
                        }else {
                            changeButStatus(loginModifyPwd_commit,false);
                        }
                    }else {
                        changeButStatus(loginModifyPwd_commit,false);
                    }

                }else {
                    changeButStatus(loginModifyPwd_commit,false);
                }

            }
        });

        loginModifyPwd_pwd_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Here editable is the new-password field itself, so its own text is matched
                // against the pattern first.
                if (RegexUtils.isMatch(AppResource.AppOther.passWord_Type,editable.toString().trim())){
                    if (editable.toString().trim().equals(loginModifyPwd_confirmPwd_input.getText().toString().trim())){
                        if (loginModifyPwd_old_pwd_input.getText().toString().trim().length()>0){
                            changeButStatus(loginModifyPwd_commit,true);
                        }else {
                            changeButStatus(loginModifyPwd_commit,false);

                        }

                    }else {
                        changeButStatus(loginModifyPwd_commit,false);
                    }
                }else {
                    changeButStatus(loginModifyPwd_commit,false);
                }
            }
        });


        loginModifyPwd_confirmPwd_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The confirmation is compared first; the pattern is then checked on the
                // new-password field, not on the confirmation.
                if (editable.toString().trim().equals(loginModifyPwd_pwd_input.getText().toString().trim())){
                    if (RegexUtils.isMatch(AppResource.AppOther.passWord_Type,loginModifyPwd_pwd_input.getText().toString().trim())){
                        if (loginModifyPwd_old_pwd_input.getText().toString().trim().length()>0){
                            changeButStatus(loginModifyPwd_commit,true);
                        }else {
                            changeButStatus(loginModifyPwd_commit,false);

                        }

                    }else {
                        changeButStatus(loginModifyPwd_commit,false);
                    }
                }else {
                    changeButStatus(loginModifyPwd_commit,false);
                }
            }
        });
    }

    /**
     * The background is set on the view passed in, but the listener is always set on
     * loginModifyPwd_commit; every caller passes that same view. Setting a null listener is what
     * stops a disabled button from reaching doCommit.
     */
    private void changeButStatus(TextView textView,boolean canClick){
        if (canClick){
            textView.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canClick);
            loginModifyPwd_commit.setOnClickListener(this);
        }else {
            textView.setBackgroundResource(AppResource.AppDrawable.app_login_button_default_bg_canNotClick);
            loginModifyPwd_commit.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId()==R.id.loginModifyPwd_back){
            finish();
        }
        // The commit id can only arrive here while changeButStatus has the listener attached, that
        // is, while all three field checks pass.
        if (view.getId()==R.id.loginModifyPwd_commit){
            doCommit();
        }
    }

    /**
     * Only the trimmed old and new passwords are sent; the confirmation is left out because it was
     * already required to equal the new one. The reply is parsed into CommonBean.
     */
    private void doCommit() {
        TipDialog show = WaitDialog.show(me, "加载中...");
        HashMap<String,String> map =new HashMap<>();
        map.put("oldPassword",loginModifyPwd_old_pwd_input.getText().toString().trim());
        map.put("password",loginModifyPwd_pwd_input.getText().toString().trim());

               BaseServiceImp.getInstance().doPost(UrlConstant.ModifySetPassword, map, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean result) {
                        // The wait dialog is dismissed first in both callbacks, so it never stays
                        // up, whatever the outcome.
                        show.doDismiss();
                        // A null result closes the dialog but leaves the screen open with no
                        // message.
                        if (result!=null){
                            // The user data is refreshed before finish, so later screens see the
                            // updated account state.
                            UserStatusUtils.getInstance().refreshUserData();
                            Toast.makeText(me,"修改密码成功",Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        show.doDismiss();
                        // A null error only dismisses the dialog, and no toast is shown.
                        if (error!=null){
                            Toast.makeText(me,error.getEmsg(),Toast.LENGTH_SHORT).show();

                        }
                    }
                },CommonBean.class);
    }
}
