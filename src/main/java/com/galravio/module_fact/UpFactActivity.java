/*
 * Builds a post from text, an optional hash topic, one kind of media (up to nine images, one
 * video, or one recorded audio clip) and an optional location, then publishes it. Each media
 * source first calls clearSelectMedia and sets NowSelectMediaType, and uploadFact later reads that
 * value to decide which fields the publish request carries. On commit, every file path runs in its
 * own UploadTask thread whose callback enters checkFile. The server then either links a file it
 * already has (saveFile) or takes it chunk by chunk (blockCheck, getBlock, blockUpload, repeated).
 * Each finished file appends its id to uploadPathList and counts down countDownLatch, and the
 * callback that sees the count reach zero calls uploadFact.
 */
package com.galravio.module_fact;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.king.view.circleprogressview.CircleProgressView;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseframework.util.OnJumpResponseListener;
import com.kongzue.baseframework.util.OnPermissionResponseListener;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.MessageDialog;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;
import com.lzx.starrysky.utils.MD5;
import com.wwg.mp3record.MP3RecordStateView;
import com.wwg.mp3record.OnRecordListener;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.bean.PickerError;
import com.ypx.imagepicker.builder.MultiPickerBuilder;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;
import com.ypx.imagepicker.data.OnImagePickCompleteListener2;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.RObject;
import com.galravio.module_base.Bean.litePalTable.IntegralTask;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnFileUpListener;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.IntegralTaskUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.WeChatPresenter;
import com.galravio.module_base.view.MyWidgetView.custom.REditText;
import com.galravio.module_fact.adapter.FactFileListAdapter;
import com.galravio.module_fact.adapter.UpFactOneHotTopicAdapter;
import com.galravio.module_fact.bean.FileCheckBean;
import com.galravio.module_fact.bean.HotListBean;
import com.galravio.module_fact.bean.OnUploadListener;
import com.galravio.module_fact.bean.UploadTask;
import com.galravio.module_fact.hot_list.HotListActivity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;

import org.litepal.LitePal;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * ARouter route path under which other modules can open this screen by path instead of by class.
 */
@Route(path = "/module_fact/UpFactActivity")
public class UpFactActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView upFactOneBack, upFactOneCommit, up_fact_one_hot_topic, upFactOneSelectImg, upFactOneSelectVideo;     //返回、发布、话题、选择图片、选择视频
    private TextView upFactOneHotTopicMore;                                   //更多话题跳转按钮

    private ImageView upFactOneFileVideoDelete, up_fact_one_file_video_icon;                //单视频选择删除按钮

    private REditText upFactOneTextMsg;                                           //输入框

    private RecyclerView upFactOneFileList, upFactOneHotTopicRec;                                    //图片/视频列表、 话题热度榜
    private LinearLayout upFactOneHotTopicListLayout;                //话题榜布局

    private RelativeLayout upFactOneFileVideoLayout;                      //单视频样式布局
    private SimpleDraweeView upFactOneFileVideoPic;                                 //单视频封面图

    /**********************************************************语音部分**************************************************/
    private MP3RecordStateView upFact_recordStateView;           //录音部件
    private AppCompatTextView upFact_recordAudio, upFact_audioDuration;    //按钮：录音，录音时长
    private RelativeLayout upFact_playAudio_layout;             //播放录音布局
    private LinearLayoutCompat upFact_playAudio;                          //播放按钮
    private AppCompatImageView upFact_playAudio_clear;                         //删除按钮

    /**********************************************************位置部分**************************************************/
    private AppCompatTextView upFact_locationTxt;               //选择位置
    private AppCompatImageView upFact_locationClear;            //取消位置

    private FactFileListAdapter factFileListAdapter;
    private UpFactOneHotTopicAdapter upFactOneHotTopicAdapter;

    private WeChatPresenter weChatPresenter;

    /**
     * Media kind codes stored in NowSelectMediaType; the switches in commitFact and uploadFact
     * branch on them, so the three values must stay distinct.
     */
    private final int SelectMediaType_Image = 0;
    private final int SelectMediaType_Video = 1;
    private final int SelectMediaType_Audio = 2;

    /**
     * Starts at -1, meaning no media; the image, video and audio flows overwrite it, and clearing
     * the recorded clip sets it back to -1.
     */
    private int NowSelectMediaType = -1;
    private MessageDialog progressDialog;
    private CircleProgressView circleProgressView;

    /**
     * Request codes passed to startActivityForResult and ARouter navigation; onActivityResult
     * tells the camera result from the location result by these values.
     */
    private final int MAKE_VIDEO = 0;                                //发布有料调用系统相机录制视频
    private final int LOCATION = 1;                                //选择位置

    /**
     * The same list instance is handed to FactFileListAdapter in initView, so every add, remove or
     * clear here must be followed by a notify call for the grid to match; it holds images or a
     * single video, never both.
     */
    private ArrayList<ImageItem> fileList = new ArrayList<>();              //图片/视频集合
    /**
     * isOnTouch is checked by the delayed start in recordAudio, so a release before the delay ends
     * prevents recording; isOnPlayAudio is driven by the player listener registered in playAudio
     * and decides whether a tap plays or stops.
     */
    private boolean isOnTouch = false, isOnPlayAudio = false;           //是否按下了录音计时开关，是否正在播放录音?
    /**
     * Millisecond timestamp plus ".mp3"; the same name is used to build the recording path, the
     * playback URL in prepareAudio and the audio name sent when publishing.
     */
    private String audioName = "";
    /**
     * Length of the recorded clip in milliseconds, -1 when there is none; uploadFact sends it in
     * whole seconds only when it is above -1.
     */
    private long audioDuration = -1;

    /**
     * Set when recording actually starts; the touch listener ignores a new press that comes within
     * 1000 ms of this time.
     */
    private long recordStartTime;

    /**
     * Non-null exactly while a recorded clip is attached; commitFact and uploadFact treat it as
     * the sign that audio is present.
     */
    private SongInfo songInfo;

    /**
     * Mirrors the visibility of the topic list layout, which starts visible, so the first tap on
     * the topic button hides it.
     */
    private boolean isHotListShow = true;
    /**
     * Filled once by getHotTopicList and shown by the horizontal adapter; topicId keeps "0" until
     * a topic is picked and is only sent if it matches an entry here whose name is still in the
     * text.
     */
    private List<RObject> rObjectList = new ArrayList<>();
    private String topicId = "0";

    /**
     * Number of files in the current upload, the denominator of the image progress percentage.
     */
    private int selectFileTotalNum;                     //选择的文件数量
    /**
     * Used as a shared counter only: it starts at the file count, each stored file counts it down,
     * and getCount() reaching zero triggers publishing; nothing here waits on it.
     */
    private CountDownLatch countDownLatch;              //文件上传倒计时器 用于判断全部文件是否上传完毕

    /**
     * Ids of stored files, each followed by a comma; the last comma is cut off before the list is
     * passed to uploadFact, e.g. "12,15," becomes "12,15".
     */
    private StringBuilder uploadPathList;               //文件上传后返回的文件ID集合 用于传递给后端发布接口

    @Override
    protected int getLayoutId() {
        // Sets the status bar style before the base class inflates the returned layout.
        setDarkStatusBarTheme(true);
        return R.layout.activity_up_fact;
    }

    @Override
    protected void initView() {
        weChatPresenter = new WeChatPresenter();
        upFactOneBack = (ImageView) findViewById(R.id.up_fact_one_back);
        upFactOneCommit = (ImageView) findViewById(R.id.up_fact_one_commit);

        upFactOneTextMsg = (REditText) findViewById(R.id.up_fact_one_text_msg);
        upFactOneFileVideoLayout = (RelativeLayout) findViewById(R.id.up_fact_one_file_video_layout);
        up_fact_one_file_video_icon = (ImageView) findViewById(R.id.up_fact_one_file_video_icon);
        up_fact_one_file_video_icon.setOnClickListener(this);
        upFactOneFileVideoPic = (SimpleDraweeView) findViewById(R.id.up_fact_one_file_video_pic);
        upFactOneFileVideoDelete = (ImageView) findViewById(R.id.up_fact_one_file_video_delete);

        upFactOneFileList = (RecyclerView) findViewById(R.id.up_fact_one_fileList);

        upFactOneHotTopicRec = (RecyclerView) findViewById(R.id.up_fact_one_hot_topic_rec);
        upFactOneHotTopicListLayout = (LinearLayout) findViewById(R.id.up_fact_one_hot_topic_list_layout);

        upFactOneHotTopicMore = (TextView) findViewById(R.id.up_fact_one_hot_topic_more);

        up_fact_one_hot_topic = (ImageView) findViewById(R.id.up_fact_one_hot_topic);

        upFactOneSelectImg = (ImageView) findViewById(R.id.up_fact_one_select_img);
        upFactOneSelectVideo = (ImageView) findViewById(R.id.up_fact_one_select_video);

        /**********************************************************录音相关控件*******************************************************/
        upFact_playAudio_layout = (RelativeLayout) findViewById(R.id.upFact_playAudio_layout);
        upFact_playAudio = (LinearLayoutCompat) findViewById(R.id.upFact_playAudio);
        upFact_playAudio_clear = (AppCompatImageView) findViewById(R.id.upFact_playAudio_clear);
        upFact_audioDuration = (AppCompatTextView) findViewById(R.id.upFact_audioDuration);
        upFact_recordAudio = (AppCompatTextView) findViewById(R.id.upFact_recordAudio);
        upFact_recordStateView = (MP3RecordStateView) findViewById(R.id.upFact_recordStateView);

        /**********************************************************定位相关控件*******************************************************/
        upFact_locationTxt = (AppCompatTextView) findViewById(R.id.upFact_locationTxt);
        upFact_locationClear = (AppCompatImageView) findViewById(R.id.upFact_locationClear);

        /**************************************************适配器相关控件*************************************************************/
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(me, 3, GridLayoutManager.VERTICAL, false);
        upFactOneFileList.setLayoutManager(mGridLayoutManager);
        // The adapter gets the fileList instance itself, not a copy of its contents, which is why
        // the activity mutates that list and then only notifies.
        factFileListAdapter = new FactFileListAdapter(this, fileList);
        upFactOneFileList.setAdapter(factFileListAdapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        upFactOneHotTopicRec.setLayoutManager(mLayoutManager);
        upFactOneHotTopicAdapter = new UpFactOneHotTopicAdapter(me, rObjectList, R.layout.item_up_fact_hot_topic_rec);
        upFactOneHotTopicRec.setAdapter(upFactOneHotTopicAdapter);

        // The grid's add tile leads to the same menu as the image toolbar button, so the
        // nine-image limit in selectImage applies to both.
        factFileListAdapter.setOnAddClickListener(new FactFileListAdapter.OnAddClickListener() {
            @Override
            public void onAddClick() {
                selectImage();
            }
        });
    }

    @Override
    public void initDatas(JumpParameter jumpParameter) {
        getHotTopicList();
    }

    private void getHotTopicList() {
        // Requests page 1 of hot topics with an empty keyword; on success each entry becomes an
        // RObject with rule "#" so that inserting it into the editor shows it as a hash topic. A
        // failure is ignored and the topic row stays empty.
        Map<String, String> map = new HashMap<>();
        map.put("keyword", "");
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        BaseServiceImp.getInstance().doGet(UrlConstant.HOT_TOPIC_LIST,
                map,
                new OnLoadListener<HotListBean>() {
                    @Override
                    public void success(HotListBean reObject) {
                        if (reObject != null && reObject.getData() != null && reObject.getData().getList() != null) {
                            for (int i = 0; i < reObject.getData().getList().size(); i++) {
                                RObject rObject = new RObject();
                                rObject.setObjectRule("#");
                                rObject.setObjectText(reObject.getData().getList().get(i).getWebTopicName());
                                rObject.setTopicId(reObject.getData().getList().get(i).getWebTopicId());
                                rObject.setCreateTime(reObject.getData().getList().get(i).getCreateTime());
                                rObject.setTopicName(reObject.getData().getList().get(i).getWebTopicName());
                                rObject.setTopicTag(reObject.getData().getList().get(i).getWebTopicTagName());
                                rObjectList.add(rObject);
                            }
                            // One notify after the whole batch is added, since the adapter reads
                            // rObjectList directly.
                            upFactOneHotTopicAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void fail(OkHttpException failuer) {

                    }

                }, HotListBean.class);
    }

    @Override
    public void setEvents() {
        upFactOneBack.setOnClickListener(this);
        upFactOneCommit.setOnClickListener(this);
        up_fact_one_hot_topic.setOnClickListener(this);
        upFactOneSelectImg.setOnClickListener(this);
        upFactOneSelectVideo.setOnClickListener(this);
        upFactOneFileVideoDelete.setOnClickListener(this);
        upFactOneHotTopicMore.setOnClickListener(this);

        // A tapped topic both records its id and inserts "#name" into the editor; uploadFact later
        // checks that the name is still in the text before sending the id.
        upFactOneHotTopicAdapter.setOnItemClick(new MyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View v, int i) {
                topicId = rObjectList.get(i).getTopicId();
                upFactOneTextMsg.setObject(new RObject(rObjectList.get(i).getObjectRule(), rObjectList.get(i).getObjectText()));
            }
        });
        factFileListAdapter.setOnItemRemoveListener(new FactFileListAdapter.OnItemRemoveListener() {
            @Override
            public void onItemRemove(int i) {
                // Removes from the shared list first, then notifies that position so the grid
                // animates the same index out.
                fileList.remove(i);
                factFileListAdapter.notifyItemRemoved(i);
                if (fileList.size() <= 0) {
                    upFactOneFileList.setVisibility(View.VISIBLE);
                }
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

        /**********************************************************语音点击事件**************************************************/
        upFact_recordAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Debounce: a press within one second of the last recording start is dropped, and
                // returning false on ACTION_DOWN means the rest of that gesture never reaches this
                // listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN && System.currentTimeMillis() - recordStartTime < 1000) {
                    log("时间间隔小于1秒，不执行以下代码");
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.setPressed(true);
                        Log.d("UpFactOneActivity", EasyPermissions.hasPermissions(UpFactActivity.this, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE) + "");
                        // Starts recording only when all three permissions are held; otherwise it
                        // asks, and since onSuccess starts nothing, the user has to press again
                        // after granting.
                        if (EasyPermissions.hasPermissions(UpFactActivity.this, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            recordAudio();
                        } else {
                            requestPermission(new String[]{
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
                                @Override
                                public void onSuccess(String[] permissions) {

                                }

                                @Override
                                public void onFail() {
                                    toast("请赋予权限后再试");
                                }
                            });
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.setPressed(false);
                        // Clearing isOnTouch here stops the 300 ms delayed start in recordAudio
                        // when the button is released too quickly.
                        isOnTouch = false;
                        if (upFact_recordStateView.isRecording()) {
                            // A negative Y means the finger was dragged above the top edge of the
                            // button, so the release is handled as a cancel through resolveError
                            // instead of a normal stop.
                            if (event.getY() < 0) {
                                upFact_recordStateView.resolveError();
                            } else {
                                long recordTime = upFact_recordStateView.resolveStopRecord();
                                // Only clips longer than one second are kept; e.g. a stop
                                // returning 1500 hands 1500 on to the record view's handler, while
                                // 800 shows the too-short hint and hides the view one second
                                // later.
                                if (recordTime > 1000) {
                                    upFact_recordStateView.setVisibility(View.INVISIBLE);
                                    //发送录制时长 并准备音频
                                    Message message = new Message();
                                    message.what = 20;
                                    message.arg1 = (int) recordTime;
                                    upFact_recordStateView.getHandler().sendMessage(message);
                                } else {
                                    upFact_recordStateView.showMoveRecordTooShort();
                                    upFact_recordStateView.getHandler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            upFact_recordStateView.setVisibility(View.INVISIBLE);
                                        }
                                    }, 1000);
                                }
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Uses the same above-the-top-edge test as the release branch, so the hint
                        // always matches what releasing at that point will do.
                        if (event.getY() < 0) {
                            upFact_recordStateView.showReleaseToCancelHint();
                        } else {
                            upFact_recordStateView.showMoveUpToCancelHint();
                        }
                        break;
                    default:
                        view.setPressed(false);
                        return false;
                }
                // Consumes the handled events so the gesture keeps arriving here until it ends.
                return true;
            }
        });
        upFact_recordStateView.setOnRecordListener(new OnRecordListener() {
            @Override
            public void onNeedPermissions() {
                // Called by the record view when it needs permissions; it only asks when at least
                // one of the three is missing.
                if (!checkPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestPermission(new String[]{
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, new OnPermissionResponseListener() {
                        @Override
                        public void onSuccess(String[] permissions) {

                        }

                        @Override
                        public void onFail() {
                            toast("请赋予权限后再试");
                        }
                    });
                }
            }

            @Override
            public void onRecordStart() {

            }

            @Override
            public void onRecordCancel() {

            }

            @Override
            public void onRecordError(String s) {
                log(s);
            }

            @Override
            public void onRecordComplete(String savePath, int recordTime) {
                //如果原先有文件  则清除
                clearSelectMedia();
                //记录当前正在操作的媒体文件为音频
                NowSelectMediaType = SelectMediaType_Audio;
                audioDuration = recordTime;
                //设置播放时长，并显示音频布局
                upFact_audioDuration.setText(timeTransverter(recordTime) + "″");
                prepareAudio(recordTime);
                upFact_playAudio_layout.setVisibility(View.VISIBLE);
            }
        });
        upFact_playAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio();
            }
        });
        upFact_locationTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With location permission it opens the map picker under the LOCATION request
                // code; the chosen place comes back in onActivityResult, and a grant after asking
                // opens the picker at once.
                if (checkPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    //有权限
                    ARouter.getInstance().build("/module_bd_map/BDMap_Location_Activity").navigation(me, LOCATION);
                } else {
                    //无权限 去申请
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
        upFact_locationClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty label is enough to drop the location, because uploadFact only sends it
                // when the trimmed text is non-empty.
                upFact_locationTxt.setText("");
                upFact_locationClear.setVisibility(View.GONE);
            }
        });
        upFact_playAudio_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The player is stopped and its entries removed before songInfo is set to null,
                // because releaseAudio needs songInfo's id and does nothing without it.
                releaseAudio();
                songInfo = null;
                NowSelectMediaType = -1;
                audioDuration = -1;
                upFact_playAudio_layout.setVisibility(View.GONE);
                upFactOneFileList.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each id is tested on its own; a view carries a single id, so at most one branch runs per
        // click.
        if (v.getId() == R.id.up_fact_one_back) {
            finish();
        }
        if (v.getId() == R.id.up_fact_one_commit) {
            commitFact();
        }
        if (v.getId() == R.id.up_fact_one_file_video_delete) {
            // Deletes the single video and hides its preview; the grid is shown again for new
            // media.
            fileList.clear();
            upFactOneFileVideoLayout.setVisibility(View.GONE);
            up_fact_one_file_video_icon.setVisibility(View.GONE);
            upFactOneFileList.setVisibility(View.VISIBLE);
        }
        if (v.getId() == R.id.up_fact_one_hot_topic) {
            //点击话题 显示热门话题榜
            if (isHotListShow) {
                isHotListShow = false;
                upFactOneHotTopicListLayout.setVisibility(View.GONE);
            } else {
                isHotListShow = true;
                upFactOneHotTopicListLayout.setVisibility(View.VISIBLE);
            }
        }
        if (v.getId() == R.id.up_fact_one_select_img) {
            selectImage();
        }
        if (v.getId() == R.id.up_fact_one_select_video) {
            selectVideo();
        }
        if (v.getId() == R.id.up_fact_one_hot_topic_more) {
            // Opens the full topic list with type 1; a returned topic is inserted as "#name", but
            // its id is only sent if it also appears in the hot list loaded here, because
            // uploadFact matches topicId against rObjectList.
            jump(HotListActivity.class, new JumpParameter().put("type", 1), new OnJumpResponseListener() {
                @Override
                public void OnResponse(JumpParameter jumpParameter) {
                    if (jumpParameter != null) {
                        topicId = jumpParameter.getString("topicId");
                        upFactOneTextMsg.setObject(new RObject("#", jumpParameter.getString("topicName")));
                    }
                }
            });
        }
        if (v.getId() == R.id.up_fact_one_file_video_icon) {
            selectVideo();
        }
    }

    /**
     * 输入文字内容、媒体文件依次判断，存在则上传服务器
     */
    private void commitFact() {
        // Proceeds when there is a recorded clip, at least one file, or non-blank text; otherwise
        // it only shows a toast.
        if (songInfo != null || fileList.size() != 0 || upFactOneTextMsg.getText().toString().trim().length() > 0) {
            TextInfo cancel = new TextInfo();
            cancel.setFontColor(Color.parseColor("#BE1928"));
            // Progress dialog that cannot be cancelled; circleProgressView is set when the custom
            // layout is bound, which is why updateProgress checks it for null.
            progressDialog = MessageDialog.build(this)
                    .setTitle("上传中...")
                    .setMessage(null)
                    .setCustomView(R.layout.kzdialog_progress_layout, new MessageDialog.OnBindView() {
                        @Override
                        public void onBind(MessageDialog dialog, View v) {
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
                    }).setCancelable(false)
                    .setButtonTextInfo(cancel);
            progressDialog.show();

            List<String> filePathList = new ArrayList<>();
            StringBuilder nameBuilder = new StringBuilder();

            // Builds the list of local paths to upload; with NowSelectMediaType at -1 neither case
            // matches and a text-only post follows.
            switch (NowSelectMediaType) {
                case SelectMediaType_Image:
                case SelectMediaType_Video:
                    for (int i = 0; i < fileList.size(); i++) {
                        Map<String, String> map = new HashMap<>();
                        try {
                            // Prefers the display name of the item's URI; if that is null it falls
                            // back to the last path segment, e.g. "/storage/DCIM/IMG_1.jpg" gives
                            // "IMG_1.jpg".
                            if (DocumentFile.fromSingleUri(this, fileList.get(i).getUri()).getName() != null) {
                                map.put("fileName", DocumentFile.fromSingleUri(this, fileList.get(i).getUri()).getName());
                                map.put("filePath", fileList.get(i).getPath());
                            } else {
                                String[] path = fileList.get(i).getPath().split("/");
                                map.put("fileName", path[path.length - 1]);
                                map.put("filePath", fileList.get(i).getPath());
                            }
                            String fileName = map.get("fileName");
                            Log.d("UpFactOneActivity", "发布有料 文件类型 --> " + fileList.get(i).getMimeType());
                            // Keeps the text before the first dot, e.g. "IMG_1.jpg" gives "IMG_1",
                            // and "a.b.mp4" gives "a".
                            String[] split = fileName.split("\\.");
                            if (split.length > 0) {
                                nameBuilder.append(split[0]).append(",");
                            }
                            filePathList.add(map.get("filePath"));
                        } catch (Exception exception) {
                            Log.d("UpFactOneActivity", "生成要上传的文件集合 异常 --> " + exception, exception);
                        }
                    }
                    break;
                case SelectMediaType_Audio:
                    if (songInfo != null) {
                        // A recorded clip is uploaded from its local path, the same one
                        // prepareAudio gave to the player.
                        nameBuilder.append(audioName).append(",");
                        filePathList.add(songInfo.getSongUrl());
                    }
                    break;
            }

            Map<String, Object> upMap = new HashMap<>();
            if (nameBuilder.length() > 0) {
                upMap.put("originalFileNames", nameBuilder.substring(0, nameBuilder.length() - 1));
            }

            if (filePathList.size() > 0) {
                //设置选择的文件数量 由后续转成百分比
                selectFileTotalNum = filePathList.size();
                //将文件上传后 用于记录上传成功的文件路径
                uploadPathList = new StringBuilder();
                //用于计数所有文件上传后再发布动态
                countDownLatch = new CountDownLatch(filePathList.size());

                for (int i = 0; i < filePathList.size(); i++) {
                    // One thread per file; the task hands itself back through onUpload and
                    // checkFile then asks the server about that file using the task's name and
                    // md5.
                    UploadTask task = new UploadTask(filePathList.get(i), 0, 0);
                    task.setCallback(new OnUploadListener() {

                        @Override
                        public void onTotalProgressChanged(int current) {

                        }

                        @Override
                        public void onUpload(UploadTask dataModel) {
                            checkFile(dataModel);
                        }
                    });
                    new Thread(task).start();
                }

            } else {
                // With no files there is nothing to wait for, so publishing starts at once with
                // empty id and name.
                uploadFact("", "");
            }
        } else {
            Toast.makeText(this, "整点料再发布吧~", Toast.LENGTH_SHORT).show();
        }
    }

    private void checkFile(UploadTask dataModel) {
        Map<String, String> map = new HashMap<>();
        // The server answers with the chunk size, a chunk index and a resource id for this file
        // name and md5.
        map.put("fileObjName", dataModel.getFileName());
        map.put("md5", dataModel.md5);

        BaseServiceImp.getInstance().doPost(UrlConstant.HIDE_FILE_CHECK, map, new OnLoadListener<FileCheckBean>() {

            @Override
            public void success(FileCheckBean fileCheckBean) {
                FileCheckBean.DataBean responeObj = fileCheckBean.getData();
                if (responeObj != null) {
                    int blockSize = responeObj.getChunkByte();
                    int curChunk = responeObj.getCurChunk();

                    // The task is re-split with the server's chunk size before the index is set,
                    // so blockNums matches the size the chunks will be read with.
                    dataModel.reBlock(blockSize);
                    // E.g. a reported curChunk of 2 sets blockIndex to 3, so blockCheck reads from
                    // offset 2 × blockSize and blockUpload sends curChunk "2".
                    dataModel.blockIndex = curChunk + 1; //索引值从0计算 所以要+1
                    dataModel.blockSize = blockSize;

                    int fileResId = responeObj.getFileResId();
                    // -1 means the server has no stored copy, so the bytes are sent in chunks; any
                    // other value is an existing resource that saveFile only needs to link to this
                    // name.
                    if (fileResId == -1) {
                        //文件在后台没有记录，分块上传
                        blockCheck(dataModel);
                    } else {
                        //文件在后台有记录 直接传资源ID
                        saveFile(dataModel, fileResId);
                    }
                }
            }

            @Override
            public void fail(OkHttpException failuer) {
                // A failed check only shows the server message.
                ToastUtils.show(failuer.getEmsg());
            }

        }, FileCheckBean.class);
    }

    private void saveFile(UploadTask dataModel, int fileResId) {
        Map<String, String> map = new HashMap<>();
        // Links the existing resource id to this file name instead of sending the bytes again.
        map.put("fileResId", fileResId + "");
        map.put("fileObjName", dataModel.getFileName());

        BaseServiceImp.getInstance().doPost(UrlConstant.HIDE_FILE_SAVE,
                map,
                new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean reObject) {
                        if (reObject != null && reObject.getData() != null) {
                            // The id is parsed as a double and then cut to long so that numeric
                            // data of either form works, e.g. "123.0" gives 123.
                            long mediaPathId = (long) Double.parseDouble(reObject.getData().toString());
                            uploadPathList.append(mediaPathId).append(",");
                            countDownLatch.countDown();
                        }
                        // Every upload thread's callback runs this check, but only the one that
                        // sees the count at zero publishes; for a video the name of this last file
                        // is sent.
                        if (uploadPathList.length() > 0 && countDownLatch.getCount() == 0) {
                            uploadFact(uploadPathList.substring(0, uploadPathList.length() - 1), map.get("fileObjName"));
                        }
                    }

                    @Override
                    public void fail(OkHttpException failuer) {
                        ToastUtils.show(failuer.getEmsg());
                    }

                }, CommonBean.class);
    }

    private void blockCheck(UploadTask dataModel) {
        // Stops once the 1-based index passes the chunk count, so a file whose chunks are all
        // accounted for sends nothing more.
        if (dataModel.blockIndex > dataModel.blockNums) {
            return;
        }

        // Offset is (blockIndex − 1) × blockSize, e.g. index 3 with 1048576-byte chunks starts
        // reading at 2097152.
        byte[] blockFile = getBlock((dataModel.blockIndex - 1) * dataModel.blockSize,
                dataModel.file,
                dataModel.blockSize);

        blockUpload(dataModel, blockFile);

    }

    private byte[] getBlock(long offset, File file, int blockSize) {
        // Reads at most blockSize bytes from the offset; a shorter read means the last partial
        // chunk, which is copied into an array of exactly that length, e.g. 300 bytes left gives a
        // 300-byte array.
        byte[] result = new byte[blockSize];
        try (RandomAccessFile accessFile = new RandomAccessFile(file, "r")) {
            accessFile.seek(offset);
            int readSize = accessFile.read(result);
            // -1 means the offset is at or past the end of the file; that case and an IOException
            // both return null, which the caller passes on to the upload unchanged.
            if (readSize == -1) {
                return null;
            } else if (readSize == blockSize) {
                return result;
            } else {
                byte[] tmpByte = new byte[readSize];
                System.arraycopy(result, 0, tmpByte, 0, readSize);
                return tmpByte;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void blockUpload(UploadTask dataModel, byte[] blockFile) {
        Map<String, String> map = new HashMap<>();
        // chunkCount is the total, while curChunk is 0-based, so blockIndex 1 is sent as chunk
        // "0".
        map.put("chunkCount", dataModel.blockNums + "");
        map.put("curChunk", (dataModel.blockIndex - 1) + ""); //索引值从0计算 所以要-1
        map.put("md5", dataModel.md5);
        map.put("originalFileName", dataModel.getFileName());

        BaseServiceImp.getInstance().uploadBlockFile(UrlConstant.FileUpload,
                map,
                blockFile,
                new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean reObject) {
                        // Progress is updated after every stored chunk, before this file's latch
                        // count is lowered.
                        updateProgress(dataModel);

                        // Only the response to the last chunk carries the stored file's id; it is
                        // recorded and counted exactly as in saveFile.
                        if (dataModel.blockIndex == dataModel.blockNums) {
                            if (reObject != null && reObject.getData() != null) {
                                long mediaPathId = (long) Double.parseDouble(reObject.getData().toString());
                                uploadPathList.append(mediaPathId).append(",");
                                countDownLatch.countDown();
                            }
                            if (uploadPathList.length() > 0 && countDownLatch.getCount() == 0) {
                                uploadFact(uploadPathList.substring(0, uploadPathList.length() - 1), map.get("originalFileName"));
                            }
                        } else {
                            // Chunks of one file go strictly one after another, with the next read
                            // and sent only after the previous one succeeds; a failure shows a
                            // toast and ends that file's chain.
                            dataModel.blockIndex++;
                            blockCheck(dataModel);
                        }
                    }

                    @Override
                    public void fail(OkHttpException failuer) {
                        ToastUtils.show(failuer.getEmsg());
                    }

                }, CommonBean.class, new OnFileUpListener() {
                    @Override
                    public void onFileUp(int progress) {

                    }

                    @Override
                    public void onFileUpFailed(Exception e) {

                    }
                });
    }

    private void updateProgress(UploadTask dataModel) {
        if (circleProgressView != null) {
            if (NowSelectMediaType == SelectMediaType_Image) {
                // Images count whole finished files, e.g. 3 files with a remaining count of 1
                // gives (3 − 1) / 3 × 100 = 66.
                int progress = (int) ((selectFileTotalNum - countDownLatch.getCount()) * 1.f / selectFileTotalNum * 100);
                circleProgressView.setProgress(Math.min(progress, 100));
            } else {
                // Video and audio count chunks of the current file, e.g. chunk 2 of 5 gives 40;
                // Math.min keeps the value at or below 100.
                int progress = (int) (dataModel.blockIndex * 1.f / dataModel.blockNums * 100);
                circleProgressView.setProgress(Math.min(progress, 100));
            }
        }
    }

    private void uploadFact(String fileList, String fileName) {
        Map<String, String> map = new HashMap<>();
        //发布类型 0 单文字 1 图片  2 视频 3 音频
        if (this.fileList.size() == 0 && this.songInfo == null) {
            map.put("webPersonalnewsType", "0");
        } else {
            switch (NowSelectMediaType) {
                case SelectMediaType_Image:
                    //拼接照片上传路径
                    map.put("webPersonalnewsType", "1");
                    if (!TextUtils.isEmpty(fileList)) {
                        map.put("webPictureId", fileList);
                    }
                    break;
                case SelectMediaType_Video:
                    //拼接录像上传路径
                    map.put("webPersonalnewsType", "2");
                    if (!TextUtils.isEmpty(fileList)) {
                        map.put("webVideoId", fileList);
                        map.put("webVideoName", fileName);
                    }
                    break;
                case SelectMediaType_Audio:
                    //拼接音频上传路径
                    map.put("webPersonalnewsType", "3");
                    if (!TextUtils.isEmpty(fileList)) {
                        map.put("webAudioId", fileList);
                        map.put("webAudioName", this.audioName);
                    }
                    // Milliseconds are sent as whole seconds, e.g. 5400 becomes "5".
                    if (audioDuration > -1) {
                        map.put("webPersonalnewsDuration", audioDuration / 1000 + "");
                    }
                    break;
            }
        }

        String topicName = "";
        // The topic id is sent only when topicId matches a hot-list entry and "#name" of that
        // entry still appears in the text, so a topic deleted from the text is not sent.
        for (int i = 0; i < rObjectList.size(); i++) {
            if (topicId.equals(rObjectList.get(i).getTopicId())) {
                //判断选择的话题内容和话题ID 是否都正确
                if (upFactOneTextMsg.getText().toString().trim().contains("#" + rObjectList.get(i).getTopicName())) {
                    topicName = "#" + rObjectList.get(i).getTopicName();
                    map.put("webTopicId", topicId);
                    break;
                }
            }
        }

        if (upFactOneTextMsg.getText().toString().trim().length() > 0) {
            String infoText = upFactOneTextMsg.getText().toString().trim();
            if (!TextUtils.isEmpty(topicName) && infoText.contains(topicName)) {
                // String.replace removes every occurrence of the topic tag and the result is not
                // trimmed again, e.g. "#Food great" becomes " great".
                infoText = infoText.replace(topicName, "");
                map.put("webPersonalnewsInfo", infoText);
            } else {
                map.put("webPersonalnewsInfo", infoText);
            }
        }

        if (upFact_locationTxt.getText().toString().trim().length() > 0) {
            map.put("webPersonalnewsLocation", upFact_locationTxt.getText().toString().trim());
        }

        BaseServiceImp.getInstance().doPostBody(UrlConstant.FACT_PUBLIC,
                map,
                new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean reObject) {
                        if (progressDialog != null) {
                            // Shows completion before the dialog closes and the screen finishes.
                            circleProgressView.setProgress(100);
                            progressDialog.doDismiss();
                        }
                        Toast.makeText(me, "发布成功", Toast.LENGTH_SHORT).show();
                        //创建有料 获取积分
                        List<IntegralTask> integralTaskList = LitePal.where("module_id = ?", "4").find(IntegralTask.class);
                        if (integralTaskList != null && integralTaskList.size() > 0) {
                            IntegralTask task = integralTaskList.get(0);
                            IntegralTaskUtils.add(me, task.getTask_id(), "", "发布有料", "发布有料", true, "", "");
                        }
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
     * 选择图片
     */
    private void selectImage() {

        // The limit is checked before the menu, which also covers photos added later through
        // openCamera.
        if (fileList.size() >= 9) {
            Toast.makeText(this, "最多只能选择 9 张图片", Toast.LENGTH_SHORT).show();
        } else {

            TextInfo cancel = new TextInfo();
            cancel.setFontColor(Color.parseColor("#BE1928"));
            TextInfo textInfo = new TextInfo();
            textInfo.setFontColor(Color.parseColor("#333333"));
            final String[] fastGrabArray = {"拍照", "从相册选择"};
            BottomMenu.show(me, fastGrabArray, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if (text.equals("拍照")) {
                        // The camera needs storage and camera permissions; after a grant the
                        // camera opens right away.
                        if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                            openCamera();
                        } else {
                            requestPermission(new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA}, new OnPermissionResponseListener() {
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
                    } else {
                        // Gallery picker limited to nine images of the types from getImgMimeTypes.
                        MultiPickerBuilder multiPickerBuilder = ImagePicker.withMulti(weChatPresenter)//指定presenter
                                .setMaxCount(9)//最大选择图片数量
                                .setColumnCount(4)//列表每行显示个数
                                .setOriginal(true)
                                .mimeTypes(getImgMimeTypes())//过滤形式
                                .setSelectMode(1)// 选择模式
                                .setDefaultOriginal(false)//默认原图勾选状态
                                .setPreviewVideo(true)//选择视频后，播放视频
                                .showCamera(false)//单选模式是否显示拍摄
                                .showCameraOnlyInAllMediaSet(false)//多选模式是否只在全部视频和图片页面显示拍摄入口
                                .setPreview(true)//单选/多选是否开启预览
                                .setVideoSinglePick(true)//多选模式下 视频是否单独选择
                                .setSinglePickWithAutoComplete(true)//启用单图选择、拍摄后返回
                                .setSinglePickImageOrVideoType(true)//启用单图选择中--图片和视频的单独选择
                                .setMaxVideoDuration(30 * 1000)
                                .setMinVideoDuration(3 * 1000)
                                .setSingleCropCutNeedTop(true)
                                .setShieldList(null);
                        // When images are already chosen they are passed in as the starting
                        // selection; since the completion clears fileList and adds the returned
                        // items, a new pick replaces the list and keeps earlier choices only if
                        // they are still selected.
                        if (NowSelectMediaType == SelectMediaType_Image) {
                            multiPickerBuilder.setLastImageList(fileList);
                        }
                        multiPickerBuilder.pick(me, new OnImagePickCompleteListener2() {
                            @Override
                            public void onImagePickComplete(ArrayList<ImageItem> items) {

                                clearSelectMedia();

                                NowSelectMediaType = SelectMediaType_Image;
                                if (items != null && items.size() > 0) {
                                    fileList.addAll(items);
                                    upFactOneFileList.setVisibility(View.VISIBLE);
                                }
                                factFileListAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onPickFailed(PickerError error) {

                            }
                        });
                    }
                }
            }).setCancelButtonTextInfo(cancel).setMenuTextInfo(textInfo);
        }
    }

    /**
     * 拍照
     */
    private void openCamera() {
        // Each photo gets a name built from the current time in milliseconds.
        ImagePicker.takePhoto(this, "factImg" + TimeUtils.getNowMills(), false, new OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(ArrayList<ImageItem> items) {
                //如果当前选择的不是图片，则清除当前选择的媒体
                if (NowSelectMediaType != SelectMediaType_Image) {
                    clearSelectMedia();
                }
                NowSelectMediaType = SelectMediaType_Image;
                log("拍照返回的条目数 --> " + items.size());
                if (items != null && items.size() > 0) {
                    fileList.add(items.get(0));
                    upFactOneFileList.setVisibility(View.VISIBLE);
                }
                factFileListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**********************************************************录音相关**************************************************/
    private void recordAudio() {
        // Stops any playing clip first, because the new clip will replace songInfo.
        releaseAudio();
        audioName = TimeUtils.date2Millis(TimeUtils.getNowDate()) + ".mp3";
        // Recordings go into a folder per day named yyyy-MM-dd; prepareAudio rebuilds the same
        // path from audioName and getDateString.
        upFact_recordStateView.setFilePath(FilePath.AudioRecord + getDateString() + "/", audioName);
        isOnTouch = true;
        upFact_recordStateView.showMoveUpToCancelHint();
        // Recording begins 300 ms after the press and only if the button is still held; the start
        // time recorded here is what the one-second debounce compares against.
        upFact_recordStateView.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isOnTouch) {
                    recordStartTime = System.currentTimeMillis();
                    upFact_recordStateView.startRecording();
                }
            }
        }, 300);
    }

    private void prepareAudio(int recordTime) {
        songInfo = new SongInfo();
        songInfo.setSongUrl(FilePath.AudioRecord + getDateString() + "/" + audioName);
        // The MD5 of the local path becomes the song id, the key releaseAudio and onDestroy use to
        // remove the clip and its listener.
        songInfo.setSongId(MD5.hexdigest(songInfo.getSongUrl()));
        StarrySky.with().setRepeatMode(200, false);
        StarrySky.with().prepareByInfo(songInfo);

        //设置音频布局宽度
        //默认最小宽度 100dp  规则：每 6 秒增加 (屏幕宽度 - 28dp) 的 1/10，不足 6 秒按 6 秒计
        int appScreenWidth = ScreenUtils.getAppScreenWidth();
        int padding = DimenUtils.getInstance().getPX(R.dimen.dp_28);
        int width = appScreenWidth - padding;
        // Whole seconds are rounded up to six-second blocks, e.g. 13 s gives 3 blocks and 12 s
        // gives 2; on a 1080 px screen with 84 px of padding each block adds 99 px, so 13 s gives
        // 297 px, then raised to the minimum if that is larger.
        int second = recordTime / 1000;
        int sixNum = second % 6 == 0 ? second / 6 : second / 6 + 1;
        int minWidth = DimenUtils.getInstance().getPX(R.dimen.dp_100);
        int addWidth = sixNum * (width / 10);
        ViewGroup.LayoutParams layoutParams = upFact_playAudio.getLayoutParams();
        layoutParams.width = Math.max(minWidth, addWidth);
    }

    private void playAudio() {
        if (songInfo != null) {
            // Acts as a toggle: when not playing it starts the clip and registers a listener under
            // the clip's id; when playing it goes through releaseAudio.
            if (!isOnPlayAudio) {
                StarrySky.with().playMusicByInfo(songInfo);
                StarrySky.with().addPlayerEventListener(new OnPlayerEventListener() {
                    @Override
                    public void onPlaybackStageChange(PlaybackStage stage) {
                        // Both PLAYING and BUFFERING count as playing, so a tap while buffering
                        // stops playback instead of starting it again.
                        if (stage.getStage().equals("PLAYING") || stage.getStage().equals("BUFFERING")) {
                            isOnPlayAudio = true;
                        } else {
                            isOnPlayAudio = false;
                        }
                    }
                }, songInfo.getSongId());
            } else {
                releaseAudio();
            }
        }
    }

    private void releaseAudio() {
        if (songInfo != null) {
            // Pauses and removes the clip and its listener by song id; with no clip attached
            // nothing happens.
            StarrySky.with().pauseMusic();
            StarrySky.with().removeSongInfo(songInfo.getSongId());
            StarrySky.with().removePlayerEventListener(songInfo.getSongId());
        }
    }
    /**********************************************************录音相关**************************************************/

    @Override
    public boolean checkPermissions(String... permissions) {
        // True only if every listed permission is granted, e.g. camera granted but storage denied
        // gives false; an empty list gives true.
        boolean result = true;
        for (int i = 0; i < permissions.length; i++) {
            if (ActivityCompat.checkSelfPermission(me, permissions[i]) == PackageManager.PERMISSION_GRANTED) {
                continue;
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * 选择视频
     */
    private void selectVideo() {
        TextInfo cancel = new TextInfo();
        cancel.setFontColor(Color.parseColor("#BE1928"));
        TextInfo textInfo = new TextInfo();
        textInfo.setFontColor(Color.parseColor("#333333"));
        final String[] fastGrabArray = {"相机", "从相册选择"};
        BottomMenu.show(me, fastGrabArray, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if (text.equals("相机")) {
                    openCameraGetVideo();
                } else {
                    // Single-video picker limited to the types from getVideoMimeTypes and to clips
                    // of 3 to 30 seconds.
                    ImagePicker.withMulti(weChatPresenter)//指定presenter
                            .setMaxCount(1)//最大选择图片数量
                            .setColumnCount(4)//列表每行显示个数
                            .setOriginal(true)
                            .mimeTypes(getVideoMimeTypes())//过滤形式
                            .setSelectMode(1)// 选择模式
                            .setDefaultOriginal(false)//默认原图勾选状态
                            .setPreviewVideo(true)//选择视频后，播放视频
                            .showCamera(false)//单选模式是否显示拍摄
                            .showCameraOnlyInAllMediaSet(false)//多选模式是否只在全部视频和图片页面显示拍摄入口
                            .setPreview(true)//单选/多选是否开启预览
                            .setVideoSinglePick(true)//多选模式下 视频是否单独选择
                            .setSinglePickWithAutoComplete(true)//启用单图选择、拍摄后返回
                            .setSinglePickImageOrVideoType(true)//启用单图选择中--图片和视频的单独选择
                            .setMaxVideoDuration(30 * 1000)
                            .setMinVideoDuration(3 * 1000)
                            .setSingleCropCutNeedTop(true)
                            .setShieldList(null).pick(me, new OnImagePickCompleteListener2() {
                        @Override
                        public void onImagePickComplete(ArrayList<ImageItem> items) {
                            // clearSelectMedia does not touch NowSelectMediaType, so setting the
                            // type before or after clearing has the same effect.
                            NowSelectMediaType = SelectMediaType_Video;

                            clearSelectMedia();

                            if (items != null && items.size() > 0) {
                                fileList.addAll(items);
                                upFactOneFileVideoLayout.setVisibility(View.VISIBLE);
                                up_fact_one_file_video_icon.setVisibility(View.GONE);
                                // The preview shows the first returned item's URI as the cover.
                                upFactOneFileVideoPic.setImageURI(items.get(0).getUri());
                            }
                            factFileListAdapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onPickFailed(PickerError error) {

                        }
                    });
                }
            }
        }).setCancelButtonTextInfo(cancel).setMenuTextInfo(textInfo);
    }

    /**
     * 调用系统相机录制视频
     */
    private void openCameraGetVideo() {
        if (checkPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            // Creates the target folder if it is missing so the camera has somewhere to write.
            File videoFileDir = new File(FilePath.FactVideo);
            if (!videoFileDir.exists()) {
                videoFileDir.mkdirs();
            }
            // Always the same file name, so each new recording overwrites the last, and
            // onActivityResult reads back this exact path.
            File file = new File(FilePath.FactVideo + "factVideo.mp4");
            // The authority is the package name plus ".fileprovider", which has to match the
            // provider declared in the app manifest for the URI to resolve.
            Uri uri = FileProvider.getUriForFile(me, AppUtils.getAppPackageName() + ".fileprovider", file);
            //设置视频质量和录制的最长时间
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, MAKE_VIDEO);
        } else {
            requestPermission(new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, new OnPermissionResponseListener() {
                @Override
                public void onSuccess(String[] permissions) {
                    // After permission is granted the method runs again, this time taking the
                    // camera branch.
                    openCameraGetVideo();
                }

                @Override
                public void onFail() {
                    toast("请赋予权限后再试");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == MAKE_VIDEO) {
            if (resultCode == RESULT_OK) {
                try {
                    // The captured video is known only by the fixed output path, so the item is
                    // built from that path with MIME type video/mp4; the cover uses the URI
                    // returned in the result intent, which may be null.
                    NowSelectMediaType = SelectMediaType_Video;
                    clearSelectMedia();
                    ImageItem item = new ImageItem();
                    Log.d("UpFactOneActivity", "调用系统相机拍摄视频回调 --> " + (data != null ? data.getData() : null));
                    item.setPath(FilePath.FactVideo + "factVideo.mp4");
                    item.setMimeType("video/mp4");
                    fileList.add(item);
                    upFactOneFileVideoLayout.setVisibility(View.VISIBLE);
                    up_fact_one_file_video_icon.setVisibility(View.GONE);
                    upFactOneFileVideoPic.setImageURI(data != null ? data.getData() : null);
                } catch (Exception exception) {
                    Log.d("UpFactOneActivity", "调用系统相机拍摄视频 异常 --> " + exception);
                }
            }
        } else if (requestCode == LOCATION) {
            if (data != null && resultCode == RESULT_OK) {
                // The location picker returns JSON in the "data" extra; only its "name" is shown
                // and later sent as the location text.
                JsonMap dataMap = JsonMap.parse(data.getStringExtra("data"));
                upFact_locationTxt.setText(dataMap.getString("name"));
                upFact_locationClear.setVisibility(View.VISIBLE);
            }
        }
    }

    public Set<MimeType> getImgMimeTypes() {
        // A new set is built on every call, so callers may change it without affecting later
        // picks.
        Set<MimeType> mimeTypeSet = new HashSet<>();
        //相册图片过滤
        mimeTypeSet.add(MimeType.JPEG);
        mimeTypeSet.add(MimeType.PNG);
        mimeTypeSet.add(MimeType.GIF);
        mimeTypeSet.add(MimeType.BMP);
        mimeTypeSet.add(MimeType.WEBP);
        return mimeTypeSet;
    }

    public Set<MimeType> getVideoMimeTypes() {
        //视频相册过滤
        Set<MimeType> mimeTypeSet = new HashSet<>();
        mimeTypeSet.add(MimeType.MP4);
        mimeTypeSet.add(MimeType.AVI);
        mimeTypeSet.add(MimeType.MKV);
        mimeTypeSet.add(MimeType.WEBM);
        mimeTypeSet.add(MimeType.TS);
        mimeTypeSet.add(MimeType.QUICKTIME);
        mimeTypeSet.add(MimeType.THREEGPP);
        return mimeTypeSet;
    }

    /**
     * 清除正在选择的媒体文件
     */
    private void clearSelectMedia() {
        //清除所有相关媒体
        fileList.clear();
        songInfo = null;
        upFactOneFileList.setVisibility(View.GONE);
        upFact_playAudio_layout.setVisibility(View.GONE);
        upFactOneFileVideoLayout.setVisibility(View.GONE);
        up_fact_one_file_video_icon.setVisibility(View.GONE);
    }

    private String getDateString() {
        // Local date as yyyy-MM-dd; it is called separately by recordAudio and prepareAudio, which
        // both need the same folder name.
        return DateFormat.format("yyyy-MM-dd", new Date()).toString();
    }

    /**
     * Formats a millisecond duration as "mm:ss" (hours split out when present), e.g. 65000
     * gives "01:05" and 5000 gives "00:05".
     */
    private String timeTransverter(long time) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        Date startTime = TimeUtils.millis2Date(time);
        calendar.setTime(startTime);
        long second = time / 1000 % 60;
        long minute = time / 1000 / 60;

        // With an hour or more the hours come first, e.g. 3725000 ms gives hour 1, minute 2,
        // second 5 and the result "01:02:05".
        long hour = minute / 60;
        if (minute >= 60) {
            minute = minute % 60;
        }

        String result = "";
        if (hour > 0) {
            if (hour >= 10) {
                result = hour + "";
            } else {
                result = "0" + hour;
            }
        }
        if (minute > 0) {
            if (hour > 0) {
                if (minute >= 10) {
                    result = result + ":" + minute;
                } else {
                    result = result + ":" + "0" + minute;
                }
            } else {
                if (minute >= 10) {
                    result = minute + "";
                } else {
                    result = "0" + minute;
                }
            }
        } else {
            if (hour > 0) {
                result = result + ":" + "00";
            } else {
                result = "00";
            }
        }

        if (second > 0) {
            if (second >= 10) {
                result = result + ":" + second;
            } else {
                result = result + ":" + "0" + second;
            }
        } else {
            result = result + ":" + "00";
        }
        return result;
    }

    @Override
    protected void onPause() {
        // Playback pauses when the screen leaves the foreground, but only if something is actually
        // playing.
        if (StarrySky.with().isPlaying() && StarrySky.with().getNowPlayingSongInfo() != null) {
            StarrySky.with().pauseMusic();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Removes the current song and its listener by id so that the player holds no listener
        // keyed to this clip after the screen is gone.
        if (StarrySky.with().getNowPlayingSongInfo() != null) {
            StarrySky.with().removeSongInfo(StarrySky.with().getNowPlayingSongInfo().getSongId());
            StarrySky.with().removePlayerEventListener(StarrySky.with().getNowPlayingSongInfo().getSongId());
        }
        super.onDestroy();
    }

    /**
     * 获取本地资源的 Uri 字符串
     */
    private String getDrawableUri(int drawableId) {
        Resources resources = getResources();
        String url = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                resources.getResourcePackageName(drawableId) + "/" +
                resources.getResourceTypeName(drawableId) +
                "/" + resources.getResourceEntryName(drawableId);

        return Uri.parse(url).toString();
    }
}
