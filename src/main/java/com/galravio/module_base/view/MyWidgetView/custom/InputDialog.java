/*
 * Bottom-anchored comment entry dialog. The constructor stores the target resource, title, type
 * and reply flag, then initView inflates the layout, opens the keyboard and ties the send button's
 * look and clickability to whether the trimmed text is empty. Pressing send runs checkComment,
 * which needs a logged-in user and non-empty text; it posts the text to a content-check endpoint
 * and calls sendComment only when that check succeeds. If the user is not logged in, both steps
 * open the login screen instead, which requires the dialog's context to be an AppCompatActivity. A
 * successful post closes the dialog, and a failed one clears the input.
 */
package com.galravio.module_base.view.MyWidgetView.custom;

import android.app.Activity;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.KeyboardUtils;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.R;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.HashMap;

/**
 * Description：评论对话窗口
 */

public class InputDialog extends Dialog implements View.OnClickListener {
    /**
     * Set in initView and used for toasts, text colours and, cast to AppCompatActivity, for the
     * login redirect.
     */
    public Context context;//上下文句柄
    public View view;
    private TextView dy_commentDialog_input_send;//发送按钮
    private EditText dy_commentDialog_input_commentMsg;//评论内容

    private String  pubId,title,type,resourceId = "",replyId;//pubId\title\type\评论资源所有者ID
    /**
     * When true, sendComment uses the fixed reply comment type and leaves the refresh status off
     * the event object.
     */
    private boolean isReply;
    private String replyUserName;

    /**
     * The fields are assigned before initView because initView reads replyUserName to build the
     * hint.
     */
    public InputDialog(Context context,String ownerId,String title,String pubId,boolean isReply,String type,String replyUserName){
        super(context, R.style.DY_CommentInputDialogTheme);//设置Dialog样式
        this.resourceId = ownerId;
        this.title = title;
        this.type = type;
        this.pubId = pubId;
        this.isReply = isReply;
        this.replyUserName = replyUserName;
        initView(context);
    }

    @Override
    public void show() {
        // The window attributes are changed only after super.show(), and on every show, so the
        // bottom gravity, full width and zero decor padding apply to the window as displayed.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        //设置居底
        params.gravity = Gravity.BOTTOM;
//        设置宽
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置高
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
//        去除边距
        getWindow().getDecorView().setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }
    @Override
    public void dismiss() {
        // The keyboard is hidden through the input field before the window is torn down; the null
        // check covers a dismiss before initView has found the field.
        if(dy_commentDialog_input_commentMsg != null)
            KeyboardUtils.hideSoftInput(dy_commentDialog_input_commentMsg);
        super.dismiss();
    }

    public void initView(Context context){
        this.context = context;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_dy_comment_input, null);
        setContentView(view);
        dy_commentDialog_input_send = view.findViewById(R.id.DY_commentDialog_input_send);
        dy_commentDialog_input_commentMsg = view.findViewById(R.id.DY_commentDialog_input_commentMsg);
        dy_commentDialog_input_send.setOnClickListener(this);
        // The keyboard is requested as soon as the view is built, so it opens together with the
        // dialog.
        KeyboardUtils.showSoftInput(dy_commentDialog_input_commentMsg);
        dy_commentDialog_input_commentMsg.setText("");
        // The hint is "回复" followed by replyUserName; a null name is concatenated as the text
        // "null".
        dy_commentDialog_input_commentMsg.setHint("回复"+replyUserName);
        // replyId is assigned only here, and getReplyId returns it as is.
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
                // Whitespace-only text counts as empty, so spaces alone leave the send button
                // unclickable and in its normal style.
                if(!TextUtils.isEmpty(s.toString().trim())){//评论不为空时
                    dy_commentDialog_input_send.setClickable(true);
                    dy_commentDialog_input_send.setBackgroundResource(R.drawable.comment_send_select_bg);
                    dy_commentDialog_input_send.setTextColor(context.getColor(R.color.app_theme_color));
                }else{
                    dy_commentDialog_input_send.setClickable(false);
                    dy_commentDialog_input_send.setBackgroundResource(R.drawable.comment_send_normal_bg);
                    dy_commentDialog_input_send.setTextColor(context.getColor(R.color.app_theme_assist_text_color));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.DY_commentDialog_input_send) {
            checkComment();
        }
    }

    /**
     * 评论前检测用户合法性
     */
    private void checkComment(){
        // Send first requires a logged-in user, then non-empty trimmed text, and only then runs
        // the remote content check.
        if(UserStatusUtils.getInstance().checkLogingStatus()){
            if(dy_commentDialog_input_commentMsg.getText().toString().trim().length()>0){
                HashMap<String ,String> params = new HashMap<>();
                params.put("content",dy_commentDialog_input_commentMsg.getText().toString().trim());
                // Only the trimmed text is checked, and the same map entry is later passed to
                // sendComment as the comment body.
                BaseServiceImp.getInstance().doPostBody(UrlConstant.ForbidCheck, params, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean result) {
                        // The text that passed the check is sent, even if the field was edited
                        // while the check was in flight.
                        sendComment(params.get("content"));
                    }

                    @Override
                    public void fail(OkHttpException failMsg) {
                        // A rejected check shows the server's error message, and the text stays in
                        // the field for editing.
                        Toast.makeText(context, failMsg.getEmsg(), Toast.LENGTH_SHORT).show();
                    }
                },CommonBean.class);
            }else{
                Toast.makeText(context, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        }else{
            // If the context is not an AppCompatActivity, this cast throws a ClassCastException.
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        }
    }

    /**
     * 发表评论
     * @param msg 评论内容
     */
    private void sendComment(String msg) {
        if(UserStatusUtils.getInstance().checkLogingStatus()){
            // The live field is checked again rather than msg. If the user cleared the field while
            // the content check was running, nothing is posted and the empty-comment toast
            // appears.
            if(dy_commentDialog_input_commentMsg.getText().toString().trim().length()>0){
                HashMap<String,String> params = new HashMap<>();
                params.put("webCommentInfo",msg);//评论内容
                params.put("webOwnerId",resourceId);//评论资源所有者ID
                params.put("webDeviceType","1");//评论设备类型
                params.put("webFstPid",pubId);
                // The comment object is sent only when title is non-null and non-empty, so an
                // empty title leaves the key out of the request.
                if(title != null && title.length() > 0){
                    params.put("webCommentObject",title);//评论对象
                }


                // 回复时使用固定类型，否则使用传入的类型
                if(isReply)
                    params.put("webCommentType","12");
                else
                    params.put("webCommentType",type);


                // On success, dismiss runs the overridden dismiss, so the keyboard is hidden
                // before the dialog closes.
                BaseServiceImp.getInstance().doPostBody(UrlConstant.COMMENT_ADD, params, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean result) {
                        Toast.makeText(context, "评论已提交审核", Toast.LENGTH_SHORT).show();
                        dismiss();

                        // The event object gets the "refreshData" status only for top-level
                        // comments, not replies.
                        CommentStatusEB eb = new CommentStatusEB();
                        if(!isReply)
                            eb.setCommentStatus("refreshData");
                    }

                    @Override
                    public void fail(OkHttpException failMsg) {
                        ToastUtils.show(failMsg.getEmsg());
                        // Clearing the field fires the TextWatcher, which makes the send button
                        // unclickable and restores its normal style.
                        dy_commentDialog_input_commentMsg.setText("");
                    }
                },CommonBean.class);
            }else{
                Toast.makeText(context, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        }else{
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        }
    }

    /**
     * 获取评论信息
     * @return
     */
    public String getCommentMsg(){
        // Returns the same trimmed text that checkComment validates and sends.
        return dy_commentDialog_input_commentMsg.getText().toString().trim();
    }

    /**
     * 被回复者id
     * @return
     */
    public String getReplyId() {
        return replyId;
    }

    /**
     * Hides the keyboard using the given activity's input service and the input field's window
     * token; any exception, such as a null service, is logged and swallowed.
     */
    public void HideSoftKeyBoardDialog(Activity mActivity) {
        try {
            InputMethodManager imm = (InputMethodManager) mActivity.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(dy_commentDialog_input_commentMsg.getWindowToken(), 0);
        } catch (Exception e) {
            Log.d("InputDialog", "隐藏键盘异常 --> " + e, e);
        }
    }
}
