/*
 * Drives the add cell of a feedback attachment list: tapping it opens a bottom menu to take a
 * photo, record a video or pick images from the gallery. Each choice first checks runtime
 * permissions and, if any are missing, asks for them through the host activity, running the action
 * only once they are granted. Picked or captured images go into the list given to initAdd, and the
 * shared FeedBack_File_Adapter is switched between image and video mode and refreshed. initAdd
 * must run before the cell is tapped, and the context must be a BaseAppCompatActivity because it
 * is cast to one for the menu, the permission requests, the picker and the camera.
 */
package com.galravio.module_mine.view.viewHolder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.kongzue.baseframework.util.OnPermissionResponseListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.WeChatPresenter;
import com.galravio.module_mine.adapter.FeedBack_File_Adapter;

import java.io.File;
import java.util.ArrayList;

public class FeedBack_FileList_Add_Holder extends RecyclerView.ViewHolder {
    private Context context;
    public View itemView;

    private FeedBack_File_Adapter adapter;
    /**
     * This is the caller's list, shared with the adapter, and it is changed in place so the
     * adapter sees every update.
     */
    private ArrayList<ImageItem> list;
    private WeChatPresenter weChatPresenter;

    public FeedBack_FileList_Add_Holder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
    }

    /**
     * Stores the shared adapter, list and presenter, which the click handlers read later, then
     * makes the whole cell open the menu.
     */
    public void initAdd(FeedBack_File_Adapter adapter, ArrayList<ImageItem> list, WeChatPresenter weChatPresenter) {
        this.adapter = adapter;
        this.list = list;
        this.weChatPresenter = weChatPresenter;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectFile();
            }
        });
    }

    private void selectFile() {
        TextInfo info = new TextInfo();
        // The cancel button and the menu items get different text colours.
        info.setFontColor(Color.parseColor("#BE1928"));
        TextInfo menuInfo = new TextInfo();
        menuInfo.setFontColor(Color.parseColor("#333333"));

        BottomMenu.show((BaseAppCompatActivity) context, new String[]{"拍照", "录像", "从相册选择"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                // The branch is chosen by label text, so these strings must match the array above;
                // "从相册选择" and any other label open the gallery picker.
                if (text.equals("拍照")) {
                    requestCameraVideoPermissions(() -> openCamera());
                } else if (text.equals("录像")) {
                    requestCameraVideoPermissions(() -> openCameraGetVideo());
                } else {
                    requestStoragePermissions(() -> openImagePicker());
                }
            }
        }).setCancelButtonTextInfo(info).setMenuTextInfo(menuInfo);
    }

    private void requestPermissions(String[] permissions,
                                    Runnable onSuccess) {
        // If everything is already granted the action runs at once; otherwise the user is asked,
        // and a refusal shows a toast and the action never runs.
        if (checkPermissions(context, permissions)) {
            onSuccess.run();
        } else {
            ((BaseAppCompatActivity) context).requestPermission(permissions, new OnPermissionResponseListener() {
                @Override
                public void onSuccess(String[] permissions) {
                    onSuccess.run();
                }

                @Override
                public void onFail() {
                    Toast.makeText(context, "已拒绝授予相应权限,如需上传文件,请在设置中手动打开相关权限!", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void requestCameraVideoPermissions(Runnable onSuccess) {
        // Photo and video both need the camera plus storage read and write, while the gallery path
        // needs storage only.
        requestPermissions(new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, onSuccess);
    }

    private void requestStoragePermissions(Runnable onSuccess) {
        requestPermissions(new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, onSuccess);
    }

    private void openImagePicker() {

        // 自定义图片选择器
        ImagePicker.withMulti(weChatPresenter)//指定presenter
                .setMaxCount(9)//最多选择数量
                .setColumnCount(4)//列表每行个数
                .setOriginal(true)
                //显示的资源类型
                .mimeTypes(MimeType.ofImage())
                //设置单选或者多选
                .setSelectMode(1)
                .setDefaultOriginal(false)
                .setPreviewVideo(true)
                .showCamera(false)
                .showCameraOnlyInAllMediaSet(false)
                .setPreview(true)
                .setVideoSinglePick(true)
                .setSinglePickWithAutoComplete(false)
                .setSinglePickImageOrVideoType(true)
                //最大视频时长，单位ms
                .setMaxVideoDuration(30000L)
                //最小视频时长，单位ms
                .setMinVideoDuration(3000L)
                .setSingleCropCutNeedTop(true)
                .setLastImageList(list)//记录上次选择
                .setShieldList(null)//屏蔽
                .pick((BaseAppCompatActivity) context, new OnImagePickCompleteListener2() {

                            @Override
                            public void onImagePickComplete(ArrayList<ImageItem> items) {
                                // An empty result keeps the existing attachments. Otherwise the
                                // first item's top-level MIME type sets the mode for the whole
                                // list: "video/mp4" gives video mode and "image/jpeg" gives image
                                // mode.
                                if (items.size() > 0) {
                                    list.clear();
                                    String mimeType = items.get(0).getMimeType();
                                    Log.d("Net_Ask_Leave_Msg_FileL", "咨询留言 文件选择 文件列表类型 -> " + mimeType);
                                    String[] split = mimeType.split("/");
                                    if ("video".equals(split[0])) {
                                        adapter.setAdapterType(adapter.AdapterType_Video);
                                    } else {
                                        adapter.setAdapterType(adapter.AdapterType_Img);
                                    }
                                    list.addAll(items);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onPickFailed(PickerError error) {
                            }
                        }
                );
    }

    private void openCamera() {
        // The current time in milliseconds keeps each saved photo name distinct.
        String saveName = "consultImg" + TimeUtils.getNowMills();
        ImagePicker.takePhoto((BaseAppCompatActivity) context, saveName, false, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // A captured photo is added to the existing attachments rather than replacing
                // them, and the adapter is set to image mode even when no photo came back.
                if (null != items && items.size() > 0) {
                    list.add(items.get(0));
                }
                adapter.setAdapterType(adapter.AdapterType_Img);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void openCameraGetVideo() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

        File folder = new File(FilePath.ConsultVideo);

        if (!folder.exists()) {
            folder.mkdirs();
        }

        // The file name is fixed, so each recording writes to the same file as the one before.
        File file = new File(FilePath.ConsultVideo + "consultVideo.mp4");

        // The authority is the package name plus ".fileprovider" and must match a FileProvider
        // declared for the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(context, AppUtils.getAppPackageName() + ".fileprovider", file);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        //设置视频文件清晰度
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        //设置视频录制的最长时间
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
        //调用系统录制视频
        ((BaseAppCompatActivity) context).startActivityForResult(intent, 2);
    }

    /**
     * Every permission is checked and the result is true only if all are granted; an empty array
     * returns true.
     */
    public boolean checkPermissions(Context context, String... permissions) {
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        return allGranted;
    }
}
