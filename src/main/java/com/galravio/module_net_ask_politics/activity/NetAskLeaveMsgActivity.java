/*
 * Runs a form for filing a political inquiry message, which needs a title, a description of at
 * least 20 characters, a unit, an inquiry type, a name, an 11-character phone number and a
 * 6-character SMS code. On start it fetches a notice config, and if that has text it shows a
 * notice dialog after 500 ms whose confirm closes the screen. The code button sends an SMS request
 * and, on success, starts a 60-second countdown: a background Timer posts ticks to a main-thread
 * Handler, which updates the button. Submitting validates the fields in order, uploads any
 * collected attachments under a progress dialog, then posts the bill with the returned file ids
 * and finishes on success. A chosen unit (request code 1) and a recorded video (request code 2)
 * come back through onActivityResult, which updates unitId, the share URL and the attachment list
 * that the submit steps read later.
 */
package com.galravio.module_net_ask_politics.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.king.view.circleprogressview.CircleProgressView;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.ypx.imagepicker.bean.ImageItem;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.UploadMoreFileCommonBean;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.HttpUtil;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnFileUpListener;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.BottomDialog;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.VerifyCodeView;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.Net_Ask_Leave_File_Adapter;
import com.galravio.module_net_ask_politics.bean.AddPoliticsBillRequestBean;
import com.galravio.module_net_ask_politics.bean.PoliticsConfigBean;
import com.galravio.module_net_ask_politics.bean.PoliticsConfigDataBean;
import com.galravio.module_net_ask_politics.dialog.MessageNoticeDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers this screen under the route path so ARouter can open it; the generated injector fills
 * the Autowired fields from the extras "id", "status", "unitName" and "webClasId".
 */
@Route(path = "/module_net_ask_politics/NetAskLeaveMsgActivity")
public class NetAskLeaveMsgActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private LinearLayout net_ask_leave_share;
    private TextView net_ask_leaveMsg_ed_msg_count;
    private ImageView net_ask_leaveMsg_back;
    private EditText net_ask_leaveMsg_ed_title;
    private EditText net_ask_leaveMsg_ed_msg;
    private RecyclerView net_ask_leaveMsg_fileRec;
    private TextView net_ask_leaveMsg_department;
    private RadioButton net_ask_leaveMsg_askType_consult;
    private RadioButton net_ask_leaveMsg_askType_complain;
    private RadioButton net_ask_leaveMsg_askType_suggestion;
    private RadioButton net_ask_leaveMsg_askType_help;
    private RadioButton net_ask_leaveMsg_askType_other;
    private RadioGroup net_ask_leaveMsg_askType_Group;
    private EditText net_ask_leaveMsg_ed_name;
    private EditText net_ask_leaveMsg_ed_phone;
    private EditText net_ask_leaveMsg_ed_code;
    private Button net_ask_leaveMsg_getCode;
    private TextView net_ask_leaveMsg_commit;
    /**
     * Adapter over fileList; its adapter type decides whether doCommit collects any attachments at
     * all and which attachment type code submitPolitics sends.
     */
    private Net_Ask_Leave_File_Adapter net_ask_leave_file_adapter;

    //问政业务对象ID
    @Autowired(name = "id")
    String politicsUnitId;
    //部门ID（多单位传此参数）
    private String unitId;
    //多单位应用
    @Autowired(name = "status")
    int status;
    /**
     * Shown, locked, in the unit field when status is not 0, where it also satisfies commit's
     * non-empty unit check.
     */
    @Autowired(name = "unitName")
    String fromUnitName;

    /**
     * Read only when status is not 0, to build the share URL; the unit picker result has its own
     * local webClasId and does not change this field.
     */
    @Autowired(name = "webClasId")
    String webClasId;

    /**
     * These codes, not the radio button ids, are what submitPolitics sends as the bill type; the
     * group listener maps each checked id onto one of them.
     */
    private int LeaveMsg_Type_Consult = 0;
    private int LeaveMsg_Type_Suggestion = 1;
    private int LeaveMsg_Type_Complain = 2;
    private int LeaveMsg_Type_Help = 3;
    private int LeaveMsg_Type_Other = 4;
    /**
     * -1 means no type chosen yet; commit refuses to submit while this is negative, and the group
     * listener only ever sets it to one of the five codes 0 to 4.
     */
    private int Now_LeaveMsg_Type = -1;

    /**
     * Passed to the adapter when it is created; onActivityResult clears and refills it in place
     * and then notifies the adapter, and doCommit walks it to build the upload.
     */
    private ArrayList<ImageItem> fileList = new ArrayList<ImageItem>();
    /**
     * True while an image-code refresh request is in flight; the image's click handler checks it
     * to refuse overlapping refreshes.
     */
    private boolean isRefreshImgCode = false;
    /**
     * Created anew on each successful SMS request and cancelled either when the countdown reaches
     * zero or in onDestroy.
     */
    private Timer timer;
    private boolean isCountdowning = true;
    /**
     * Bound only when the upload dialog's custom view is bound, so it stays null until then and
     * the upload progress callback checks it before use.
     */
    private CircleProgressView circleProgressView;
    /**
     * Created in doCommit and dismissed by the upload and submit callbacks; setCancelable(false)
     * means the user cannot close it while a request is running.
     */
    private MessageDialog progressDialog;

    /**
     * Default share link carrying only the project and tenant ids; initView (locked unit) and
     * onActivityResult (picked unit) rebuild it with class and unit ids once a unit is known.
     */
    private String shareUrl = Api.reactionShareUrl + "?webProId=" + UrlConstant.getWebProId() + "&webTenId="
            + HttpUtil.webTenId;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_net_ask_leave_msg;
    }

    @Override
    protected void initView() {

        net_ask_leaveMsg_back = findViewById(R.id.net_ask_leaveMsg_back);
        net_ask_leaveMsg_back.setOnClickListener(this);

        net_ask_leave_share = findViewById(R.id.net_ask_leave_share);
        net_ask_leave_share.setOnClickListener(this);
        // With an empty UMKey the share button is hidden, so sharing is offered only when that key
        // has a value.
        if (AppConstant.UMKey.isEmpty()) {
            net_ask_leave_share.setVisibility(View.GONE);
        } else {
            net_ask_leave_share.setOnClickListener(this);
        }

        net_ask_leaveMsg_ed_title = findViewById(R.id.net_ask_leaveMsg_ed_title);
        net_ask_leaveMsg_ed_msg = findViewById(R.id.net_ask_leaveMsg_ed_msg);
        net_ask_leaveMsg_ed_msg_count = findViewById(R.id.net_ask_leaveMsg_ed_msg_count);
        net_ask_leaveMsg_fileRec = findViewById(R.id.net_ask_leaveMsg_fileRec);

        net_ask_leaveMsg_department = findViewById(R.id.net_ask_leaveMsg_department);
        net_ask_leaveMsg_department.setOnClickListener(this);

        net_ask_leaveMsg_askType_consult = findViewById(R.id.net_ask_leaveMsg_askType_consult);
        net_ask_leaveMsg_askType_complain = findViewById(R.id.net_ask_leaveMsg_askType_complain);
        net_ask_leaveMsg_askType_suggestion = findViewById(R.id.net_ask_leaveMsg_askType_suggestion);
        net_ask_leaveMsg_askType_help = findViewById(R.id.net_ask_leaveMsg_askType_help);
        net_ask_leaveMsg_askType_other = findViewById(R.id.net_ask_leaveMsg_askType_other);
        net_ask_leaveMsg_askType_Group = findViewById(R.id.net_ask_leaveMsg_askType_Group);

        net_ask_leaveMsg_ed_name = findViewById(R.id.net_ask_leaveMsg_ed_name);

        net_ask_leaveMsg_ed_phone = findViewById(R.id.net_ask_leaveMsg_ed_phone);
        //判断是否有登录，如果有就设置默认登录手机号码
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            // Prefills the phone field from the saved preferences only when logged in; the empty
            // default leaves the field blank when no phone is stored.
            net_ask_leaveMsg_ed_phone.setText(BaseApp.userSP.getString("userPhone",""));
        }

        net_ask_leaveMsg_getCode = findViewById(R.id.net_ask_leaveMsg_getCode);
        net_ask_leaveMsg_getCode.setOnClickListener(this);

        net_ask_leaveMsg_ed_code = findViewById(R.id.net_ask_leaveMsg_ed_code);

        net_ask_leaveMsg_commit = findViewById(R.id.net_ask_leaveMsg_commit);
        net_ask_leaveMsg_commit.setOnClickListener(this);

        // Attachments are laid out three per row.
        net_ask_leaveMsg_fileRec.setLayoutManager(new GridLayoutManager(me, 3));

        net_ask_leave_file_adapter = new Net_Ask_Leave_File_Adapter(me, fileList);
        net_ask_leaveMsg_fileRec.setAdapter(net_ask_leave_file_adapter);

        //多单位可选
        if (status == 0) {
            // status 0 leaves the unit field tappable so the user can pick a unit in
            // AllUnitsActivity; any other value locks the field to the passed unit name, while
            // submitPolitics tests for status 1 instead.
            net_ask_leaveMsg_department.setEnabled(true);
        } else {
            //单位码
            net_ask_leaveMsg_department.setEnabled(false);
            net_ask_leaveMsg_department.setText(fromUnitName);

            // Builds the link with string concatenation, so an extra that was not passed is
            // appended as the text null.
            shareUrl = Api.reactionShareUrl+"?webProId=" + UrlConstant.getWebProId()+"&webTenId="+HttpUtil.webTenId+"&webClasId="+webClasId+"&webPolId="+politicsUnitId;
        }
    }

    @Override
    public void initDatas(JumpParameter parameter) {

        // Fetches the notice config only; its reply may open the notice dialog, whose confirm
        // closes this screen.
        getPoliticsConfigData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void setEvents() {
        super.setEvents();


        //监听 留言描述
        net_ask_leaveMsg_ed_msg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 500, so 37 typed characters show 37/500; String
                // length counts UTF-16 units, so some characters count as two.
                net_ask_leaveMsg_ed_msg_count.setText(s.toString().length()+"/500");
            }
        });

        //获取单选的结果
        net_ask_leaveMsg_askType_Group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each recognised button id maps to its own type code; any other id, including -1,
                // falls through to Other.
                if (checkedId == R.id.net_ask_leaveMsg_askType_consult){
                    Now_LeaveMsg_Type = LeaveMsg_Type_Consult;
                }else if (checkedId == R.id.net_ask_leaveMsg_askType_complain){
                    Now_LeaveMsg_Type = LeaveMsg_Type_Complain;
                }else if (checkedId == R.id.net_ask_leaveMsg_askType_suggestion){
                    Now_LeaveMsg_Type = LeaveMsg_Type_Suggestion;
                }else if (checkedId == R.id.net_ask_leaveMsg_askType_help){
                    Now_LeaveMsg_Type = LeaveMsg_Type_Help;
                }else{
                    Now_LeaveMsg_Type = LeaveMsg_Type_Other;
                }

                Log.d("NetAskLeaveMsgActivity","单选状态 --> "+Now_LeaveMsg_Type);
            }
        });
    }

    @Override
    public void onClick(View v) {

        // These are separate ifs rather than else-ifs, but each view id matches at most one
        // branch, so a click triggers only one action.
        if (v.getId() == R.id.net_ask_leaveMsg_back) {
            finish();
        }

        if (v.getId() == R.id.net_ask_leave_share) {
            // Shares the current shareUrl with a fixed title and detail text, so any rebuild of
            // the URL before this tap is what gets shared.
            openMoreDialog(shareUrl, "示例新闻", "我要反映");
        }

        if (v.getId() == R.id.net_ask_leaveMsg_getCode) {
            getCode();
        }

        if (v.getId() == R.id.net_ask_leaveMsg_commit) {
            commit();
        }

        if (v.getId() == R.id.net_ask_leaveMsg_department){
            // The unit list opens only when ClickUtils.isFastClick() returns true; a false result
            // returns without navigating.
            if (!ClickUtils.isFastClick()){
                return;
            }
            //选择单位
            ARouter.getInstance().build("/module_net_ask_politics/AllUnitsActivity")
                    .withInt("status",status)
                    .navigation(this,1);
        }
    }

    private void openMoreDialog(String webUrl, String title, String detail) {
        BottomDialog dialog = new BottomDialog();
        try {
            // Any exception from building or showing the share dialog is logged and dropped, so a
            // share failure in this call does not crash the screen.
            dialog.showShareDialog(this, "shareWeb", webUrl, "", null, title, detail);
        } catch (Exception e) {
            Log.d("PlayVideoActivity", "分享 分享异常 --> " + e, e);
        }
    }

    /**
     * Holds the notice text from the config call and the dialog that shows it; showPopDialog
     * builds the dialog at most once.
     */
    private String politicsConfigContent;
    private MessageNoticeDialog dialog;

    private void getPoliticsConfigData() {
        // Requests the config with comConfType 15; on success, non-empty polReplyNotics text
        // triggers showPopDialog, while a null body, null data, empty text or a failure leaves the
        // form as it is and shows nothing.
        HashMap<String, String> map = new HashMap<>();
        map.put("comConfType", "15");
        BaseServiceImp.getInstance().doGet(UrlConstant.POLITICS_CONFIG, map, new OnLoadListener<PoliticsConfigBean>() {
            @Override
            public void success(PoliticsConfigBean success) {
                if (success != null && success.getData() != null) {
                    PoliticsConfigDataBean data = success.getData();
                    if (data != null) {
                        politicsConfigContent = data.getPolReplyNotics();
                        if (!TextUtils.isEmpty(politicsConfigContent)) {
                            //弹框展示初始数据
                            showPopDialog();
                        }
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {

            }
        }, PoliticsConfigBean.class);
    }

    //延迟显示弹框
    private Handler handlerDialog = new Handler();
    private void showPopDialog() {
        // Because the dialog is created only when the field is null, a repeated config reply
        // cannot stack dialogs; confirming the dialog finishes this activity.
        if (dialog == null) {
            dialog = new MessageNoticeDialog(NetAskLeaveMsgActivity.this, politicsConfigContent);
            dialog.setOnConfirmListener(new MessageNoticeDialog.OnConfirmListener() {
                @Override
                public void confirm() {
                    //关闭页面
                    finish();
                }
            });
            // The 500 ms delay runs on handlerDialog, and onDestroy clears that handler's queue,
            // so a screen closed within the delay never shows the dialog.
            handlerDialog.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.showPopWindow();
                }
            }, 500);
        }
    }

    private void getImgCode() {
        //校验手机号
        if (net_ask_leaveMsg_ed_phone.getText().toString().trim().length() == 11) {

            // Runs only when the trimmed phone number has exactly 11 characters, without checking
            // that they are digits; it fetches a Base64 image code and shows it in a custom dialog
            // whose image can be tapped to refresh.
            OkhttpUtils.getInstener().doPostJson(Api.Login_GetImgCode, null, new OnNetListener() {
                @Override
                public void OnSuccess(String jsons) {
                    Log.d("LoginShortcutFragment", "获取图片验证码 成功 --> " + jsons);
                    try {
                        Map<String, Object> map = GsonUtils.getInstance().fromJson(jsons);
                        // Gson parses numbers in an untyped map as Double, hence the cast to
                        // double; a missing or non-numeric status throws, and the outer empty
                        // catch drops the reply without any message.
                        if ((double) map.get("status") == 0) {
                            CustomDialog.show(me, R.layout.kz_imgcode_dialog, new CustomDialog.OnBindView() {
                                @Override
                                public void onBind(final CustomDialog dialog, View v) {

                                    try {
                                        ImageView view = v.findViewById(R.id.kz_verCode_Close);
                                        final ImageView kz_verCode_img = v.findViewById(R.id.kz_verCode_img);

                                        String imageBase64 = (String) map.get("data");
                                        // The data field carries the image as Base64; a decoding
                                        // error lands in the inner catch, which shows a toast and
                                        // closes the dialog.
                                        byte[] imageBytes = Base64.decode(imageBase64, Base64.DEFAULT);
                                        kz_verCode_img.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));

                                        view.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.doDismiss();
                                            }
                                        });

                                        kz_verCode_img.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                //刷新图片验证码
                                                if (!isRefreshImgCode) {
                                                    refreshImgCode(kz_verCode_img);
                                                } else {
                                                    Toast.makeText(me, "正在加载中,请稍后", Toast.LENGTH_SHORT).show();
                                                }

                                            }
                                        });

                                        final VerifyCodeView kz_verCodeInput = v.findViewById(R.id.kz_verCodeInput);
                                        kz_verCodeInput.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
                                            @Override
                                            public void inputComplete() {

                                            }

                                            @Override
                                            public void invalidContent() {

                                            }
                                        });

                                    } catch (Exception e) {
                                        Toast.makeText(me, "获取图片验证码失败", Toast.LENGTH_SHORT).show();
                                        dialog.doDismiss();
                                    }

                                }
                            }).setCancelable(true);
                        } else {
                            Toast.makeText(me, (String) map.get("desc"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }

                }

                @Override
                public void OnFailed(Exception errorMsg) {
                    Log.d("LoginShortcutFragment", "获取图片验证码 失败 --> " + errorMsg);

                }
            });
        } else {
            Toast.makeText(me, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
    }

    private void refreshImgCode(final ImageView kz_verCode_img) {
        // The flag is set before the request is sent, so taps while it is running only show the
        // wait toast.
        isRefreshImgCode = true;
        OkhttpUtils.getInstener().doPostJson(Api.Login_GetImgCode, null, new OnNetListener() {
            @Override
            public void OnSuccess(String jsons) {
                Map<String, Object> map = GsonUtils.getInstance().fromJson(jsons);
                if ((double) map.get("status") == 0) {
                    String imageBase64 = (String) map.get("data");
                    byte[] imageBytes = Base64.decode(imageBase64, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    kz_verCode_img.setImageBitmap(bitmap);

                    isRefreshImgCode = false;
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                isRefreshImgCode = false;
            }
        });
    }

    private void getCode() {
        // Sends the trimmed phone number to the SMS endpoint under a wait dialog; only success
        // starts the countdown, and a failure shows the server message when an error object is
        // given.
        final TipDialog show = WaitDialog.show(me, "加载中...");

        HashMap<String, String> map = new HashMap<>();
        map.put("webUserMobile", net_ask_leaveMsg_ed_phone.getText().toString().trim());

        //发送验证码请求
        BaseServiceImp.getInstance().doPost(UrlConstant.LoginGetSmsCode, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean success) {
                getCodeCountdown();
                show.doDismiss();//关闭对话框
            }

            @Override
            public void fail(OkHttpException error) {
                show.doDismiss();//关闭对话框
                if (error != null){
                    Toast.makeText(NetAskLeaveMsgActivity.this,error.getEmsg(),Toast.LENGTH_SHORT).show();
                }
            }
        }, CommonBean.class);
    }

    private int codeCountdown;
    /**
     * Removes the code button's listener so it cannot be pressed again during the countdown, then
     * ticks once a second from a background Timer; each tick goes through handler because views
     * may only be changed on the main thread.
     */
    private void getCodeCountdown(){
        isCountdowning = true;
        //开始设置定时计时器
        net_ask_leaveMsg_getCode.setTextColor(Color.parseColor("#FFFFFF"));
        net_ask_leaveMsg_getCode.setBackgroundResource(R.drawable.net_ask_leave_msg_get_code_but_back);
        //改变 获取验证码 点击事件
        net_ask_leaveMsg_getCode.setOnClickListener(null);

        // Starting at 60, the first tick, about 1 ms in, shows 59; the 60th tick, about 59 s in,
        // brings the count to 0 and restores the button.
        codeCountdown = 60;//设置60s 的计时
        timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(200);
            }
        };
        timer.schedule(timerTask,1,1000);
    }

    /**
     * Main-thread handler for countdown ticks; message 200 is the only message it acts on.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 200){
                codeCountdown--;
                net_ask_leaveMsg_getCode.setText("获取验证码( "+codeCountdown+" )");
                if (codeCountdown < 1) {
                    // At zero the timer stops and the button gets a new listener that calls
                    // getCode directly, replacing the activity-wide onClick it had before the
                    // first countdown.
                    timer.cancel();
                    //恢复获取验证码的样式
                    net_ask_leaveMsg_getCode.setTextColor(Color.parseColor("#FFFFFF"));
                    net_ask_leaveMsg_getCode.setBackgroundResource(R.drawable.net_ask_leave_msg_get_code_but_back);
                    //改变 获取验证码 点击事件
                    net_ask_leaveMsg_getCode.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //当倒计时结束了再获取验证码
                            getCode();
                        }
                    });
                    net_ask_leaveMsg_getCode.setText("获取验证码");

                    isCountdowning = false;
                }
            }
        }
    };

    private void commit() {
        //校验问政填写的内容是否符合规则
        if (net_ask_leaveMsg_ed_title.getText().toString().trim().length() == 0) {
            Toast.makeText(me, "请输入标题", Toast.LENGTH_SHORT).show();
        } else if (net_ask_leaveMsg_ed_msg.getText().toString().trim().length() < 20) {
            Toast.makeText(me, "描述内容不得少于 20 个字", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(net_ask_leaveMsg_department.getText().toString().trim())) {
            Toast.makeText(me, "请选择单位", Toast.LENGTH_SHORT).show();
        } else if (Now_LeaveMsg_Type < 0) {
            Toast.makeText(me, "请选择问政类型", Toast.LENGTH_SHORT).show();
        } else if (net_ask_leaveMsg_ed_name.getText().toString().trim().length() == 0) {
            Toast.makeText(me, "请输入姓名", Toast.LENGTH_SHORT).show();
        } else if (net_ask_leaveMsg_ed_phone.getText().toString().trim().length() != 11) {
            Toast.makeText(me, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else if (net_ask_leaveMsg_ed_code.getText().toString().trim().length() != 6) {
            Toast.makeText(me, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
        } else {
            //提交到后台
            doCommit();
        }
    }

    /**
     * Shows a non-cancelable progress dialog and collects each attachment's path and name stem,
     * then either uploads them first or submits directly when none were collected.
     */
    private void doCommit() {
        //先上传文件 只调用图片上传的功能
        //生成弹窗
        TextInfo textInfo = new TextInfo();
        textInfo.setFontColor(Color.parseColor("#BE1928"));
        progressDialog = MessageDialog.build(this)
                .setTitle("上传中...")
                .setMessage(null)
                .setCustomView(R.layout.kzdialog_progress_layout, new MessageDialog.OnBindView() {
                    @Override
                    public void onBind(MessageDialog dialog, View v) {
                        circleProgressView = (CircleProgressView) v.findViewById(R.id.kzDialog_ProgressDialog_Layout);
                    }
                })
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        return true;
                    }
                })
                .setCancelable(false)
                .setButtonTextInfo(textInfo);
        progressDialog.show();

        //通过上传文件集合判断

        //附件集合
        List<String> picturePathList = new ArrayList<>();

        StringBuilder oriFileName = new StringBuilder();

        // When the adapter reports the null type, nothing is collected, even if fileList still
        // holds items.
        if (net_ask_leave_file_adapter.getAdapterType() != net_ask_leave_file_adapter.AdapterType_Null) {
            for (int i = 0; i < fileList.size(); i++) {
                Map<String, String> map = new HashMap<>();
                try {

                    //通过DocumentFile 获取文件名
                    if (DocumentFile.fromSingleUri(this, fileList.get(i).getUri()).getName() != null) {
                        map.put("fileName", DocumentFile.fromSingleUri(this, fileList.get(i).getUri()).getName());
                        map.put("filePath", fileList.get(i).getPath());
                        Log.d("UpFactOneActivity", "提交留言 确认发布 文件名 DocumentFile.fromSingleUri --> " + DocumentFile.fromSingleUri(this, fileList.get(i).getUri()).getName());
                    } else {
                        String[] split = fileList.get(i).getPath().split("/");
                        map.put("fileName", split[split.length - 1]);
                        map.put("filePath", fileList.get(i).getPath());
                        Log.d("UpFactOneActivity", "提交留言 确认发布 文件名 split[split.length - 1] --> " + split[split.length - 1]);
                    }

                    String fileName = map.get("fileName");
                    Log.d("UpFactOneActivity", "提交留言 文件类型 --> " + fileList.get(i).getMimeType());

                    // Keeps only the text before the first dot, so photo.jpg adds photo and
                    // clip.tar.gz adds clip; a name without a dot is kept whole.
                    String[] split = fileName.split("\\.");
                    if (split.length > 0) {
                        oriFileName.append(split[0]).append(",");
                    }

                    //附件集合
                    picturePathList.add(map.get("filePath"));

                } catch (Exception e) {
                    Log.d("UpFactOneActivity", "生成要上传的文件集合 异常 --> " + e, e);
                }
            }
        }

        //然后提交问政
        //生成请求体
        HashMap<String, String> requestParams = new HashMap<>();
        if (oriFileName.length() > 0) {
            // Cuts off the trailing comma, so the stems a and b are sent as a,b.
            requestParams.put("originalFileNames", oriFileName.substring(0, oriFileName.length() - 1));
        }

        if (picturePathList.size() > 0) {
            // Uploads all paths in one request; only a non-empty id list in the response leads to
            // submitPolitics, and any other outcome just closes the dialog.
            BaseServiceImp.getInstance().uploadImage(UrlConstant.MoreFileUpload, requestParams, picturePathList
                    , new OnLoadListener<UploadMoreFileCommonBean>() {
                        @Override
                        public void success(UploadMoreFileCommonBean success) {
                            //上传成功之后上传数据
                            if (success != null && success.getData() != null) {
                                List<String> fileObjIds = success.getData().getList();
                                if (fileObjIds != null && fileObjIds.size() > 0) {
                                    submitPolitics(fileObjIds);
                                    return;
                                }
                            }
                            progressDialog.doDismiss();//关闭对话框
                        }

                        @Override
                        public void fail(OkHttpException error) {
                            if (error != null) {
                                Toast.makeText(NetAskLeaveMsgActivity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                            }
                            progressDialog.doDismiss();//关闭对话框
                        }
                    }, UploadMoreFileCommonBean.class, new OnFileUpListener() {
                        @Override
                        public void onFileUp(int progress) {
                            if (circleProgressView != null) {
                                // Caps upload progress at 99 so the ring reaches 100 only when
                                // submitPolitics succeeds.
                                if (progress >= 100) {
                                    circleProgressView.setProgress(99);
                                } else {
                                    circleProgressView.setProgress(progress);
                                }
                            }
                        }

                        @Override
                        public void onFileUpFailed(Exception e) {
                            //上传失败
                        }
                    });
        } else {
            //直接进行留言提交
            submitPolitics(null);
        }

    }

    //提交部分内容
    private void submitPolitics(List<String> fileObjIds) {

        // Fills the bill from the trimmed form fields, the type code and an attachment type code
        // chosen from the adapter type (image, video, or anything else including none), then posts
        // it; on success the ring is set to 100, the dialog closes and the screen finishes, while
        // on failure the dialog closes and the server message is shown.
        AddPoliticsBillRequestBean requestBean = new AddPoliticsBillRequestBean();
        //标题
        requestBean.setWebBilTitle(net_ask_leaveMsg_ed_title.getText().toString().trim());
        //内容
        requestBean.setWebBilContent(net_ask_leaveMsg_ed_msg.getText().toString().trim());

        //多单位与单单位
        if (1 == status) {
            //单单位
            if (!TextUtils.isEmpty(politicsUnitId)) {
                // status 1 sends the injected politicsUnitId and any other status sends unitId
                // from the unit picker; either one falls back to the string 0 when it is empty.
                requestBean.setWebPolId(politicsUnitId);
            } else {
                requestBean.setWebPolId("0");
            }
        } else {
            //多单位
            if (!TextUtils.isEmpty(unitId)) {
                requestBean.setWebPolId(unitId);
            } else {
                requestBean.setWebPolId("0");
            }
        }

        //留言类型
        requestBean.setWebBilType(Now_LeaveMsg_Type);

        //真实姓名
        requestBean.setWebRealName(net_ask_leaveMsg_ed_name.getText().toString().trim());
        //联系电话
        requestBean.setWebUserMobile(net_ask_leaveMsg_ed_phone.getText().toString().trim());

        //设置附件类型
        if (net_ask_leave_file_adapter.getAdapterType() == net_ask_leave_file_adapter.AdapterType_Img) {
            //图片
            requestBean.setWebAttType(4);
        } else if (net_ask_leave_file_adapter.getAdapterType() == net_ask_leave_file_adapter.AdapterType_Video) {
            //视频
            requestBean.setWebAttType(2);
        } else {
            //文件
            requestBean.setWebAttType(0x0000001);
        }
        //验证码
        requestBean.setSmsCode(net_ask_leaveMsg_ed_code.getText().toString().trim());

        // File ids are set only after an upload; a direct submission leaves them unset in the
        // request.
        if (fileObjIds != null) {
            //附件id集合
            requestBean.setFileObjIds(fileObjIds);
        }

        BaseServiceImp.getInstance().doPostBodyObj(UrlConstant.POLITICS_BILL_ADD, requestBean, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean success) {
                if (progressDialog != null) {
                    circleProgressView.setProgress(100);
                    progressDialog.doDismiss();
                }
                Toast.makeText(me, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void fail(OkHttpException error) {
                if (progressDialog != null) {
                    progressDialog.doDismiss();
                }
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 carries the chosen unit and is compared with the literal result code 1, not
        // RESULT_OK; request 2 carries a recorded video and needs RESULT_OK.
        super.onActivityResult(requestCode, resultCode, data);
        //单位选择回调
        if (requestCode == 1){
            //部门
            if (1 == resultCode) {
                Bundle bundle = data.getExtras();
                // Reads unitId, unitName and webClasId from the result extras; the local webClasId
                // here only feeds the share URL and leaves the injected field unchanged.
                unitId = bundle.getString("unitId");
                String unitName = bundle.getString("unitName");

                String webClasId = bundle.getString("webClasId");

                net_ask_leaveMsg_department.setText(unitName);

                shareUrl = Api.reactionShareUrl+"?webProId=" + UrlConstant.getWebProId() + "&webTenId=" +
                        HttpUtil.webTenId + "&webClasId=" + webClasId + "&webPolId=" + unitId;

                //设置选中单位的文字颜色
                net_ask_leaveMsg_department.setTextColor(Color.BLACK);
            }
        }

        if (requestCode == 2) {
            //调用系统相机拍摄视频的回调
            if (RESULT_OK == resultCode) {
                try {
                    //文件集合
                    //文件 图片（Img） 视频（Video） 记录类型
                    fileList.clear();
                    ImageItem imageItem = new ImageItem();
                    Log.d("LeaveMsg","调用系统相机拍摄视频回调 --> "+data.getData().toString());
                    // The path is a fixed file name under the consult video folder and the content
                    // uri is kept separately; doCommit uploads from getPath, so the file at this
                    // fixed path is what gets sent.
                    imageItem.setPath(FilePath.ConsultVideo+"consultVideo.mp4");
                    imageItem.setUriPath(data.getData().toString());
                    imageItem.setMimeType("video/mp4");

                    fileList.add(imageItem);
                    //设置为视频
                    net_ask_leave_file_adapter.setAdapterType(net_ask_leave_file_adapter.AdapterType_Video);
                    //更新样式
                    net_ask_leave_file_adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    Log.d("UpFactOneActivity", "调用系统相机拍摄视频 异常 --> " + e);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //移除延迟弹窗任务
        if(handlerDialog!=null){
            // Clears the pending notice dialog, stops the timer and drops any queued countdown
            // ticks, so neither can touch this screen's views after it is destroyed.
            handlerDialog.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }
}
