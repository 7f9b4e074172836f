/*
 * Shows a bottom-anchored dialog where the user writes a reply to one comment and submits it. The
 * constructor stores the target comment's id, text and author name, plus pubId and detailType,
 * then builds the view and opens the keyboard. A send click runs checkComment, which posts the
 * trimmed text to the UrlConstant.ForbidCheck endpoint; only when that succeeds does sendComment
 * post the reply to COMMENT_ADD. On success it may record an integral task, clears and dismisses
 * the dialog, and broadcasts a "refreshData" CommentStatusEB on the default EventBus.
 */
package com.galravio.module_comment;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

public class RelpyInputDialog extends Dialog implements View.OnClickListener {

    private String resourceId; //回复的资源ID
    private String title; //被回复的评论内容
    private String replyUserName; //回复的评论的用户名
    public Context context;
    public View view;
    private EditText dialog_comment_reply_inputEd;
    private TextView dialog_comment_reply_send;
    /**
     * Sent as "webFstPid" with every reply.
     */
    private String pubId;
    /**
     * Optional; sent as "detailType" only when not empty.
     */
    private String detailType;

    /**
     * initView runs last because the hint reads replyUserName; calling it before the fields are
     * set would show the hint as "回复null".
     */
    public RelpyInputDialog(Context context, String resourceId, String commentStr, String replyUserName, String pubId,String detailType) {
        super(context, R.style.RelpyInputDialogTheme);
        this.resourceId = resourceId;
        this.title = commentStr;
        this.replyUserName = replyUserName;
        this.pubId = pubId;
        this.detailType = detailType;
        initView(context);
    }

    @Override
    public void show() {
        super.show();
        // Sets the window to full screen width and to the height of its content, pinned to the
        // bottom. Clearing the decor view padding lets the input bar reach the screen edges.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard before the window goes away, so it does not stay open over the
        // screen underneath.
        if (dialog_comment_reply_inputEd != null){
            KeyboardUtils.hideSoftInput(dialog_comment_reply_inputEd);

        }
        super.dismiss();
    }

    public void initView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_comment_reply_input, null);
        setContentView(view);
        dialog_comment_reply_send = view.findViewById(R.id.dialog_comment_reply_send);
        dialog_comment_reply_send.setOnClickListener(this);
        dialog_comment_reply_inputEd = view.findViewById(R.id.dialog_comment_reply_inputEd);
        // The hint is the fixed prefix "回复" followed by the replied-to user's name.
        dialog_comment_reply_inputEd.setHint("回复" + replyUserName);

        // The keyboard is requested while the dialog is still being built in the constructor,
        // before show() is called.
        KeyboardUtils.showSoftInput(dialog_comment_reply_inputEd);

        /*
         * 为评论输入框设置文本变化监听
         */
        dialog_comment_reply_inputEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so the button switches to its disabled
                // look and is made unclickable. setOnClickListener has already made it clickable,
                // so before any typing the button still responds and checkComment must do its own
                // empty check.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    dialog_comment_reply_send.setClickable(true);
                    dialog_comment_reply_send.setBackgroundResource(R.drawable.comment_send_select_bg);
                    dialog_comment_reply_send.setTextColor(context.getColor(R.color.app_theme_color));
                } else {
                    dialog_comment_reply_send.setClickable(false);
                    dialog_comment_reply_send.setBackgroundResource(R.drawable.comment_send_normal_bg);
                    dialog_comment_reply_send.setTextColor(context.getColor(R.color.app_theme_assist_text_color));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_comment_reply_send) {
            checkComment();
        }
    }

    private void checkComment() {
        // Login is checked before any network call. A logged-out user is sent to login, which
        // casts context to AppCompatActivity.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            if (dialog_comment_reply_inputEd.getText().toString().trim().length() >0){
                HashMap<String, String> params = new HashMap<>();
                params.put("content", dialog_comment_reply_inputEd.getText().toString().trim());
                // The trimmed text goes to this check first. success() passes the same string,
                // read back from params, on to sendComment.
                BaseServiceImp.getInstance().doPostBody(UrlConstant.ForbidCheck, params, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean commonBean) {
                        sendComment(params.get("content"));
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        // If the check fails, its error message is shown and nothing is submitted.
                        Toast.makeText(context, error.getEmsg(), Toast.LENGTH_SHORT).show();
                    }
                }, CommonBean.class);
            }else {
                Toast.makeText(context, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }

        } else {
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        }

    }

    /**
     * Repeats the login and empty checks because it only runs later, from the check callback.
     */
    private void sendComment(String msg) {
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            if (msg.trim().length() > 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("webCommentInfo", msg);
                // The replied-to comment's id is sent as the owner id. The literals "1" and "12"
                // below are sent unchanged as device and comment type.
                map.put("webOwnerId", resourceId);
                map.put("webDeviceType", "1");
                // The replied-to comment text is sent only when it is present and non-empty.
                if (title != null && title.length() > 0) {
                    map.put("webCommentObject", title);
                }

                map.put("webCommentType", "12");
                map.put("webFstPid", pubId);

                if (!TextUtils.isEmpty(detailType)) {
                    map.put("detailType", detailType);
                }

                BaseServiceImp.getInstance().doPostBody(UrlConstant.COMMENT_ADD, map, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean commonBean) {
                        // Looks up locally stored IntegralTask rows whose module_id is "5" and
                        // reports the first one's task id. If there are none, this step is skipped
                        // and the reply still counts as sent.
                        List<IntegralTask> integralTasks = LitePal.where("module_id = ?", "5").find(IntegralTask.class);
                        if (integralTasks != null && integralTasks.size() > 0) {
                            IntegralTask integralTask = integralTasks.get(0);
                            IntegralTaskUtils.add(context, integralTask.getTask_id(), resourceId, title, "5", false, "", "");
                        }
                        Toast.makeText(context, "评论已提交审核", Toast.LENGTH_SHORT).show();
                        dialog_comment_reply_inputEd.setText("");
                        // Clears the text first, then closes the dialog; dismiss() also hides the
                        // keyboard.
                        dismiss();

                        CommentStatusEB commentStatusEB = new CommentStatusEB();
                        commentStatusEB.setCommentStatus("refreshData");
                        // Subscribers receive "refreshData" and can reload the comment list.
                        EventBus.getDefault().post(commentStatusEB);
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
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        }
    }

    /**
     * Returns the current input, trimmed. The field is set in the constructor, so this works at
     * any time after construction.
     */
    public String getCommentMsg() {
        return dialog_comment_reply_inputEd.getText().toString().trim();
    }
}
