/*
 * Implements the "add" tile of an attachment list. A tap checks permissions, then shows a bottom
 * menu with three choices: take a photo, record a video, or pick from the gallery. The gallery and
 * photo callbacks change the shared `list` in place and then refresh `adapter`. A gallery pick
 * replaces the whole list and picks the adapter's image or video mode from the first item. A photo
 * is appended and sets image mode. Recording launches a capture intent whose result goes to the
 * hosting activity. `initAdd` must run before the first tap, and `context` must be a
 * `BaseAppCompatActivity`, because every path casts it.
 */
package com.galravio.module_net_ask_politics.viewHolder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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
import com.galravio.module_net_ask_politics.adapter.Net_Ask_Leave_File_Adapter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Net_Ask_Leave_Msg_FileList_Add_Holder extends RecyclerView.ViewHolder {
    public View itemView;
    private Context context;
    private Net_Ask_Leave_File_Adapter adapter;
    /**
     * Held by reference from `initAdd` and changed in place by the pick callbacks, which then call
     * `notifyDataSetChanged`; no copy is made here.
     */
    private ArrayList<ImageItem> list;
    private WeChatPresenter weChatPresenter;

    public Net_Ask_Leave_Msg_FileList_Add_Holder(Context context,View itemView) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
    }

    /**
     * Stores the adapter, list and presenter that the click path reads from fields. Until this
     * runs they are null, so a tap before binding has nothing to work with.
     */
    public void initAdd(Net_Ask_Leave_File_Adapter adapter,ArrayList<ImageItem> mPhotoList,WeChatPresenter weChatPresenter){
        this.adapter = adapter;
        this.list = mPhotoList;
        this.weChatPresenter = weChatPresenter;
        itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Goes straight to the menu only when camera and both storage permissions are all
                // granted. Otherwise the request below asks for the two storage permissions, and a
                // granted response opens the menu.
                if (checkPermissions(context,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    selectFile();
                }else {
                    ((BaseAppCompatActivity)context).requestPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
                        @Override
                        public void onSuccess(String[] permissions) {
                            selectFile();
                        }

                        @Override
                        public void onFail() {
                            Toast.makeText(context,"已拒绝授予相应权限,如需上传文件,请在设置中手动打开相关权限!",Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        });
    }
    /**
     * Dispatches on the tapped label's text, not its index, so the two compared strings must match
     * the menu array exactly. Any label other than the first two falls through to the gallery
     * picker.
     */
    private void selectFile(){
        // Both `TextInfo` styles are applied at the end, through the setters chained on the menu
        // that `show` returns.
        TextInfo cancel = new TextInfo();
        cancel.setFontColor(Color.parseColor("#BE1928"));
        TextInfo textInfo1 = new TextInfo();
        textInfo1.setFontColor(Color.parseColor("#333333"));
        BottomMenu.show((BaseAppCompatActivity)context,new String[]{"拍照","录像","从相册选择"},new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if(text.equals("拍照")){
                    openCamera();
                }else if(text.equals("录像")){
                    openCameraGetVideo();
                }else {
                    //选择图片和视频
                    ImagePicker.withMulti(weChatPresenter)//指定presenter
                            .setMaxCount(9)//设置最大选中数量
                            .setColumnCount(4)//设置列数
                            .setOriginal(true)//显示原图
                            .mimeTypes(getMimeTypes())
                            .setSelectMode(1)//选择模式
                            .setDefaultOriginal(true)//点击“原图”选框时，默认状态为选中
                            .setPreviewVideo(true)//是否支持视频预览
                            .showCamera(false)//设置是否显示拍照按钮
                            .showCameraOnlyInAllMediaSet(false)//“所有图片”目录中显示拍照按钮和录制按钮,非“所有图片”文件夹中，不显示拍照按钮和录制按钮
                            .setPreview(true)//是否开启预览功能
                            .setVideoSinglePick(true)//视频单选
                            .setSinglePickWithAutoComplete(false)//单选情况下，点击列表中的条目时是否自动选中
                            .setSinglePickImageOrVideoType(true)//设置单选时 图片和视频类型选择 开关
                            .setMaxVideoDuration(30 * 1000)//设置可选视频最大时长 单位毫秒
                            .setMinVideoDuration(3 * 1000)//设置可选视频最小时长 单位毫秒
                            .setSingleCropCutNeedTop(true)//单选裁剪框是否需要顶部图片
                            .setLastImageList(list)//已选中的图片列表
                            .setShieldList(null)//已过滤的数据列表
                            .pick((BaseAppCompatActivity) context, new OnImagePickCompleteListener2() {//设置回调
                                // Only a non-empty result changes anything. The list is cleared
                                // and refilled, so a gallery pick replaces earlier attachments
                                // instead of adding to them.
                                public void onImagePickComplete(ArrayList<ImageItem> items) {
                                    if (items.size() > 0 ) {
                                        list.clear();
                                        String type = items.get(0).getMimeType();
                                        Log.d("Net_Ask_Leave_Msg_FileL","咨询留言 文件选择 文件列表类型 -> " + type);
                                        // Mode comes from the first item's MIME type alone. For
                                        // example, "video/mp4" splits to "video" and selects video
                                        // mode, while "image/jpeg" or any other prefix selects
                                        // image mode.
                                        String[] sp = type.split("/");
                                        if("video".equals(sp[0])){
                                            adapter.setAdapterType(adapter.AdapterType_Video);
                                        }else {
                                            adapter.setAdapterType(adapter.AdapterType_Img);
                                        }
                                        list.addAll(items);
                                        adapter.notifyDataSetChanged();
                                    }

                                }

                                @Override
                                public void onPickFailed(PickerError error) {

                                }
                            });
                }
            }
        }).setCancelButtonTextInfo(cancel).setMenuTextInfo(textInfo1);
    }

    /**
     * The current milliseconds make each photo name distinct, for example "consultImg" followed by
     * the timestamp.
     */
    private void openCamera(){
        String imageName = "consultImg"+ TimeUtils.getNowMills();
        ImagePicker.takePhoto((BaseAppCompatActivity) context, imageName, false, new OnImagePickCompleteListener() {
            // Appends only the first returned item and keeps existing entries. The adapter is
            // switched to image mode and refreshed even when nothing came back.
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                /****  单图多图通用  示例中仅做单图处理  ****/
                if (items != null&&items.size()>0) {
                    list.add(items.get(0));
                }
                adapter.setAdapterType(adapter.AdapterType_Img);
                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Builds a fresh set on each call, holding thirteen image and video formats that the gallery
     * picker will list.
     */
    public Set<MimeType> getMimeTypes(){
        Set<MimeType> set = new HashSet<>();
        set.add(MimeType.JPEG);
        set.add(MimeType.PNG);
        set.add(MimeType.GIF);
        set.add(MimeType.BMP);
        set.add(MimeType.WEBP);
        set.add(MimeType.MPEG);
        set.add(MimeType.MP4);
        set.add(MimeType.AVI);
        set.add(MimeType.MKV);
        set.add(MimeType.WEBM);
        set.add(MimeType.TS);
        set.add(MimeType.QUICKTIME);
        set.add(MimeType.THREEGPP);
        return set;
    }
    /**
     * Returns true only if every listed permission is granted; with no arguments it returns true.
     * The loop checks all entries even after a denial, which does not change the result.
     */
    public boolean checkPermissions(Context context, String... permissions) {
        boolean isGo = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                isGo = false;
            }
        }
        return isGo;
    }


    /**
     * 拍视频
     */
    private void openCameraGetVideo() {
        // Recording needs camera plus both storage permissions. If any is missing, all three are
        // requested, and on success this method calls itself again to recheck and launch.
        if (checkPermissions(context,Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Creates the target directory if it is absent, so the capture app has somewhere to
            // write.
            File file_dir = new File(FilePath.ConsultVideo);
            if(!file_dir.exists()){
                file_dir.mkdirs();
            }
            // Uses a fixed file name, so each recording replaces the previous file at this path.
            File file = new File(FilePath.ConsultVideo + "consultVideo.mp4");
            // The URI comes from the `FileProvider` with authority "<package>.fileprovider".
            // `getUriForFile` throws `IllegalArgumentException` if that provider's configured
            // paths don't cover this file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,AppUtils.getAppPackageName() +".fileprovider", file));
            // Quality 1 requests high quality, and the 30-second limit matches the gallery
            // picker's 30,000 ms maximum.
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
            ((BaseAppCompatActivity)context).startActivityForResult(intent,2);
        }else {
            ((BaseAppCompatActivity)context).requestPermission(new String[]{Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
                @Override
                public void onSuccess(String[] permissions) {
                    openCameraGetVideo();
                }

                @Override
                public void onFail() {
                    Toast.makeText(context,"已拒绝授予相应权限,如需上传文件,请在设置中手动打开相关权限!",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

}
