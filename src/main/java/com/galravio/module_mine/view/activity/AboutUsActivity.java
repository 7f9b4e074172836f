/*
 * Shows the about screen with the installed version name, two entries that open policy pages in
 * the routed web activity, and a check-update button. The update flow runs from checkHaveUp,
 * through checkUpdata to compare server version strings with the installed one, into openUpDialog
 * for an optional or mandatory dialog. From there downloadAPP runs once storage permissions are
 * granted, then isSignedLikeThisApp, then installApkFile. The waitDialog field holds the spinner
 * shown during the version request, so the network callbacks can dismiss it.
 */
package com.galravio.module_mine.view.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.king.view.circleprogressview.CircleProgressView;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.VersionInfoBean;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.UpMsgRecAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnDownloadListener;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_mine.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class AboutUsActivity extends BaseAppCompatActivity {

    private LinearLayout check_update_btn;
    private BottomMenu show;

    /**
     * Set by checkHaveUp just before the request. Both callbacks dismiss it, so each check must
     * assign it before sending.
     */
    private TipDialog waitDialog;
    private TextView version_notice;

    @Override
    protected int getLayoutId() {

        // 状态栏字体深色-代码
        setDarkStatusBarTheme(true);

        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        // 阻止点击事件
        ((RelativeLayout) findViewById(R.id.change_Background)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        ImageView back = (ImageView) findViewById(R.id.mineSetting_back);
        TextView aboutUs_versionName = (TextView) findViewById(R.id.mine_aboutUs_versionName);
        LinearLayout userProtocol = (LinearLayout) findViewById(R.id.mine_about_us_userProtocol);
        LinearLayout PrivacyPolicy = (LinearLayout) findViewById(R.id.mine_about_us_PrivacyPolicy);
        check_update_btn = (LinearLayout) findViewById(R.id.check_update_btn);
        version_notice = (TextView) findViewById(R.id.version_notice);

        // 解码应用图标（结果未使用）
        InputStream is = this.getResources().openRawResource(AppResource.AppMipmap.app_logo);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        BitmapFactory.decodeStream(is, null, options);
        try {
            is.close();
        } catch (IOException e) {
        }

        // The version comes from the installed package through the utility library, giving text
        // such as "V 1.2.3".
        aboutUs_versionName.setText("V " + AppUtils.getAppVersionName());


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // The two policy entries open the same routed web activity with the same "from" value and
        // differ only in the URL passed as webUrl.
        userProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户协议
                ARouter.getInstance().build("/module_base/WebActivity")
                        .withString("webUrl", Api.PrivacyPolicy)
                        .withString("from", "privacyDialog").navigation();
            }
        });

        PrivacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐私

                ARouter.getInstance().build("/module_base/WebActivity")
                        .withString("webUrl", Api.privacy)
                        .withString("from", "privacyDialog").navigation();

            }
        });

        check_update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkHaveUp();
            }
        });

    }

    private long[] mHits = new long[3];

    // 切换环境
    private void changeBackGround(String name, String webTenId, String webProId, String baseUrl, String socketUrl) {

        SharedPreferences.Editor ed = BaseApp.AppSp.edit();
        ed.putString("envName", name);
        ed.putString("webTenId", webTenId);
        ed.putString("webProId", webProId);
        ed.putString("baseUrl", baseUrl);
        ed.putString("socketUrl", socketUrl);
        ed.commit();
        ChangeModuleEB changeModuleEB = new ChangeModuleEB();
        changeModuleEB.setModulsIndex(-1);
        EventBus.getDefault().post(changeModuleEB);
        UserStatusUtils.getInstance().loginOut();

        SharedPreferences.Editor ed2 = BaseApp.spUtils.getAppSPED();
        ed2.putString("LBSSelectAreaMap", "");
        ed2.putString("LBSSelectAreaCode", "");
        ed2.commit();
        JPushInterface.deleteAlias(me,1);
        finish();


    }

    private String getNowBackName() {

        return BaseApp.AppSp.getString("envName", "");
    }

    /**
     * True only if every permission is granted. An empty argument list gives true.
     */
    public boolean checkPermission(String... params) {
        boolean isPermiss = true;
        for (int i = 0; i < params.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, params[i]) != PackageManager.PERMISSION_GRANTED) {
                isPermiss = false;
            }
        }
        return isPermiss;
    }

    /**
     * Only requests the permissions. Nothing here starts the download, and downloadAPP is reached
     * only from the dialog button once checkPermission passes.
     */
    private void getPermissions(String... params) {
        int REQUEST_PERMISSION_REQUEST_CODE = 123;
        new PermissionHandler(this, params, REQUEST_PERMISSION_REQUEST_CODE).requestPermissionsWithExplanation();
    }


    /**
     * Sends a GET with no parameters to the version endpoint. A null body or null data ends
     * quietly, with the spinner already gone. A failure only dismisses the spinner, with no
     * message. Example with installed 1.2.0 and WebVerNum 1.3.0: an update exists. WebVerLow 1.2.5
     * is also newer than 1.2.0, so the dialog is mandatory. WebVerLow 1.1.0 gives an optional
     * dialog.
     */
    private void checkHaveUp() {
        waitDialog = WaitDialog.show(AboutUsActivity.this, "");
        HashMap<String, String> params = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.CHECK_UP, params, new OnLoadListener<VersionInfoBean>() {
            @Override
            public void success(VersionInfoBean data) {
                waitDialog.doDismiss();
                if (data == null) {
                    return;
                }
                if (data.getData() == null) {
                    return;
                }
                boolean haveupData = checkUpdata(data.getData().getWebVerNum());
                if (haveupData) {
                    // Deleting the download directory removes any earlier upLoad.apk. downloadAPP
                    // creates the directory again before writing.
                    FileUtils.delete(FilePath.AppFile);
                    boolean mandatoryUp = checkUpdata(data.getData().getWebVerLow());
                    if (mandatoryUp) {//强制更新
                        openUpDialog(data.getData(), true);//版本强制更新
                    } else {
                        openUpDialog(data.getData(), false);//版本更新
                    }

                } else {
                    ToastUtils.show("当前已经是最新版本");
                }
            }

            @Override
            public void fail(OkHttpException error) {
                waitDialog.doDismiss();
            }
        }, VersionInfoBean.class);
    }

    /**
     * Picks one of two layouts. The release notes in WebVerContent split into one list row per
     * line, so "Fix A\nFix B" gives two rows. The optional layout wires cancel text and a cancel
     * icon. The mandatory layout wires only the update button and is made non-cancelable below, so
     * back or outside taps can't close it.
     */
    private void openUpDialog(final VersionInfoBean.DataBean data, final boolean isMandatoryUp) {
        CustomDialog dialog = CustomDialog.show(AboutUsActivity.this,
                isMandatoryUp?R.layout.kzdialog_up_data_mandatory_layout:R.layout.kzdialog_up_data_layout,
                new CustomDialog.OnBindView() {
            @Override
            public void onBind(final CustomDialog dialog, View v) {

                TextView title = (TextView) v.findViewById(R.id.upData_title);
                RecyclerView upData_msgList = (RecyclerView) v.findViewById(R.id.upData_msgList);
                TextView mandatory_upData_jump = (TextView) v.findViewById(R.id.upData_toMandatoryUp);
                upData_msgList.setLayoutManager(new LinearLayoutManager(AboutUsActivity.this));
                title.setText("新版本升级 " + "v" + data.getWebVerNum());
                String[] split = data.getWebVerContent().split("\\n");
                upData_msgList.setAdapter(new UpMsgRecAdapter(AboutUsActivity.this, split));
                if (!isMandatoryUp) {
                    TextView cancel = (TextView) v.findViewById(R.id.upData_cancel_txt);
                    ImageView cancelImg = (ImageView) v.findViewById(R.id.upData_cancel);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                    cancelImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.doDismiss();
                        }
                    });
                    mandatory_upData_jump.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The optional dialog closes before the permission check. If
                            // permissions are missing, the user has to run the update check again
                            // to reach the download.
                            dialog.doDismiss();
                            boolean checkPermission = checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (checkPermission) {//有权限

                                // The download address joins the file base URL, the server's file
                                // object id and the transcode suffix, in that order.
                                String downUrl = UrlConstant.FILE_BASE_URL + data.getFileObjId() + UrlConstant.TYPE_TRANSCODE;
                                downloadAPP(downUrl, data.getWebVerNum());
                            } else {
                                getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }
                    });
                } else {
                    // Here the dialog stays open, so after granting permissions the user can tap
                    // the same button again.
                    mandatory_upData_jump.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean checkPermission = checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            if (checkPermission) {//有权限
                                String downUrl = UrlConstant.FILE_BASE_URL + data.getFileObjId() + UrlConstant.TYPE_TRANSCODE;
                                downloadAPP(downUrl, data.getWebVerNum()); //版本强制更新
                            } else {
                                getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                            }
                        }
                    });
                }
            }
        });
        dialog.setFullScreen(true);
        dialog.setAlign(BaseDialog.ALIGN.DEFAULT);
        if (isMandatoryUp) {
            dialog.setCancelable(false);
        } else {
            dialog.setCancelable(true);
        }
    }


    /**
     * URLs that contain no "http" are ignored with no message. The download writes
     * FilePath.AppFile/upLoad.apk. It starts inside onBind so its callbacks can reach the dialog
     * and the progress view. Any exception thrown while setting this up is swallowed.
     */
    private void downloadAPP(final String downUrl, final String webVerNum) {
        try {
            if (downUrl.contains("http") || downUrl.contains("https")) {
                String directory = FilePath.AppFile;
                File dir = new File(directory);
                // Creates the whole directory chain when it is absent, since checkHaveUp deletes
                // it before showing the dialog.
                if (!dir.exists() && !dir.isDirectory()) {//判断文件目录是否存在
                    dir.mkdirs();
                }
                // Made non-cancelable, so only the download callbacks close this progress dialog.
                CustomDialog.show(AboutUsActivity.this, R.layout.update_progress_layout, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(final CustomDialog dialog, View v) {
                        CircleProgressView circleProgressView = (CircleProgressView) v.findViewById(R.id.kzDialog_ProgressDialog_Layout);
                        TextView version = (TextView) v.findViewById(R.id.upData_Version);
                        version.setText("新版本升级 " + "v" + webVerNum);

                        OkhttpUtils.getInstener().download(downUrl, FilePath.AppFile, "upLoad.apk", new OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                dialog.doDismiss();
                                // The file is installed only if it passes the package-name and
                                // signature check. Otherwise it is deleted and a toast is shown.
                                if (!isSignedLikeThisApp(file)) {
                                    FileUtils.delete(file);
                                    ToastUtils.show("安装包校验失败");
                                    return;
                                }
                                installApkFile(file);
                            }

                            @Override
                            public void onDownloading(int progress) {
                                circleProgressView.setProgress(progress);
                            }

                            @Override
                            public void onDownloadFailed(Exception e) {
                                // A failed download only closes the progress dialog. The exception
                                // is not used and no message is shown.
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setCancelable(false);
            }
        } catch (Exception e) {
        }
    }

    // 安装包须与当前应用包名一致且签名相同
    private boolean isSignedLikeThisApp(File file) {
        // Reads the signatures of the downloaded archive and of the installed app. It returns
        // false if the archive can't be parsed, if either side has no signatures, if the package
        // names differ, or if anything throws. Arrays.equals then compares the two signature
        // arrays element by element, so count and order must both match.
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            if (!getPackageName().equals(archive.packageName)) {
                return false;
            }
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }

    // 7.0以上版本,通过provider提供文件
    public void installApkFile(File file) {
        // On API 24 and up, a FileProvider content URI is used and the installer gets read
        // permission. The authority "<package>.fileprovider" must match a declared provider, or
        // getUriForFile throws. Older versions use a file URI with FLAG_ACTIVITY_NEW_TASK.
        // setFlags replaces the flags, so each branch carries only its own flag.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//添加这一句表示对目标应用临时授权该Uri所代表的文件
            // 7.0以上版本 uri 读取安装包路径
            Uri apkUri = FileProvider.getUriForFile(AboutUsActivity.this, AppUtils.getAppPackageName() + ".fileprovider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            // 7.0以下版本 file:// uri 读取安装包路径
            Uri apkUri = Uri.fromFile(file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Returns true when newVer is higher than the installed version name. It compares
     * dot-separated parts as integers from left to right, and the first part that differs decides.
     */
    private boolean checkUpdata(String newVer) {
        try {
            String nowVer = AppUtils.getAppVersionName();
            String[] appVer = newVer.split("\\.");
            String[] myAppVer = nowVer.split("\\.");
            // With equal part counts, "1.3.0" against "1.2.9" gives 3 > 2, so true. Identical
            // versions reach the end of the loop and return false.
            if (appVer.length == myAppVer.length) {//版本号位数相同
                for (int i = 0; i < myAppVer.length; i++) {
                    if (Integer.parseInt(appVer[i]) > Integer.parseInt(myAppVer[i])) {
                        return true;
                    } else if (Integer.parseInt(appVer[i]) == Integer.parseInt(myAppVer[i])) {
                    } else {
                        return false;
                    }
                }
                return false;
            } else if (appVer.length > myAppVer.length) {//版本号位数不同 版本号第一位到第N位，如果不同则直接返回结果，相等则比较下一位
                // The loop runs over the longer newVer, so it indexes the installed parts past
                // their end once all of them have matched.
                for (int i = 0; i < appVer.length; i++) {
                    try {
                        if (Integer.parseInt(appVer[i]) > Integer.parseInt(myAppVer[i])) {
                            return true;
                        } else if (Integer.parseInt(appVer[i]) == Integer.parseInt(myAppVer[i])) {
                        } else {
                            return false;
                        }
                    } catch (Exception e) {
                        return true;
                    }
                }
                return false;
            } else {
                if (appVer.length < myAppVer.length) {
                    // Indexing the shorter appVer past its end throws, and the outer catch turns
                    // that into false. So "1.2" against "1.2.0" gives false, while "1.3" against
                    // "1.2.0" returns true before the overflow.
                    for (int i = 0; i < myAppVer.length; i++) {//版本号位数不同 版本号第一位到第N位，如果不同则直接返回结果，相等则比较下一位
                        if (Integer.parseInt(appVer[i]) > Integer.parseInt(myAppVer[i])) {
                            return true;
                        } else if (Integer.parseInt(appVer[i]) == Integer.parseInt(myAppVer[i])) {
                        } else {
                            return false;
                        }
                    }
                    return false;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            // A null newVer, a non-numeric part outside the longer-newVer branch, and the overflow
            // above all end here as false.
            return false;
        }
    }
}
