/*
 * A bottom-anchored dialog where a logged-in user types a comment for one resource id and sends
 * it. The constructor inflates the layout and asks for the keyboard, and the send tap runs
 * checkComment and then sendComment. Those check login and non-empty trimmed text, then post the
 * text with owner id, device type, optional title and a comment type chosen by isReply. On success
 * the dialog shows a toast, records an integral task when the local table has a module 5 row,
 * closes, and posts a CommentStatusEB. The status is set to "refreshData" only for non-replies.
 * When the user is not logged in, the login path casts the context to AppCompatActivity.
 */
package com.galravio.module_base.view.MyWidgetView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

@Deprecated
public class DYCommentInputDialog_White extends Dialog implements View.OnClickListener {

    /**
     * Used for toasts, the task record and the login redirect; that redirect requires the context
     * to be an AppCompatActivity.
     */
    public Context context;
    public View view;
    private String resourceId;
    private String title;
    private boolean isReply;

    private ImageView dy_commentDialog_input_expression;
    private ImageView dy_commentDialog_input_aitUser;
    private ImageView dy_commentDialog_input_send;
    private EditText dy_commentDialog_input_commentMsg;

    /**
     * Set to an empty string in initView; getReplyId returns it as is.
     */
    private String replyId;

    public DYCommentInputDialog_White(Context context, String ownerId, String title, boolean isReply) {
        super(context, R.style.DY_CommentInputDialogTheme);
        // The owner id is kept as resourceId and sent later as webOwnerId.
        this.resourceId = ownerId;
        this.title = title;
        this.isReply = isReply;
        // initView runs inside the constructor, so every view field is bound before show or
        // dismiss can be called.
        initView(context);
    }

    @Override
    public void show() {
        // The window attributes are applied after super.show. With the decor padding set to zero,
        // the dialog sits at the bottom across the full width, and its height follows its content.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Closes the keyboard on the input field before the dialog goes away, and skips that step
        // if the field is not bound.
        if(dy_commentDialog_input_commentMsg != null){
            KeyboardUtils.hideSoftInput(dy_commentDialog_input_commentMsg);
        }
        super.dismiss();
    }

    public void initView(Context context) {
        this.context = context;
        // Inflated with no parent, so the root layout's own size settings are dropped; show sets
        // the window size instead.
        view = LayoutInflater.from(context).inflate(R.layout.dialog_dy_comment_input_white, null);
        setContentView(view);

        dy_commentDialog_input_expression = view.findViewById(R.id.DY_commentDialog_input_white_expression);
        dy_commentDialog_input_aitUser = view.findViewById(R.id.DY_commentDialog_input_white_aitUser);
        dy_commentDialog_input_send = view.findViewById(R.id.DY_commentDialog_input_white_send);
        dy_commentDialog_input_commentMsg = (EditText) view.findViewById(R.id.DY_commentDialog_input_white_commentMsg);

        dy_commentDialog_input_expression.setOnClickListener(this);
        dy_commentDialog_input_aitUser.setOnClickListener(this);
        dy_commentDialog_input_send.setOnClickListener(this);

        KeyboardUtils.showSoftInput(dy_commentDialog_input_commentMsg);
        dy_commentDialog_input_commentMsg.setText("");
        replyId = "";
    }

    @Override
    public void onClick(View view) {
        // Three separate id checks; only the send icon does real work, and the other two only show
        // a toast.
        if (view.getId() == R.id.DY_commentDialog_input_white_expression) {
            Toast.makeText(context, "点击了输入评论信息的小表情", Toast.LENGTH_SHORT).show();
        }
        if (view.getId() == R.id.DY_commentDialog_input_white_aitUser) {
            Toast.makeText(context, "点击了输入评论信息的@", Toast.LENGTH_SHORT).show();
        }
        if (view.getId() == R.id.DY_commentDialog_input_white_send) {
            checkComment();
        }
    }

    private void checkComment() {
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            //检测评论输入信息里不能发表空评论
            if (dy_commentDialog_input_commentMsg.getText().toString().trim().length() > 0) {
                sendComment(dy_commentDialog_input_commentMsg.getText().toString().trim());
            } else {
                Toast.makeText(context, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(((AppCompatActivity) context));
        }
    }

    private void sendComment(final String commentMsg) {
        // The login and empty-text checks are repeated here, so sendComment keeps them even when
        // called without checkComment.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            //检测评论输入信息里不能发表空评论
            if (dy_commentDialog_input_commentMsg.getText().toString().trim().length() > 0) {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("webCommentInfo", commentMsg);
                params.put("webOwnerId", resourceId);
                params.put("webDeviceType", "1");
                // The title goes into the request only when it is non-null and non-empty.
                if (title != null && title.length() > 0) {
                    params.put("webCommentObject", title);
                }

                // isReply picks one of the two webCommentType values; no other value is ever sent.
                if (isReply) {
                    params.put("webCommentType", "12");
                } else {
                    params.put("webCommentType", "2");
                }

                BaseServiceImp.getInstance().doPostBody(UrlConstant.COMMENT_ADD, params, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean data) {
                        Toast.makeText(context, "评论成功", Toast.LENGTH_SHORT).show();

                        // Only the first local IntegralTask row with module_id 5 is used. Its task
                        // id is recorded together with the owner id and comment text read back
                        // from params.
                        List<IntegralTask> integralTaskList = LitePal.where("module_id = ?", 5 + "").find(IntegralTask.class);
                        if (integralTaskList != null && integralTaskList.size() > 0) {
                            IntegralTask integralTask = integralTaskList.get(0);
                            IntegralTaskUtils.add(context, integralTask.getTask_id(), params.get("webOwnerId"), params.get("webCommentInfo"), "5", false, "", "");
                        }

                        // The dialog is dismissed, which also hides the keyboard, before the event
                        // goes out.
                        dismiss();
                        //在点击评论后会刷新被评论的文章的信息
                        CommentStatusEB commentStatusEB = new CommentStatusEB();
                        // For a reply, the event is posted with no status, so
                        // DYCommentDialog_White's subscriber does not reload.
                        if (!isReply) {
                            commentStatusEB.setCommentStatus("refreshData");
                        }
                        EventBus.getDefault().post(commentStatusEB);
                    }

                    @Override
                    public void fail(OkHttpException error) {
                    }
                }, CommonBean.class);
            } else {
                Toast.makeText(context, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(((AppCompatActivity) context));
        }
    }

    /**
     * Returns the current text of the field, trimmed. The field stays bound after dismiss, so a
     * dismiss listener can still read it.
     */
    public String getCommentMsg() {
        return dy_commentDialog_input_commentMsg.getText().toString().trim();
    }

    public String getReplyId() {
        return replyId;
    }
}
