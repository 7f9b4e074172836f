/*
 * Builds and submits a personal post made of text, an optional location, a required volunteer
 * activity and at most one kind of media: up to six images, one video, or an audio track. Picker
 * and camera callbacks fill fileList and set NowSelectMediaType, and clearSelectMedia resets both
 * before a new kind of media is taken in. The activity id arrives through an EventBus callback,
 * and the location arrives through an activity result. On commit, any local files are uploaded
 * first in one multi-file request while a progress dialog shows the rate. The returned file ids
 * are then sent with the text fields to the publish endpoint, and a "freshStyleList" event is
 * posted on success.
 */
package com.galravio.module_practice_center.style;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.view.circleprogressview.CircleProgressView;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnPermissionResponseListener;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.lzx.starrysky.SongInfo;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.UploadMoreFileCommonBean;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnFileUpListener;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.WeChatPresenter;
import com.galravio.module_base.view.MyWidgetView.custom.REditText;
import com.galravio.module_fact.adapter.FactFileListAdapter;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.RegisterCallbackValueBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 我的动态—发布动态
 */
@Route(path = "/module_practice_center/PublishStyleActivity")
public class PublishStyleActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView publishStyle_back;
    private TextView upFactOneCommit;
    private REditText upFactOneTextMsg;
    private RelativeLayout upFactOneFileVideoLayout;
    private ImageView up_fact_one_file_video_icon;
    private SimpleDraweeView upFactOneFileVideoPic;
    private ImageView upFactOneFileVideoDelete;
    private RecyclerView upFactOneFileList;

    private AppCompatTextView upFact_locationTxt;
    //活动
    private LinearLayout ll_volunteer_activities;
    private TextView volunteerActivityTxt;

    /**
     * Displays fileList in a three-column grid and reports add taps and item removals back to this
     * activity, which owns the list and mutates it before notifying the adapter.
     */
    private FactFileListAdapter factFileListAdapter;
    /**
     * Presenter handed to every ImagePicker multi-pick builder; it is created once in initView and
     * reused for both the image and the video pickers.
     */
    private WeChatPresenter weChatPresenter;

    /**
     * Values for NowSelectMediaType; the switches in commitFact and uploadFact branch on them, and
     * -1 means nothing has been chosen yet, so neither switch matches a case.
     */
    private final int SelectMediaType_Image = 0;
    private final int SelectMediaType_Video = 1;
    private final int SelectMediaType_Audio = 2;
    private int NowSelectMediaType = -1;
    /**
     * Request codes for startActivityForResult and ARouter navigation, matched in
     * onActivityResult: 0 is a camera recording and 1 is a map location pick.
     */
    private final int MAKE_VIDEO = 0;
    private final int LOCATION = 1;

    /**
     * Built fresh on every commit; the upload and publish callbacks dismiss it, and the upload
     * callbacks also close over it.
     */
    private MessageDialog progressDialog;
    /**
     * Bound from the dialog's custom layout in onBind, so it stays null until the dialog inflates;
     * the progress callback checks for null before writing to it.
     */
    private CircleProgressView circleProgressView;

    /**
     * Id of the chosen volunteer activity, set only by callBackValue; commitFact refuses to
     * publish while it is empty, and uploadFact sends it as webTopicId.
     */
    private String selectActId;

    /**
     * Holds the selected images or the single video. It is the same list instance the adapter
     * renders, so every change must be followed by a notify call on factFileListAdapter.
     */
    private ArrayList<ImageItem> fileList = new ArrayList<>();
    /**
     * Audio selection; commitFact treats a non-null value as content, and uploads its song URL
     * when the media type is audio. clearSelectMedia resets it to null.
     */
    private SongInfo songInfo;
    private String audioName = "";
    /**
     * Audio length in milliseconds; -1 means unknown, and uploadFact then leaves out the duration
     * field.
     */
    private long audioDuration = -1;

    @Override
    protected int getLayoutId() {
        // Switches the status bar to dark icons before the base class inflates the returned
        // layout.
        setDarkStatusBarTheme(true);
        return R.layout.activity_publish_style;
    }

    @Override
    protected void initView() {
        weChatPresenter = new WeChatPresenter();

        publishStyle_back = (ImageView) findViewById(R.id.publishStyle_back);
        upFactOneCommit = (TextView) findViewById(R.id.up_fact_one_commit);
        upFactOneTextMsg = (REditText) findViewById(R.id.up_fact_one_text_msg);
        upFactOneFileVideoLayout = (RelativeLayout) findViewById(R.id.up_fact_one_file_video_layout);
        up_fact_one_file_video_icon = (ImageView) findViewById(R.id.up_fact_one_file_video_icon);
        up_fact_one_file_video_icon.setOnClickListener(this);
        upFactOneFileVideoPic = (SimpleDraweeView) findViewById(R.id.up_fact_one_file_video_pic);
        upFactOneFileVideoDelete = (ImageView) findViewById(R.id.up_fact_one_file_video_delete);
        upFactOneFileList = (RecyclerView) findViewById(R.id.up_fact_one_fileList);
        upFact_locationTxt = (AppCompatTextView) findViewById(R.id.upFact_locationTxt);
        ll_volunteer_activities = (LinearLayout) findViewById(R.id.ll_volunteer_activities);
        volunteerActivityTxt = (TextView) findViewById(R.id.volunteerActivityTxt);

        // Three columns, so six images fill two rows.
        GridLayoutManager manager = new GridLayoutManager(me, 3, GridLayoutManager.VERTICAL, false);
        upFactOneFileList.setLayoutManager(manager);
        factFileListAdapter = new FactFileListAdapter(this, fileList);
        upFactOneFileList.setAdapter(factFileListAdapter);
        // The adapter's add tile routes to selectImage, which enforces the six-image limit before
        // showing the camera/album menu.
        factFileListAdapter.setOnAddClickListener(new FactFileListAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                selectImage();
            }
        });
    }

    @Override
    public void setEvents() {
        publishStyle_back.setOnClickListener(this);
        upFactOneCommit.setOnClickListener(this);
        upFactOneFileVideoDelete.setOnClickListener(this);
        ll_volunteer_activities.setOnClickListener(this);
        // setOnClickListener keeps only the last listener, so tapping this row opens the activity
        // selection screen and does not reach onClick; the chosen activity comes back through
        // callBackValue.
        ll_volunteer_activities.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/module_practice_center/SelectActivitiesActivity").navigation();

            }
        });
        // Removes by adapter position from the shared list, then notifies only that slot so the
        // grid animates the removal instead of rebinding everything.
        factFileListAdapter.setOnItemRemoveListener(new FactFileListAdapter.OnItemRemoveListener() {
            @Override
            public void onItemRemove(int position) {
                fileList.remove(position);
                factFileListAdapter.notifyItemRemoved(position);
                if (fileList.size() <= 0) upFactOneFileList.setVisibility(View.VISIBLE);
            }
        });
        upFactOneTextMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        upFact_locationTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both coarse and fine location must be granted. If either is missing, a request
                // is made and the map picker opens only from the success callback, using request
                // code LOCATION, whose result onActivityResult reads.
                if (checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    ARouter.getInstance().build("/module_bd_map/BDMap_Location_Activity").navigation(me, LOCATION);
                } else {
                    requestPermission(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new OnPermissionResponseListener() {
                        @Override
                        public void onSuccess(String[] permissions) {
                            ARouter.getInstance().build("/module_bd_map/BDMap_Location_Activity").navigation(me, LOCATION);
                        }

                        @Override
                        public void onFail() {
                            toast("请授权后再试");
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Checks are independent ifs on the view id, so each id runs only its own branch; the back
        // button just finishes without saving anything.
        if (v.getId() == R.id.publishStyle_back) {
            finish();

        }
        if (v.getId() == R.id.up_fact_one_commit) {
            commitFact();
        }
        // Clears the whole list, not just one item, since video mode holds a single entry, and it
        // shows the grid again so images can be added.
        if (v.getId() == R.id.up_fact_one_file_video_delete) {   //删除选择的视频
            fileList.clear();
            factFileListAdapter.notifyDataSetChanged();
            upFactOneFileVideoLayout.setVisibility(View.GONE);
            up_fact_one_file_video_icon.setVisibility(View.GONE);
            upFactOneFileList.setVisibility(View.VISIBLE);
        }
        if (v.getId() == R.id.up_fact_one_file_video_icon) {
            selectVideo();
        }
    }

    /**
     * @Description: 提交发布
     */
    private void commitFact() {
        // A post needs at least one of audio, files or non-blank text. For example, a message of
        // only spaces, no files and no audio is rejected here with a toast.
        if (songInfo == null && fileList.size() == 0 && upFactOneTextMsg.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "写点东西再发布吧~", Toast.LENGTH_SHORT).show();
            return;
        }

        // An activity is mandatory even for text-only posts; this check runs before the dialog is
        // shown, so a rejected commit leaves no dialog open.
        if (TextUtils.isEmpty(selectActId)) {
            Toast.makeText(this, "请选择志愿活动", Toast.LENGTH_SHORT).show();
            return;
        }

        //显示进度条
        progressDialog = MessageDialog.build(this)
                .setTitle("上传中...")
                .setMessage(null)
                .setCustomView(R.layout.kzdialog_progress_layout, new MessageDialog.OnBindView() {
                    // Called when the custom view is bound; it is the only place
                    // circleProgressView gets assigned, so progress updates before binding are
                    // dropped.
                    @Override
                    public void onBind(MessageDialog dialog, View v) {
                        circleProgressView = (CircleProgressView) v.findViewById(R.id.kzDialog_ProgressDialog_Layout);
                    }
                })
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    // Returning true lets the dialog close itself; the explicit doDismiss also
                    // clears it if the user taps OK while an upload is still running.
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        if (progressDialog != null) {
                            progressDialog.doDismiss();
                        }
                        return true;
                    }
                })
                .setCancelable(false);
        // Not cancelable, so only the OK button or the network callbacks can close it.
        progressDialog.show();

        // list collects the local paths or URLs to upload, and builder collects base names joined
        // with trailing commas; both feed the single upload request below.
        final List<String> list = new ArrayList<>();
        final StringBuilder builder = new StringBuilder();
        // Images and videos share one loop over fileList. Audio contributes one entry from
        // songInfo. With no type chosen (-1) nothing is added, and the post goes out as text only.
        switch (NowSelectMediaType) {
            case SelectMediaType_Image:
            case SelectMediaType_Video:
                for (int i = 0; i < fileList.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    try {
                        // Prefers the display name from the content URI. When it is null, the name
                        // is the last path segment: a path ending in "/DCIM/a.jpg" gives "a.jpg".
                        if (DocumentFile.fromSingleUri(PublishStyleActivity.this, fileList.get(i).getUri()).getName() != null) {
                            map.put("fileName", DocumentFile.fromSingleUri(PublishStyleActivity.this, fileList.get(i).getUri()).getName());
                            map.put("filePath", fileList.get(i).getPath());
                        } else {
                            String[] split = fileList.get(i).getPath().split("/");
                            map.put("fileName", split[split.length - 1]);
                            map.put("filePath", fileList.get(i).getPath());
                        }


                        String fileName = map.get("fileName");
                        Log.d("UpFactOneActivity", "发布有料 文件类型 --> " + fileList.get(i).getMimeType());
                        // Keeps only the part before the first dot, so "my.photo.jpg" contributes
                        // "my". A name without a dot is kept whole, since split then returns a
                        // one-element array.
                        String[] split = fileName.split("\\.");
                        if (split.length > 0) {
                            builder.append(split[0]).append(",");
                        }
                        // The path is added only if the name steps above did not throw; a failing
                        // item is logged and skipped, so list can be shorter than fileList.
                        list.add(map.get("filePath"));
                    } catch (Exception e) {
                        Log.d("UpFactOneActivity", "生成要上传的文件集合 异常 --> " + e, e);
                    }
                }
                break;
            // Uses the stored audioName rather than a name derived from the URL, and uploads the
            // song URL as the file path.
            case SelectMediaType_Audio:
                if (songInfo != null) {
                    builder.append(audioName).append(",");
                    list.add(songInfo.getSongUrl());
                }
                break;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        // Drops the trailing comma: names "a" and "b" build "a,b," and are sent as "a,b". With no
        // names the key is left out, and params.get then returns null later.
        if (builder.length() > 0) {
            params.put("originalFileNames", builder.substring(0, builder.length() - 1));
        }
        // One multipart request carries every path in list; the form field originalFileNames
        // travels with it and is passed on to uploadFact as the video name.
        if (list.size() > 0) {   //发布新闻时 有选择文件
            BaseServiceImp.getInstance().uploadImage(UrlConstant.MoreFileUpload, params, list, new OnLoadListener<UploadMoreFileCommonBean>() {
                @Override
                public void success(UploadMoreFileCommonBean uploadMoreFileCommonBean) {
                    // Joins the returned ids with commas; ids 11 and 12 become "11,12". If the
                    // response carries no ids, uploadFact is not called from here.
                    StringBuilder fileIdsBuilder = new StringBuilder();
                    if (uploadMoreFileCommonBean != null && uploadMoreFileCommonBean.getData() != null) {
                        List<String> dataList = uploadMoreFileCommonBean.getData().getList();
                        for (int i = 0; i < dataList.size(); i++) {
                            fileIdsBuilder.append(dataList.get(i)).append(",");
                        }
                    }
                    if (fileIdsBuilder.length() > 0) {
                        String fileIds = fileIdsBuilder.substring(0, fileIdsBuilder.length() - 1);
                        uploadFact(fileIds, params.get("originalFileNames"));
                    }
                }

                @Override
                public void fail(OkHttpException failuer) {
                    // The error toast shows the server message when present, and the dialog is
                    // dismissed either way so the user can retry.
                    if (failuer != null) {
                        Toast.makeText(PublishStyleActivity.this, failuer.getEmsg(), Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.doDismiss();
                }
            }, UploadMoreFileCommonBean.class, new OnFileUpListener() {
                @Override
                public void onFileUp(int rate) {
                    if (circleProgressView != null) {
                        // A reported 100 is held at 99, because the post itself is not yet
                        // published; uploadFact's success sets the bar to 100.
                        if (rate >= 100) {
                            circleProgressView.setProgress(99);   // 发布成功后再置为 100
                        } else {
                            circleProgressView.setProgress(rate);
                        }
                    }
                }

                @Override
                public void onFileUpFailed(Exception e) {

                }
            });
        } else {    //不选择文件发布新闻
            // The text-only path skips the upload; the empty ids are ignored by uploadFact's
            // isEmpty checks.
            uploadFact("", "");
        }
    }

    /**
     * @Description: 发布有料
     */
    private void uploadFact(String fileIds, String fileName) {
        // Builds the publish form. Text and location are sent only when non-blank after trimming,
        // and the type code and media fields follow the chosen media kind.
        HashMap<String, String> params = new HashMap<>();
        if (upFactOneTextMsg.getText().toString().trim().length() > 0) {
            params.put("webPersonalnewsInfo", upFactOneTextMsg.getText().toString().trim());
        }
        // Type code: 0 is text only, 1 images, 2 video, 3 audio. The check uses the current
        // fileList and songInfo, so media removed after selection counts as none.
        if (fileList.size() == 0 && songInfo == null) {
            params.put("webPersonalnewsType", "0");
        } else {
            switch (NowSelectMediaType) {
                case SelectMediaType_Image:
                    params.put("webPersonalnewsType", "1");
                    if (!TextUtils.isEmpty(fileIds)) {
                        params.put("webPictureId", fileIds);
                    }
                    break;
                case SelectMediaType_Video:
                    params.put("webPersonalnewsType", "2");
                    if (!TextUtils.isEmpty(fileIds)) {
                        params.put("webVideoId", fileIds);
                        params.put("webVideoName", fileName);
                    }
                    break;
                case SelectMediaType_Audio:
                    params.put("webPersonalnewsType", "3");
                    if (!TextUtils.isEmpty(fileIds)) {
                        params.put("webAudioId", fileIds);
                        params.put("webAudioName", audioName);
                    }
                    // Converted to whole seconds by integer division: 45700 ms is sent as "45".
                    if (audioDuration > -1) {
                        params.put("webPersonalnewsDuration", audioDuration / 1000 + "");
                    }
                    break;
            }
        }
        // Sent with the same value on every post, whatever the media type.
        params.put("webPersonalnewsKind", "1");
        if (upFact_locationTxt.getText().toString().trim().length() > 0) {
            params.put("webPersonalnewsLocation", upFact_locationTxt.getText().toString().trim());
        }
        // Always added; commitFact has already ensured it is non-empty.
        params.put("webTopicId",selectActId); //活动id
        // The success path moves the bar to 100 before closing the dialog, posts the refresh event
        // that list screens can subscribe to, and finishes this screen. The fail path closes the
        // dialog and keeps the screen and its selections for a retry.
        BaseServiceImp.getInstance().doPostBody(UrlConstant.FACT_PUBLIC, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean commonBean) {
                if (progressDialog != null) {
                    circleProgressView.setProgress(100);
                    progressDialog.doDismiss();
                }
                Toast.makeText(me, "发布成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post("freshStyleList");
                finish();
            }

            @Override
            public void fail(OkHttpException failuer) {
                if (progressDialog != null) {
                    progressDialog.doDismiss();
                }
                if (failuer != null) {
                    ToastUtils.show(failuer.getEmsg());
                }
            }
        }, CommonBean.class);
    }

    /**
     * @Description: 选择图片
     */
    private void selectImage() {
        // The six-image cap is checked against the current list size, so a video entry (size 1)
        // still allows the menu to open.
        if (fileList.size() >= 6) {
            Toast.makeText(this, "最多只能选择 " + 6 + " 张图片", Toast.LENGTH_SHORT).show();
            return;
        }

        TextInfo cancelInfo = new TextInfo();
        cancelInfo.setFontColor(Color.parseColor("#CB1529"));
        TextInfo textInfo = new TextInfo();
        textInfo.setFontColor(Color.parseColor("#333333"));
        // Menu order is camera then album; the choice is made by comparing the item text, so
        // renaming the first label changes which branch runs.
        BottomMenu.show(me, new String[]{"拍照", "从相册选择"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if (text.equals("拍照")) {
                    openCamera();
                } else {
                    // The album picker accepts the types from getImgMimeTypes, which includes
                    // video types, so the result can be up to six images or one video; videos
                    // outside 3–30 seconds cannot be picked.
                    MultiPickerBuilder multiPickerBuilder = ImagePicker.withMulti(weChatPresenter)     //指定presenter
                            .setMaxCount(6)                       //设置选择的最大数
                            .setColumnCount(4)                    //每行显示个数
                            .setOriginal(true)                    //选中的图片是否是原图，只在选择图片完成时返回
                            .mimeTypes(getImgMimeTypes())         //设置要加载的文件类型,可指定单一类型
                            .setSelectMode(1)                     //设置选择模式
                            .setDefaultOriginal(false)            //默认原图选项是否选中
                            .setPreviewVideo(true)                //预览视频
                            .showCamera(false)                    //是否显示拍摄
                            .showCameraOnlyInAllMediaSet(false)   //是否仅在媒体集中显示摄像头
                            .setPreview(true)                     //是否开启预览功能
                            .setVideoSinglePick(true)             //视频是否为单选
                            .setSinglePickWithAutoComplete(true)  //单选模式下点击图片或视频item是否自动返回
                            .setSinglePickImageOrVideoType(true)  //当单选时，选择的是图片或视频类型
                            .setMaxVideoDuration(30 * 1000)       //视频可被选中的最大时长毫秒
                            .setMinVideoDuration(3 * 1000)        //视频可被选中的最小时长毫秒
                            .setSingleCropCutNeedTop(true)        //单选裁剪模式时遮罩是否需要下移
                            .setShieldList(null);                 //添加不可选图片的地址集合
                    // When images are already selected they are passed in as the picker's previous
                    // selection, and the result replaces them after clearSelectMedia runs.
                    if (NowSelectMediaType == SelectMediaType_Image) {       //如果之前就选择了图片，设置已选中的图片地址集合
                        multiPickerBuilder.setLastImageList(fileList);
                    }
                    multiPickerBuilder.pick(me, new OnImagePickCompleteListener2() {
                        @Override
                        public void onImagePickComplete(ArrayList<ImageItem> items) {
                            // The result replaces any earlier media, including audio, since
                            // clearSelectMedia also resets songInfo.
                            clearSelectMedia();
                            // The kind is taken from the first item's MIME prefix: "video/mp4"
                            // splits to "video" and sets video mode, anything else sets image
                            // mode.
                            if ("video".equals(items.get(0).getMimeType().split("/")[0])) {   //区分当前选择的视频还是图片
                                NowSelectMediaType = SelectMediaType_Video;
                            } else {
                                NowSelectMediaType = SelectMediaType_Image;
                            }
                            // Video mode shows the preview tile from the first item's URI; image
                            // mode shows the grid. The adapter is notified in both cases.
                            if (items != null && items.size() > 0) {
                                fileList.addAll(items);
                                if (NowSelectMediaType == SelectMediaType_Video) {
                                    upFactOneFileVideoLayout.setVisibility(View.VISIBLE);
                                    up_fact_one_file_video_icon.setVisibility(View.GONE);
                                    upFactOneFileVideoPic.setImageURI(items.get(0).getUri());
                                } else {
                                    upFactOneFileList.setVisibility(View.VISIBLE);
                                }
                            }
                            factFileListAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onPickFailed(PickerError state) {

                        }
                    });
                }
            }
        }).setCancelButtonTextInfo(cancelInfo).setMenuTextInfo(textInfo);
    }


    /**
     * @Description: 拍照
     */
    private void openCamera() {
        // The photo name is made unique with the current time in milliseconds. The result is
        // appended rather than replacing the list, so camera shots accumulate alongside album
        // images.
        ImagePicker.takePhoto(this, "factImg" + TimeUtils.getNowMills(), false, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                // Clears only when switching from another kind (video, audio or none), so earlier
                // images stay and a video is dropped.
                if (NowSelectMediaType != SelectMediaType_Image) {
                    clearSelectMedia();
                }
                NowSelectMediaType = SelectMediaType_Image;
                if (items != null && items.size() > 0) {
                    fileList.add(items.get(0));
                    upFactOneFileList.setVisibility(View.VISIBLE);
                }
                factFileListAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * @Description: 检查是否已获得全部权限
     */
    @Override
    public boolean checkPermissions(String... permissions) {
        // Loops over every permission and returns true only if all are granted; an empty argument
        // list returns true.
        boolean hasAll = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(me, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                hasAll = false;
            }
        }
        return hasAll;
    }

    /**
     * 获得权限
     */
    private void getPermissions(String... permissions) {
        // Request code 123 is not among the codes matched in onActivityResult; after granting, the
        // user must tap the camera option again.
        PermissionHandler permissionHandler = new PermissionHandler(this, permissions, 123);
        permissionHandler.requestPermissionsWithExplanation();
    }

    /**
     * @Description: 选择视频
     */
    private void selectVideo() {
        TextInfo cancelInfo = new TextInfo();
        cancelInfo.setFontColor(Color.parseColor("#CB1529"));
        TextInfo textInfo = new TextInfo();
        textInfo.setFontColor(Color.parseColor("#333333"));
        // Same menu layout as selectImage, but only video types are offered and at most one item
        // is picked.
        BottomMenu.show(me, new String[]{"相机", "从相册选择"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if (text.equals("相机")) {
                    openCameraGetVideo();
                } else {
                    // One video, 3 to 30 seconds long, from the video MIME set; the grid stays
                    // hidden while the video tile is shown.
                    ImagePicker.withMulti(weChatPresenter)            //指定presenter
                            .setMaxCount(1)                       //设置选择的最大数
                            .setColumnCount(4)                    //每行显示个数
                            .setOriginal(true)                    //选中的图片是否是原图，只在选择图片完成时返回
                            .mimeTypes(getVideoMimeTypes())       //设置要加载的文件类型,可指定单一类型
                            .setSelectMode(1)                     //设置选择模式
                            .setDefaultOriginal(false)            //默认原图选项是否选中
                            .setPreviewVideo(true)                //预览视频
                            .showCamera(false)                    //是否显示拍摄
                            .showCameraOnlyInAllMediaSet(false)   //是否仅在媒体集中显示摄像头
                            .setPreview(true)                     //是否开启预览功能
                            .setVideoSinglePick(true)             //视频是否为单选
                            .setSinglePickWithAutoComplete(true)  //单选模式下点击图片或视频item是否自动返回
                            .setSinglePickImageOrVideoType(true)  //当单选时，选择的是图片或视频类型
                            .setMaxVideoDuration(30 * 1000)       //视频可被选中的最大时长毫秒
                            .setMinVideoDuration(3 * 1000)        //视频可被选中的最小时长毫秒
                            .setSingleCropCutNeedTop(true)        //单选裁剪模式时遮罩是否需要下移
                            .setShieldList(null)                 //添加不可选图片的地址集合
                            .pick(me, new OnImagePickCompleteListener2() {
                                @Override
                                public void onImagePickComplete(ArrayList<ImageItem> items) {
                                    // The type is set before clearing, which is safe because
                                    // clearSelectMedia does not touch NowSelectMediaType.
                                    NowSelectMediaType = SelectMediaType_Video;
                                    clearSelectMedia();
                                    if (items != null && items.size() > 0) {
                                        fileList.addAll(items);
                                        upFactOneFileVideoLayout.setVisibility(View.VISIBLE);
                                        up_fact_one_file_video_icon.setVisibility(View.GONE);
                                        upFactOneFileVideoPic.setImageURI(items.get(0).getUri());
                                    }
                                    factFileListAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public void onPickFailed(PickerError state) {
                                }
                            });
                }
            }
        }).setCancelButtonTextInfo(cancelInfo).setMenuTextInfo(textInfo);
    }


    /**
     * @Description: 拍照获取视频
     */
    private void openCameraGetVideo() {
        // Camera and both storage permissions must all be granted; otherwise they are requested
        // through PermissionHandler and no recording starts.
        if (checkPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            // 启动系统相机录像
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            File fileDir = new File(FilePath.FactVideo);
            if (!fileDir.exists()) {
                fileDir.mkdirs();// 建立文件夹
            }
            // Every recording goes to the same fixed file, so a new one overwrites the previous
            // file, and onActivityResult reads it back from this path.
            File videoFile = new File(FilePath.FactVideo + "factVideo.mp4");
            // The file is shared through the app's FileProvider authority, built from the package
            // name plus ".fileprovider", so the camera app gets a content URI it can write to.
            Uri uri = FileProvider.getUriForFile(me, AppUtils.getAppPackageName() + ".fileprovider", videoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            // Extras ask for high quality and a 30-second limit, matching the picker's maximum
            // video length.
            intent.putExtra("android.intent.extra.durationLimit", 30);// 限制时长
            startActivityForResult(intent, MAKE_VIDEO);
        } else {
            getPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
                    , Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK adds the recording; a cancelled capture leaves the current selection
        // untouched.
        if (requestCode == MAKE_VIDEO) {   //获取录像
            if (resultCode == RESULT_OK) {
                try {
                    // The video entry is built by hand from the fixed path with MIME type
                    // "video/mp4". Because it has no content URI, commitFact falls back to its
                    // path to get the name "factVideo.mp4".
                    NowSelectMediaType = SelectMediaType_Video;
                    clearSelectMedia();
                    ImageItem imageItem = new ImageItem();
                    imageItem.setPath(FilePath.FactVideo + "factVideo.mp4");
                    imageItem.setMimeType("video/mp4");
                    fileList.add(imageItem);
                    upFactOneFileVideoLayout.setVisibility(View.VISIBLE);
                    up_fact_one_file_video_icon.setVisibility(View.GONE);
                    upFactOneFileVideoPic.setImageURI(Uri.fromFile(new File(FilePath.FactVideo + "factVideo.mp4")));
                } catch (Exception e) {
                    Log.d("UpFactOneActivity", "调用系统相机拍摄视频 异常 --> " + e);
                }
            }
        } else if (requestCode == LOCATION) {
            // The map screen returns JSON in the "data" extra, and only its "name" field is shown.
            // That text is later sent as the post location.
            if (data != null && resultCode == RESULT_OK) {
                String placeDataStr = data.getStringExtra("data");
                JsonMap jsonMap = JsonMap.parse(placeDataStr);
                upFact_locationTxt.setText(jsonMap.getString("name"));
            }
        }
    }


    /**
     * @Description: 可选择的图片类型
     */
    public Set<MimeType> getImgMimeTypes() {
        // Holds the image formats followed by the video formats, letting the album picker return
        // either kind; selectImage's completion handler tells them apart by MIME prefix.
        Set<MimeType> types = new HashSet<>();
        types.add(MimeType.JPEG);
        types.add(MimeType.PNG);
        types.add(MimeType.GIF);
        types.add(MimeType.BMP);
        types.add(MimeType.WEBP);
        types.add(MimeType.MPEG);

        types.add(MimeType.MP4);
        types.add(MimeType.AVI);
        types.add(MimeType.MKV);
        types.add(MimeType.WEBM);
        types.add(MimeType.TS);
        types.add(MimeType.QUICKTIME);
        types.add(MimeType.THREEGPP);
        return types;
    }

    /**
     * @Description: 可选择的视频类型
     */
    public Set<MimeType> getVideoMimeTypes() {
        // Video-only subset of getImgMimeTypes, used by selectVideo's album picker.
        Set<MimeType> types = new HashSet<>();
        types.add(MimeType.MP4);
        types.add(MimeType.AVI);
        types.add(MimeType.MKV);
        types.add(MimeType.WEBM);
        types.add(MimeType.TS);
        types.add(MimeType.QUICKTIME);
        types.add(MimeType.THREEGPP);
        return types;
    }

    /**
     * @Description: 清空已选择的媒体
     */
    private void clearSelectMedia() {
        // Resets the list and the audio and hides all media views. It does not notify the adapter
        // or change NowSelectMediaType, so callers do both afterwards.
        fileList.clear();
        songInfo = null;
        upFactOneFileList.setVisibility(View.GONE);
        upFactOneFileVideoLayout.setVisibility(View.GONE);
        up_fact_one_file_video_icon.setVisibility(View.GONE);
    }


    @Override
    public void initDatas(JumpParameter parameter) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 选择结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callBackValue(RegisterCallbackValueBean bean) {

        // Only type 9 carries an activity selection; other types are ignored. The name is shown,
        // and the value becomes the id that commitFact requires.
        if (bean.getType() == 9) {//活动
            volunteerActivityTxt.setText(bean.getName());
            selectActId = bean.getValue();


        }

    }


}
