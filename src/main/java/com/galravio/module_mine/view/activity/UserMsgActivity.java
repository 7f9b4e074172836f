/*
 * Shows the signed-in user's profile and lets the user edit it: values are read from
 * BaseApp.userSP, and each edit either opens ChangeUserDataActivity through ARouter or posts to
 * the server and then writes the result back to the preferences and the screen. Changing the
 * avatar is a chain of steps: camera or album, then the system crop activity writing
 * smallHead.jpg, then upLoadUserHead, then editUserInfo, then refreshUserData. A UserDataChangeEB
 * event delivered on the main thread redraws the nickname, signature, email and avatar. initView
 * must run before initData, onClick and onResume, because they all use the views it looks up.
 */
package com.galravio.module_mine.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.kongzue.baseframework.util.OnPermissionResponseListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.UploadFileCommonBean;
import com.galravio.module_base.Bean.eventBusBean.UserDataChangeEB;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnFileUpListener;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.widget.BirthdaySelectDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The request codes MAKE_PHOTO, TAKE_PHOTO and CROP_PHOTO tie each startActivityForResult call to
 * its case in onActivityResult. tempFile carries the camera output path from openCamera into the
 * MAKE_PHOTO result.
 */
public class UserMsgActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView userMsg_back;
    private TextView userMsg_title;
    private TextView userMsg_head_txt;
    private RelativeLayout userMsg_title_layout;
    private SimpleDraweeView userMsg_head;
    private LinearLayout userMsg_head_layout;
    private TextView userMsg_userName_txt;
    private TextView userMsg_userName;
    private RelativeLayout userMsg_userName_layout;
    private TextView userMsg_phone_txt;
    private TextView userMsg_phone;
    private RelativeLayout userMsg_phone_layout;
    private TextView userMsg_userNick_txt;
    private TextView userMsg_userNick;
    private RelativeLayout userMsg_userNick_layout;
    private TextView userMsg_userSex_select;
    private TextView userMsg_userSex_txt;
    private RelativeLayout userMsg_userSex_layout;
    private TextView userMsg_userInfo_txt;
    private TextView userMsg_userInfo;
    private RelativeLayout userMsg_userInfo_layout;
    private TextView userMsg_userEmail_txt;
    private TextView userMsg_userEmail;
    private RelativeLayout userMsg_userEmail_layout;
    private TextView userMsg_loginOut;
    private RelativeLayout userMsg_binding_set_layout;
    private RelativeLayout userMsg_birthday_layout;
    private TextView userMsg_birthday_select;

    /**
     * Besides returning the layout, this turns on the dark status bar theme as a side effect.
     */
    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_user_msg;
    }

    /**
     * Only the back button, the row layouts and the logout text get this activity as their click
     * listener, so onClick only ever sees those ids. The other views are just display targets for
     * initData and the event handler.
     */
    @Override
    protected void initView() {
        userMsg_back = findViewById(R.id.userMsg_back);
        userMsg_back.setOnClickListener(this);
        userMsg_title = findViewById(R.id.userMsg_title);
        userMsg_head_txt = findViewById(R.id.userMsg_head_txt);
        userMsg_title_layout = findViewById(R.id.userMsg_title_layout);
        userMsg_head = findViewById(R.id.userMsg_head);
        userMsg_head_layout = findViewById(R.id.userMsg_head_layout);
        userMsg_head_layout.setOnClickListener(this);
        userMsg_userName_txt = findViewById(R.id.userMsg_userName_txt);
        userMsg_userName = findViewById(R.id.userMsg_userName);
        userMsg_userName_layout = findViewById(R.id.userMsg_userName_layout);
        userMsg_phone_txt = findViewById(R.id.userMsg_phone_txt);
        userMsg_phone = findViewById(R.id.userMsg_phone);
        userMsg_phone_layout = findViewById(R.id.userMsg_phone_layout);
        userMsg_userNick_txt = findViewById(R.id.userMsg_userNick_txt);
        userMsg_userNick = findViewById(R.id.userMsg_userNick);
        userMsg_userNick_layout = findViewById(R.id.userMsg_userNick_layout);
        userMsg_userNick_layout.setOnClickListener(this);
        userMsg_userSex_select = findViewById(R.id.userMsg_userSex_select);
        userMsg_userSex_txt = findViewById(R.id.userMsg_userSex_txt);
        userMsg_userSex_layout = findViewById(R.id.userMsg_userSex_layout);
        userMsg_userSex_layout.setOnClickListener(this);
        userMsg_userInfo_txt = findViewById(R.id.userMsg_userInfo_txt);
        userMsg_userInfo = findViewById(R.id.userMsg_userInfo);
        userMsg_userInfo_layout = findViewById(R.id.userMsg_userInfo_layout);
        userMsg_userInfo_layout.setOnClickListener(this);
        userMsg_userEmail_txt = findViewById(R.id.userMsg_userEmail_txt);
        userMsg_userEmail = findViewById(R.id.userMsg_userEmail);
        userMsg_userEmail_layout = findViewById(R.id.userMsg_userEmail_layout);
        userMsg_userEmail_layout.setOnClickListener(this);
        userMsg_loginOut = findViewById(R.id.userMsg_loginOut);
        userMsg_loginOut.setOnClickListener(this);
        userMsg_binding_set_layout = findViewById(R.id.userMsg_binding_set_layout);
        userMsg_binding_set_layout.setOnClickListener(this);
        userMsg_birthday_layout = findViewById(R.id.userMsg_birthday_layout);
        userMsg_birthday_layout.setOnClickListener(this);
        userMsg_birthday_select = findViewById(R.id.userMsg_birthday_select);

        // Setting isFirst here is what lets onResume refresh the masked phone number on later
        // resumes.
        isFirst = true;

        initData();
    }

    /**
     * Fills every row from the userSP preferences. Missing keys fall back to literal defaults, for
     * example "去设置" for the email and birthday.
     */
    private void initData() {
        // The avatar loads userHeadPath when it is non-empty and otherwise falls back to iconUrl.
        // Both cases pass userHeadLowPath as the other image argument and userhead_default as the
        // placeholder.
        if (TextUtils.isEmpty(BaseApp.userSP.getString("userHeadPath", ""))) {
            FrescoUtils.setFrescoImg(userMsg_head, BaseApp.userSP.getString("userHeadLowPath", ""), BaseApp.userSP.getString("iconUrl", ""), R.mipmap.userhead_default, true);
        } else {
            FrescoUtils.setFrescoImg(userMsg_head, BaseApp.userSP.getString("userHeadLowPath", ""), BaseApp.userSP.getString("userHeadPath", ""), R.mipmap.userhead_default, true);
        }
        userMsg_userName.setText(BaseApp.userSP.getString("userName", ""));

        userMsg_phone.setText(getPhoneNumber());

        userMsg_userNick.setText(BaseApp.userSP.getString("userNick", ""));
        // The stored userSex value 0 shows 保密 and 1 shows 男. Any other value, including 2 as
        // written by selectSex, shows 女.
        int userSex = BaseApp.userSP.getInt("userSex", 0);
        if (userSex == 0) {
            userMsg_userSex_select.setText("保密");
        } else if (userSex == 1) {
            userMsg_userSex_select.setText("男");
        } else {
            userMsg_userSex_select.setText("女");
        }
        userMsg_userInfo.setText(BaseApp.userSP.getString("userSign", "快去设置个性签名吧~"));
        userMsg_userEmail.setText(BaseApp.userSP.getString("userEmail", "去设置"));
        userMsg_birthday_select.setText(BaseApp.userSP.getString("userBirthday", "去设置"));
    }

    /**
     * Each id is tested in its own if block rather than an else-if chain. The back branch just
     * calls finish and has no early return.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.userMsg_back) {
            finish();
        }

        if (v.getId() == R.id.userMsg_head_layout) {
            // Most branches go on only when ClickUtils.isFastClick() returns true, which stops
            // repeated taps from opening several menus or pages. The birthday branch has no such
            // check.
            if (!ClickUtils.isFastClick()) {
                return;
            }

            TextInfo bhCancleTextInfo = new TextInfo();
            bhCancleTextInfo.setFontColor(Color.parseColor("#BE1928"));

            TextInfo bhMenuTextInto = new TextInfo();
            bhMenuTextInto.setFontColor(Color.parseColor("#333333"));

            BottomMenu.show(this, new String[]{"拍照", "从相册选择"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    // The choice is made by comparing the menu text. Any item other than 拍照 opens
                    // the album.
                    if (text.equals("拍照")) {
                        openCamera();
                    } else {
                        openSystemAlbum();
                    }
                }
            }).setCancelButtonTextInfo(bhCancleTextInfo).setMenuTextInfo(bhMenuTextInto);
        }

        if (v.getId() == R.id.userMsg_userNick_layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }

            // Nickname, signature and email all route to the same ChangeUserDataActivity. pageType
            // selects the field, and pageMsg prefills it with the current stored value.
            ARouter.getInstance()
                    .build("/module_mine/ChangeUserDataActivity")
                    .withString("pageType", "UserNickName")
                    .withString("pageTitle", "昵称")
                    .withString("pageMsg", BaseApp.userSP.getString("userNick", ""))
                    .navigation(this);
        }

        if (v.getId() == R.id.userMsg_userSex_layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }

            TextInfo bhCancleTextInfo = new TextInfo();
            bhCancleTextInfo.setFontColor(Color.parseColor("#BE1928"));
            bhCancleTextInfo.setFontSize(16);

            TextInfo bhMenuTextInto = new TextInfo();
            bhMenuTextInto.setFontColor(Color.parseColor("#333333"));
            bhMenuTextInto.setFontSize(16);

            BottomMenu.show(this, new String[]{"男", "女", "保密"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    selectSex(text);
                }
            }).setCancelButtonTextInfo(bhCancleTextInfo).setMenuTextInfo(bhMenuTextInto);
        }

        if (v.getId() == R.id.userMsg_userInfo_layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance()
                    .build("/module_mine/ChangeUserDataActivity")
                    .withString("pageType", "UserInfo")
                    .withString("pageTitle", "个性签名")
                    .withString("pageMsg", BaseApp.userSP.getString("userSign", "快去设置个性签名吧~"))
                    .navigation(this);
        }

        if (v.getId() == R.id.userMsg_userEmail_layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance()
                    .build("/module_mine/ChangeUserDataActivity")
                    .withString("pageType", "UserEmail")
                    .withString("pageTitle", "邮箱")
                    .withString("pageMsg", BaseApp.userSP.getString("userEmail", ""))
                    .navigation(this);
        }

        if (v.getId() == R.id.userMsg_loginOut) {
            if (!ClickUtils.isFastClick()) {
                return;
            }

            TextInfo bhCancleTextInfo = new TextInfo();
            bhCancleTextInfo.setFontColor(Color.parseColor("#BE1928"));

            TextInfo bhMenuTextInto = new TextInfo();
            bhMenuTextInto.setFontColor(Color.parseColor("#333333"));

            // This menu has a single item, so any selection starts logout. The POST sends an empty
            // parameter map.
            BottomMenu.show(this, new String[]{"退出登录"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    Map<String, String> postData = new HashMap<>();
                    BaseServiceImp.getInstance().doPost(UrlConstant.LoginOut, postData, new OnLoadListener<CommonBean>() {
                        @Override
                        public void success(CommonBean bean) {
                            // Local logout runs first, then the JPush alias is deleted with
                            // sequence number 1, and the activity finishes only after the server
                            // call succeeds. On failure the user stays on this page and sees the
                            // error message, if one is present.
                            UserStatusUtils.getInstance().loginOut();//处理登出业务
                            //JPUSH清空推送id
                            JPushInterface.deleteAlias(UserMsgActivity.this.me, 1);
                            finish();
                        }

                        @Override
                        public void fail(OkHttpException failData) {
                            if (failData != null) {
                                Toast.makeText(UserMsgActivity.this, failData.getEmsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, CommonBean.class);
                }
            }).setCancelButtonTextInfo(bhCancleTextInfo)
                    .setMenuTextInfo(bhMenuTextInto)
                    .setTitle("退出登录");
        }

        if (v.getId() == R.id.userMsg_binding_set_layout) {
            if (!ClickUtils.isFastClick()) {
                return;
            }

            // Unlike the other routes, this navigation passes no context and no extras.
            ARouter.getInstance()
                    .build("/module_mine/BindingSettingActivity")
                    .navigation();
        }

        if (v.getId() == R.id.userMsg_birthday_layout) {
            // The birthday string the dialog confirms is passed to selectBirthday unchanged, so
            // its format is whatever BirthdaySelectDialog produces.
            BirthdaySelectDialog dialog = new BirthdaySelectDialog(this);
            dialog.setOnConfirmListener(new BirthdaySelectDialog.OnConfirmListener() {
                @Override
                public void confirm(String birthday) {
                    selectBirthday(birthday);
                }
            });
            dialog.showPopWindow();
        }
    }

    public final int MAKE_PHOTO = 1;
    public final int TAKE_PHOTO = 2;
    public final int CROP_PHOTO = 3;
    private File tempFile;

    //打开系统相机
    private void openCamera() {
        // The capture intent runs only when storage and camera permissions are all granted.
        // Otherwise the permissions are requested and openCamera calls itself again on success,
        // which repeats the check before it launches.
        if (checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            // Installs a new VM policy in place of the process's current one before the camera
            // intent is built.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            // The photo goes to a fixed file, userHead.jpg, in the app's external DCIM directory,
            // so each capture overwrites the last one.
            tempFile = new File(this.getExternalFilesDir(Environment.DIRECTORY_DCIM), "userHead.jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // From Android N on, the camera app receives a FileProvider content Uri under the
            // authority packageName + ".fileprovider", plus write permission. Older versions get a
            // plain file Uri. onActivityResult must build the same kind of Uri again for the crop
            // step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileprovider", tempFile));
            } else {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }
            startActivityForResult(intent, MAKE_PHOTO);
        } else {
            requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, new OnPermissionResponseListener() {
                @Override
                public void onSuccess(String[] permissions) {
                    openCamera();
                }

                @Override
                public void onFail() {
                    toast("请赋予权限后再试");
                }
            });
        }
    }

    //打开系统相册
    private void openSystemAlbum() {
        // This works like openCamera but needs only the two storage permissions. It retries itself
        // after a successful request.
        if (checkPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            // ACTION_PICK on the external images collection returns a content Uri in the result's
            // data, which the TAKE_PHOTO case sends on to cropping.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent, TAKE_PHOTO);
        } else {
            requestPermission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, new OnPermissionResponseListener() {
                @Override
                public void onSuccess(String[] permissions) {
                    openSystemAlbum();
                }

                @Override
                public void onFail() {
                    toast("请赋予权限后再试");
                }
            });
        }
    }

    //开始进行调用系统图片裁剪
    public void startPhotoZoom(Uri uri, boolean fromCamera) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // return-data false asks the crop app to write to EXTRA_OUTPUT instead of returning a
        // bitmap in the intent. That is why the result handler reads the file and not the intent
        // extras.
        intent.putExtra("return-data", false);
        File dcimDir = this.getExternalFilesDir(Environment.DIRECTORY_DCIM);
        File smallHead = new File(dcimDir, "smallHead.jpg");
        Uri uriForFile = FileProvider.getUriForFile(this, AppUtils.getAppPackageName() + ".fileprovider", smallHead);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        // fromCamera is true only on the camera path, where uri is the app's own FileProvider file.
        // The album path passes false and uses the Uri the picker returned.
        if (fromCamera) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        // This must run after every extra and flag is set, because it resolves the intent as it
        // stands and then makes it explicit.
        grantPermissionFix(intent, uriForFile);
        startActivityForResult(intent, CROP_PHOTO); // 启动裁剪程序
    }

    // 给第一个能处理裁剪的应用授予读写权限，并直接指定该组件
    private void grantPermissionFix(Intent intent, Uri uriForFile) {
        // The query has to run before setAction(null), since resolving depends on the crop action.
        // If nothing matches, the intent is left implicit and no extra grant is made.
        List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        Iterator<ResolveInfo> iterator = resInfoList.iterator();
        if (iterator.hasNext()) {
            ResolveInfo resolveInfo = iterator.next();
            // Only the first matching activity gets read and write access to the output Uri, and
            // the intent is then pinned to that same component. Intent flags alone would cover
            // only the input data Uri.
            grantUriPermission(resolveInfo.activityInfo.packageName, uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setAction(null);
            ComponentName componentName = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
            intent.setComponent(componentName);
        }
    }


    /**
     * 检查权限
     */
    @Override
    public boolean checkPermissions(String... permissions) {
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            int checkSelfPermission = ActivityCompat.checkSelfPermission(this, permissions[i]);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        return allGranted;
    }


    /**
     * 获取权限
     */
    private void getPermissions(String... permissions) {
        // Collects only the permissions not yet granted, copies them into an array and, on Android
        // M and later, hands them to PermissionHandler with request code 123. Earlier versions
        // make no request.
        List<String> reqPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            int checkSelfPermission = ActivityCompat.checkSelfPermission(this, permissions[i]);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                reqPermissions.add(permissions[i]);
            }
        }
        String[] ps = new String[reqPermissions.size()];
        for (int i = 0; i < reqPermissions.size(); i++) {
            ps[i] = reqPermissions.get(i);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            new PermissionHandler(this, ps, 123).requestPermissionsWithExplanation();
        }
    }

    /**
     * 用户选择性别
     *
     * @param sex
     */
    private void selectSex(final String sex) {
        // The wait dialog stays up until either callback dismisses it.
        final TipDialog show = WaitDialog.show(this, "加载中...");
        Map<String, String> postData = new HashMap<>();
        // The server code follows the stored userSex values: 男 is "1", 女 is "2" and anything else
        // is "0". For example, choosing 女 posts webUserGender=2 with webUserGenderName=女.
        if (sex.equals("男")) {
            postData.put("webUserGender", "1");
        } else if (sex.equals("女")) {
            postData.put("webUserGender", "2");
        } else {
            postData.put("webUserGender", "0");
        }
        postData.put("webUserGenderName", sex);
        BaseServiceImp.getInstance().doPost(UrlConstant.EditUserInfo, postData, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                show.doDismiss();
                // Preferences and the label are updated only after the server accepts the change,
                // so a failed request leaves both as they were. commit writes synchronously.
                SharedPreferences.Editor editor = BaseApp.spUtils.getUserSPED();
                if (sex.equals("男")) {
                    editor.putInt("userSex", 1);
                    userMsg_userSex_select.setText("男");
                } else if (sex.equals("女")) {
                    editor.putInt("userSex", 2);
                    userMsg_userSex_select.setText("女");
                } else {
                    editor.putInt("userSex", 0);
                    userMsg_userSex_select.setText("保密");
                }
                editor.commit();
            }

            @Override
            public void fail(OkHttpException failData) {
                show.doDismiss();
                ToastUtils.show(failData.getEmsg());
            }
        }, CommonBean.class);
    }

    private void selectBirthday(final String birthday) {
        final TipDialog show = WaitDialog.show(this, "加载中...");
        Map<String, String> postData = new HashMap<>();
        postData.put("webBirthday", birthday);
        BaseServiceImp.getInstance().doPost(UrlConstant.EditUserInfo, postData, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                show.doDismiss();
                SharedPreferences.Editor editor = BaseApp.spUtils.getUserSPED();
                // As in selectSex, the stored value and the label change only on success. The
                // string is saved exactly as posted.
                editor.putString("userBirthday", birthday);
                userMsg_birthday_select.setText(birthday);
                editor.commit();
            }

            @Override
            public void fail(OkHttpException failData) {
                show.doDismiss();
                ToastUtils.show(failData.getEmsg());
            }
        }, CommonBean.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is checked for the camera and album cases. The crop case instead goes on
        // whenever a result intent is present.
        switch (requestCode) {
            case MAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The Uri is rebuilt from tempFile in the same way openCamera built it.
                        // fromCamera is true, so the crop app is granted access to the app's own
                        // file.
                        startPhotoZoom(FileProvider.getUriForFile(UserMsgActivity.this, AppUtils.getAppPackageName() + ".fileprovider", tempFile), true);
                    } else {
                        startPhotoZoom(Uri.fromFile(tempFile), true);
                    }
                }
                break;
            case CROP_PHOTO:
                if (data == null) {
                    Log.d("UserMsgActivity", "系统裁减 数据为空");
                } else {
                    try {
                        // The cropped image is read from the fixed smallHead.jpg path, not from
                        // the returned intent. Decoding it only confirms that the crop produced a
                        // readable image before upload.
                        InputStream cropStream = getContentResolver()
                                .openInputStream(Uri.parse("file:///" + UserMsgActivity.this.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/smallHead.jpg"));
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(cropStream);
                        } finally {
                            if (cropStream != null) {
                                cropStream.close();
                            }
                        }
                        if (bitmap != null) {
                            //这里就可以开始上传头像了
                            String stringPath = Uri.parse("file:///" + UserMsgActivity.this.getExternalFilesDir(Environment.DIRECTORY_DCIM) + "/smallHead.jpg").getPath();
                            upLoadUserHead(stringPath);
                        } else {
                            Log.d("UserMsgActivity", "裁减数据 裁减数据为空");
                        }
                    } catch (Exception e) {
                        Log.d("MainActivity", "系统裁减 错误 --> " + e);
                    }
                }
                break;
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    startPhotoZoom(data.getData(), false);
                }
                break;
        }
    }

    /**
     * Uploads the single cropped file with originalFileName "smallHead". The value returned in the
     * response's data is passed to editUserInfo, which links it to the profile. The progress and
     * failure callbacks of the file listener do nothing.
     */
    private void upLoadUserHead(String filePath) {
        Map<String, String> postData = new HashMap<>();
        postData.put("originalFileName", "smallHead");
        List<String> fileList = new ArrayList<>();
        fileList.add(filePath);
        BaseServiceImp.getInstance().uploadImage(UrlConstant.FileUpload, postData, fileList, new OnLoadListener<UploadFileCommonBean>() {
            @Override
            public void success(UploadFileCommonBean fileCommonBean) {
                // getData is converted with toString, so the id may arrive in a decimal form,
                // which editUserInfo then reduces to an integer.
                editUserInfo(fileCommonBean.getData().toString());
            }

            @Override
            public void fail(OkHttpException failData) {
                if (failData != null) {
                    Toast.makeText(UserMsgActivity.this, failData.getEmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, UploadFileCommonBean.class, new OnFileUpListener() {
            @Override
            public void onFileUp(int progress) {
            }

            @Override
            public void onFileUpFailed(Exception e) {
            }
        });
    }

    /**
     * 修改用户信息
     *
     * @param fileId
     */
    private void editUserInfo(String fileId) {
        Map<String, String> postData = new HashMap<>();
        if (!TextUtils.isEmpty(fileId)) {
            // The id is parsed as a double and cut to an int, so a returned "123.0" is posted as
            // "123". An empty id sends the request with no avatar field.
            postData.put("webUserAvatar", ((int) Double.parseDouble(fileId)) + "");
        }
        BaseServiceImp.getInstance().doPost(UrlConstant.EditUserInfo, postData, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                //修改完成刷新用户信息
                UserStatusUtils.getInstance().refreshUserData();
            }

            @Override
            public void fail(OkHttpException failData) {
                if (failData != null) {
                    Toast.makeText(UserMsgActivity.this, failData.getEmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, CommonBean.class);
    }

    /**
     * Compresses the bitmap as JPEG at quality 100 and Base64-encodes the bytes. Base64.DEFAULT
     * inserts line breaks in long output. It returns null for a null bitmap or an IOException.
     * Closing a ByteArrayOutputStream has no effect, so toByteArray still works after close and
     * the second close in finally is harmless.
     */
    private static String bitmapToBase64(Bitmap bitmap) {
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Only the 刷新用户信息 type is handled, and other types are ignored. Unlike initData, the avatar
     * here always uses userHeadPath with no iconUrl fallback, and the email defaults to an empty
     * string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(UserDataChangeEB userDataChangeEB) {
        switch (userDataChangeEB.getUserDataChangeType()) {
            case "刷新用户信息":
                userMsg_userNick.setText(BaseApp.userSP.getString("userNick", ""));
                userMsg_userInfo.setText(BaseApp.userSP.getString("userSign", "快去设置个性签名吧~"));
                userMsg_userEmail.setText(BaseApp.userSP.getString("userEmail", ""));
                FrescoUtils.setFrescoImg(userMsg_head, BaseApp.userSP.getString("userHeadLowPath", ""), BaseApp.userSP.getString("userHeadPath", ""), R.mipmap.userhead_default, true);
                break;
        }
    }

    //判断是否是第一次进入此页面
    private boolean isFirst = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isFirst) {
            userMsg_phone.setText(getPhoneNumber());
        }
    }

    /**
     * Masks an 11-character number by keeping the first 3 and last 4 characters. For example,
     * 13812345678 becomes 138****5678. Values of any other length give an empty string.
     */
    private String getPhoneNumber() {
        String userPhone = BaseApp.userSP.getString("userPhone", "");
        if (userPhone == null || "" == userPhone) {
            return "";
        }
        if (userPhone != null && "" != userPhone && 11 == userPhone.length()) {
            return userPhone.substring(0, 3) + "****" + userPhone.substring(7);
        }
        return "";
    }
}
