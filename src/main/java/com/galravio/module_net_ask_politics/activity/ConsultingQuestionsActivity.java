/*
 * Screen for posting a consulting question: the user enters a title, content, department, name,
 * phone and SMS code, and the form is sent as a JSON POST. Getting the SMS code takes three
 * requests in a row: an image captcha is fetched and shown in a dialog, the code typed into that
 * dialog triggers the SMS request, and success starts a countdown on the button. The launch extras
 * decide how the department is chosen. When status is 0 the user picks it in AllUnitsActivity, and
 * the result comes back through onActivityResult into unitId; any other status locks it to the
 * unitName passed in. submit reads politicsUnitId or unitId according to the same status.
 */
package com.galravio.module_net_ask_politics.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.CountDownTimerUtil;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.VerifyCodeView;
import com.galravio.module_net_ask_politics.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The route path lets ARouter open this screen; the caller supplies the id, status and unitName
 * extras that the autowired injector writes into the fields below.
 */
@Route(path = "/module_net_ask_politics/ConsultingQuestionsActivity")
public class ConsultingQuestionsActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView baseTopBack;
    private TextView baseTopTitle;
    private EditText consultingQuestionsInputTitle;
    private EditText consultingQuestionsInputContent;
    private TextView consultingQuestionsInputDepartment;
    private EditText consultingQuestionsInputName;
    private EditText consultingQuestionsInputPhone;
    private EditText consultingQuestionsInputCode;
    private TextView consultingQuestionsGetCode;
    private TextView consultingQuestionsSubmit;

    /**
     * Set from the data field of a successful SMS request; submit sends the code typed into the
     * input field, not this value.
     */
    private String code; // 手机验证码
    /**
     * Set to true by refreshImgCode and cleared when its request succeeds or fails; a tap on the
     * captcha image in the meantime shows a toast instead of starting a second request.
     */
    private boolean isRefreshImgCode = false; // 是否正在刷新图片验证码
    private Pattern pattern;
    /**
     * Written only by onActivityResult after the user picks a department; sent by submit whenever
     * status is not 1.
     */
    private String unitId;  //单位id

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);

        return R.layout.activity_consulting_questions;
    }

    @Override
    protected void initView() {
        baseTopBack = (ImageView) findViewById(R.id.base_top_back);
        baseTopTitle = (TextView) findViewById(R.id.base_top_title);

        consultingQuestionsInputTitle = (EditText) findViewById(R.id.consulting_questions_input_title);
        consultingQuestionsInputContent = (EditText) findViewById(R.id.consulting_questions_input_content);
        consultingQuestionsInputDepartment = (TextView) findViewById(R.id.consulting_questions_input_department);
        consultingQuestionsInputName = (EditText) findViewById(R.id.consulting_questions_input_name);
        consultingQuestionsInputPhone = (EditText) findViewById(R.id.consulting_questions_input_phone);
        consultingQuestionsInputCode = (EditText) findViewById(R.id.consulting_questions_input_code);
        consultingQuestionsGetCode = (TextView) findViewById(R.id.consulting_questions_get_code);
        consultingQuestionsSubmit = (TextView) findViewById(R.id.consulting_questions_submit);


        baseTopTitle.setText("咨询提问");

        consultingQuestionsGetCode.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_radius_2);
        consultingQuestionsSubmit.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_radius_5);

        baseTopBack.setOnClickListener(this);
        consultingQuestionsGetCode.setOnClickListener(this);
        consultingQuestionsSubmit.setOnClickListener(this);
        consultingQuestionsInputDepartment.setOnClickListener(this);

        // With status 0 the department field opens the unit picker; any other value disables it
        // and shows the unitName received from the launcher.
        if(status == 0){
            consultingQuestionsInputDepartment.setEnabled(true);
        }else{
            consultingQuestionsInputDepartment.setEnabled(false);
            consultingQuestionsInputDepartment.setText(unitName);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_top_back) {
            finish();
        } else if (v.getId() == R.id.consulting_questions_get_code){
            // The phone is trimmed here, and getImgCode checks that it has exactly 11 characters
            // before any request is sent.
            getImgCode(consultingQuestionsInputPhone.getText().toString().trim());
        } else if (v.getId() == R.id.consulting_questions_submit) {
            submit();
        } else if(v.getId() == R.id.consulting_questions_input_department){
            // Returns early when ClickUtils reports a rapid repeat, so a double tap does not open
            // the picker twice.
            if (!ClickUtils.isFastClick()) return;
            // Request code 1 must match the check in onActivityResult; status is forwarded so the
            // picker gets the same mode.
            ARouter.getInstance().build("/module_net_ask_politics/AllUnitsActivity").withInt("status",status).navigation(ConsultingQuestionsActivity.this,1);
        }
    }

    /**
     * Filled from the "id" extra and used as the unit id only when status is 1; package-private so
     * the injector can assign it.
     */
    String politicsUnitId;

    int status;


    String unitName;


    private void submit() {
        // Checks run in order and only the first failure shows a toast; the request is sent only
        // when every check passes.
        if (TextUtils.isEmpty(consultingQuestionsInputTitle.getText().toString().trim())) {
            ToastUtils.show("标题不能为空", Gravity.CENTER);
        } else if (TextUtils.isEmpty(consultingQuestionsInputContent.getText().toString().trim())) {
            ToastUtils.show("内容不能为空", Gravity.CENTER);
        } else if ("请选择部门".equals(consultingQuestionsInputDepartment.getText().toString())) {
            ToastUtils.show("请选择部门", Gravity.CENTER);
        } else if (TextUtils.isEmpty(consultingQuestionsInputName.getText().toString().trim())) {
            ToastUtils.show("姓名不能为空", Gravity.CENTER);
        } else if (TextUtils.isEmpty(consultingQuestionsInputPhone.getText().toString().trim())) {
            ToastUtils.show("手机号不能为空", Gravity.CENTER);
        } else if (11 > consultingQuestionsInputPhone.length()) {
            ToastUtils.show("手机号不正确", Gravity.CENTER);
        } else if (!isMobileNO(consultingQuestionsInputPhone.getText().toString().trim())) {
            ToastUtils.show("手机号不正确", Gravity.CENTER);
        } else if (TextUtils.isEmpty(consultingQuestionsInputCode.getText().toString().trim())) {
            ToastUtils.show("验证码不能为空", Gravity.CENTER);
        } else {
            Map<String, Object> paramsMap = new HashMap<>();

            paramsMap.put("politicsTitle", consultingQuestionsInputTitle.getText().toString().trim()); // 标题
            paramsMap.put("politicsContent", consultingQuestionsInputContent.getText().toString().trim()); // 内容

            // Status 1 sends the id from the launching Intent; any other status sends the unit
            // picked in AllUnitsActivity.
            if(1 == status){
                paramsMap.put("politicsUnitId", politicsUnitId); // 部门/单位id
            }else{
                paramsMap.put("politicsUnitId", unitId); // 部门/单位id
            }

            // The user id comes from the user SharedPreferences, or an empty string when none is
            // stored.
            paramsMap.put("questionerId", BaseApp.spUtils.getUserSP().getString("userId", "")); // 留言人ID
            paramsMap.put("questionerFullname", consultingQuestionsInputName.getText().toString().trim()); // 留言人姓名
            paramsMap.put("phone", consultingQuestionsInputPhone.getText().toString().trim()); // 手机号
            paramsMap.put("authCode", consultingQuestionsInputCode.getText().toString().trim()); // 验证码

            OkhttpUtils.getInstener().doPostJson(Api.POLITICS_CREATEQUESTION, paramsMap, new OnNetListener() {
                @Override
                public void OnSuccess(String string) {
                    Log.e("ConsultingQuestions", "咨询提问提交 成功 --> " + string);

                    JSONObject jsonObje = JSON.parseObject(string);

                    // The server marks success with the string "0" in status: the screen closes
                    // and "提交" plus desc is shown. Otherwise only desc is shown and the form stays
                    // filled in.
                    if ("0".equals(jsonObje.getString("status"))) {
                        finish();
                        ToastUtils.show("提交" + jsonObje.getString("desc"), Gravity.CENTER);
                    } else {
                        ToastUtils.show(jsonObje.getString("desc"), Gravity.CENTER);
                    }
                }

                @Override
                public void OnFailed(Exception errorMsg) {
                    Log.e("ConsultingQuestions", "咨询提问提交 失败 --> " + errorMsg);

                    // On a network failure the exception message is shown and the form is kept.
                    ToastUtils.show(errorMsg.getMessage(), Gravity.CENTER);
                }
            });
        }
    }

    /**
     * 获取图片验证码
     *
     * @param phone 手机号码
     */
    private void getImgCode(final String phone) {
        // Only the length is checked at this point; the mobile-number pattern is applied later, in
        // submit.
        if (phone.length() == 11) {

            // The captcha endpoint is called with no body parameters; the same call is repeated by
            // refreshImgCode.
            OkhttpUtils.getInstener().doPostJson(Api.Login_GetImgCode, null, new OnNetListener() {
                @Override
                public void OnSuccess(String string) {

                    Log.e("ConsultingQuestions", "获取图片验证码 成功 --> " + string);

                    try {
                        final Map map = GsonUtils.getInstance().fromJson(string);

                        // The cast requires status to arrive as a Double. Any exception while
                        // parsing or showing the dialog is caught by the outer catch, and the
                        // response is then dropped without a message.
                        if ((double) map.get("status") == 0) {

                            // The dialog's views are bound in onBind; the dialog can be dismissed
                            // with back or an outside tap as well as with the close icon.
                            CustomDialog.show(ConsultingQuestionsActivity.this, com.galravio.module_base.R.layout.kz_imgcode_dialog, new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(final CustomDialog dialog, View v) {

                                    try {
                                        ImageView kz_verCode_Close = v.findViewById(com.galravio.module_base.R.id.kz_verCode_Close);
                                        final ImageView kz_verCode_img = v.findViewById(com.galravio.module_base.R.id.kz_verCode_img);

                                        // The data field carries the captcha image as Base64,
                                        // which is decoded into a bitmap for the dialog.
                                        byte[] bytes = Base64.decode((String) map.get("data"), Base64.DEFAULT);
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        kz_verCode_img.setImageBitmap(bitmap);

                                        kz_verCode_Close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                dialog.doDismiss();
                                            }
                                        });

                                        kz_verCode_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // While a refresh is running, a tap only shows a
                                                // toast.
                                                if (!isRefreshImgCode) {
                                                    refreshImgCode(kz_verCode_img);
                                                } else {
                                                    Toast.makeText(ConsultingQuestionsActivity.this, "正在加载中,请稍后", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });

                                        final VerifyCodeView verifyCodeView = v.findViewById(com.galravio.module_base.R.id.kz_verCodeInput);

                                        // inputComplete fires once the code view is full. The
                                        // dialog is dismissed and the SMS request uses the phone
                                        // captured when the button was tapped, not the field's
                                        // current text.
                                        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
                                            @Override
                                            public void inputComplete() {
                                                dialog.doDismiss();
                                                getCode(phone, verifyCodeView.getEditContent());
                                            }

                                            @Override
                                            public void invalidContent() {
                                            }
                                        });
                                    } catch (Exception e) {
                                        // Any failure while binding the dialog, such as a missing
                                        // or undecodable data field, shows a toast and closes the
                                        // dialog.
                                        ToastUtils.show("获取图片验证码失败", Gravity.CENTER);
                                        dialog.doDismiss();
                                    }
                                }
                            }).setCancelable(true);

                        } else {
                            // A nonzero status shows the server's desc and opens no dialog.
                            ToastUtils.show((String) map.get("desc"), Gravity.CENTER);
                        }

                    } catch (Exception e){};

                }

                @Override
                public void OnFailed(Exception errorMsg) {

                    // A network failure is only logged, and the user sees no message.
                    Log.e("ConsultingQuestions", "获取图片验证码 失败 --> " + errorMsg);

                }
            });
        } else {
            ToastUtils.show("请输入正确的手机号", Gravity.CENTER);
        }
    }

    /**
     * Reloads the captcha into the image view of the dialog that is already open; the caller has
     * already checked isRefreshImgCode.
     */
    private void refreshImgCode(final ImageView kz_verCode_img) {
        isRefreshImgCode = true;
        OkhttpUtils.getInstener().doPostJson(Api.Login_GetImgCode, null, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                // The flag is cleared before parsing, so a parse error cannot leave the image
                // locked against further taps.
                isRefreshImgCode = false;
                final Map map = GsonUtils.getInstance().fromJson(string);
                if ((double) map.get("status") == 0) {
                    byte[] bytes = Base64.decode((String) map.get("data"), Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    kz_verCode_img.setImageBitmap(bitmap);
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                // The flag is also cleared on failure, so the user can tap the image to try again.
                isRefreshImgCode = false;
            }
        });
    }

    /**
     * Requests the SMS code with the phone number and the captcha text; a wait dialog covers the
     * screen until a response or failure arrives.
     */
    private void getCode(String phone, String imgCode) {
        final TipDialog show = WaitDialog.show(this, "加载中...");
        Map<String, Object> paramsMap = new HashMap<>();

        paramsMap.put("phone", phone); // 手机号码
        paramsMap.put("imageCode", imgCode); // 验证码

        Log.d("ConsultingQuestions", "获取短信验证码 参数 phone --> " + phone);
        Log.d("ConsultingQuestions", "获取短信验证码 参数 imageCode --> " + imgCode);
        Log.d("ConsultingQuestions", "获取短信验证码 接口 Api.Login_GetCode --> " + Api.Login_GetCode);


        OkhttpUtils.getInstener().doPostJson(Api.Login_GetCode, paramsMap, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {

                // The wait dialog is dismissed first, so it closes whatever the response contains.
                show.doDismiss();

                Log.d("ConsultingQuestions", "获取短信验证码 成功");

                try {
                    Map map = GsonUtils.getInstance().fromJson(string);

                    // 验证码
                    if ((double) map.get("status") == 0) {
                        //获取验证码成功后修改文本框的背景色，并开启定时器，防止重复点击
                        code = (String) map.get("data");

                        // On success the button background is set and the button is handed to the
                        // shared countdown timer.
                        consultingQuestionsGetCode.setBackgroundResource(R.drawable.app_theme_button_bg_radius_5);
                        CountDownTimerUtil.getInstance().startTimer(consultingQuestionsGetCode, R.drawable.app_theme_button_bg_radius_5);
                    } else {
                        // A nonzero status shows desc; an exception while parsing is only logged
                        // in the catch below.
                        ToastUtils.show(((String) map.get("desc")), Gravity.CENTER);
                    }
                } catch (Exception e) {
                    Log.d("ConsultingQuestions", "获取短信验证码 解析异常 --> " + e, e);
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("ConsultingQuestions", "获取短信验证码 失败 --> " + errorMsg);
                // The wait dialog is closed on failure too, or it would stay on screen.
                show.doDismiss();
            }
        });
    }

    /*
     * 回传所选部门
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and the result code must be 1. Any other result, such as
        // RESULT_CANCELED (0) when the user backs out of the picker, leaves the department
        // unchanged.
        if (1 == requestCode && 1 == resultCode) {


            // data is read without a null check, so the picker must return an Intent whenever it
            // sets result code 1.
            Bundle bundle = data.getExtras();

            unitId = bundle.getString("unitId");

            // This local variable only updates the label; the unitName field keeps the value from
            // the launch extras.
            String unitName = bundle.getString("unitName");

            consultingQuestionsInputDepartment.setText(unitName);
        }
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobileNums) {
        // Requires a 1 followed by 3–9, then 8 more digits, 11 digits in total. A number starting
        // with 12 is rejected.
        String telRegex = "^((13[0-9])|(14[0-9])|(15[0-9])|(18[0-9])|(17[0-9])|(16[0-9])|(19[0-9]))\\d{8}$";
        // Empty input returns false without running the pattern.
        if (TextUtils.isEmpty(mobileNums)) return false;
        else return mobileNums.matches(telRegex);
    }

}
