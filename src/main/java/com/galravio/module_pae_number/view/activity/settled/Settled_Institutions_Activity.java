/*
 * Runs a two-part registration form for an institution account. Step 1 collects a name, field,
 * brief, a classification picked from a spinner filled by a GET request, and a logo image; step 2
 * collects company name, code, responsible person, phone and a business-licence image. All header
 * and Next clicks go through jumpToStep, which first records whether the step being left is
 * complete, then restyles the headers and swaps the visible layout. Pictures return through
 * onActivityResult, and flags set before the chooser opens decide which slot receives them.
 * Submitting uploads both images in one request, then posts the form with the returned image ids
 * to an apply or edit endpoint.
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
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * File describing: 机构入驻
 */
@Route(path = "/module_pae_number/Settled_Institutions_Activity")
public class Settled_Institutions_Activity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Back arrow; its click finishes the activity without saving anything.
     */
    private ImageView settled_Institutions_back;

    /**
     * Header label of step 1; once the step is reached it is recolored with the theme color and
     * never reset.
     */
    private TextView settled_Institutions_Step_1_txt;
    /**
     * Clickable header for step 1; a click jumps there without validating the step currently
     * shown.
     */
    private LinearLayout settled_Institutions_Step_1;

    private TextView settled_Institutions_Step_2_txt;
    private LinearLayout settled_Institutions_Step_2;

    private TextView settled_Institutions_Step_3_txt;
    /**
     * Header for step 3; jumping to step 3 hides both step layouts, so no form is shown in that
     * state.
     */
    private LinearLayout settled_Institutions_Step_3;

    /*步骤1*/
    private AppCompatEditText settled_Institutions_Step_1_SubName;
    private AppCompatEditText settled_Institutions_Step_1_SubField;
    private AppCompatEditText settled_Institutions_Step_1_SubSynopsis;
    /**
     * Classification picker; choosing an entry copies that entry's id into subscriptionNumberType.
     */
    private CustomSpinner settled_Institutions_Step_1_SubType;
    /**
     * Logo preview. Its visibility is the only signal that a logo was picked: VISIBLE counts as
     * chosen in both Next checks and in saveOtherStep.
     */
    private SimpleDraweeView settled_Institutions_Step_1_Logo_img;
    /**
     * Tappable logo area; opens the picture chooser, and its background turns to the
     * required-missing style when no logo is shown.
     */
    private RelativeLayout settled_Institutions_Step_1_SubLogo;

    /**
     * 协议相关
     */
    private LinearLayout protocol_checkBox_Layout;
    /**
     * Must be checked before submit goes on to upload; toggled by taps on the whole row as well as
     * on the box.
     */
    private CheckBox protocol_checkBox;
    /**
     * Link text opening the agreement page in the web activity.
     */
    private TextView protocol_go;

    private TextView settled_Institutions_Step_1_Next;
    private LinearLayout settled_Institutions_Step_1_Layout;

    /*步骤2*/
    private AppCompatEditText settled_Institutions_Step_2_EnterpriseName;
    private AppCompatEditText settled_Institutions_Step_2_OrganizationCode;
    private AppCompatEditText settled_Institutions_Step_2_LegalPerson;
    private AppCompatEditText settled_Institutions_Step_2_LegalPerson_Phone;
    /**
     * Licence preview; as with the logo, VISIBLE means a licence image has been chosen.
     */
    private SimpleDraweeView settled_Institutions_Step_2_BusinessLicense_img;
    private RelativeLayout settled_Institutions_Step_2_BusinessLicense;

    /**
     * Submit button of step 2; runs every required check, then the upload and commit chain.
     */
    private TextView settled_Institutions_Step_2_Next;
    private LinearLayout settled_Institutions_Step_2_Layout;

    /**
     * Connector lines between headers; the first is colored when step 2 is reached, the second
     * when step 3 is reached.
     */
    private View institutions_step_1_view;
    private View institutions_step_2_view;

    /**
     * Label views whose texts are set in code in initView.
     */
    private TextView settledInstitutionsStep1Mc;
    private TextView settledInstitutionsStep1Ly;
    private TextView settledInstitutionsStep1Jj;
    private TextView settledInstitutionsStep1Lx;
    private TextView settledInstitutionsStep1Logo;

    /**
     * 每一步是否填写信息
     */
    private boolean step1HaveValue = false;
    /**
     * Set by saveOtherStep when leaving an unfinished step: false only if every required item of
     * that step is empty, true if any one is filled.
     */
    private boolean step2HaveValue = false;
    private boolean step3HaveValue = false;

    /**
     * Set to true by saveOtherStep when a step is left with all required items present and never
     * set back to false. Submit checks step1Finish and returns to step 1 while it is false.
     */
    private boolean step1Finish = false;
    private boolean step2Finish = false;

    /**
     * Last classification response; spinner positions index directly into its data list.
     */
    private SubscriptionClassificationBean subscriptionClassificationBean;// 订阅号分类
    /**
     * Classification id sent as WebClasId; stays empty until the user picks a spinner entry.
     */
    private String subscriptionNumberType = "";// 订阅号分类上传id

    /**
     * 拍照所需
     */
    private int nowStep = 1;
    /**
     * Request code matched in both onActivityResult and onRequestPermissionsResult. On a grant it
     * opens the camera writing to FilePath.Settled + picName, and on a result that same file is
     * decoded.
     */
    public final int MAKE_PHOTO = 1;
    /**
     * Request code for the album path: on a grant the system album opens, and on a result the
     * picked image arrives as the intent's data URI.
     */
    public final int TAKE_PHOTO = 2;
    /**
     * File name of the pending camera picture, built from the current time plus ".jpg". It is
     * cleared after each successful camera result, and the album branch only applies a picture
     * while it is non-empty.
     */
    private String picName;
    //图片本地路径
    private String logoUploadPath;
    //图片本地路径
    private String businessLicenseUploadPath;

    /**
     * Set as an exclusive pair just before the chooser opens; onActivityResult uses them to route
     * the picture to the logo or the licence slot.
     */
    private boolean isUpLogo = false;
    private boolean isUpBusinessLicense = false;

    /**
     * Each list holds at most one URI, because it is cleared before every add.
     */
    private ArrayList<Uri> headFileList = new ArrayList<>();
    private ArrayList<Uri> fileList = new ArrayList<>();

    /**
     * Joined as "logo,coImg" into the originalFileNames parameter, in the same order as the upload
     * path list.
     */
    private String logoTag = "logo";
    private String coImgTag = "coImg";

    /**
     * Image ids returned by the multi-file upload and sent with the form. Each stays 0 if the
     * response list is too short to reach its index.
     */
    private int logoId;
    private int coImgId;

    /**
     * 企业认证状态信息，为null时不回填
     */
    public PlatformDetailBean settledStatusBean;

    /**
     * Switches the status bar to the dark theme as a side effect, then returns the layout to
     * inflate.
     */
    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_settled_institutions;
    }

    /**
     * Binds every view, routes all clicks to onClick, and sets labels and hints built from the
     * app's subscription title. It then adds focus listeners and calls initData last, so prefilled
     * text lands in views that already exist.
     */
    @Override
    protected void initView() {
        settled_Institutions_back = findViewById(R.id.settled_Institutions_back);
        settled_Institutions_back.setOnClickListener(this);


        settled_Institutions_Step_1_txt = findViewById(R.id.settled_Institutions_Step_1_txt);

        settled_Institutions_Step_1 = findViewById(R.id.settled_Institutions_Step_1);
        settled_Institutions_Step_1.setOnClickListener(this);

        settled_Institutions_Step_2_txt = findViewById(R.id.settled_Institutions_Step_2_txt);

        settled_Institutions_Step_2 = findViewById(R.id.settled_Institutions_Step_2);
        settled_Institutions_Step_2.setOnClickListener(this);

        settled_Institutions_Step_3_txt = findViewById(R.id.settled_Institutions_Step_3_txt);

        settled_Institutions_Step_3 = findViewById(R.id.settled_Institutions_Step_3);
        settled_Institutions_Step_3.setOnClickListener(this);


        settled_Institutions_Step_1_SubName = findViewById(R.id.settled_Institutions_Step_1_SubName);
        settled_Institutions_Step_1_SubField = findViewById(R.id.settled_Institutions_Step_1_SubField);
        settled_Institutions_Step_1_SubSynopsis = findViewById(R.id.settled_Institutions_Step_1_SubSynopsis);
        settled_Institutions_Step_1_SubType = findViewById(R.id.settled_Institutions_Step_1_SubType);
        settled_Institutions_Step_1_Logo_img = findViewById(R.id.settled_Institutions_Step_1_Logo_img);


        settled_Institutions_Step_1_SubLogo = findViewById(R.id.settled_Institutions_Step_1_SubLogo);
        settled_Institutions_Step_1_SubLogo.setOnClickListener(this);

        protocol_checkBox_Layout = findViewById(R.id.protocol_checkBox_Layout);
        protocol_checkBox_Layout.setOnClickListener(this);
        protocol_checkBox = findViewById(R.id.protocol_checkBox);

        protocol_go = findViewById(R.id.protocol_go);
        protocol_go.setOnClickListener(this);

        settled_Institutions_Step_1_Next = findViewById(R.id.settled_Institutions_Step_1_Next);
        settled_Institutions_Step_1_Next.setOnClickListener(this);
        settled_Institutions_Step_1_Layout = findViewById(R.id.settled_Institutions_Step_1_Layout);


        settled_Institutions_Step_2_EnterpriseName = findViewById(R.id.settled_Institutions_Step_2_EnterpriseName);
        settled_Institutions_Step_2_OrganizationCode = findViewById(R.id.settled_Institutions_Step_2_OrganizationCode);
        settled_Institutions_Step_2_LegalPerson = findViewById(R.id.settled_Institutions_Step_2_LegalPerson);
        settled_Institutions_Step_2_LegalPerson_Phone = findViewById(R.id.settled_Institutions_Step_2_LegalPerson_Phone);
        settled_Institutions_Step_2_BusinessLicense_img = findViewById(R.id.settled_Institutions_Step_2_BusinessLicense_img);

        settled_Institutions_Step_2_BusinessLicense = findViewById(R.id.settled_Institutions_Step_2_BusinessLicense);
        settled_Institutions_Step_2_BusinessLicense.setOnClickListener(this);

        settled_Institutions_Step_2_Next = findViewById(R.id.settled_Institutions_Step_2_Next);
        settled_Institutions_Step_2_Next.setOnClickListener(this);
        settled_Institutions_Step_2_Layout = findViewById(R.id.settled_Institutions_Step_2_Layout);

        institutions_step_1_view = findViewById(R.id.institutions_step_1_view);
        institutions_step_2_view = findViewById(R.id.institutions_step_2_view);

        // The spinner shows this hint until an entry is chosen.
        settled_Institutions_Step_1_SubType.setSpinnerHint("请选择");

        settledInstitutionsStep1Mc = findViewById(R.id.settled_Institutions_Step_1_mc);
        settledInstitutionsStep1Ly = findViewById(R.id.settled_Institutions_Step_1_ly);
        settledInstitutionsStep1Jj = findViewById(R.id.settled_Institutions_Step_1_jj);
        settledInstitutionsStep1Lx = findViewById(R.id.settled_Institutions_Step_1_lx);
        settledInstitutionsStep1Logo = findViewById(R.id.settled_Institutions_Step_1_logo);

        // The link text wraps the app's subscription title in book-title brackets.
        protocol_go.setText("《" + AppResource.AppString.subscription_Title_Name + "认证协议》");
        settledInstitutionsStep1Mc.setText("名称 : ");
        settledInstitutionsStep1Ly.setText("领域 : ");
        settledInstitutionsStep1Jj.setText("简介 : ");
        settledInstitutionsStep1Lx.setText("类型 : ");
        settledInstitutionsStep1Logo.setText("Logo : ");

        settled_Institutions_Step_1_SubName.setHint("请输入" + AppResource.AppString.subscription_Title_Name + "名称");
        settled_Institutions_Step_1_SubField.setHint("请输入" + AppResource.AppString.subscription_Title_Name + "所属领域");
        settled_Institutions_Step_1_SubSynopsis.setHint("请输入" + AppResource.AppString.subscription_Title_Name + "简介");

        // Both step buttons get the theme's rounded button background.
        settled_Institutions_Step_1_Next.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_radius_4);
        settled_Institutions_Step_2_Next.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_radius_4);

        addEditTextOnFocusChangeListener();

        initData();
    }

    /**
     * Adds the same rule to each required text field: on losing focus, trimmed text of length 0
     * gets the required-missing background, otherwise the normal one. For example "   " counts as
     * empty. The spinner instead gets a selection listener that stores the chosen classification
     * id.
     */
    private void addEditTextOnFocusChangeListener() {
        settled_Institutions_Step_1_SubName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Backgrounds are checked only when focus leaves the field, so typing does not
                // flicker the highlight.
                if (!hasFocus) {
                    if (settled_Institutions_Step_1_SubName.getText().toString().trim().length() <= 0) {
                        settled_Institutions_Step_1_SubName.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        settled_Institutions_Step_1_SubName.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });

        settled_Institutions_Step_1_SubType.setOnCustomItemCheckedListener(new CustomSpinner.OnCustomItemCheckedListener() {
            @Override
            public void OnCustomItemChecked(int position) {
                // Spinner entries were built from the data list in the same order, so position 0
                // maps to the first classification. A selection needs
                // subscriptionClassificationBean to have been loaded.
                subscriptionNumberType = subscriptionClassificationBean.getData().get(position).getWebClasId();

                if (settled_Institutions_Step_1_SubType.getShowText() == null || settled_Institutions_Step_1_SubType.getShowText().length() <= 0) {
                    settled_Institutions_Step_1_SubType.customSpinner_rootView.setBackgroundResource(R.drawable.settled_required_input_novalue);
                } else {
                    settled_Institutions_Step_1_SubType.customSpinner_rootView.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                }
            }
        });

        // The four step-2 text fields follow the same focus-loss rule as the step-1 name field.
        settled_Institutions_Step_2_EnterpriseName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (settled_Institutions_Step_2_EnterpriseName.getText().toString().trim().length() <= 0) {
                        settled_Institutions_Step_2_EnterpriseName.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        settled_Institutions_Step_2_EnterpriseName.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });

        settled_Institutions_Step_2_OrganizationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (settled_Institutions_Step_2_OrganizationCode.getText().toString().trim().length() <= 0) {
                        settled_Institutions_Step_2_OrganizationCode.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        settled_Institutions_Step_2_OrganizationCode.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });

        settled_Institutions_Step_2_LegalPerson.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (settled_Institutions_Step_2_LegalPerson.getText().toString().trim().length() <= 0) {
                        settled_Institutions_Step_2_LegalPerson.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        settled_Institutions_Step_2_LegalPerson.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });

        settled_Institutions_Step_2_LegalPerson_Phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() <= 0) {
                        settled_Institutions_Step_2_LegalPerson_Phone.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        settled_Institutions_Step_2_LegalPerson_Phone.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });
    }

    /**
     * Prefills both steps from settledStatusBean when it is present, then requests the
     * classification list that fills the spinner.
     */
    private void initData() {
        if (settledStatusBean != null) {
            // The bean's data is read without a null check here, so a non-null bean must carry
            // data.
            PlatformDetailBean.DataBean dataBean = settledStatusBean.getData();
            settled_Institutions_Step_1_SubName.setText(dataBean.getWebPlatName());
            settled_Institutions_Step_1_SubField.setText(dataBean.getWebField());
            settled_Institutions_Step_1_SubSynopsis.setText(dataBean.getWebPlatBrief());

            settled_Institutions_Step_2_EnterpriseName.setText(dataBean.getWebCoName());
            settled_Institutions_Step_2_OrganizationCode.setText(dataBean.getWebCoCode());
            settled_Institutions_Step_2_LegalPerson.setText(dataBean.getWebPerName());
            settled_Institutions_Step_2_LegalPerson_Phone.setText(dataBean.getWebPerPhone());
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("webPlatSign", "2");
        params.put("webPlatType", "0");
        // The classification query uses the same type and sign values as the submit request. A
        // failure is reported and leaves the spinner without entries.
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_CLASSIFY, params, new OnLoadListener<SubscriptionClassificationBean>() {
            @Override
            public void success(SubscriptionClassificationBean success) {
                // The response is kept even when its list is empty; the spinner then simply has no
                // entries.
                subscriptionClassificationBean = success;

                // Display names are added in list order so that spinner positions match indices of
                // getData().
                if (subscriptionClassificationBean.getData() != null && subscriptionClassificationBean.getData().size() > 0) {
                    List<String> strList = new ArrayList<>();
                    for (int i = 0; i < subscriptionClassificationBean.getData().size(); i++) {
                        strList.add(subscriptionClassificationBean.getData().get(i).getWebClasName());
                    }

                    settled_Institutions_Step_1_SubType.setSpinnerData(strList);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                Toast.makeText(Settled_Institutions_Activity.this, "获取公众号类别失败", Toast.LENGTH_SHORT).show();
            }
        }, SubscriptionClassificationBean.class);
    }

    /**
     * Dispatches every click by view id. The branches are independent if-blocks, but the ids
     * differ, so at most one branch runs per click.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.settled_Institutions_back) {
            finish();
        }

        /**
         * 跳转 步骤1
         */
        if (v.getId() == R.id.settled_Institutions_Step_1) {
            if (nowStep != 1) {
                jumpToStep(1);
            }
        }

        /**
         * 跳转 步骤2
         */
        if (v.getId() == R.id.settled_Institutions_Step_2) {
            if (nowStep != 2) {
                jumpToStep(2);
            }
        }

        /**
         * 跳转 步骤3
         */
        if (v.getId() == R.id.settled_Institutions_Step_3) {
            if (nowStep != 3) {
                jumpToStep(3);
            }
        }

        /**
         * Logo 选择
         */
        if (v.getId() == R.id.settled_Institutions_Step_1_SubLogo) {
            // A fresh file name and the logo flag are set before the chooser opens, so a camera
            // result writes to and decodes this file into the logo slot.
            picName = System.currentTimeMillis() + ".jpg";
            isUpLogo = true;
            isUpBusinessLicense = false;
            CameraUtils.getInstance().openTypeChooseDialog(Settled_Institutions_Activity.this, FilePath.Settled, picName);
        }

        /**
         * 认证协议
         */
        if (v.getId() == R.id.protocol_checkBox_Layout) {
            // Tapping the row flips the checkbox, so the whole row acts as its hit area.
            if (protocol_checkBox.isChecked()) {
                protocol_checkBox.setChecked(false);
            } else {
                protocol_checkBox.setChecked(true);
            }
        }

        /**
         * 认证协议跳转
         */
        if (v.getId() == R.id.protocol_go) {
            // Opens the web activity through the router, passing the agreement page address with
            // the app name appended as a query parameter.
            ARouter.getInstance().build("/module_base/WebActivity").withString("webUrl", "https://policy.example/PrivacyPolicy.html?AppName=" + AppUtils.getAppName()).navigation();
        }

        /**
         * 点击下一步
         */
        if (v.getId() == R.id.settled_Institutions_Step_1_Next) {
            // The name, type and logo are each marked as missing or restored first, so every gap
            // shows at once; field and brief are optional.
            if (settled_Institutions_Step_1_SubName.getText().toString().trim().length() <= 0) {
                settled_Institutions_Step_1_SubName.setBackgroundResource(R.drawable.settled_required_input_novalue);
            } else {
                settled_Institutions_Step_1_SubName.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
            }

            if (settled_Institutions_Step_1_SubType.getShowText() == null || settled_Institutions_Step_1_SubType.getShowText().length() <= 0) {
                settled_Institutions_Step_1_SubType.customSpinner_rootView.setBackgroundResource(R.drawable.settled_required_input_novalue);
            } else {
                settled_Institutions_Step_1_SubType.customSpinner_rootView.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
            }

            // Logo presence is judged by the preview's visibility and not by logoUploadPath.
            if (settled_Institutions_Step_1_Logo_img.getVisibility() != View.VISIBLE) {
                settled_Institutions_Step_1_SubLogo.setBackgroundResource(R.drawable.settled_required_img_novalue);
            } else {
                settled_Institutions_Step_1_SubLogo.setBackgroundResource(R.drawable.back_f7f7f7_radius2_dotted_line);
            }

            // Advances only when all three required items are present. Leaving through jumpToStep
            // then runs saveOtherStep, which sets step1Finish under the same condition.
            if (settled_Institutions_Step_1_SubName.getText().toString().trim().length() > 0 &&
                    settled_Institutions_Step_1_SubType.getShowText() != null &&
                    settled_Institutions_Step_1_Logo_img.getVisibility() == View.VISIBLE) {
                jumpToStep(2);
            }
        }

        /**
         * 营业执照 选择
         */
        if (v.getId() == R.id.settled_Institutions_Step_2_BusinessLicense) {
            // Same as the logo chooser, but the flags route the picture to the licence slot.
            picName = System.currentTimeMillis() + ".jpg";
            isUpLogo = false;
            isUpBusinessLicense = true;
            CameraUtils.getInstance().openTypeChooseDialog(Settled_Institutions_Activity.this, FilePath.Settled, picName);
        }

        /**
         * 点击提交资料
         */
        if (v.getId() == R.id.settled_Institutions_Step_2_Next) {
            // Step-1 items are re-marked on submit because step 2 can be reached through its
            // header without finishing step 1.
            if (settled_Institutions_Step_1_SubName.getText().toString().trim().length() <= 0) {
                settled_Institutions_Step_1_SubName.setBackgroundResource(R.drawable.settled_required_input_novalue);
            } else {
                settled_Institutions_Step_1_SubName.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
            }

            if (settled_Institutions_Step_1_SubType.getShowText() == null || settled_Institutions_Step_1_SubType.getShowText().length() <= 0) {
                settled_Institutions_Step_1_SubType.customSpinner_rootView.setBackgroundResource(R.drawable.settled_required_input_novalue);
            } else {
                settled_Institutions_Step_1_SubType.customSpinner_rootView.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
            }

            if (settled_Institutions_Step_1_Logo_img.getVisibility() != View.VISIBLE) {
                settled_Institutions_Step_1_SubLogo.setBackgroundResource(R.drawable.settled_required_img_novalue);
            } else {
                settled_Institutions_Step_1_SubLogo.setBackgroundResource(R.drawable.back_f7f7f7_radius2_dotted_line);
            }

            /**
             * 营业执照
             */
            if (settled_Institutions_Step_2_BusinessLicense_img.getVisibility() != View.VISIBLE) {
                settled_Institutions_Step_2_BusinessLicense.setBackgroundResource(R.drawable.settled_required_img_novalue);
            }

            if (settled_Institutions_Step_2_EnterpriseName.getText().toString().trim().length() <= 0) {
                settled_Institutions_Step_2_EnterpriseName.setBackgroundResource(R.drawable.settled_required_input_novalue);
            }

            if (settled_Institutions_Step_2_OrganizationCode.getText().toString().trim().length() <= 0) {
                settled_Institutions_Step_2_OrganizationCode.setBackgroundResource(R.drawable.settled_required_input_novalue);
            }

            if (settled_Institutions_Step_2_LegalPerson.getText().toString().trim().length() <= 0) {
                settled_Institutions_Step_2_LegalPerson.setBackgroundResource(R.drawable.settled_required_input_novalue);
            }

            if (settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() <= 0) {
                settled_Institutions_Step_2_LegalPerson_Phone.setBackgroundResource(R.drawable.settled_required_input_novalue);
            }

            // All five step-2 items are present. Step 1 must also be finished; otherwise the form
            // returns to step 1, and that jump records step 2 as finished through saveOtherStep.
            if (settled_Institutions_Step_2_BusinessLicense_img.getVisibility() == View.VISIBLE &&
                    settled_Institutions_Step_2_EnterpriseName.getText().toString().trim().length() > 0 &&
                    settled_Institutions_Step_2_OrganizationCode.getText().toString().trim().length() > 0 &&
                    settled_Institutions_Step_2_LegalPerson.getText().toString().trim().length() > 0 &&
                    settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() > 0) {
                if (!step1Finish) {/*未完成步骤1*/
                    jumpToStep(1);
                } else {
                    if (step1Finish) {/*已完成步骤1*/
                        // The responsible person's name needs at least 2 trimmed characters, so
                        // "A" is rejected. The phone must be exactly 11 characters long; only its
                        // length is checked, not its characters.
                        if (settled_Institutions_Step_2_LegalPerson.getText().toString().trim().length() <= 1) {
                            settled_Institutions_Step_2_LegalPerson.setBackgroundResource(R.drawable.settled_required_input_novalue);

                            // The phone is marked too so both errors are visible, but only the
                            // name message is shown before returning.
                            if (settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() != 11) {
                                settled_Institutions_Step_2_LegalPerson_Phone.setBackgroundResource(R.drawable.settled_required_input_novalue);
                            }

                            Toast.makeText(this, "请输入正确的姓名", Toast.LENGTH_SHORT).show();
                            return;
                        } else {
                            if (settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() != 11) {
                                settled_Institutions_Step_2_LegalPerson_Phone.setBackgroundResource(R.drawable.settled_required_input_novalue);

                                Toast.makeText(this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The agreement check comes after the name and phone checks, so its
                            // message shows only when both pass.
                            if (!protocol_checkBox.isChecked()) {
                                toast("请阅读《认证协议》");
                                return;
                            }

                            // Starts the upload; on success it chains into doCommitSettled.
                            upLoadPicture();
                        }
                    }
                }
            }
        }
    }

    /**
     * 跳转各个步骤
     */
    private void jumpToStep(int step) {
        // Runs before anything changes so it still sees the old nowStep. For example, going from 1
        // to 2 evaluates step 1's fields, recolors header 1, then colors header 2 and the first
        // connector, shows layout 2 and finally sets nowStep to 2.
        saveOtherStep();

        if (step == 1) {
            settled_Institutions_Step_1_txt.setTextColor(ContextCompat.getColor(Settled_Institutions_Activity.this, R.color.app_theme_color));
            settled_Institutions_Step_1_txt.setBackgroundResource(R.drawable.settled_step_input);
        }

        if (step == 2) {
            settled_Institutions_Step_2_txt.setTextColor(ContextCompat.getColor(Settled_Institutions_Activity.this, R.color.app_theme_color));
            settled_Institutions_Step_2_txt.setBackgroundResource(R.drawable.settled_step_input);
            // The connector takes a fixed color to show that step 2 has been reached.
            institutions_step_1_view.setBackgroundColor(Color.parseColor("#FFECED"));
        }

        if (step == 3) {
            settled_Institutions_Step_3_txt.setTextColor(ContextCompat.getColor(Settled_Institutions_Activity.this, R.color.app_theme_color));
            settled_Institutions_Step_3_txt.setBackgroundResource(R.drawable.settled_step_input);
            institutions_step_2_view.setBackgroundColor(Color.parseColor("#FFECED"));
        }

        if (step == 1) {
            settled_Institutions_Step_1_Layout.setVisibility(View.VISIBLE);
            settled_Institutions_Step_2_Layout.setVisibility(View.GONE);
        }

        if (step == 2) {
            settled_Institutions_Step_1_Layout.setVisibility(View.GONE);
            settled_Institutions_Step_2_Layout.setVisibility(View.VISIBLE);
        }

        // Step 3 has no form here, so both layouts are hidden.
        if (step == 3) {
            settled_Institutions_Step_1_Layout.setVisibility(View.GONE);
            settled_Institutions_Step_2_Layout.setVisibility(View.GONE);
        }

        // Updated last because saveOtherStep and changeOtherStatus above needed the previous
        // value.
        nowStep = step;
    }

    /**
     * Records completion of the step being left, judged with the same conditions as the Next and
     * submit checks, then restyles that step's header.
     */
    private void saveOtherStep() {
        if (nowStep == 1) {
            if (settled_Institutions_Step_1_SubName.getText().toString().trim().length() > 0 &&
                    settled_Institutions_Step_1_SubType.getShowText() != null &&
                    settled_Institutions_Step_1_Logo_img.getVisibility() == View.VISIBLE) {
                step1Finish = true;
            }

            // Tracked only while the step is unfinished. For example, name filled with no type and
            // no logo gives step1HaveValue true; all three empty gives false.
            if (!step1Finish) {/*未完成步骤1*/
                if (settled_Institutions_Step_1_SubName.getText().toString().trim().length() <= 0 &&
                        settled_Institutions_Step_1_SubType.getShowText() == null &&
                        settled_Institutions_Step_1_Logo_img.getVisibility() != View.VISIBLE) {/*未填写*/
                    step1HaveValue = false;
                } else {
                    step1HaveValue = true;
                }
            }
        }

        // Step 2 is finished only when the licence and all four text fields are present.
        if (nowStep == 2) {
            if (settled_Institutions_Step_2_BusinessLicense_img.getVisibility() == View.VISIBLE &&
                    settled_Institutions_Step_2_EnterpriseName.getText().toString().trim().length() > 0 &&
                    settled_Institutions_Step_2_OrganizationCode.getText().toString().trim().length() > 0 &&
                    settled_Institutions_Step_2_LegalPerson.getText().toString().trim().length() > 0 &&
                    settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() > 0) {
                step2Finish = true;
            }

            if (!step2Finish) {/*未完成步骤2*/
                if (settled_Institutions_Step_2_BusinessLicense_img.getVisibility() != View.VISIBLE &&
                        settled_Institutions_Step_2_EnterpriseName.getText().toString().trim().length() <= 0 &&
                        settled_Institutions_Step_2_OrganizationCode.getText().toString().trim().length() <= 0 &&
                        settled_Institutions_Step_2_LegalPerson.getText().toString().trim().length() <= 0 &&
                        settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() <= 0) {/*未填写*/
                    step2HaveValue = false;
                } else {
                    step2HaveValue = true;
                }
            }
        }

        changeOtherStatus();
    }

    /**
     * Leaves the step being left highlighted with the same styling jumpToStep applies, so headers
     * accumulate highlighting as steps are visited.
     */
    private void changeOtherStatus() {/*跳转到其他步骤之前改变原来步骤的状态*/
        if (nowStep == 1) {
            settled_Institutions_Step_1_txt.setTextColor(ContextCompat.getColor(Settled_Institutions_Activity.this, R.color.app_theme_color));
            settled_Institutions_Step_1_txt.setBackgroundResource(R.drawable.settled_step_input);

        }

        if (nowStep == 2) {
            settled_Institutions_Step_2_txt.setTextColor(ContextCompat.getColor(Settled_Institutions_Activity.this, R.color.app_theme_color));
            settled_Institutions_Step_2_txt.setBackgroundResource(R.drawable.settled_step_input);
            institutions_step_1_view.setBackgroundColor(Color.parseColor("#FFECED"));
        }

        if (nowStep == 3) {
            settled_Institutions_Step_3_txt.setTextColor(ContextCompat.getColor(Settled_Institutions_Activity.this, R.color.app_theme_color));
            settled_Institutions_Step_3_txt.setBackgroundResource(R.drawable.settled_step_input);
            institutions_step_2_view.setBackgroundColor(Color.parseColor("#FFECED"));
        }
    }

    /**
     * The context is cast to AppCompatActivity, so a context of any other type throws
     * ClassCastException.
     */
    private void getPermissions(Context context, int permissionCode, String[] permissions) {
        PermissionHandler ph = new PermissionHandler((AppCompatActivity) context,
                permissions, permissionCode);
        ph.requestPermissionsWithExplanation();
    }

    /**
     * 提交资料 订阅号认证
     */
    private void doCommitSettled(final TipDialog show) {
        /*订阅号认证提交参数封装*/
        PlatformApplyRequestBean requestBean = new PlatformApplyRequestBean();
        requestBean.setWebCoName(settled_Institutions_Step_2_EnterpriseName.getText().toString().trim());/**主体名称*/
        requestBean.setWebCoCode(settled_Institutions_Step_2_OrganizationCode.getText().toString().trim());/**主体代码*/
        requestBean.setWebPerName(settled_Institutions_Step_2_LegalPerson.getText().toString().trim());/**主体负责人*/
        requestBean.setWebPerPhone(settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim());/**主体负责人手机号*/
        requestBean.setWebCoImg(coImgId);/**营业执照图片*/
        requestBean.setWebPlatName(settled_Institutions_Step_1_SubName.getText().toString().trim());/**账号名称*/
        // Fixed type 0 and sign 2, the same values sent with the classification query.
        requestBean.setWebPlatType(0);
        requestBean.setWebPlatSign(2);
        requestBean.setWebAsubs(0);
        requestBean.setWebClasId(subscriptionNumberType);/**账号分类*/
        requestBean.setWebPlatLogo(logoId);/**logo*/
        requestBean.setWebField(settled_Institutions_Step_1_SubField.getText().toString().trim());/**领域*/
        requestBean.setWebPlatBrief(settled_Institutions_Step_1_SubSynopsis.getText().toString().trim());/**简介*/

        if (settledStatusBean != null) {
            // Carries the existing record's id so the server can match the submission to it.
            requestBean.setWebPlatId(settledStatusBean.getData().getWebPlatId());
        }

        // The edit endpoint is used only when the bean, its data and a non-empty platform id are
        // all present; for example, a bean with an empty id still goes to apply.
        String url = UrlConstant.PLATFORM_APPLY;  // 首次申请
        if (settledStatusBean != null && (settledStatusBean.getData() != null && !TextUtils.isEmpty(settledStatusBean.getData().getWebPlatId()))) {
            url = UrlConstant.PLATFORM_EDIT;     // 已有平台id时走编辑接口
        }

        BaseServiceImp.getInstance().doPostBodyObj(url, requestBean,   new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean success) {
                show.doDismiss();
                Toast.makeText(Settled_Institutions_Activity.this, "资料上传成功", Toast.LENGTH_SHORT).show();
                // Closes the form only after the server accepted the submission.
                finish();
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure the server's message is shown and the user stays on the page; a new
                // submit uploads the images again.
                ToastUtils.show(error.getEmsg());
                show.doDismiss();
            }
        }, CommonBean.class);
    }

    /**
     * 上传图片接口
     */
    private void upLoadPicture() {
        // The wait dialog stays up through both the upload and the commit and is handed on to
        // doCommitSettled on success.
        final TipDialog show = WaitDialog.show(this, "加载中...");
        HashMap<String, String> params = new HashMap<>();
        params.put("originalFileNames", logoTag + "," + coImgTag);
        List<String> uploadPathList = new ArrayList<>();
        // The path order must match the "logo,coImg" tags and the indices read back from the
        // response: index 0 is the logo and index 1 is the licence.
        uploadPathList.add(logoUploadPath);
        uploadPathList.add(businessLicenseUploadPath);

        BaseServiceImp.getInstance().uploadImage(UrlConstant.MoreFileUpload, params, uploadPathList,
                new OnLoadListener<UploadMoreFileCommonBean>() {
                    @Override
                    public void success(UploadMoreFileCommonBean success) {
                        // A missing body or data counts as an upload failure: the dialog closes
                        // and a message is shown.
                        if (success != null && success.getData() != null) {
                            List<String> uploadList = success.getData().getList();
                            if (uploadList.size() > 0) {
                                // Ids are parsed as double and then truncated to int, so "15" and
                                // "15.0" both become 15.
                                logoId = (int) Double.parseDouble(uploadList.get(0));
                            }
                            if (uploadList.size() > 1) {
                                coImgId = (int) Double.parseDouble(uploadList.get(1));
                            }
                            // The commit continues with the same dialog, which it dismisses.
                            doCommitSettled(show);
                        } else {
                            show.doDismiss();
                            Toast.makeText(Settled_Institutions_Activity.this, "资料上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        show.doDismiss();
                        // The error may be null; the dialog is closed in either case, but a
                        // message only appears when an error object exists.
                        if (error != null) {
                            Toast.makeText(Settled_Institutions_Activity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, UploadMoreFileCommonBean.class, new OnFileUpListener() {
                    @Override
                    public void onFileUpFailed(Exception e) {
                        // A file-level failure only closes the dialog, with no message.
                        show.doDismiss();
                    }

                    @Override
                    public void onFileUp(int progress) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Settled_Institutions", "接到回调 requestCode --> " + requestCode + "      resultCode --> " + resultCode);

        switch (requestCode) {
            case MAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        // An empty picName skips decoding, so only a result that follows a fresh
                        // file name is applied.
                        if (picName.length() > 0) {
                            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse("file:///" + FilePath.Settled + picName)));
                            if (bitmap != null) {
                                if (isUpLogo) {
                                    logoUploadPath = Uri.parse("file:///" + FilePath.Settled + picName).getPath();
                                    settled_Institutions_Step_1_Logo_img.setVisibility(View.VISIBLE);
                                    settled_Institutions_Step_1_Logo_img.setImageBitmap(bitmap);
                                    headFileList.clear();
                                    // The decoded bitmap is also inserted into the device's
                                    // MediaStore image collection, titled "IMG" plus the current
                                    // time, and the returned URI is kept.
                                    headFileList.add(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "IMG" + Calendar.getInstance().getTime(), null)));
                                } else if (isUpBusinessLicense) {
                                    businessLicenseUploadPath = Uri.parse("file:///" + FilePath.Settled + picName).getPath();
                                    settled_Institutions_Step_2_BusinessLicense_img.setVisibility(View.VISIBLE);
                                    settled_Institutions_Step_2_BusinessLicense_img.setImageBitmap(bitmap);
                                    fileList.clear();
                                    fileList.add(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "IMG" + Calendar.getInstance().getTime(), null)));
                                }
                            } else {
                                Toast.makeText(this, "获取图片失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Cleared after each successful camera result, even when decoding returned
                        // null.
                        picName = "";
                    } catch (Exception e) {
                        // Any exception while decoding or saving is only logged; the previews stay
                        // unchanged.
                        Log.d("UpFactActivity", "调用相机异常 --> " + e);
                    }
                }
                break;

            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    try {
                        // The album result needs a non-empty picName, which the chooser clicks set
                        // before opening.
                        if (isUpLogo && picName.length() > 0) {
                            // The local path is looked up through MediaStore; it is null for a URI
                            // that is not a content URI.
                            logoUploadPath = getFilePathByUri_BELOWAPI11(data.getData());
                            settled_Institutions_Step_1_Logo_img.setVisibility(View.VISIBLE);
                            settled_Institutions_Step_1_Logo_img.setImageURI(data.getData());
                            headFileList.clear();
                            headFileList.add(data.getData());
                        } else if (isUpBusinessLicense && picName.length() > 0) {
                            businessLicenseUploadPath = getFilePathByUri_BELOWAPI11(data.getData());
                            settled_Institutions_Step_2_BusinessLicense_img.setVisibility(View.VISIBLE);
                            settled_Institutions_Step_2_BusinessLicense_img.setImageURI(data.getData());
                            fileList.clear();
                            fileList.add(data.getData());
                        }
                    } catch (Exception e) {

                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * On a grant, the camera path creates a fresh file name and the album path opens the system
     * album. A denial does nothing, and other codes are passed to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MAKE_PHOTO:
                // Only the first requested permission is checked.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A new name is set so the camera writes to the same file that
                    // onActivityResult later decodes.
                    picName = System.currentTimeMillis() + ".jpg";
                    CameraUtils.getInstance().openCamera(this, FilePath.Settled, picName);
                }
                break;

            case TAKE_PHOTO:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraUtils.getInstance().openSystemAlbum(this);
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * 通过 content uri 查询文件本地路径
     */
    private String getFilePathByUri_BELOWAPI11(Uri mUri) {
        String path = null;
        if ("content".equals(mUri.getScheme())) {
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            ContentResolver cr = this.getContentResolver();
            Cursor cursor = cr.query(mUri, filePathColumn, null, null, null);
            if (cursor != null) {
                try {
                    // Only the first row is read; a content URI for one image yields at most one
                    // path.
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        if (columnIndex > -1) {
                            path = cursor.getString(columnIndex);
                        }
                    }
                } finally {
                    // The cursor is closed whether or not a row was found, and on a throw.
                    cursor.close();
                }
            }
        }
        return path;
    }
}
