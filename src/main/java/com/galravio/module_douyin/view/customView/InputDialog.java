/*
 * Collects one comment in a full-width dialog pinned to the bottom of the screen and posts the
 * trimmed text to the comment-add endpoint. The constructor stores the target ids and builds the
 * view at once through initView. A tap on send runs checkComment and then sendComment, and each of
 * them checks the login state first. On success the dialog may record a points task, dismisses
 * itself and posts a CommentStatusEB that listeners such as ListBottomSheetDialogFragment use to
 * reload their list.
 */
package com.galravio.module_douyin.view.customView;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galravio.module_douyin.R;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class InputDialog extends Dialog implements View.OnClickListener {
    private EditText dy_commentDialog_input_commentMsg;
    private TextView dy_commentDialog_input_send;

    /**
     * When the user is not logged in, this is cast to AppCompatActivity to open the login screen,
     * so callers must pass an activity of that type.
     */
    public Context context;
    /**
     * Filled from the constructor's ownerId and sent as webOwnerId.
     */
    private String resourceId;
    private String replyId;             //评论id

    public View view;

    private String title;

    /**
     * Chooses webCommentType "12" for a reply or "2" otherwise, and decides whether the success
     * event asks for a list refresh.
     */
    private boolean isReply;
    private String pubId;

    public InputDialog(Context context, String ownerId, String title, boolean isReply, String pubId) {
        super(context, R.style.DY_CommentInputDialogTheme);
        this.resourceId = ownerId;
        this.title = title;
        this.isReply = isReply;
        this.pubId = pubId;
        // The view is built in the constructor, so the input field exists before show() or
        // dismiss() can run.
        initView(context);
    }

    /**
     * 展示dialog
     */
    @Override
    public void show() {
        super.show();

        // The window is moved to the bottom, stretched to full width and its decor padding
        // removed, so the inflated layout spans the screen edge to edge.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void dismiss() {
        // The soft keyboard is hidden before the window goes away, so it does not stay open over
        // the host screen.
        if (dy_commentDialog_input_commentMsg != null) {
            KeyboardUtils.hideSoftInput(dy_commentDialog_input_commentMsg);
        }

        super.dismiss();
    }

    /**
     * 初始化控件
     */
    public void initView(Context context) {
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_dy_comment_input, null);
        setContentView(view);

        dy_commentDialog_input_send = view.findViewById(R.id.DY_commentDialog_input_send);
        dy_commentDialog_input_commentMsg = view.findViewById(R.id.DY_commentDialog_input_commentMsg);
        dy_commentDialog_input_send.setOnClickListener(this);
        // Asks for the keyboard as soon as the dialog is built, and the field is cleared so every
        // new dialog starts empty.
        KeyboardUtils.showSoftInput(dy_commentDialog_input_commentMsg);
        dy_commentDialog_input_commentMsg.setText("");
        replyId = "";
        dy_commentDialog_input_commentMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled and highlighted only for text that is not blank after
                // trimming; text of spaces alone counts as empty and disables it.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    dy_commentDialog_input_send.setClickable(true);
                    dy_commentDialog_input_send.setBackgroundResource(com.galravio.module_base.R.drawable.comment_send_select_bg);
                    dy_commentDialog_input_send.setTextColor(context.getColor(com.galravio.module_base.R.color.app_theme_color));
                }else{
                    dy_commentDialog_input_send.setClickable(false);
                    dy_commentDialog_input_send.setBackgroundResource(com.galravio.module_base.R.drawable.comment_send_normal_bg);
                    dy_commentDialog_input_send.setTextColor(context.getColor(com.galravio.module_base.R.color.app_theme_assist_text_color));
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.DY_commentDialog_input_send) {
            //首先检测是否登录
            checkComment();
        }
    }

    /**
     * 检测输入框有没有值，有则调用发送方法
     */
    private void checkComment() {
        // A user who is not logged in is sent to login instead of posting. Text that is blank
        // after trimming gets a toast and no request.
        if(UserStatusUtils.getInstance().checkLogingStatus()){

            if (dy_commentDialog_input_commentMsg.getText().toString().trim().length() > 0) {
                sendComment(dy_commentDialog_input_commentMsg.getText().toString().trim());
            } else {
                Toast.makeText(context, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        }else{
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        }
    }

    /**
     * 执行发送评论
     */
    private void sendComment(String content) {

        // The same login and emptiness checks run again, because sendComment can be given text
        // that did not come through checkComment.
        if(UserStatusUtils.getInstance().checkLogingStatus()){

            if (content.trim().length() > 0) {
                HashMap<String, String> params = new HashMap<>();
                params.put("webCommentInfo", content);
                params.put("webOwnerId", resourceId);
                params.put("webDeviceType", "1");
                params.put("webFstPid", pubId);

                // The title is optional and is left out of the request when it is null or empty.
                if (title != null && title.length() > 0) {
                    params.put("webCommentObject", title);
                }

                if(isReply){
                    params.put("webCommentType", "12");
                }else{
                    params.put("webCommentType", "2");
                }

                BaseServiceImp.getInstance().doPostBody(UrlConstant.COMMENT_ADD, params, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean success) {
                        Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();

                        // Looks up local LitePal rows for module "5". Only the first row's task id
                        // is reported, together with the owner id and text read back from the
                        // request map.
                        List<IntegralTask> integralTaskList = LitePal.where("module_id = ?", "5").find(IntegralTask.class);
                        if (integralTaskList != null && integralTaskList.size() > 0) {

                            IntegralTask integralTask = integralTaskList.get(0);
                            IntegralTaskUtils.add(context, integralTask.getTask_id(), params.get("webOwnerId"), params.get("webCommentInfo"), "5", false, "", "");
                        }

                        //关闭输入框
                        dismiss();

                        //EB通知刷新评论列表
                        CommentStatusEB commentStatusEB = new CommentStatusEB();
                        // Only a top-level comment sets "refreshData"; a reply posts an event with
                        // no status, which the list sheet ignores.
                        if(!isReply){
                            commentStatusEB.setCommentStatus("refreshData");
                        }
                        EventBus.getDefault().post(commentStatusEB);
                    }

                    @Override
                    public void fail(OkHttpException failuer) {
                        // On failure the server message is shown and the dialog stays open with
                        // the text kept.
                        ToastUtils.show(failuer.getEmsg());
                    }
                }, CommonBean.class);

            } else {
                Toast.makeText(context, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        }else{
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        }
    }

    /**
     * 提供操作接口，用于获取输入框的评论内容
     */
    public String getCommentMsg(){
        // Returns the current text trimmed, so leading or trailing spaces are never reported.
        return dy_commentDialog_input_commentMsg.getText().toString().trim();
    }

    public String getReplyId() {
        // Set to an empty string in initView and not reassigned anywhere in this class.
        return replyId;
    }


}
