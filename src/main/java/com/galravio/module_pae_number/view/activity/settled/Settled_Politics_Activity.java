/*
 * Runs a platform application form in two visible steps: step one collects a unit name, brief,
 * category and logo, and step two collects a company name, code, legal person name and phone, plus
 * a license image. onClick handles every tap. jumpToStep swaps the step layouts, and through
 * saveOtherStep it records whether the step being left was complete. Picked images come back
 * through onActivityResult, which uses isUpLogo, isUpBusinessLicense and picName to decide which
 * slot to fill. Submitting from step two requires step1Finish, then runs upLoadPicture, which
 * uploads both images and hands the returned ids to doCommitSettled for the apply or edit request.
 */
package com.galravio.module_pae_number.view.activity.settled;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.Activity;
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

@Route(path = "/module_pae_number/Settled_Politics_Activity")
public class Settled_Politics_Activity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView settled_Institutions_back;
    private TextView settled_Institutions_Step_1_txt, settled_Institutions_Step_2_txt, settled_Institutions_Step_3_txt, protocol_go;
    private LinearLayout settled_Institutions_Step_1, settled_Institutions_Step_2, settled_Institutions_Step_3, protocol_checkBox_Layout;
    private LinearLayout settled_Institutions_Step_1_Layout, settled_Institutions_Step_2_Layout;
    private View institutions_step_1_view, institutions_step_2_view;
    private CheckBox protocol_checkBox;

    private CustomSpinner settled_Institutions_Step_1_SubType;
    private AppCompatEditText settled_Institutions_Step_1_SubName, settled_Institutions_Step_1_SubSynopsis;
    private SimpleDraweeView settled_Institutions_Step_1_Logo_img;
    private RelativeLayout settled_Institutions_Step_1_SubLogo;
    private TextView settled_Institutions_Step_1_Next;

    private boolean step1HaveValue = false;//标识，步骤中是否已填写内容
    private boolean step2HaveValue = false;//标识，步骤中是否已填写内容
    private boolean step3HaveValue = false;//标识，步骤中是否已填写内容

    /**
     * Set to true only in saveOtherStep, when step 1 is left through jumpToStep with name, type
     * and logo present, and never reset to false afterwards.
     */
    private boolean step1Finish = false;//标识，判断第一步是否完成
    /**
     * Set to true only in saveOtherStep, when step 2 is left through jumpToStep with all five
     * step-2 values present.
     */
    private boolean step2Finish = false;//标识，判断第二步是否完成

    private AppCompatEditText settled_Institutions_Step_2_EnterpriseName;
    private AppCompatEditText settled_Institutions_Step_2_OrganizationCode;
    private AppCompatEditText settled_Institutions_Step_2_LegalPerson;
    private AppCompatEditText settled_Institutions_Step_2_LegalPerson_Phone;
    private SimpleDraweeView settled_Institutions_Step_2_BusinessLicense_img;
    private RelativeLayout settled_Institutions_Step_2_BusinessLicense;
    private TextView settled_Institutions_Step_2_Next;
    private TextView settledInstitutionsStep1Mc, settledInstitutionsStep1Jj, settledInstitutionsStep1Lx, settledInstitutionsStep1Logo;


    private SubscriptionClassificationBean subscriptionClassificationBean;
    /**
     * Holds the webClasId of the spinner item last chosen, and stays "" until the user picks a
     * category; doCommitSettled sends it as is.
     */
    private String subscriptionNumberType = "";//用作存储订阅号类型的参数

    /**
     * When non-null before initView runs, its data pre-fills the form; at submit time a non-empty
     * webPlatId in it switches the request to the edit endpoint.
     */
    public PlatformDetailBean settledStatusBean;

    /**
     * Takes only 1, 2 or 3. It is updated at the end of jumpToStep, so saveOtherStep and
     * changeOtherStatus still see the step being left.
     */
    private int nowStep = 1;//标识，当前的步骤是第几步，便于用作界面跳转时使用

    /**
     * Request codes shared by onActivityResult and onRequestPermissionsResult: MAKE_PHOTO routes
     * camera results, and TAKE_PHOTO routes album results.
     */
    public final int MAKE_PHOTO = 1;
    public final int TAKE_PHOTO = 2;

    /**
     * A mutually exclusive pair, set together in onClick before the picker opens, so the next
     * image result fills either the logo slot or the license slot.
     */
    private boolean isUpLogo = false;
    private boolean isUpBusinessLicense = false;
    /**
     * Each list is cleared before every add, so it holds at most the latest logo URI or license
     * URI.
     */
    private ArrayList<Uri> headFileList = new ArrayList<>();
    private ArrayList<Uri> fileList = new ArrayList<>();
    /**
     * File name built from the current milliseconds plus ".jpg", so each camera capture targets a
     * new file; it is emptied after a camera result, and the album branch requires it to be
     * non-empty.
     */
    private String picName;
    /**
     * Local file paths handed to the upload in the fixed order logo, then license; they stay null
     * until an image is picked.
     */
    private String logoUploadPath;
    private String businessLicenseUploadPath;
    /**
     * Ids parsed from the upload response, at index 0 for the logo and index 1 for the license,
     * and sent in the request by doCommitSettled.
     */
    private int logoId;
    private int coImgId;
    /**
     * Joined as "logo,coImg" into originalFileNames, matching the order of the two paths in
     * upLoadPicture's list.
     */
    private String logoTag = "logo";
    private String coImgTag = "coImg";

    @Override
    protected int getLayoutId() {
        // Switches the status bar to its dark theme as a side effect before returning the layout
        // resource.
        setDarkStatusBarTheme(true);
        return R.layout.activity_settled_politics;
    }

    @Override
    protected void initView() {
        // Looks up every view used later and registers this activity as the click handler for the
        // back button, the step headers, the image pickers, the agreement row and link, and both
        // Next buttons.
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

        // The category spinner starts with only a hint; its items arrive asynchronously from
        // initData.
        settled_Institutions_Step_1_SubType.setSpinnerHint("请选择");//设置提示文字

        settledInstitutionsStep1Mc = findViewById(R.id.settled_Institutions_Step_1_mc);
        settledInstitutionsStep1Jj = findViewById(R.id.settled_Institutions_Step_1_jj);
        settledInstitutionsStep1Lx = findViewById(R.id.settled_Institutions_Step_1_lx);
        settledInstitutionsStep1Logo = findViewById(R.id.settled_Institutions_Step_1_logo);

        // Labels and hints are set in code, which replaces any text the layout defines for them.
        protocol_go.setText("《问政服务协议》");
        settledInstitutionsStep1Mc.setText("单位名称 : ");
        settledInstitutionsStep1Jj.setText("单位简介 : ");
        settledInstitutionsStep1Lx.setText("单位类型 : ");
        settledInstitutionsStep1Logo.setText("单位Logo : ");
        settled_Institutions_Step_1_SubName.setHint("请输入单位名称");
        settled_Institutions_Step_1_SubSynopsis.setHint("请输入单位简介");
        settled_Institutions_Step_1_Next.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_radius_4);
        settled_Institutions_Step_2_Next.setBackgroundResource(AppResource.AppDrawable.app_theme_button_bg_radius_4);

        // The blur validators are attached before initData, so pre-filled fields are only
        // re-checked when they lose focus.
        addEditTextOnFocusChangeListener();

        // Runs last because it writes into views found above and starts the category request.
        initData();
    }

    /**
     * Gives live feedback on required fields. When a text field loses focus, empty trimmed text
     * (for example "   ") gets the required-missing border and anything else gets the normal
     * border. The spinner re-checks its border on each selection.
     */
    private void addEditTextOnFocusChangeListener() {
        settled_Institutions_Step_1_SubName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//失去焦点事件
                    if (settled_Institutions_Step_1_SubName.getText().toString().trim().length() <= 0) {
                        //如果为空 ， 修改背景边框颜色
                        settled_Institutions_Step_1_SubName.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        //如果有值， 修改为正常边框颜色
                        settled_Institutions_Step_1_SubName.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });

        settled_Institutions_Step_1_SubType.setOnCustomItemCheckedListener(new CustomSpinner.OnCustomItemCheckedListener() {
            @Override
            public void OnCustomItemChecked(int position) {
                // The position indexes the fetched category list directly; this works because
                // initData builds the spinner items in the same order as getData(), so item i maps
                // to data entry i.
                subscriptionNumberType = subscriptionClassificationBean.getData().get(position).getWebClasId();

                // A non-empty shown text means a category was picked, so the spinner root gets the
                // normal border back.
                if (settled_Institutions_Step_1_SubType.getShowText() != null && settled_Institutions_Step_1_SubType.getShowText().length() > 0) {
                    //如果有值， 修改为正常边框颜色
                    settled_Institutions_Step_1_SubType.customSpinner_rootView.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                } else {
                    //如果为空 ， 修改背景边框颜色
                    settled_Institutions_Step_1_SubType.customSpinner_rootView.setBackgroundResource(R.drawable.settled_required_input_novalue);
                }
            }
        });


        settled_Institutions_Step_2_EnterpriseName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//失去焦点事件
                    if (settled_Institutions_Step_2_EnterpriseName.getText().toString().trim().length() <= 0) {
                        //如果为空 ， 修改背景边框颜色
                        settled_Institutions_Step_2_EnterpriseName.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        //如果有值， 修改为正常边框颜色
                        settled_Institutions_Step_2_EnterpriseName.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });

        settled_Institutions_Step_2_OrganizationCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//失去焦点事件
                    if (settled_Institutions_Step_2_OrganizationCode.getText().toString().trim().length() <= 0) {
                        //如果为空 ， 修改背景边框颜色
                        settled_Institutions_Step_2_OrganizationCode.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        //如果有值， 修改为正常边框颜色
                        settled_Institutions_Step_2_OrganizationCode.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });

        settled_Institutions_Step_2_LegalPerson.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//失去焦点事件
                    if (settled_Institutions_Step_2_LegalPerson.getText().toString().trim().length() <= 0) {
                        //如果为空 ， 修改背景边框颜色
                        settled_Institutions_Step_2_LegalPerson.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        //如果有值， 修改为正常边框颜色
                        settled_Institutions_Step_2_LegalPerson.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });

        settled_Institutions_Step_2_LegalPerson_Phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//失去焦点事件
                    if (settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() <= 0) {
                        //如果为空 ， 修改背景边框颜色
                        settled_Institutions_Step_2_LegalPerson_Phone.setBackgroundResource(R.drawable.settled_required_input_novalue);
                    } else {
                        //如果有值， 修改为正常边框颜色
                        settled_Institutions_Step_2_LegalPerson_Phone.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
                    }
                }
            }
        });
    }

    /**
     * Pre-fills the text fields from settledStatusBean when it is present. It then requests the
     * category list for platform type "1" and fills the spinner with the category names. The logo
     * and license images are not pre-filled, so on an edit they must be picked again before Next
     * or submit will pass.
     */
    private void initData() {
        if (settledStatusBean != null) {
            PlatformDetailBean.DataBean data = settledStatusBean.getData();
            // Assumes getData() is non-null whenever settledStatusBean is set.
            settled_Institutions_Step_1_SubName.setText(data.getWebPlatName());
            settled_Institutions_Step_1_SubSynopsis.setText(data.getWebPlatBrief());
            settled_Institutions_Step_2_EnterpriseName.setText(data.getWebCoName());
            settled_Institutions_Step_2_OrganizationCode.setText(data.getWebCoCode());
            settled_Institutions_Step_2_LegalPerson.setText(data.getWebPerName());
            settled_Institutions_Step_2_LegalPerson_Phone.setText(data.getWebPerPhone());
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("webPlatType", "1");
        BaseServiceImp.getInstance().doGet(UrlConstant.PLATFORM_CLASSIFY, map, new OnLoadListener<SubscriptionClassificationBean>() {
            @Override
            public void success(SubscriptionClassificationBean bean) {
                subscriptionClassificationBean = bean;
                // A null or empty category list leaves the spinner without items, so no type can
                // be chosen and subscriptionNumberType stays "".
                if (subscriptionClassificationBean.getData() != null && subscriptionClassificationBean.getData().size() > 0) {
                    List<String> list = new ArrayList<>();
                    // Names are added in server order so that spinner positions line up with data
                    // indices for the selection listener.
                    for (int i = 0; i < subscriptionClassificationBean.getData().size(); i++) {
                        list.add(subscriptionClassificationBean.getData().get(i).getWebClasName());
                    }

                    settled_Institutions_Step_1_SubType.setSpinnerData(list);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure the spinner stays empty; the only feedback is this toast.
                Toast.makeText(Settled_Politics_Activity.this, "获取公众号类别失败", Toast.LENGTH_SHORT).show();
            }
        }, SubscriptionClassificationBean.class);
    }

    /**
     * Each branch is a separate if that tests the tapped view's id, so at most one matching branch
     * does work for a given click. The step headers allow free navigation without validation; the
     * Next buttons validate first.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.settled_Institutions_back) {
            finish();
        }
        if (v.getId() == R.id.settled_Institutions_Step_1) {//第一步
            // Tapping the header of the step already shown does nothing; any other header jumps
            // there, which also records the state of the step being left.
            if (nowStep != 1) {
                jumpToStep(1);
            }
        }
        if (v.getId() == R.id.settled_Institutions_Step_2) {//第二步
            if (nowStep != 2) {
                jumpToStep(2);
            }
        }
        if (v.getId() == R.id.settled_Institutions_Step_3) {//第三步
            if (nowStep != 3) {
                jumpToStep(3);
            }
        }
        if (v.getId() == R.id.settled_Institutions_Step_1_SubLogo) {//上传logo
            // Gives each pick a fresh file name and marks the logo as the target before the camera
            // or album chooser opens, so onActivityResult knows where to put the result.
            picName = System.currentTimeMillis() + ".jpg";
            isUpLogo = true;
            isUpBusinessLicense = false;
            CameraUtils.getInstance().openTypeChooseDialog(Settled_Politics_Activity.this,  FilePath.Settled, picName);
        }
        if (v.getId() == R.id.protocol_checkBox_Layout) {//协议勾选
            // The whole row toggles the checkbox, not just the box itself.
            if (protocol_checkBox.isChecked()) {
                protocol_checkBox.setChecked(false);
            } else {
                protocol_checkBox.setChecked(true);
            }
        }
        if (v.getId() == R.id.protocol_go) {//协议详情
            // Opens the agreement page in the base module's web screen through the router,
            // appending the app's name as a query parameter.
            ARouter.getInstance().build("/module_base/WebActivity")
                    .withString("webUrl", "https://policy.example/PrivacyPolicy.html?AppName="+AppUtils.getAppName())
                    .navigation();
        }
        if (v.getId() == R.id.settled_Institutions_Step_1_Next) {//第一步的下一步
            // Paints the step-1 borders first so that every missing field is marked at once, even
            // when navigation is then refused.
            if (settled_Institutions_Step_1_SubName.getText().toString().trim().length() <= 0) {
                //如果为空 ， 修改背景边框颜色
                settled_Institutions_Step_1_SubName.setBackgroundResource(R.drawable.settled_required_input_novalue);
            } else {
                //如果有值， 修改为正常边框颜色
                settled_Institutions_Step_1_SubName.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
            }

            if (settled_Institutions_Step_1_SubType.getShowText() != null && settled_Institutions_Step_1_SubType.getShowText().length() > 0) {
                //如果有值， 修改为正常边框颜色
                settled_Institutions_Step_1_SubType.customSpinner_rootView.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
            } else {
                //如果为空 ， 修改背景边框颜色
                settled_Institutions_Step_1_SubType.customSpinner_rootView.setBackgroundResource(R.drawable.settled_required_input_novalue);
            }

            // A visible logo image is the marker that a logo was picked, because onActivityResult
            // only shows it after a successful camera decode or album pick.
            if (settled_Institutions_Step_1_Logo_img.getVisibility() != View.VISIBLE) {
                //如果为空 ， 修改背景边框颜色
                settled_Institutions_Step_1_SubLogo.setBackgroundResource(R.drawable.settled_required_img_novalue);
            } else {
                //如果有值， 修改为正常边框颜色
                settled_Institutions_Step_1_SubLogo.setBackgroundResource(R.drawable.back_f7f7f7_radius2_dotted_line);
            }

            // Advances only with a non-empty name, a non-null spinner text and a visible logo.
            // jumpToStep(2) then runs saveOtherStep with nowStep still 1, which is what sets
            // step1Finish.
            if (settled_Institutions_Step_1_SubName.getText().toString().trim().length() > 0 && settled_Institutions_Step_1_SubType.getShowText() != null && settled_Institutions_Step_1_Logo_img.getVisibility() == View.VISIBLE) {//只有必填项均有值时方可跳转
                jumpToStep(2);
            }
        }
        if (v.getId() == R.id.settled_Institutions_Step_2_BusinessLicense) {//营业执照点击
            // Same flow as the logo picker, but it targets the license slot.
            picName = System.currentTimeMillis() + ".jpg";
            isUpLogo = false;
            isUpBusinessLicense = true;
            CameraUtils.getInstance().openTypeChooseDialog(Settled_Politics_Activity.this,  FilePath.Settled, picName);
        }
        if (v.getId() == R.id.settled_Institutions_Step_2_Next) {//第二步的下一步
            // Step 1 is re-validated here because the user can reach step 2 through its header
            // without passing step 1's checks; this marks its missing fields before the step-2
            // checks run.
            if (settled_Institutions_Step_1_SubName.getText().toString().trim().length() <= 0) {
                //如果为空 ， 修改背景边框颜色
                settled_Institutions_Step_1_SubName.setBackgroundResource(R.drawable.settled_required_input_novalue);
            } else {
                //如果有值， 修改为正常边框颜色
                settled_Institutions_Step_1_SubName.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
            }

            if (settled_Institutions_Step_1_SubType.getShowText() != null && settled_Institutions_Step_1_SubType.getShowText().length() > 0) {
                //如果有值， 修改为正常边框颜色
                settled_Institutions_Step_1_SubType.customSpinner_rootView.setBackgroundResource(R.drawable.back_ffffff_radius3_line);
            } else {
                //如果为空 ， 修改背景边框颜色
                settled_Institutions_Step_1_SubType.customSpinner_rootView.setBackgroundResource(R.drawable.settled_required_input_novalue);
            }

            if (settled_Institutions_Step_1_Logo_img.getVisibility() != View.VISIBLE) {
                //如果为空 ， 修改背景边框颜色
                settled_Institutions_Step_1_SubLogo.setBackgroundResource(R.drawable.settled_required_img_novalue);
            } else {
                //如果有值， 修改为正常边框颜色
                settled_Institutions_Step_1_SubLogo.setBackgroundResource(R.drawable.back_f7f7f7_radius2_dotted_line);
            }

            // Marks only the missing case here; a present license image or non-empty field keeps
            // whatever border it already has.
            if (settled_Institutions_Step_2_BusinessLicense_img.getVisibility() != View.VISIBLE) {
                //如果为空 ， 修改背景边框颜色
                settled_Institutions_Step_2_BusinessLicense.setBackgroundResource(R.drawable.settled_required_img_novalue);
            }

            if (settled_Institutions_Step_2_EnterpriseName.getText().toString().trim().length() <= 0) {
                //如果为空 ， 修改背景边框颜色
                settled_Institutions_Step_2_EnterpriseName.setBackgroundResource(R.drawable.settled_required_input_novalue);
            }

            if (settled_Institutions_Step_2_OrganizationCode.getText().toString().trim().length() <= 0) {
                //如果为空 ， 修改背景边框颜色
                settled_Institutions_Step_2_OrganizationCode.setBackgroundResource(R.drawable.settled_required_input_novalue);
            }

            if (settled_Institutions_Step_2_LegalPerson.getText().toString().trim().length() <= 0) {
                //如果为空 ， 修改背景边框颜色
                settled_Institutions_Step_2_LegalPerson.setBackgroundResource(R.drawable.settled_required_input_novalue);
            }

            if (settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() <= 0) {
                //如果为空 ， 修改背景边框颜色
                settled_Institutions_Step_2_LegalPerson_Phone.setBackgroundResource(R.drawable.settled_required_input_novalue);
            }

            // Requires the license image and all four step-2 text fields to be non-empty before
            // any submit logic runs.
            if (settled_Institutions_Step_2_BusinessLicense_img.getVisibility() == View.VISIBLE && settled_Institutions_Step_2_EnterpriseName.getText().toString().trim().length() > 0 && settled_Institutions_Step_2_OrganizationCode.getText().toString().trim().length() > 0 && settled_Institutions_Step_2_LegalPerson.getText().toString().trim().length() > 0 && settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() > 0) {//只有必填项均有值时方可跳转
                //需要验证前面一步有没有数据，没有数据的话，需要返回跳转，启动第一步提示，有数据可进行提交
                if (!step1Finish) {
                    jumpToStep(1);
                } else {
                    if (step1Finish) {
                        //所有的逻辑判断，这边进行处理，处理完成之后进行接口调用
                        if (settled_Institutions_Step_2_LegalPerson.getText().toString().trim().length() <= 1) {
                            settled_Institutions_Step_2_LegalPerson.setBackgroundResource(R.drawable.settled_required_input_novalue);
                            if (settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() != 11) {//判断法人的手机号是否符合规定，不符合直接进行错误提示，符合才可以提交
                                settled_Institutions_Step_2_LegalPerson_Phone.setBackgroundResource(R.drawable.settled_required_input_novalue);
                            }
                            Toast.makeText(Settled_Politics_Activity.this, "请输入正确的姓名", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The phone must be exactly 11 characters after trimming; "1380013800" (10
                        // characters) fails. Only the length is checked, not whether the
                        // characters are digits.
                        if (settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() != 11) {//判断法人的手机号是否符合规定，不符合直接进行错误提示，符合才可以提交
                            settled_Institutions_Step_2_LegalPerson_Phone.setBackgroundResource(R.drawable.settled_required_input_novalue);
                            Toast.makeText(Settled_Politics_Activity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // The agreement checkbox is checked last, so field errors take priority
                        // over this toast.
                        if(!protocol_checkBox.isChecked()){
                            toast("请阅读《问政服务协议》");
                            return;
                        }

                        // Starts the chain: the image upload runs first, and its success callback
                        // triggers the form request.
                        upLoadPicture();
                    }
                }
            }
        }
    }

    /**
     * Calls saveOtherStep first while nowStep still names the step being left, so the completion
     * flags describe that step. It then highlights the target header and, for steps 2 and 3, the
     * connector before it. Headers are never un-highlighted, so every visited step stays colored.
     * Step 3 hides both form layouts.
     */
    private void jumpToStep(int step) {
        saveOtherStep();

        if (step == 1) {
            settled_Institutions_Step_1_txt.setTextColor(ContextCompat.getColor(Settled_Politics_Activity.this, R.color.app_theme_color));
            settled_Institutions_Step_1_txt.setBackgroundResource(R.drawable.settled_step_input);
        }
        if (step == 2) {
            settled_Institutions_Step_2_txt.setTextColor(ContextCompat.getColor(Settled_Politics_Activity.this, R.color.app_theme_color));
            settled_Institutions_Step_2_txt.setBackgroundResource(R.drawable.settled_step_input);
            institutions_step_1_view.setBackgroundColor(Color.parseColor("#FFECED"));
        }
        if (step == 3) {
            settled_Institutions_Step_3_txt.setTextColor(ContextCompat.getColor(Settled_Politics_Activity.this, R.color.app_theme_color));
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
        if (step == 3) {
            settled_Institutions_Step_1_Layout.setVisibility(View.GONE);
            settled_Institutions_Step_2_Layout.setVisibility(View.GONE);
        }

        nowStep = step;
    }

    /**
     * Updates the flags only for the step being left. step1 and step2 are handled; leaving step 3
     * changes no flags.
     */
    private void saveOtherStep() {//保存步骤的操作
        if (nowStep == 1) {
            // For example, the name "X", any non-null spinner text and a visible logo set
            // step1Finish to true. Once set, it stays true even if the fields are cleared later.
            if (settled_Institutions_Step_1_SubName.getText().toString().trim().length() > 0 && settled_Institutions_Step_1_SubType.getShowText() != null && settled_Institutions_Step_1_Logo_img.getVisibility() == View.VISIBLE) { //判断，必填项均有值
                step1Finish = true;
            }

            // The have-value flag is refreshed only while the step is unfinished; it is true if
            // any single required value is present.
            if (!step1Finish) {
                if (settled_Institutions_Step_1_SubName.getText().toString().trim().length() > 0 || settled_Institutions_Step_1_SubType.getShowText() != null || settled_Institutions_Step_1_Logo_img.getVisibility() == View.VISIBLE) { //判断,如果有值事件
                    step1HaveValue = true;
                } else {
                    step1HaveValue = false;
                }
            }
        }

        if (nowStep == 2) {//步骤2时
            if (settled_Institutions_Step_2_BusinessLicense_img.getVisibility() == View.VISIBLE && settled_Institutions_Step_2_EnterpriseName.getText().toString().trim().length() > 0 && settled_Institutions_Step_2_OrganizationCode.getText().toString().trim().length() > 0 && settled_Institutions_Step_2_LegalPerson.getText().toString().trim().length() > 0 && settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() > 0) {//判断，必填项均有值
                step2Finish = true;
            }

            if (!step2Finish) {
                if (settled_Institutions_Step_2_BusinessLicense_img.getVisibility() == View.VISIBLE || settled_Institutions_Step_2_EnterpriseName.getText().toString().trim().length() > 0 || settled_Institutions_Step_2_OrganizationCode.getText().toString().trim().length() > 0 || settled_Institutions_Step_2_LegalPerson.getText().toString().trim().length() > 0 || settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim().length() > 0) {//判断,如果有值事件
                    step2HaveValue = true;
                } else {
                    step2HaveValue = false;
                }
            }
        }
        changeOtherStatus();
    }

    /**
     * Re-applies the highlight to the header (and connector) of the step being left, because
     * nowStep has not yet changed when this runs from saveOtherStep.
     */
    private void changeOtherStatus() {
        if (nowStep == 1) {
            settled_Institutions_Step_1_txt.setTextColor(ContextCompat.getColor(Settled_Politics_Activity.this, R.color.app_theme_color));
            settled_Institutions_Step_1_txt.setBackgroundResource(R.drawable.settled_step_input);
        }
        if (nowStep == 2) {
            settled_Institutions_Step_2_txt.setTextColor(ContextCompat.getColor(Settled_Politics_Activity.this, R.color.app_theme_color));
            settled_Institutions_Step_2_txt.setBackgroundResource(R.drawable.settled_step_input);
            institutions_step_1_view.setBackgroundColor(Color.parseColor("#FFECED"));
        }
        if (nowStep == 3) {
            settled_Institutions_Step_3_txt.setTextColor(ContextCompat.getColor(Settled_Politics_Activity.this, R.color.app_theme_color));
            settled_Institutions_Step_3_txt.setBackgroundResource(R.drawable.settled_step_input);
            institutions_step_2_view.setBackgroundColor(Color.parseColor("#FFECED"));
        }
    }

    /**
     * Casts the context to AppCompatActivity, so callers must pass an activity of that type, and
     * asks PermissionHandler to request the given permissions with an explanation under the given
     * request type.
     */
    private void getPermissions(Context context, int requestType, String[] permissionNames) {
        PermissionHandler permissionHandler = new PermissionHandler((AppCompatActivity) context, permissionNames,
                requestType);
        permissionHandler.requestPermissionsWithExplanation();
    }

    /**
     * Builds the request from the trimmed field text, the uploaded image ids and the chosen
     * category, with the platform type fixed at 1 and webAsubs fixed at 0. It receives the wait
     * dialog from upLoadPicture so that both outcomes can dismiss it.
     */
    private void doCommitSettled(TipDialog show) {
        PlatformApplyRequestBean bean = new PlatformApplyRequestBean();
        bean.setWebCoName(settled_Institutions_Step_2_EnterpriseName.getText().toString().trim());
        bean.setWebCoCode(settled_Institutions_Step_2_OrganizationCode.getText().toString().trim());
        bean.setWebPerName(settled_Institutions_Step_2_LegalPerson.getText().toString().trim());
        bean.setWebPerPhone(settled_Institutions_Step_2_LegalPerson_Phone.getText().toString().trim());
        bean.setWebCoImg(coImgId); //上传图片接口获取ID值
        bean.setWebPlatName(settled_Institutions_Step_1_SubName.getText().toString().trim());
        bean.setWebPlatType(1);
        bean.setWebAsubs(0);
        bean.setWebClasId(subscriptionNumberType);
        bean.setWebPlatLogo(logoId); //上传图片接口获取ID值
        bean.setWebPlatBrief(settled_Institutions_Step_1_SubSynopsis.getText().toString().trim());
        // Carries the existing platform id when editing; this relies on getData() being non-null
        // whenever settledStatusBean is set.
        if (settledStatusBean != null) {
            bean.setWebPlatId(settledStatusBean.getData().getWebPlatId());
        }

        String apiUrl = UrlConstant.PLATFORM_APPLY;
        // Uses the edit endpoint only when an existing record with a non-empty webPlatId is
        // present; otherwise it posts to the apply endpoint.
        if (settledStatusBean != null && settledStatusBean.getData() != null && !TextUtils.isEmpty(settledStatusBean.getData().getWebPlatId())) {
            apiUrl = UrlConstant.PLATFORM_EDIT;
        }
        BaseServiceImp.getInstance().doPostBodyObj(apiUrl, bean, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean success) {
                show.doDismiss();
                Toast.makeText(Settled_Politics_Activity.this, "资料上传成功", Toast.LENGTH_SHORT).show();

                // Closes the screen after a successful submit; a failure keeps it open with the
                // server's message shown.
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
     * Shows a wait dialog and uploads the logo and license files in one multi-file request. The
     * tag string and the path list share the order logo, then license, and the response ids are
     * read back in that same order.
     */
    private void upLoadPicture() {
        TipDialog show = WaitDialog.show(Settled_Politics_Activity.this, "加载中...");

        HashMap<String, String> map = new HashMap<>();
        map.put("originalFileNames", logoTag + "," + coImgTag);

        List<String> list = new ArrayList<>();
        list.add(logoUploadPath);
        list.add(businessLicenseUploadPath);

        //多文件上传
        BaseServiceImp.getInstance().uploadImage(UrlConstant.MoreFileUpload, map, list, new OnLoadListener<UploadMoreFileCommonBean>() {
            @Override
            public void success(UploadMoreFileCommonBean bean) {
                if(bean != null){
                    if(bean.getData() != null){
                        List<String> idList = bean.getData().getList();
                        if(idList.size() > 0){
                            // Ids are parsed as doubles and truncated, so both "57" and "57.0"
                            // become 57.
                            logoId = (int) Double.parseDouble(idList.get(0));
                        }
                        if(idList.size() > 1){
                            coImgId = (int) Double.parseDouble(idList.get(1));
                        }
                        // The form is submitted only after the upload succeeds; the dialog is
                        // handed on and not dismissed here.
                        doCommitSettled(show);
                        return;
                    }
                }
                // Reached when the bean or its data is null; the dialog closes and a generic
                // failure toast appears.
                show.doDismiss();
                Toast.makeText(Settled_Politics_Activity.this, "资料上传失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void fail(OkHttpException error) {
                show.doDismiss();
                // With a null error the dialog still closes, but no message is shown.
                if (error != null) {
                    Toast.makeText(Settled_Politics_Activity.this, error.getEmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, UploadMoreFileCommonBean.class, new OnFileUpListener() {
            @Override
            public void onFileUpFailed(Exception e) {
                // A file-level failure only closes the dialog, without a toast.
                show.doDismiss();
            }

            @Override
            public void onFileUp(int currentProgress) {
            }
        });
    }

    /**
     * Routes picker results by request code; the isUpLogo and isUpBusinessLicense flags set in
     * onClick decide which slot each result fills.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Settled_Institutions", "接到回调 requestCode --> " + requestCode + "      resultCode --> " + resultCode);
        switch (requestCode) {
            case MAKE_PHOTO:// 拍照返回
                if (resultCode == Activity.RESULT_OK) {
                    //下面是camera调用拍照功能
                    try {
                        // A non-empty picName means a camera capture is pending. The photo is read
                        // back from FilePath.Settled plus picName, the same folder and name the
                        // camera was given, and decoding it both checks and displays the image.
                        if (picName.length() > 0) {
                            //下面是通过图片的本地路径从路径中获取图片的流
                            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.parse("file:///" + FilePath.Settled + picName)));
                            if (bitmap != null) {
                                if (isUpLogo) {
                                    // The path of the file URI becomes the local path used for the
                                    // upload.
                                    logoUploadPath = Uri.parse("file:///" + FilePath.Settled + picName).getPath();
                                    settled_Institutions_Step_1_Logo_img.setVisibility(View.VISIBLE);
                                    settled_Institutions_Step_1_Logo_img.setImageBitmap(bitmap);

                                    headFileList.clear();
                                    // Also inserts the bitmap into the system image store and
                                    // keeps the returned URI as the single entry in the list.
                                    headFileList.add(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "IMG" + Calendar.getInstance().getTime(), null)));
                                } else {
                                    if (isUpBusinessLicense) {
                                        businessLicenseUploadPath = Uri.parse("file:///" + FilePath.Settled + picName).getPath();
                                        settled_Institutions_Step_2_BusinessLicense_img.setVisibility(View.VISIBLE);
                                        settled_Institutions_Step_2_BusinessLicense_img.setImageBitmap(bitmap);

                                        fileList.clear();
                                        fileList.add(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "IMG" + Calendar.getInstance().getTime(), null)));
                                    }
                                }
                            } else {
                                Toast.makeText(Settled_Politics_Activity.this, "获取图片失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Clears the name so the next result cannot reuse it. Any exception in
                        // this branch is only logged, and the previous image, if any, stays in
                        // place.
                        picName = "";
                    } catch (Exception e) {
                        Log.d("UpFactActivity", "调用相机异常 --> " + e);
                    }

                }
                break;
            case TAKE_PHOTO:// 当选择从相册中上传照片的时候
                // Reads the chosen image's URI from the result intent and turns it into a file
                // path for the upload. The branch also requires picName to be non-empty, which
                // onClick ensures before opening the chooser. Exceptions here are swallowed
                // without any message.
                if (resultCode == Activity.RESULT_OK) {//防止未选择文件直接返回程序崩掉
                    try {
                        if (isUpLogo && picName.length() > 0) {
                            // The resolved path is null when the URI is not a content URI or has
                            // no DATA value, while the preview is still shown from the URI.
                            logoUploadPath = getFilePathByUri_BELOWAPI11(data.getData());
                            settled_Institutions_Step_1_Logo_img.setVisibility(View.VISIBLE);
                            settled_Institutions_Step_1_Logo_img.setImageURI(data.getData());

                            headFileList.clear();
                            headFileList.add(data.getData());
                        } else {
                            if (isUpBusinessLicense && picName.length() > 0) {
                                businessLicenseUploadPath = getFilePathByUri_BELOWAPI11(data.getData());
                                settled_Institutions_Step_2_BusinessLicense_img.setVisibility(View.VISIBLE);
                                settled_Institutions_Step_2_BusinessLicense_img.setImageURI(data.getData());

                                fileList.clear();
                                fileList.add(data.getData());
                            }
                        }
                    } catch (Exception e) {
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Only the first grant result is read. A granted camera request picks a new picName and
        // opens the camera with the same folder and name that onActivityResult later reads.
        switch (requestCode) {
            case MAKE_PHOTO://调用相机拍照
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    picName = System.currentTimeMillis() + ".jpg";
                    CameraUtils.getInstance().openCamera(Settled_Politics_Activity.this, FilePath.Settled, picName);
                }
                break;
            case TAKE_PHOTO://调用相册
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraUtils.getInstance().openSystemAlbum(Settled_Politics_Activity.this);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    //拿到图片的具体路径，得到真正的路径
    private String getFilePathByUri_BELOWAPI11(Uri uri) {
        // Resolves only content-scheme URIs, by reading the DATA column of the first row of a
        // MediaStore query. Any other scheme, a null cursor, an empty cursor or a missing value
        // returns null. The cursor is closed in finally even if reading throws.
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        if (columnIndex > -1) path = cursor.getString(columnIndex);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return path;
    }
}
