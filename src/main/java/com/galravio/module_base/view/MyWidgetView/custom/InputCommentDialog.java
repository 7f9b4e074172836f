/*
 * A bottom-anchored dialog for typing a comment or a reply and posting it in two requests. Tapping
 * send runs checkComment, which needs a logged-in user and non-blank text, then posts the trimmed
 * text to ForbidCheck. Only a successful check calls sendComment with that same text, which posts
 * to COMMENT_ADD. After a successful post the dialog closes, a CommentStatusEB goes out on the
 * default EventBus, and an integral task is recorded if a matching LitePal row exists. A login
 * failure at either step opens login, which needs the context to be an AppCompatActivity.
 */
package com.galravio.module_base.view.MyWidgetView.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.Bean.litePalTable.IntegralTask;
import com.galravio.module_base.R;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.IntegralTaskUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class InputCommentDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public View view;
    private TextView dialog_comment_reply_send;
    private EditText dialog_comment_reply_inputEd;

    private String resourceId;
    private String title;
    private String type;
    private String pubId;
    private String detailType;
    private boolean isReply;
    /**
     * Used both as the LitePal module_id filter and as the type passed to IntegralTaskUtils.add.
     */
    private String addIntegralType = "5";

    /**
     * owerId is sent as webOwnerId and resourceTitle as the optional webCommentObject. When
     * isReply is true, type is replaced by comment type 12.
     */
    public InputCommentDialog(Context context, String owerId, String resourceTitle, boolean isReply, String type, String pubId, String detailType) {
        super(context, R.style.RelpyInputDialogTheme);

        this.resourceId = owerId;
        this.title = resourceTitle;
        this.type = type;
        this.isReply = isReply;
        this.pubId = pubId;
        this.detailType = detailType;
        initView(context);
    }

    @Override
    public void show() {
        super.show();

        // Runs after super.show() on every show, so bottom gravity, full width and zero decor
        // padding are applied each time the dialog opens.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard on every dismiss, including the one after a successful post.
        if (null != dialog_comment_reply_inputEd) {
            KeyboardUtils.hideSoftInput(dialog_comment_reply_inputEd);
        }
        super.dismiss();
    }

    public void initView(Context con) {
        this.context = con;
        view = LayoutInflater.from(con).inflate(R.layout.dialog_comment_input, null);
        setContentView(view);

        dialog_comment_reply_send = view.findViewById(R.id.dialog_comment_reply_send);
        // setOnClickListener also makes the view clickable, so send works before the watcher first
        // runs; the blank check in checkComment covers that case.
        dialog_comment_reply_send.setOnClickListener(this::onClick);

        dialog_comment_reply_inputEd = view.findViewById(R.id.dialog_comment_reply_inputEd);
        KeyboardUtils.showSoftInput(dialog_comment_reply_inputEd);
        // The text is cleared before the watcher is added, so this setText leaves the send
        // button's look as the layout defines it.
        dialog_comment_reply_inputEd.setText("");
        dialog_comment_reply_inputEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, matching the trim applied when sending.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    dialog_comment_reply_send.setClickable(false);
                    dialog_comment_reply_send.setBackgroundResource(R.drawable.comment_send_normal_bg);
                    dialog_comment_reply_send.setTextColor(con.getColor(R.color.app_theme_assist_text_color));
                } else {
                    dialog_comment_reply_send.setClickable(true);
                    dialog_comment_reply_send.setBackgroundResource(R.drawable.comment_send_select_bg);
                    dialog_comment_reply_send.setTextColor(con.getColor(R.color.app_theme_color));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_comment_reply_send) {  //发送
            checkComment();
        }
    }


    private void checkComment() {
        // 先校验过滤，然后发送评论
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            // Blank input shows a toast and sends nothing.
            if (dialog_comment_reply_inputEd.getText().toString().trim().length() > 0) {

                // 先检查过滤评论
                final String content = dialog_comment_reply_inputEd.getText().toString().trim();
                HashMap<String, String> headMap = new HashMap<>();
                headMap.put("content", content);
                BaseServiceImp.getInstance().doPostBody(UrlConstant.ForbidCheck, headMap, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean success) {
                       Log.d("PlayVideoActivity", "发送评论 成功 --> ");
                       // The text sent to ForbidCheck is the text that gets posted, even if the
                       // field was edited during the request.
                       sendComment(content);

                    }

                    @Override
                    public void fail(OkHttpException error) {
                        // A failed check shows the error message and leaves the dialog open with
                        // the typed text intact.
                        Toast.makeText(context, error.getEmsg(), Toast.LENGTH_SHORT).show();
                    }
                }, CommonBean.class);

            } else {
                Toast.makeText(context, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }

        } else {
            // 跳转登录
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        }

    }


    private void sendComment(String msg) {
        // Login and blank text are checked again because this runs later, inside the ForbidCheck
        // callback.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            if (msg.trim().length() > 0) {
                HashMap<String, String> headMap = new HashMap<>();
                headMap.put("webCommentInfo", msg);
                headMap.put("webOwnerId", resourceId);
                headMap.put("webDeviceType", "1");
                if (null != title && title.length() > 0) {
                    headMap.put("webCommentObject", title);
                }

                if (isReply) {
                    // Replies always use comment type 12, whatever type was passed in; top-level
                    // comments use that type.
                    headMap.put("webCommentType", "12");
                } else {
                    headMap.put("webCommentType", type);
                }
                // webFstPid is always added, even when pubId is null, while title and detailType
                // are left out when empty.
                headMap.put("webFstPid", pubId);
                if (!TextUtils.isEmpty(detailType)) {
                    headMap.put("detailType", detailType);
                }

                BaseServiceImp.getInstance().doPostBody(UrlConstant.COMMENT_ADD, headMap, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean success) {
                        Toast.makeText(context, "评论已提交审核", Toast.LENGTH_SHORT).show();
                        dismiss();

                        CommentStatusEB commentStatusEB = new CommentStatusEB();
                        // Only top-level comments set refreshData; replies post an event with the
                        // status left unset.
                        if (!isReply) {
                            commentStatusEB.setCommentStatus("refreshData");
                        }
                        EventBus.getDefault().post(commentStatusEB);

                        // Only the first matching IntegralTask row is used; with no match, nothing
                        // is recorded.
                        List<IntegralTask> integralTaskList = LitePal.where("module_id = ?", addIntegralType + "").find(IntegralTask.class);
                        if (integralTaskList != null && integralTaskList.size() > 0) {
                            IntegralTask integralTask = integralTaskList.get(0);
                            IntegralTaskUtils.add(context, integralTask.getTask_id(), resourceId, title, addIntegralType, true, "", "");
                        }
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        ToastUtils.show(error.getEmsg());
                    }
                }, CommonBean.class);
            } else {
                Toast.makeText(context, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            //跳转登录
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);

        }


    }

    /**
     * Returns the trimmed current text, whether or not it has been sent.
     */
    public String getCommentMsg() {
        return dialog_comment_reply_inputEd.getText().toString().trim();
    }
}
