/*
 * Runs a two-step settlement form for a platform account, with a third tab that only switches
 * views. Step 1 collects a name, a field, a synopsis, a category chosen from a server-loaded
 * spinner, and a logo from the camera or the album. Step 2 captures both sides of an ID card with
 * the ML Kit card recognizer, which also fills the name and ID number, and takes a phone number.
 * On submit, the three images go up in one multipart request, and the ids it returns are posted
 * with the form data. nowStep, the per-step flags, the image paths and the returned ids are shared
 * by the click, capture, result and upload callbacks. The logo and both card sides must exist
 * before the upload, and the ids must arrive before the form post.
 */
package com.galravio.module_pae_number.view.activity.settled;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureConfig;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureFactory;
import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCaptureResult;
import com.king.view.circleprogressview.CircleProgressView;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.UploadMoreFileCommonBean;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnFileUpListener;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.camera.CameraUtils;
import com.galravio.module_base.view.MyWidgetView.spinner.CustomSpinner;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.bean.PlatformApplyRequestBean;
import com.galravio.module_pae_number.bean.PlatformDetailBean;
import com.galravio.module_pae_number.bean.SubscriptionClassificationBean;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * ARouter opens this screen by this path; settledStatusBean is public so a caller can preset it
 * before initView runs.
 */
@Route(path = "/module_pae_number/Settled_V_Activity")
public class Settled_V_Activity extends BaseAppCompatActivity implements View.OnClickListener{

    private ImageView settled_V_back;
    private ImageView settled_V_TitleImg;
    /**
     * The three step tabs are both indicators and click targets; jumpToStep recolours their text
     * and backgrounds.
     */
    private TextView settled_V_Step_1_txt;
    private LinearLayout settled_V_Step_1;
    private TextView settled_V_Step_2_txt;
    private LinearLayout settled_V_Step_2;
    private TextView settled_V_Step_3_txt;
    private LinearLayout settled_V_Step_3;

    // 全局转圈动画
    private CircleProgressView circleProgressView;

    // 第一步中控件
    private AppCompatEditText settled_V_Step_1_Name;
    /**
     * Field and synopsis are optional: no blur check, next-button check or finish check looks at
     * them.
     */
    private AppCompatEditText settled_V_Step_1_Field;
    private AppCompatEditText settled_V_Step_1_Synopsis;
    private CustomSpinner settled_V_Step_1_Type;
    private SimpleDraweeView settled_V_Step_1_Logo_img;
    private LinearLayout settled_V_Step_1_Logo_BackLayout;
    private RelativeLayout settled_V_Step_1_Logo;
    // 协议相关
    private LinearLayout protocol_checkBox_Layout;
    /**
     * Must be checked before step 2 submits; tapping protocol_checkBox_Layout toggles it by hand.
     */
    private CheckBox protocol_checkBox;
    private TextView protocol_go;

    /**
     * Validates step 1 on tap and moves to step 2 only when the name, category and logo are
     * present.
     */
    private TextView settled_V_Step_1_Next;
    private LinearLayout settled_V_Step_1_Layout;

    /** 第二步中的控件 */
    private SimpleDraweeView settled_V_Step_2_IDCard_Positive_img;
    /**
     * Tapping a card container starts recognition for that side; the matching image view becomes
     * VISIBLE only after a successful capture.
     */
    private RelativeLayout settled_V_Step_2_IDCard_Positive;
    private SimpleDraweeView settled_V_Step_2_IDCard_Back_img;
    private RelativeLayout settled_V_Step_2_IDCard_Back;
    private AppCompatEditText settled_V_Step_2_UserName;
    private AppCompatEditText settled_V_Step_2_IDCard;
    private AppCompatEditText settled_V_Step_2_UserPhone;
    private TextView settled_V_Step_2_Next;
    private LinearLayout settled_V_Step_2_Layout;

    // 控制步骤的底部横线条
    private View step_1_view;
    /**
     * Connector lines between the tabs; each turns the highlight colour once the later step has
     * been shown.
     */
    private View step_2_view;

    // 标记各步骤是否有信息和是否完成
    private boolean step1HaveValue = false;
    /**
     * The HaveValue flags record whether a step has any input at all; saveOtherStep updates them
     * only while that step is not finished.
     */
    private boolean step2HaveValue = false;
    private boolean step3HaveValue = false;
    /**
     * Becomes true when step 1 is left with every required item present, and nothing here sets it
     * back to false. The step 2 submit sends the user back to step 1 while it is false.
     */
    private boolean step1Finish = false;
    private boolean step2Finish = false;
    private boolean step3Finish = false;
    /**
     * Current step, 1 to 3. jumpToStep updates it last, so saveOtherStep and changeOtherStatus
     * still see the step being left.
     */
    private int nowStep = 1;

    /**
     * Null until the category request succeeds; the spinner listener indexes its data list by the
     * chosen position.
     */
    private SubscriptionClassificationBean subscriptionClassificationBean;

    // 请求码
    public final int MAKE_PHOTO = 1;
    /**
     * Request codes. onActivityResult handles MAKE_PHOTO as a camera result and TAKE_PHOTO as an
     * album result; onRequestPermissionsResult also handles SCANNING for the ID-card capture
     * permissions.
     */
    public final int TAKE_PHOTO = 2;
    public final int SCANNING = 3;

    // 第一步需要提交的信息
    private String subscriptionNumberType = "";
    /**
     * When non-null, initData prefills the name, field, synopsis and phone from it. If its data
     * also has a non-empty platform id, submit uses the edit URL instead of the apply URL.
     */
    public PlatformDetailBean settledStatusBean;

    // -------------------------上传身份证相关-------------------------------
    private String iDCardPositivePath;
    /**
     * Paths of the JPEG copies saveFile writes for each card side; they are the second and third
     * files in the upload.
     */
    private String iDCardBackPath;
    /**
     * Side flags for the pending capture. onClick sets exactly one before starting capture, and
     * the capture callback and the SCANNING permission retry read them to decide which side to
     * fill.
     */
    private boolean isIDCardPositive = false;
    private boolean isIDCardBack = false;
    /**
     * Gains one file Uri per successful card capture, so capturing the same side again adds a
     * second entry for it.
     */
    private ArrayList<Uri> fileList = new ArrayList<>();
    /**
     * Logo file to upload: the camera's Logo.jpg, the album image's own path, or a saveFile copy
     * when that path cannot be resolved.
     */
    private String logoUploadPath;
    private ArrayList<Uri> headFileList = new ArrayList<>();
    /**
     * The tags are joined into originalFileNames in the same order as the file paths in
     * upLoadPicture: logo, front, back.
     */
    private String logoTag = "logo";
    private String iDCardPositiveTag = "iDCardPositive";
    private String iDCardBackTag = "iDCardBack";

    // 上传后返回的图片id
    private int logoId;
    /**
     * Ids parsed from the multi-file upload response by position. Any id whose position is missing
     * from the response stays at its previous value, 0 at first.
     */
    private int idCardPosId;
    private int idCardBackId;

    @Override
    protected int getLayoutId() {
        // Applies the status bar theme before the base class inflates the returned layout.
        setDarkStatusBarTheme(true);
        return R.layout.activity_settled_v;
    }

    @Override
    protected void initView() {
        // Binds every view and registers this activity as click listener for the tabs, the logo
        // box, the protocol controls, both card boxes and both next buttons.
        settled_V_back = findViewById(R.id.settled_V_back);
        settled_V_back.setOnClickListener(this);

        settled_V_TitleImg = findViewById(R.id.settled_V_TitleImg);

        settled_V_Step_1_txt = findViewById(R.id.settled_V_Step_1_txt);
        settled_V_Step_1 = findViewById(R.id.settled_V_Step_1);
        settled_V_Step_1.setOnClickListener(this);

        settled_V_Step_2_txt = findViewById(R.id.settled_V_Step_2_txt);
        settled_V_Step_2 = findViewById(R.id.settled_V_Step_2);
        settled_V_Step_2.setOnClickListener(this);

        settled_V_Step_3_txt = findViewById(R.id.settled_V_Step_3_txt);
        settled_V_Step_3 = findViewById(R.id.settled_V_Step_3);
        settled_V_Step_3.setOnClickListener(this);

        settled_V_Step_1_Name = findViewById(R.id.settled_V_Step_1_Name);
        settled_V_Step_1_Field = findViewById(R.id.settled_V_Step_1_Field);
        settled_V_Step_1_Synopsis = findViewById(R.id.settled_V_Step_1_Synopsis);
        settled_V_Step_1_Type = findViewById(R.id.settled_V_Step_1_Type);
        settled_V_Step_1_Logo_img = findViewById(R.id.settled_V_Step_1_Logo_img);
        settled_V_Step_1_Logo_BackLayout = findViewById(R.id.settled_V_Step_1_Logo_BackLayout);
        settled_V_Step_1_Logo = findViewById(R.id.settled_V_Step_1_Logo);
        settled_V_Step_1_Logo.setOnClickListener(this);

        protocol_checkBox_Layout = findViewById(R.id.protocol_checkBox_Layout);
        protocol_checkBox_Layout.setOnClickListener(this);
        protocol_checkBox = findViewById(R.id.protocol_checkBox);

        protocol_go = findViewById(R.id.protocol_go);
        protocol_go.setOnClickListener(this);

        settled_V_Step_1_Next = findViewById(R.id.settled_V_Step_1_Next);
        settled_V_Step_1_Next.setOnClickListener(this);
        settled_V_Step_1_Layout = findViewById(R.id.settled_V_Step_1_Layout);

        settled_V_Step_2_IDCard_Positive_img = findViewById(R.id.settled_V_Step_2_IDCard_Positive_img);
        settled_V_Step_2_IDCard_Positive = findViewById(R.id.settled_V_Step_2_IDCard_Positive);
        settled_V_Step_2_IDCard_Positive.setOnClickListener(this);
        settled_V_Step_2_IDCard_Back_img = findViewById(R.id.settled_V_Step_2_IDCard_Back_img);
        settled_V_Step_2_IDCard_Back = findViewById(R.id.settled_V_Step_2_IDCard_Back);
        settled_V_Step_2_IDCard_Back.setOnClickListener(this);
        settled_V_Step_2_UserName = findViewById(R.id.settled_V_Step_2_UserName);
        settled_V_Step_2_IDCard = findViewById(R.id.settled_V_Step_2_IDCard);
        settled_V_Step_2_UserPhone = findViewById(R.id.settled_V_Step_2_UserPhone);
        settled_V_Step_2_Next = findViewById(R.id.settled_V_Step_2_Next);
        settled_V_Step_2_Next.setOnClickListener(this);
        settled_V_Step_2_Layout = findViewById(R.id.settled_V_Step_2_Layout);

        step_1_view = findViewById(R.id.step_1_view);
        step_2_view = findViewById(R.id.step_2_view);

        // The spinner shows this hint until the category list loads and an item is picked.
        settled_V_Step_1_Type.setSpinnerHint("请选择");

        settled_V_Step_1_Next.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_radius_4);
        settled_V_Step_2_Next.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_radius_4);


        // Listeners go on before initData, so the spinner callback is in place before its data can
        // arrive.
        addEditTextOnFocusChangeListener();
        initData();
    }


    /**
     * Adds blur validation to the required text inputs and change validation to the category
     * spinner. Each input is checked only when it loses focus: blank after trimming gets the red
     * required style, otherwise the normal bordered style.
     */
    private void addEditTextOnFocusChangeListener() {
        settled_V_Step_1_Name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (settled_V_Step_1_Name.getText().toString().trim().length() <= 0) {
                        settled_V_Step_1_Name.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        settled_V_Step_1_Name.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });

        // The spinner reports a position, which is mapped to the category's class id.
        // doCommitSettled sends that id as the class id.
        settled_V_Step_1_Type.setOnCustomItemCheckedListener(new CustomSpinner.OnCustomItemCheckedListener() {
            @Override
            public void OnCustomItemChecked(int id) {
                subscriptionNumberType = subscriptionClassificationBean.getData().get(id).getWebClasId();
                // Blank show text gets the red style, matching the step 1 next-button check.
                if (settled_V_Step_1_Type.getShowText() == null || settled_V_Step_1_Type.getShowText().length() <= 0) {
                    settled_V_Step_1_Type.customSpinner_rootView.setBackgroundResource(R.drawable.settled_required_input_novalue);
                } else {
                    settled_V_Step_1_Type.customSpinner_rootView.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                }
            }
        });

        settled_V_Step_2_UserName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (settled_V_Step_2_UserName.getText().toString().trim().length() <= 0) {
                        settled_V_Step_2_UserName.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        settled_V_Step_2_UserName.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });

        settled_V_Step_2_IDCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (settled_V_Step_2_IDCard.getText().toString().trim().length() <= 0) {
                        settled_V_Step_2_IDCard.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        settled_V_Step_2_IDCard.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });

        settled_V_Step_2_UserPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (settled_V_Step_2_UserPhone.getText().toString().trim().length() <= 0) {
                        settled_V_Step_2_UserPhone.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        settled_V_Step_2_UserPhone.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });
    }

    /**
     * Prefills fields from settledStatusBean when present, then loads the category list
     * asynchronously into the spinner.
     */
    private void initData() {
        // 当传递进来的有当前入驻进度时
        if (settledStatusBean != null) {
            // Only the step 1 text inputs and the phone are restored; the logo, category and card
            // images are not, so the user must supply them again.
            PlatformDetailBean.DataBean data = settledStatusBean.getData();
            settled_V_Step_1_Name.setText(data.getWebPlatName());
            settled_V_Step_1_Field.setText(data.getWebField());
            settled_V_Step_1_Synopsis.setText(data.getWebPlatBrief());
            settled_V_Step_2_UserPhone.setText(data.getWebPerPhone());
        }



        // 获取公众号类别
        HashMap<String, String> classMapData = new HashMap<>();
        // Filter values 1 and 0 match the platform sign and type that doCommitSettled sends, so
        // the listed categories belong to the same kind of platform.
        classMapData.put("webPlatSign", "1");
        classMapData.put("webPlatType", "0");
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_CLASSIFY, classMapData, new OnLoadListener<SubscriptionClassificationBean>() {
            @Override
            public void success(SubscriptionClassificationBean success) {
                subscriptionClassificationBean = success;
                // An empty or missing list leaves the spinner with only its hint, so step 1 cannot
                // pass its category check.
                if (subscriptionClassificationBean.getData() != null && subscriptionClassificationBean.getData().size() > 0) {
                    List<String> spinnerNameStringList = new ArrayList<>();
                    for (int i = 0; i < subscriptionClassificationBean.getData().size(); i++) {
                        spinnerNameStringList.add(subscriptionClassificationBean.getData().get(i).getWebClasName());
                    }
                    settled_V_Step_1_Type.setSpinnerData(spinnerNameStringList);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure the spinner stays empty and only a toast is shown; the request is not
                // retried.
                Toast.makeText(Settled_V_Activity.this, "获取公众号类别失败", Toast.LENGTH_SHORT).show();
            }
        }, SubscriptionClassificationBean.class);

    }

    /**
     * Dispatches by view id through independent ifs; each id matches at most one branch.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.settled_V_back) {
            finish();
        }
        if (v.getId() == R.id.settled_V_Step_1) {
            // Tapping the tab that is already current does nothing; other tabs switch freely
            // without validation.
            if (nowStep != 1) {
                jumpToStep(1);
            }
        }

        if (v.getId() == R.id.settled_V_Step_2) {
            if (nowStep != 2) {
                jumpToStep(2);
            }
        }

        if (v.getId() == R.id.settled_V_Step_3) {
            if (nowStep != 3) {
                jumpToStep(3);
            }
        }

        if (v.getId() == R.id.settled_V_Step_1_Logo) {
            Log.d("Settled_V_Activity", "文件保存地址 -> " + FilePath.Settled);
            // The chooser gets the target directory and the fixed name Logo.jpg. The MAKE_PHOTO
            // branch of onActivityResult reads the camera result back from that exact file.
            CameraUtils.getInstance().openTypeChooseDialog(Settled_V_Activity.this, FilePath.Settled, "Logo.jpg");
        }

        if (v.getId() == R.id.protocol_checkBox_Layout) {
            // Lets a tap anywhere on the row flip the checkbox.
            if (protocol_checkBox.isChecked()) {
                protocol_checkBox.setChecked(false);
            } else {
                protocol_checkBox.setChecked(true);
            }
        }

        if (v.getId() == R.id.protocol_go) {
            // Opens the policy page in the shared web activity through the router, with the app
            // name as a query parameter.
            ARouter.getInstance().build("/module_base/WebActivity")
                    .withString("webUrl", "https://policy.example/PrivacyPolicy.html?AppName=" + AppUtils.getAppName())
                    .navigation();
        }


        if (v.getId() == R.id.settled_V_Step_1_Next) {
            // 改变未填项样式
            if (settled_V_Step_1_Name.getText().toString().trim().length() <= 0) {
                settled_V_Step_1_Name.setBackgroundResource(R.drawable.settled_required_input_novalue);
            } else {
                settled_V_Step_1_Name.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
            }
            if (settled_V_Step_1_Type.getShowText() == null || settled_V_Step_1_Type.getShowText().length() <= 0) {
                settled_V_Step_1_Type.customSpinner_rootView.setBackgroundResource(R.drawable.settled_required_input_novalue);
            } else {
                settled_V_Step_1_Type.customSpinner_rootView.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
            }
            // The logo counts as present when its image view is VISIBLE, which onActivityResult
            // sets only after a picture has loaded.
            if (settled_V_Step_1_Logo_img.getVisibility() != View.VISIBLE) {
                settled_V_Step_1_Logo.setBackgroundResource(R.drawable.settled_required_img_novalue);
            } else {
                settled_V_Step_1_Logo.setBackgroundResource(R.drawable.back_f7f7f7_radius2_dotted_line);
            }

            // 所有项填完再提交
            if (settled_V_Step_1_Name.getText().toString().trim().length() > 0
                    && settled_V_Step_1_Type.getShowText() != null && settled_V_Step_1_Logo_img.getVisibility() == View.VISIBLE) {
                jumpToStep(2);
            }
        }

        // The side flags are set before capture because the async callback and any permission
        // retry rely on them.
        if (v.getId() == R.id.settled_V_Step_2_IDCard_Positive) {
            isIDCardPositive = true;
            isIDCardBack = false;
            startCaptureActivity(true, false);
        }

        if (v.getId() == R.id.settled_V_Step_2_IDCard_Back) {
            isIDCardPositive = false;
            isIDCardBack = true;
            startCaptureActivity(false, false);
        }

        if (v.getId() == R.id.settled_V_Step_2_Next) {
            // Only missing items are marked red here; filled ones keep whatever style they had.
            if (settled_V_Step_2_IDCard_Positive_img.getVisibility() != View.VISIBLE) {
                settled_V_Step_2_IDCard_Positive.setBackgroundResource(R.drawable.settled_required_img_novalue);
            }
            if (settled_V_Step_2_IDCard_Back_img.getVisibility() != View.VISIBLE) {
                settled_V_Step_2_IDCard_Back.setBackgroundResource(R.drawable.settled_required_img_novalue);
            }
            if (settled_V_Step_2_UserName.getText().toString().trim().length() <= 0) {
                settled_V_Step_2_UserName.setBackgroundResource(R.drawable.settled_required_input_novalue);
            }
            if (settled_V_Step_2_IDCard.getText().toString().trim().length() <= 0) {
                settled_V_Step_2_IDCard.setBackgroundResource(R.drawable.settled_required_input_novalue);
            }
            if (settled_V_Step_2_UserPhone.getText().toString().trim().length() <= 0) {
                settled_V_Step_2_UserPhone.setBackgroundResource(R.drawable.settled_required_input_novalue);
            }

            // All five step 2 items must be present before format checks or the step 1 check run.
            if (settled_V_Step_2_IDCard_Positive_img.getVisibility() == View.VISIBLE && settled_V_Step_2_IDCard_Back_img.getVisibility() == View.VISIBLE
                    && settled_V_Step_2_UserName.getText().toString().trim().length() > 0
                    && settled_V_Step_2_IDCard.getText().toString().trim().length() > 0
                    && settled_V_Step_2_UserPhone.getText().toString().trim().length() > 0) {

                // Step 1 completeness comes from the flag saveOtherStep set on leaving step 1, not
                // from the current step 1 inputs.
                if (step1Finish) {
                    // 判断输入信息的合规性 姓名
                    if (settled_V_Step_2_UserName.getText().toString().trim().length() <= 1) {
                        settled_V_Step_2_UserName.setBackgroundResource(R.drawable.settled_required_input_novalue);
                        // 身份证号码
                        if (settled_V_Step_2_IDCard.getText().toString().trim().length() != 18) {
                            settled_V_Step_2_IDCard.setBackgroundResource(R.drawable.settled_required_input_novalue);
                        }
                        // 手机号码
                        if (settled_V_Step_2_UserPhone.getText().toString().trim().length() != 11) {
                            settled_V_Step_2_UserPhone.setBackgroundResource(R.drawable.settled_required_input_novalue);
                        }

                        Toast.makeText(Settled_V_Activity.this, "请输入正确的姓名", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (settled_V_Step_2_IDCard.getText().toString().trim().length() != 18) {
                        settled_V_Step_2_IDCard.setBackgroundResource(R.drawable.settled_required_input_novalue);
                        // 手机号码
                        if (settled_V_Step_2_UserPhone.getText().toString().trim().length() != 11) {
                            settled_V_Step_2_UserPhone.setBackgroundResource(R.drawable.settled_required_input_novalue);
                        }
                        Toast.makeText(Settled_V_Activity.this, "请输入正确的身份证号", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (settled_V_Step_2_UserPhone.getText().toString().trim().length() != 11) {
                        settled_V_Step_2_UserPhone.setBackgroundResource(R.drawable.settled_required_input_novalue);
                        Toast.makeText(Settled_V_Activity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The protocol check comes after the format checks, so its toast appears only
                    // once every field passes.
                    if (!protocol_checkBox.isChecked()) {
                        toast("请阅读《认证协议》");
                        return;
                    }

                    // 合规则开始传参上传
                    upLoadPicture();
                } else {
                    // An unfinished step 1 sends the user back there instead of submitting.
                    jumpToStep(1);
                }
            }


        }
    }

    /**
     * 切换步骤
     * @param index
     */
    private void jumpToStep(int index) {
        // Records the state of the step being left before nowStep changes.
        saveOtherStep();

        // Highlights the target tab. Nothing here resets a tab, so every tab visited keeps its
        // highlight.
        if (index == 1) {
            // 文字样式
            settled_V_Step_1_txt.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
            // 背景样式
            settled_V_Step_1_txt.setBackgroundResource(R.drawable.settled_step_input);
        }
        if (index == 2) {
            settled_V_Step_2_txt.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
            settled_V_Step_2_txt.setBackgroundResource(R.drawable.settled_step_input);

            // Reaching step 2 colours the connector between tabs 1 and 2; reaching step 3 colours
            // the one between tabs 2 and 3.
            step_1_view.setBackgroundColor(Color.parseColor("#FFECED"));
        }
        if (index == 3) {
            settled_V_Step_3_txt.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
            settled_V_Step_3_txt.setBackgroundResource(R.drawable.settled_step_input);

            step_2_view.setBackgroundColor(Color.parseColor("#FFECED"));
        }
        if (index == 1) {
            settled_V_TitleImg.setImageResource(R.mipmap.settled_v_title_msg);
            settled_V_Step_1_Layout.setVisibility(View.VISIBLE);
            settled_V_Step_2_Layout.setVisibility(View.GONE);
        }
        if (index == 2) {
            settled_V_TitleImg.setImageResource(R.mipmap.settled_v_title_msg);
            settled_V_Step_1_Layout.setVisibility(View.GONE);
            settled_V_Step_2_Layout.setVisibility(View.VISIBLE);
        }
        // Step 3 hides both form layouts and shows no layout of its own.
        if (index == 3) {
            settled_V_TitleImg.setImageResource(R.mipmap.settled_v_title_msg);
            settled_V_Step_1_Layout.setVisibility(View.GONE);
            settled_V_Step_2_Layout.setVisibility(View.GONE);
        }
        // Updated last so saveOtherStep, called at the top, saw the previous step.
        nowStep = index;
    }


    /**
     * 保存当前步骤的填写状态
     */
    private void saveOtherStep() {
        // For step 1 this sets step1Finish when all required items are present. Otherwise
        // step1HaveValue is true if any one is filled; for example, only a typed name gives finish
        // false and HaveValue true.
        if (nowStep == 1) {
            // 判断步骤一是否都已填完但没跳转下一步
            if (settled_V_Step_1_Name.getText().toString().trim().length() > 0
                    && settled_V_Step_1_Type.getShowText() != null && settled_V_Step_1_Logo_img.getVisibility() == View.VISIBLE) {
                step1Finish = true;
            }

            // 判断是否有填写的记录
            if (!step1Finish) {
                // The conditions are joined with && so the step counts as empty only when all
                // items are missing.
                if (settled_V_Step_1_Name.getText().toString().trim().length() <= 0
                        && settled_V_Step_1_Type.getShowText() == null && settled_V_Step_1_Logo_img.getVisibility() != View.VISIBLE) {
                    step1HaveValue = false;
                } else {
                    step1HaveValue = true;
                }
            }

        }

        // Same rule for step 2 over the two card images and three text inputs.
        if (nowStep == 2) {
            // 判断步骤二是否都已填完但没跳转下一步
            if (settled_V_Step_2_IDCard_Positive_img.getVisibility() == View.VISIBLE && settled_V_Step_2_IDCard_Back_img.getVisibility() == View.VISIBLE
                    && settled_V_Step_2_UserName.getText().toString().trim().length() > 0
                    && settled_V_Step_2_IDCard.getText().toString().trim().length() > 0
                    && settled_V_Step_2_UserPhone.getText().toString().trim().length() > 0) {
                step2Finish = true;
            }

            // 判断是否有填写的记录
            if (!step2Finish) {
                if (settled_V_Step_2_IDCard_Positive_img.getVisibility() != View.VISIBLE
                        && settled_V_Step_2_IDCard_Back_img.getVisibility() != View.VISIBLE
                        && settled_V_Step_2_UserName.getText().toString().trim().length() <= 0
                        && settled_V_Step_2_IDCard.getText().toString().trim().length() <= 0
                        && settled_V_Step_2_UserPhone.getText().toString().trim().length() <= 0) {
                    step2HaveValue = false;
                } else {
                    step2HaveValue = true;
                }
            }
        }


        // Re-applies the highlight to the step being left.
        changeOtherStatus();
    }

    /**
     * 改变当前步骤的样式
     */
    private void changeOtherStatus() {
        // Only sets the highlight for the step in nowStep and never clears one.
        if (nowStep == 1) {
            settled_V_Step_1_txt.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
            settled_V_Step_1_txt.setBackgroundResource(R.drawable.settled_step_input);
        }

        if (nowStep == 2) {
            settled_V_Step_2_txt.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
            settled_V_Step_2_txt.setBackgroundResource(R.drawable.settled_step_input);

            step_1_view.setBackgroundColor(Color.parseColor("#FFECED"));
        }

        if (nowStep == 3) {
            settled_V_Step_3_txt.setTextColor(ContextCompat.getColor(this, R.color.app_theme_color));
            settled_V_Step_3_txt.setBackgroundResource(R.drawable.settled_step_input);

            step_2_view.setBackgroundColor(Color.parseColor("#FFECED"));
        }


    }

    /**
     * 启动身份证自动识别扫码页面
     * @param isFront 识别的图片是否为身份证正面照
     * @param isRemote
     */
    private void startCaptureActivity(boolean isFront, boolean isRemote) {
        // Verify camera permissions.
        if(!checkPermissions(this,
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            // The same three permissions are requested under SCANNING. When all are granted,
            // onRequestPermissionsResult calls this method again for the side whose flag is set.
            String[] strings = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            getPermissions(this, SCANNING, strings);
            return;
        }

        // The config tells the recognizer which side to expect; isRemote is not used.
        MLCnIcrCaptureConfig config = new MLCnIcrCaptureConfig.Factory()
                .setFront(isFront)
                .create();

        MLCnIcrCapture icrCapture = MLCnIcrCaptureFactory.getInstance().getIcrCapture(config);
        // The callback runs after the recognizer finishes and uses the side flags, not the isFront
        // argument, to choose which side to fill.
        icrCapture.capture(new MLCnIcrCapture.CallBack() {
            @Override
            public void onSuccess(MLCnIcrCaptureResult idCardResult) {
                Log.d("MainActivity", "识别状态 成功 --> " + idCardResult);
                // Front side: saves the card bitmap, fills the name and ID number from the result,
                // shows the image and clears the red styles on those fields.
                if (isIDCardPositive) {
                    iDCardPositivePath = saveFile(idCardResult.cardBitmap);
                    settled_V_Step_2_UserName.setText(idCardResult.name);
                    settled_V_Step_2_IDCard.setText(idCardResult.idNum);
                    settled_V_Step_2_IDCard_Positive_img.setVisibility(View.VISIBLE);
                    settled_V_Step_2_IDCard_Positive_img.setImageBitmap(idCardResult.cardBitmap);
                    settled_V_Step_2_UserName.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    settled_V_Step_2_IDCard.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    settled_V_Step_2_IDCard_Positive.setBackgroundResource(R.drawable.back_f7f7f7_radius2_dotted_line);
                    fileList.add(Uri.fromFile(new File(iDCardPositivePath)));
                }
                // Back side: only the image is saved and shown; no text fields change.
                if (isIDCardBack) {
                    iDCardBackPath = saveFile(idCardResult.cardBitmap);
                    settled_V_Step_2_IDCard_Back_img.setVisibility(View.VISIBLE);
                    settled_V_Step_2_IDCard_Back_img.setImageBitmap(idCardResult.cardBitmap);
                    settled_V_Step_2_IDCard_Back.setBackgroundResource(R.drawable.back_f7f7f7_radius2_dotted_line);
                    fileList.add(Uri.fromFile(new File(iDCardBackPath)));
                }
            }

            @Override
            public void onCanceled() {
                // Cancel, failure and denial only log, so the card box and its flags stay as they
                // were.
                Log.d("MainActivity", "识别状态 取消");
            }

            @Override
            public void onFailure(int errorCode, Bitmap bitmap) {
                Log.d("MainActivity", "识别状态 异常 状态码 --> " + errorCode + "    bitmap --> " + bitmap);
            }

            @Override
            public void onDenied() {
                Log.d("MainActivity", "识别状态 相机不支持");
            }
        }, this);
    }

    /**
     * Returns true only if every listed permission is granted. The loop checks all of them without
     * stopping early, and an empty list returns true.
     */
    public boolean checkPermissions(Context context, String... permissions) {
        boolean result = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                result = false;
            }
        }
        return result;
    }

    /**
     * The context must be an AppCompatActivity for the cast; the handler is given the request code
     * that onRequestPermissionsResult later receives.
     */
    private void getPermissions(Context context, int type, String[] permissions) {
        PermissionHandler permissionHandler = new PermissionHandler((AppCompatActivity) context, permissions, type);

        permissionHandler.requestPermissionsWithExplanation();
    }

    /**
     * Builds the request from the form and the upload ids, then posts it. The wait dialog passed
     * in is dismissed on success and on failure.
     */
    private void doCommitSettled(TipDialog show) {
        // 进行[入驻]的上传
        PlatformApplyRequestBean platformApplyRequestBean = new PlatformApplyRequestBean();

        // 二步身份验证的信息
        platformApplyRequestBean.setWebPerName(settled_V_Step_2_UserName.getText().toString().trim());
        platformApplyRequestBean.setWebPerPhone(settled_V_Step_2_UserPhone.getText().toString().trim());
        platformApplyRequestBean.setWebPerCode(settled_V_Step_2_IDCard.getText().toString().trim());
        platformApplyRequestBean.setWebPerFront(idCardPosId);
        platformApplyRequestBean.setWebPerBack(idCardBackId);
        // 平台基本信息
        platformApplyRequestBean.setWebPlatName(settled_V_Step_1_Name.getText().toString().trim());
        // Fixed type 0, sign 1 and subscription flag 0; the type and sign match the category query
        // in initData.
        platformApplyRequestBean.setWebPlatType(0);
        platformApplyRequestBean.setWebPlatSign(1);
        platformApplyRequestBean.setWebAsubs(0);
        platformApplyRequestBean.setWebClasId(subscriptionNumberType);
        platformApplyRequestBean.setWebPlatLogo(logoId);
        platformApplyRequestBean.setWebField(settled_V_Step_1_Field.getText().toString().trim());
        platformApplyRequestBean.setWebPlatBrief(settled_V_Step_1_Synopsis.getText().toString().trim());
        // The platform id is copied whenever the status bean exists; the URL choice below also
        // requires it to be non-empty.
        if (settledStatusBean != null) {
            platformApplyRequestBean.setWebPlatId(settledStatusBean.getData().getWebPlatId());
        }

        // 已有平台id时为修改，否则为申请
        String uploadUrl = null;
        // An existing, non-empty platform id means this is an edit of an earlier application
        // rather than a new one.
        if (settledStatusBean != null && settledStatusBean.getData() != null && !TextUtils.isEmpty(settledStatusBean.getData().getWebPlatId())) {
            uploadUrl = UrlConstant.PLATFORM_EDIT;
        } else {
            uploadUrl = UrlConstant.PLATFORM_APPLY;
        }

        BaseServiceImp.getInstance().doPostBodyObj(uploadUrl, platformApplyRequestBean, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean success) {
                // On success the activity closes after the toast, so the form is not kept.
                show.doDismiss();
                Toast.makeText(Settled_V_Activity.this, "资料上传成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                show.doDismiss();
            }
        }, CommonBean.class);
    }

    /**
     * 进行前置操作，上传资料，随后进行资料提交
     */
    private void upLoadPicture() {
        // Opens the wait dialog here; it stays open through both requests and is dismissed by
        // whichever callback ends the chain.
        TipDialog show = WaitDialog.show(Settled_V_Activity.this, "加载中...");

        // 确定参数
        HashMap<String, String> param = new HashMap<>();
        // The upload is expected to return ids in the order of the names and paths: logo, front,
        // back.
        param.put("originalFileNames", logoTag + "," + iDCardPositiveTag + "," + iDCardBackTag);
        List<String> filePathList = new ArrayList<>();
        filePathList.add(logoUploadPath);
        filePathList.add(iDCardPositivePath);
        filePathList.add(iDCardBackPath);

        BaseServiceImp.getInstance().uploadImage(UrlConstant.MoreFileUpload, param, filePathList, new OnLoadListener<UploadMoreFileCommonBean>()  {
            @Override
            public void success(UploadMoreFileCommonBean success) {
                if (success != null && success.getData() != null) {
                    List<String> idList = success.getData().getList();
                    if (idList.size() > 0) {
                        // Ids are parsed as doubles and then cast, so an id sent as 15.0 becomes
                        // 15. A value that does not parse throws inside this callback.
                        logoId = (int) Double.parseDouble(idList.get(0));
                    }
                    if (idList.size() > 1) {
                        idCardPosId = (int) Double.parseDouble(idList.get(1));
                    }
                    if (idList.size() > 2) {
                        idCardBackId = (int) Double.parseDouble(idList.get(2));
                    }

                    // 上传我的信息（包含图片id）
                    doCommitSettled(show);
                } else {
                    // A response with no data ends the chain here without posting the form.
                    show.doDismiss();
                    Toast.makeText(Settled_V_Activity.this, "资料上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void fail(OkHttpException error) {
                show.doDismiss();
                if (error != null) {
                    Toast.makeText(Settled_V_Activity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, UploadMoreFileCommonBean.class, new OnFileUpListener() {
            @Override
            public void onFileUp(int index) {

            }
            @Override
            public void onFileUpFailed(Exception e) {
                // A file read or send error only dismisses the dialog; no message is shown.
                show.doDismiss();
            }
        });
    }

    /**
     * 相机回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the logo picture from the camera or the album; only results with RESULT_OK
        // change anything.
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Settled_V_Activity", "接到回调 requestCode --> " + requestCode + "      resultCode --> " + resultCode);
        switch (requestCode) {
            // 当是拍照
            case MAKE_PHOTO:
                // The camera writes to FilePath.Settled plus Logo.jpg, read back through the
                // FileProvider whose authority is the package name plus .fileprovider.
                if (resultCode == RESULT_OK) {
                    try {
                        // 判断是否调取相机成功
                        Bitmap logoBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream
                                (FileProvider.getUriForFile(Settled_V_Activity.this, AppUtils.getAppPackageName() + ".fileprovider", new File(FilePath.Settled + "Logo.jpg"))));
                        if (logoBitmap != null) {
                            // The upload path is the plain file path of that same Logo.jpg.
                            logoUploadPath = Uri.parse("file:///" + FilePath.Settled + "Logo.jpg").getPath();

                            // 改变界面样式
                            settled_V_Step_1_Logo_BackLayout.setVisibility(View.GONE);
                            settled_V_Step_1_Logo_img.setVisibility(View.VISIBLE);

                            settled_V_Step_1_Logo_img.setImageBitmap(logoBitmap);

                            headFileList.clear();
                            // Also inserts the bitmap into the shared image store and keeps only
                            // that new Uri in headFileList.
                            headFileList.add(Uri.parse(MediaStore.Images.Media.insertImage(Settled_V_Activity.this.getContentResolver(), logoBitmap, "IMG" + Calendar.getInstance().getTime(), null)));
                        } else {
                            settled_V_Step_1_Logo_BackLayout.setVisibility(View.VISIBLE);
                            Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any exception during decoding restores the placeholder layout and is
                        // only logged.
                        settled_V_Step_1_Logo_BackLayout.setVisibility(View.VISIBLE);
                        Log.d("UpFactActivity", "调用相机异常 --> " + e);
                    }
                }
                break;

            // 当是获取本地图片
            case TAKE_PHOTO:
                // Album picks use the image's own file path when the media store can give one.
                if (resultCode == RESULT_OK) {
                    try {
                        // This can be null when the album returns a non-content URI or has no data
                        // column. The image is then copied into app storage and that path is used.
                        logoUploadPath = getFilePathByUri_BELOWAPI11(data.getData());
                        // If no path is found, the image is decoded from the content stream and
                        // copied into app storage with saveFile.
                        if (logoUploadPath == null) {
                            Bitmap albumBit;
                            try (InputStream albumIn = getContentResolver().openInputStream(data.getData())) {
                                albumBit = BitmapFactory.decodeStream(albumIn);
                            }
                            if (albumBit == null) {
                                Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                                // This break leaves the switch, so the logo view stays hidden and
                                // step 1 still treats the logo as missing.
                                break;
                            }
                            logoUploadPath = saveFile(albumBit);
                        }
                        // 改变界面样式
                        settled_V_Step_1_Logo_img.setVisibility(View.VISIBLE);

                        // Shows the picked image straight from its Uri, whether or not a copy was
                        // made.
                        settled_V_Step_1_Logo_img.setImageURI(data.getData());

                        headFileList.clear();
                        headFileList.add(data.getData());
                    } catch (Exception e) {
                        Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            // This restarts the capture for whichever side's flag is still set, only when every
            // requested permission was granted.
            case SCANNING:
                // An empty results array, as when the request is interrupted, counts as denied,
                // and so does any single denial.
                boolean scanGranted = grantResults.length > 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        scanGranted = false;
                    }
                }
                if (!scanGranted) {
                    break;
                }
                // Capture restarts only for the side whose flag is still set.
                if (isIDCardPositive) {
                    startCaptureActivity(true, false);
                }
                if (isIDCardBack) {
                    startCaptureActivity(false, false);
                }
                break;
            case MAKE_PHOTO:
                // 相机权限
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraUtils.getInstance().openCamera(Settled_V_Activity.this, FilePath.Settled, "Logo.jpg");
                }
                // Logo permission results clear both side flags, so a later SCANNING result does
                // not restart an old capture.
                isIDCardPositive = false;
                isIDCardBack = false;
                break;
            case TAKE_PHOTO:
                // 相册权限
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraUtils.getInstance().openSystemAlbum(Settled_V_Activity.this);
                }
                isIDCardPositive = false;
                isIDCardBack = false;
                break;
            default:

                // Request codes this activity does not own go to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * android 11以下 的方式
     *
     * @param contentUri
     * @return
     */
    private String getFilePathByUri_BELOWAPI11(Uri contentUri) {
        // Works only for content URIs: it queries the media DATA column and returns the first
        // row's value. Any other scheme, a null cursor or an empty result returns null, which
        // makes the caller copy the image.
        String filePath = null;
        if (ContentResolver.SCHEME_CONTENT.equals(contentUri.getScheme())) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(contentUri,
                    filePathColumn, null, null, null);
            if (null != cursor) {
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                        if (columnIndex > -1) {
                            filePath = cursor.getString(columnIndex);
                        }
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return filePath;
    }

    /**
     * 将Bitmap保存成图片
     * @param bitmap 图片资源的二进制包
     * @return 保存后的图片地址
     */
    public String saveFile(Bitmap bitmap) {
        // Writes the bitmap as an 80-quality JPEG under the app's files directory in cards, named
        // by the current time in milliseconds. The folder is created if missing, and on a write
        // error the trace is printed but the path is still returned.
        String filePathName = new Date().getTime() + "";
        String filePath = getFilesDir() + "/cards";
        File fileBitPath = new File(filePath);
        if (!fileBitPath.exists()) {
            fileBitPath.mkdir();
        }

        File file = new File(filePath + "/" + filePathName);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file.getPath();
    }

}
