/*
 * Shows a volunteer's certificate card with name, gender, registration date, id and photo, lets
 * the user replace the photo, and saves a snapshot of the card as an image. initView calls getData
 * when the user is logged in; otherwise it greys out and disables the save button and the photo
 * tap. A photo taken with the camera or picked from the gallery goes into fileList, and
 * uploadPicture uploads it behind a progress dialog. The returned file ids go to
 * updateCertificatePhoto, which enables saving on success. savePicture draws
 * root_certificate_photo into a bitmap, asking for storage permissions first and retrying from
 * onRequestPermissionsResult, and a login event reloads the details.
 */
package com.galravio.module_practice_center.register.volunteer;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.documentfile.provider.DocumentFile;

import com.blankj.utilcode.util.TimeUtils;
import com.king.view.circleprogressview.CircleProgressView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.UploadMoreFileCommonBean;
import com.galravio.module_base.Bean.eventBusBean.LoginEB;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnFileUpListener;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.FileUtil;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.utils.WeChatPresenter;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.IdentityDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_practice_center/VolunteerCertificateActivity")
public class VolunteerCertificateActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * Presenter handed to ImagePicker.withMulti for the gallery picker; created once in initView.
     */
    private WeChatPresenter weChatPresenter;
    private ImageView back, add_header_icon;

    private TextView volunteer_name, volunteer_gender, volunteer_time, volunteer_number, save_btn;
    private RadioGroup gender_select_Group;
    private TextView confirm;
    /**
     * Upload dialog, rebuilt on every uploadPicture call. It is dismissed when the upload fails,
     * when the photo post succeeds or fails, or by its OK button.
     */
    private MessageDialog progressDialog;
    /**
     * Images from the latest pick or photo. Both pick callbacks clear it before filling it, and
     * uploadPicture sends every entry.
     */
    private ArrayList<ImageItem> fileList = new ArrayList<>();
    private LinearLayout root_certificate_photo;
    private String name;
    private String value;
    /**
     * Overwritten in savePicture with the current milliseconds plus ".png".
     */
    private String imageName = "certificate_photo.png";
    /**
     * Bound only when the dialog's custom view is inflated, so it can still be null when upload
     * progress arrives; onFileUp checks for that.
     */
    private CircleProgressView circleProgressView;

    @Override
    protected int getLayoutId() {
        // Sets the status bar theme while the layout id is being fetched, before the view is
        // built.
        setDarkStatusBarTheme(true);
        return R.layout.activity_volunteer_certificate;
    }

    @Override
    protected void initView() {
        weChatPresenter = new WeChatPresenter();
        back = (ImageView) findViewById(R.id.volunteerCertificate_back);
        back.setOnClickListener(this);
        root_certificate_photo = (LinearLayout) findViewById(R.id.root_certificate_photo);
        add_header_icon = (ImageView) findViewById(R.id.add_header_icon);

        add_header_icon.setOnClickListener(this);
        volunteer_name = (TextView) findViewById(R.id.volunteer_name);
        volunteer_gender = (TextView) findViewById(R.id.volunteer_gender);
        volunteer_time = (TextView) findViewById(R.id.volunteer_time);
        volunteer_number = (TextView) findViewById(R.id.volunteer_number);
        save_btn = (TextView) findViewById(R.id.save_btn);

        save_btn.setOnClickListener(this);
        // Only a logged-in user gets the details loaded. Otherwise both controls stay disabled
        // until a LoginEB event with status 1 calls getData.
        boolean status = UserStatusUtils.getInstance().checkLogingStatus();
        if (status) {
            getData();
        } else {
            save_btn.setTextColor(Color.parseColor("#999999"));
            save_btn.setBackgroundResource(R.drawable.submit_btn_normal_bg);
            save_btn.setClickable(false);
            add_header_icon.setClickable(false);
        }

    }

    /**
     * 获取证件照片 以及相关信息
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        // Volunteer id cached in shared preferences, with an empty default. fail uses it to skip
        // the error toast when the id is "-1".
        String webVolId = BaseApp.userSP.getString("webVolId", "");
        map.put("webVolId", webVolId);

        BaseServiceImp.getInstance().doGet(UrlConstant.VOLUNTEER_DETAIL, map, new OnLoadListener<IdentityDataBean>() {
            @Override
            public void success(IdentityDataBean mIdentityDataBean) {
                // Only a non-null record whose webVolStatus is 1 fills the card. A null response,
                // null data or any other status disables saving and the photo tap.
                if (mIdentityDataBean != null && mIdentityDataBean.getData() != null && mIdentityDataBean.getData().getWebVolStatus() == 1) {
                    add_header_icon.setClickable(true);
                    IdentityDataBean.DataBean bean = mIdentityDataBean.getData();
                    volunteer_name.setText(bean.getWebVolName());
                    // With no stored photo the add placeholder is shown and saving stays disabled,
                    // because there is no photo on the card to save.
                    if (TextUtils.isEmpty(bean.getWebVolIdPhoto())) {
                        GlideUtils.getInstance().setRadiusImg(VolunteerCertificateActivity.this, add_header_icon, "", R.mipmap.volunteer_cert_picture_add_icon, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
                        save_btn.setTextColor(Color.parseColor("#999999"));
                        save_btn.setBackgroundResource(R.drawable.submit_btn_normal_bg);
                        save_btn.setClickable(false);
                    } else {
                        // The image URL is FILE_BASE_URL, then the stored photo id, then
                        // TYPE_TRANSCODE. It is loaded through setRadiusImgNoCache with a small
                        // placeholder and 4dp corners.
                        String photoUrl = UrlConstant.FILE_BASE_URL + bean.getWebVolIdPhoto() + UrlConstant.TYPE_TRANSCODE;
                        GlideUtils.getInstance().setRadiusImgNoCache(VolunteerCertificateActivity.this, add_header_icon, photoUrl, AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
                        save_btn.setTextColor(Color.parseColor("#ffffff"));
                        save_btn.setBackgroundResource(R.drawable.submit_btn_bg);
                        save_btn.setClickable(true);
                    }

                    // Gender code 1 shows 男, 2 shows 女, and any other value shows 未知.
                    int webVolGender = bean.getWebVolGender();
                    if (webVolGender == 1) {
                        volunteer_gender.setText("男");
                    } else if (webVolGender == 2) {
                        volunteer_gender.setText("女");
                    } else {
                        volunteer_gender.setText("未知");
                    }
                    // createTime is parsed into a timestamp string. The appended "000" turns
                    // seconds into milliseconds for timeStamp2Date (1600000000 becomes
                    // 1600000000000), which is then formatted as yyyy-MM-dd.
                    String registered_time = DateUtil.date2TimeStamp(bean.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                    String registered_time_str = DateUtil.timeStamp2Date(registered_time + "000", "yyyy-MM-dd");
                    volunteer_time.setText(registered_time_str);
                    volunteer_number.setText(bean.getWebVolId() + "");
                } else {
                    save_btn.setTextColor(Color.parseColor("#999999"));
                    save_btn.setBackgroundResource(R.drawable.submit_btn_normal_bg);
                    save_btn.setClickable(false);
                    add_header_icon.setClickable(false);
                }

            }

            @Override
            public void fail(OkHttpException e) {
                // Every failure disables both controls, but the toast is skipped when the stored
                // id is "-1".
                if (!"-1".equals(webVolId)) {
                    ToastUtils.show(e.getEmsg());
                }
                save_btn.setTextColor(Color.parseColor("#999999"));
                save_btn.setBackgroundResource(R.drawable.submit_btn_normal_bg);
                save_btn.setClickable(false);
                add_header_icon.setClickable(false);
            }
        }, IdentityDataBean.class);

    }

    /**
     * 选择照片
     */
    private void selectImage() {
        // Red text for the cancel button and dark grey for the menu items, applied after
        // BottomMenu.show.
        TextInfo textInfo = new TextInfo();
        textInfo.setFontColor(Color.parseColor("#CB1529"));
        TextInfo textInfo1 = new TextInfo();
        textInfo1.setFontColor(Color.parseColor("#333333"));
        BottomMenu.show(me, new String[]{"拍照", "从相册选择"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // The branch is chosen by item label: "拍照" opens the camera, and any other item
                // opens a single-select gallery picker limited to getImgMimeTypes.
                if (text.equals("拍照")) {
                    openCamera();
                } else {
                    MultiPickerBuilder pickerBuilder = ImagePicker.withMulti(weChatPresenter)
                            .setMaxCount(1)//设置选择图片最大张数
                            .setColumnCount(4)//设置列表每行显示数量
                            .setOriginal(true)//设置是否显示原图
                            .mimeTypes(getImgMimeTypes()) //设置选择类型
                            .setSelectMode(1) //设置单选模式，默认多选
                            .setDefaultOriginal(false) //设置是否默认选中原图
                            .setPreviewVideo(true) //单选视频是否开启预览
                            .showCamera(false) //是否显示拍照
                            .showCameraOnlyInAllMediaSet(false) //是否只在全部图片集中显示拍照入口
                            .setPreview(true) //是否开启预览
                            .setVideoSinglePick(true)
                            .setSinglePickWithAutoComplete(true)
                            .setSinglePickImageOrVideoType(true)
                            .setMaxVideoDuration(30 * 1000)
                            .setMinVideoDuration(3 * 1000)
                            .setSingleCropCutNeedTop(true)
                            .setShieldList(null);
                    // Each pick or photo replaces fileList, so the preview and uploadPicture use
                    // only the newest image.
                    pickerBuilder.setLastImageList(fileList);
                    pickerBuilder.pick(me, new OnImagePickCompleteListener2() {
                        @Override
                        public void onImagePickComplete(ArrayList<ImageItem> items) {
                            // A null or empty result leaves fileList, the preview and the server
                            // untouched.
                            if (null != items && items.size() > 0) {
                                fileList.clear();
                                fileList.addAll(items);
                                //fileList在此可能会有重复数据, 应根据实际需求自行处理 items.get(i).isOrigin()为是否显示原图
                                GlideUtils.getInstance().setRadiusImg(VolunteerCertificateActivity.this, add_header_icon, fileList.get(0).getUri(),
                                        AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
                                // The upload starts right after the preview is shown, so picking a
                                // photo immediately replaces the one on the server.
                                uploadPicture();
                            }

                        }

                        // A failed pick is ignored, and the previous image and state stay as they
                        // were.
                        @Override
                        public void onPickFailed(PickerError error) {

                        }
                    });
                }


            }
        }).setCancelButtonTextInfo(textInfo).setMenuTextInfo(textInfo1);
    }

    //拍照
    private void openCamera() {
        // The save name gets the current milliseconds as a suffix, so each shot gets its own name.
        String savePath = "factImg" + TimeUtils.getNowMills();
        ImagePicker.takePhoto(this, savePath, false, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // Only the first returned item is kept, so fileList holds one image after a photo.
                if (null != items && items.size() > 0) {
                    fileList.clear();
                    fileList.add(items.get(0));
                    GlideUtils.getInstance().setRadiusImg(VolunteerCertificateActivity.this, add_header_icon, fileList.get(0).getUri(),
                            AppResource.AppMipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
                    uploadPicture();
                }
            }
        });
    }

    /**
     * 弹出上传进度 并 上传视屏和图片
     */
    private void uploadPicture() {
        // The dialog cannot be dismissed by tapping outside; only its OK button or the upload
        // callbacks close it.
        progressDialog = MessageDialog.build(this)
                .setTitle("上传中...")
                .setMessage(null)
                .setCustomView(R.layout.kzdialog_progress_layout, new MessageDialog.OnBindView() {
                    @Override
                    public void onBind(MessageDialog dialog, View v) {
                        // Captures the progress view from the inflated layout so onFileUp and the
                        // post-success step can update it.
                        circleProgressView = v.findViewById(R.id.kzDialog_ProgressDialog_Layout);
                    }
                })
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        if (progressDialog != null) {
                            progressDialog.doDismiss();
                        }
                        return true;
                    }
                }).setCancelable(false);
        progressDialog.show();
        List<String> fileObjLists = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();
        // For each image this builds the local path to upload and a base name for
        // originalFileNames.
        for (int i = 0; i < fileList.size(); i++) {
            Map<String, String> map = new HashMap<>();
            String fileName = "";
            String filePath = "";
            try {
                // The name comes from the URI's DocumentFile display name when there is one;
                // otherwise it falls back to the last path segment.
                DocumentFile documentFile = DocumentFile.fromSingleUri(this, fileList.get(i).getUri());
                if (documentFile.getName() != null) {
                    map.put("fileName", DocumentFile.fromSingleUri(this, fileList.get(i).getUri()).getName());
                    map.put("filePath", fileList.get(i).getPath());
                } else {
                    // For example, the path "/storage/x/IMG_1.jpg" gives the name "IMG_1.jpg".
                    String[] objFileName = fileList.get(i).getPath().split("/");
                    map.put("fileName", objFileName[objFileName.length - 1]);
                    map.put("filePath", fileList.get(i).getPath());
                }
                fileName = map.get("fileName");
                // Only the text before the first dot is kept, followed by a comma, so "IMG_1.jpg"
                // appends "IMG_1," and "a.b.jpg" appends "a,".
                String[] objFileName = fileName.split("\\.");
                if (objFileName.length > 0) {
                    stringBuilder.append(objFileName[0]).append(",");
                }

                filePath = map.get("filePath");
                fileObjLists.add(filePath);
            } catch (Exception e) {
                Log.d("UpFactOneActivity", "生成要上传的文件集合 异常 --> " + e, e);
            }
        }

        HashMap<String, String> fileParams = new HashMap<>();
        if (stringBuilder.length() > 0) {
            // Drops the trailing comma, so "IMG_1,IMG_2," becomes "IMG_1,IMG_2".
            fileParams.put("originalFileNames", stringBuilder.substring(0, stringBuilder.length() - 1));
        }
        // With no usable paths nothing is sent, and the dialog stays open until OK is pressed.
        if (fileObjLists.size() > 0) {
            BaseServiceImp.getInstance().uploadImage(UrlConstant.MoreFileUpload, fileParams, fileObjLists, new OnLoadListener<UploadMoreFileCommonBean>() {
                @Override
                public void success(UploadMoreFileCommonBean moreFileCommonBean) {
                    // The returned file ids are joined with commas. When data is missing or the
                    // list is empty, no post is made and the dialog stays open.
                    StringBuilder objIds = new StringBuilder();
                    if (moreFileCommonBean != null && moreFileCommonBean.getData() != null) {
                        List<String> list = moreFileCommonBean.getData().getList();
                        for (int i = 0; i < list.size(); i++) {
                            objIds.append(list.get(i)).append(",");
                        }

                    }
                    if (objIds.length() > 0) {
                        updateCertificatePhoto(objIds.substring(0, objIds.length() - 1));
                    }
                }

                @Override
                public void fail(OkHttpException e) {
                    if (e != null) {
                        Toast.makeText(VolunteerCertificateActivity.this, e.getEmsg(), Toast.LENGTH_SHORT).show();
                    }
                    // On upload failure the dialog closes and the save button keeps its previous
                    // state.
                    progressDialog.doDismiss();
                }
            }, UploadMoreFileCommonBean.class, new OnFileUpListener() {
                @Override
                public void onFileUp(int progress) {
                    if (circleProgressView != null) {
                        // Progress is capped at 99 during the upload, so 100 appears only after
                        // the photo post succeeds.
                        if (progress >= 100) {
                            circleProgressView.setProgress(99);
                        } else {
                            circleProgressView.setProgress(progress);
                        }
                    }

                }

                @Override
                public void onFileUpFailed(Exception e) {

                }
            });
        }

    }

    /**
     * 提交证件照片
     */
    private void updateCertificatePhoto(String photo) {
        // fileObjId carries the comma-joined ids returned by the upload.
        HashMap<String, String> map = new HashMap<>();
        map.put("fileObjId", photo);
        BaseServiceImp.getInstance().doPost(UrlConstant.SET_CERTIFICATE_PHOTO, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {
                //证件照上传成功
                if (progressDialog != null) {
                    // Shows completion just before closing the dialog. This relies on the dialog
                    // view being bound, since circleProgressView is not null-checked here.
                    circleProgressView.setProgress(100);
                    progressDialog.doDismiss();
                }
                // A successfully stored photo makes the card saveable, so the button switches to
                // the active style and becomes clickable.
                save_btn.setTextColor(Color.parseColor("#ffffff"));
                save_btn.setBackgroundResource(R.drawable.submit_btn_bg);
                save_btn.setClickable(true);
            }

            @Override
            public void fail(OkHttpException e) {
                // On failure the toast shows the server message and the dialog closes; the save
                // button's state is not changed.
                ToastUtils.show(e.getEmsg());
                if (progressDialog != null) {
                    progressDialog.doDismiss();
                }
            }
        }, CommonBean.class);
    }

    /**
     * 图片格式
     */
    public Set<MimeType> getImgMimeTypes() {

        // Five still-image formats are allowed, and the set is passed to the picker's mimeTypes.
        Set<MimeType> imageMimes = new HashSet<>();
        imageMimes.add(MimeType.JPEG);
        imageMimes.add(MimeType.PNG);
        imageMimes.add(MimeType.GIF);
        imageMimes.add(MimeType.BMP);
        imageMimes.add(MimeType.WEBP);
        return imageMimes;
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id: back finishes, the photo opens the picker, and save writes
        // the snapshot.
        if (view.getId() == R.id.volunteerCertificate_back) {
            finish();
        } else if (view.getId() == R.id.add_header_icon) {
            // Login is checked again at tap time. A logged-out user is sent to login instead of
            // the picker, and a later LoginEB reloads the card.
            boolean status = UserStatusUtils.getInstance().checkLogingStatus();
            if (status) {
                selectImage();
            } else {
                LoginUtils.getInstance().toLogin(this);
            }
        } else if (view.getId() == R.id.save_btn) {
            savePicture();
        }
    }

    /**
     * 将图片保存到本地
     */
    private void savePicture() {
        // Both storage permissions must be granted before the card is drawn.
        boolean hasPermission = checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasPermission) {
            // The bitmap takes the layout's current measured size. A width or height of zero would
            // make createBitmap throw, so the layout must already be laid out.
            Bitmap bitmap = Bitmap.createBitmap(root_certificate_photo.getWidth(), root_certificate_photo.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root_certificate_photo.draw(canvas);
            imageName = System.currentTimeMillis() + ".png";
            // Writing the file is left to FileUtil.saveBitmap, which receives only the bitmap.
            FileUtil.saveBitmap(this, bitmap);
        } else {
            getPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }


    //检查权限
    public boolean checkPermission(String... permissions) {
        // All permissions are checked and the result is true only if every one is granted, so an
        // empty argument list gives true.
        boolean ok = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                ok = false;
            }
        }
        return ok;
    }

    //申请权限
    private void getPermissions(String... permissions) {
        // Request code 123 must match the case in onRequestPermissionsResult, or the save is not
        // retried.
        PermissionHandler permissionHandler = new PermissionHandler(this, permissions, 123);
        permissionHandler.requestPermissionsWithExplanation();
    }

    //申请权限返回处理数据
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // Request for permission
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    savePicture();
                }
                break;
        }
    }

    /**
     * Runs on the main thread, because it updates views through getData. A login status of 1
     * reloads the certificate details.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEB loginEB) {
        if (loginEB.getLoginStatus() == 1) {
            getData();
        }
    }

}
