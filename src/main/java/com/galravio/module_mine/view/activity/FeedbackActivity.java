/*
 * Runs a feedback form: the user picks a type from a radio group, writes a description, and may
 * attach files held in fileList and shown in a three-column grid by the adapter. Tapping submit
 * validates the form, opens a non-cancelable progress dialog, uploads any attached file paths in
 * one multi-file request, then posts the feedback with the returned paths joined by commas.
 * Now_FeedBack_Type, fileList, progressDialog and circleProgressView are shared across these
 * steps. A request-code-2 result from the system camera replaces the attachments with one recorded
 * video and switches the adapter into video mode.
 */
package com.galravio.module_mine.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.king.view.circleprogressview.CircleProgressView;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.ypx.imagepicker.bean.ImageItem;
import com.galravio.module_base.Api.FilePath;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.UploadMoreFileCommonBean;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnFileUpListener;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_mine.R;
import com.galravio.module_mine.adapter.FeedBack_File_Adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for the back arrow and the submit button through one onClick. The adapter's mode
 * (null, video or other) decides both whether files are uploaded and which content type is posted.
 */
public class FeedbackActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView feedbackBack;
    private RadioGroup feedbackTypeGroup;
    private RadioButton feedbackTypeComplain;
    private RadioButton feedbackTypeBreakdown;
    private RadioButton feedbackTypeSuggestion;
    private RadioButton feedbackTypeOther;
    private TextView feedbackContentCount;
    private EditText feedbackContent;

    private RecyclerView feedbackFileRec;
    private FeedBack_File_Adapter feedBack_file_adapter;
    /**
     * Passed to the adapter in initView. onActivityResult clears and refills this list and then
     * calls notifyDataSetChanged so the grid redraws.
     */
    private ArrayList<ImageItem> fileList = new ArrayList<>();

    private EditText feedbackPhone;
    private TextView feedback_commit;

    /**
     * Rebuilt on every commit. It is closed by the OK button, by an upload failure, or by either
     * outcome of the feedback post.
     */
    private MessageDialog progressDialog;
    /**
     * Stays null until the dialog binds its custom view, which is why the upload progress callback
     * checks it first.
     */
    private CircleProgressView circleProgressView;

    /**
     * These four codes are sent as the string value of webFeedbackType.
     */
    private int FeedBack_Type_Complain = 0;         // 投诉
    private int FeedBack_Type_BreakDown = 1;        // 故障
    private int FeedBack_Type_Suggestion = 2;       // 建议
    private int FeedBack_Type_Other = 3;            // 其他

    /**
     * -1 means no type has been chosen, and prepareCommit refuses to submit while this is
     * negative.
     */
    private int Now_FeedBack_Type = -1;                // 当前反馈类型

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        feedbackBack = findViewById(R.id.feedback_back);
        feedbackBack.setOnClickListener(this);

        feedbackTypeGroup = findViewById(R.id.feedback_Type_Group);
        feedbackTypeComplain = findViewById(R.id.feedback_Type_complain);
        feedbackTypeBreakdown = findViewById(R.id.feedback_Type_breakdown);
        feedbackTypeSuggestion = findViewById(R.id.feedback_Type_suggestion);
        feedbackTypeOther = findViewById(R.id.feedback_Type_other);

        feedbackContentCount = findViewById(R.id.feedback_content_count);
        feedbackContent = findViewById(R.id.feedback_content);

        feedbackFileRec = findViewById(R.id.feedback_file_rec);

        feedbackPhone = findViewById(R.id.feedback_phone);
        feedback_commit = findViewById(R.id.feedback_commit);
        feedback_commit.setOnClickListener(this);

        // Three-column grid.
        feedbackFileRec.setLayoutManager(new GridLayoutManager(me, 3));
        feedBack_file_adapter = new FeedBack_File_Adapter(me, fileList);
        feedbackFileRec.setAdapter(feedBack_file_adapter);


    }

    @Override
    public void setEvents() {
        // 意见内容长度监听
        feedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the untrimmed text, so typing "hello" shows "5/500". The 500 is only
                // displayed here, not enforced.
                feedbackContentCount.setText(s.toString().length() + "/500");
            }
        });

        // 单选按钮监听
        feedbackTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the first three radio buttons falls through to the
                // Other type.
                if (checkedId == R.id.feedback_Type_complain) {
                    Now_FeedBack_Type = FeedBack_Type_Complain;
                } else if (checkedId == R.id.feedback_Type_breakdown) {
                    Now_FeedBack_Type = FeedBack_Type_BreakDown;
                } else if (checkedId == R.id.feedback_Type_suggestion) {
                    Now_FeedBack_Type = FeedBack_Type_Suggestion;
                } else {
                    Now_FeedBack_Type = FeedBack_Type_Other;
                }
                Log.d("NetAskLeaveMsgActivity", "单选状态 --> " + Now_FeedBack_Type);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.feedback_back) {
            finish();
        }
        if (v.getId() == R.id.feedback_commit) {
            prepareCommit();
        }
    }

    /**
     * 提交前校验
     */
    private void prepareCommit() {
        // Uses the trimmed length, so "   abc   " counts as 3 and is rejected. Content is checked
        // before type, so only one toast appears per tap.
        if (feedbackContent.getText().toString().trim().length() < 10) {
            Toast.makeText(me, "描述内容不得少于 10 个字", Toast.LENGTH_SHORT).show();
        } else if (Now_FeedBack_Type < 0) {
            Toast.makeText(me, "请选择反馈类型", Toast.LENGTH_SHORT).show();
        } else {
            commitFeedBack();
        }
    }

    /**
     * 上传资料
     */
    private void commitFeedBack() {
        // 展示loading
        TextInfo textInfo = new TextInfo();
        // Colours the dialog's button text red.
        textInfo.setFontColor(Color.parseColor("#BE1928"));
        progressDialog = MessageDialog.build(this)
                .setTitle("上传中...")
                .setMessage(null)
                .setCustomView(R.layout.kzdialog_progress_layout, new MessageDialog.OnBindView() {
                    @Override
                    public void onBind(MessageDialog holder, View v) {
                        circleProgressView = v.findViewById(R.id.kzDialog_ProgressDialog_Layout);
                    }
                })
                .setOkButton("确定", new OnDialogButtonClickListener() {
                    // The OK button lets the user close the dialog by hand. Returning true is this
                    // listener's result to the dialog library.
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        progressDialog.doDismiss();
                        return true;
                    }
                }).setCancelable(false)
                .setButtonTextInfo(textInfo);
        progressDialog.show();

        // 开始上传
        List<String> list = new ArrayList<>();
        StringBuilder originalNameBuilder = new StringBuilder();

        // 先上传资料，再反馈信息
        if(feedBack_file_adapter.getAdapterType() != feedBack_file_adapter.AdapterType_Null){
            // Files are only gathered when the adapter is not in its null mode, so an empty
            // attachment grid skips straight to a plain submit.
            for (int i = 0; i < fileList.size(); i++) {
                Map<String, String> map = new HashMap<>();
                // The try covers one file at a time, so an exception while naming one file is
                // logged and only that file is left out of both the path list and the name list.
                try {
                    // 根据 Uri 获取文件名
                    if(DocumentFile.fromSingleUri(this, fileList.get(i).getUri()).getName() != null){
                        String fileName = DocumentFile.fromSingleUri(this, fileList.get(i).getUri()).getName();
                        map.put("fileName", fileName);
                        map.put("filePath", fileList.get(i).getPath());
                        Log.d("UpFactOneActivity", "意见反馈 确认发布 文件名 DocumentFile.fromSingleUri --> " + DocumentFile.fromSingleUri(this, fileList.get(i).getUri()).getName());
                    } else {
                        // Fallback when the document provider gives no display name: the last path
                        // segment is used, e.g. "/a/b/clip.mp4" gives "clip.mp4".
                        String split[] = fileList.get(i).getPath().split("/");
                        String fileName = split[split.length - 1];
                        map.put("fileName", fileName);
                        map.put("filePath", fileList.get(i).getPath());
                        Log.d("UpFactOneActivity", "意见反馈 确认发布 文件名 split[split.length - 1] --> " + split[split.length - 1]);
                    }

                    // 分割原文件名
                    String originalName = map.get("fileName");
                    Log.d("UpFactOneActivity", "意见反馈 文件类型 --> " + fileList.get(i).getMimeType());
                    // The split is on a literal dot and keeps only the text before the first dot,
                    // so "my.photo.jpg" contributes "my". A name with no dot is kept whole, and
                    // each entry gets a trailing comma.
                    String[] splitNames = originalName.split("\\.");
                    if(splitNames.length > 0){
                        originalNameBuilder.append(splitNames[0]);
                        originalNameBuilder.append(",");
                    }
                    // Paths are added in fileList order, matching the order of the names in
                    // originalNameBuilder.
                    list.add(map.get("filePath"));

                }catch (Exception e){
                    Log.d("UpFactOneActivity", "生成要上传的文件集合 异常 --> " + e, e);
                }
            }
        }

        HashMap<String, String> pramsMap = new HashMap<>();
        if(originalNameBuilder.length() > 0){
            // Drops the trailing comma, so "a,b," becomes "a,b". The key is only sent when at
            // least one name was collected.
            pramsMap.put("originalFileNames", originalNameBuilder.substring(0, originalNameBuilder.length() - 1));
        }


        // With no paths to upload, the upload step is skipped and the feedback is posted with an
        // empty path string.
        if(list.size() > 0){
            BaseServiceImp.getInstance().uploadImage(UrlConstant.MoreFileUpload, pramsMap, list, new OnLoadListener<UploadMoreFileCommonBean>() {
                @Override
                public void success(UploadMoreFileCommonBean data) {
                    StringBuilder stringBuilder = new StringBuilder();
                    if(data != null){
                        if(data.getData() != null){
                            // The server-side paths come back in a list and are joined with
                            // commas, then the final comma is removed before submitting.
                            List<String> tmpList = data.getData().getList();
                            for (int i = 0; i < tmpList.size(); i++) {
                                stringBuilder.append(tmpList.get(i));
                                stringBuilder.append(",");
                            }
                        }
                    }
                    // The feedback post only happens when the upload returned at least one path.
                    if(stringBuilder.length() > 0){
                        submitFeedBack(stringBuilder.substring(0, stringBuilder.length() - 1));
                    }

                }

                @Override
                public void fail(OkHttpException e) {
                    if(e != null){
                        Toast.makeText(FeedbackActivity.this, e.getEmsg(), Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.doDismiss();
                }
            }, UploadMoreFileCommonBean.class, new OnFileUpListener() {
                @Override
                public void onFileUp(int progress) {
                    if(circleProgressView != null){
                        // Progress is capped at 99 so the ring only reaches 100 once the feedback
                        // post itself succeeds.
                        if(progress >= 100){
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
        }else {
            submitFeedBack("");
        }
    }

    /**
     * 提交反馈信息
     * @param filePathStringList
     */
    private void submitFeedBack(String filePathStringList){
        // 参数集合
        HashMap<String, String> params = new HashMap<>();
        // The same trimmed text that passed the 10-character check in prepareCommit.
        params.put("webFeedbackContent", feedbackContent.getText().toString().trim());
        params.put("webFeedbackPhone", "");
        params.put("webFeedbackType", Now_FeedBack_Type + "");      // 反馈类型
        // Content type follows the adapter mode: "2" for video, "4" for any other attachment mode,
        // and "1" when the adapter is in null mode.
        if(feedBack_file_adapter.getAdapterType() != feedBack_file_adapter.AdapterType_Null){
            if(feedBack_file_adapter.getAdapterType() == feedBack_file_adapter.AdapterType_Video){
                params.put("webFeedbackContentType", "2");
            } else {
                params.put("webFeedbackContentType", "4");
            }
        }else {
            params.put("webFeedbackContentType", "1");
        }
        // An empty string from the no-upload path leaves out the picture path key entirely.
        if(!TextUtils.isEmpty(filePathStringList)){
            params.put("webFeedbackPicturePathlist", filePathStringList);
        }


        // On success the ring is set to 100, the dialog closes, and the activity finishes. On
        // failure the dialog closes and the form stays open, so the user can submit again.
        BaseServiceImp.getInstance().doPostBody(UrlConstant.FeedBack, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean data) {
                if(progressDialog != null){
                    circleProgressView.setProgress(100);
                    progressDialog.doDismiss();
                }
                Toast.makeText(me, "反馈成功", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void fail(OkHttpException e) {
                if(progressDialog != null){
                    progressDialog.doDismiss();
                }
                if(e != null){
                    Toast.makeText(me, e.getEmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, CommonBean.class);
    }


    /**
     * 系统相机回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍摄视频
        if(requestCode == 2 && resultCode == RESULT_OK){
            // Request code 2 with RESULT_OK is treated as a recorded video. Any earlier
            // attachments are replaced by one item that has a fixed file path under
            // FilePath.ConsultVideo and the content URI from the intent. A null intent or URI
            // throws, and the exception is only logged.
            try {
                fileList.clear();
                ImageItem item = new ImageItem();
                Log.d("LeaveMsg", "调用系统相机拍摄视频回调 --> " + data.getData().toString());
                item.setPath(FilePath.ConsultVideo + "consultVideo.mp4");
                item.setUriPath(data.getData().toString());
                item.setMimeType("video/mp4");
                fileList.add(item);
                // Video mode makes submitFeedBack send content type "2" and keeps files enabled
                // for the upload step.
                feedBack_file_adapter.setAdapterType(feedBack_file_adapter.AdapterType_Video);
                feedBack_file_adapter.notifyDataSetChanged();
            }catch (Exception e){
                Log.d("UpFactOneActivity", "调用系统相机拍摄视频 异常 --> " + e);
            }
        }

    }
}
