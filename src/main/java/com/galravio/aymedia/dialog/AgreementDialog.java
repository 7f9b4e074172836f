/*
 * Shows a bottom-anchored, full-window consent dialog whose text links to two web pages and whose
 * two buttons report agree or decline to an OnJumpListener. onCreate sets the window up, binds the
 * views, then builds the styled consent text; the link spans and button clicks all depend on the
 * views found in initView. Touching outside and the back key are both disabled, so the dialog
 * closes only through tv_yes or tv_no, each of which also calls the listener.
 */
package com.galravio.aymedia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravio.aymedia.PrimordialWebActivity;
import com.galravio.aymedia.R;
import com.galravio.module_base.Api.Api;

public class AgreementDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title,tv_yes,tv_no,tv_content;
    private LinearLayout ll_dialog;
    private View v_view;
    private Context mContext;
    private OnJumpListener listener;
    private String searchContent="";
    private String userxy = "用户协议",user_key,yszc = "隐私政策",privacy_key;

    public interface OnJumpListener{
        void onClick(boolean status);//true点击同意 false点击不同意
    }

    public AgreementDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    public AgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    /**
     * The themeResId argument is not passed on; this and the other listener-taking constructors
     * always use R.style.common_dialog.
     */
    public AgreementDialog(@NonNull Context context, int themeResId, OnJumpListener listener) {
        super(context, R.style.common_dialog);
        this.mContext = context;
        this.listener=listener;
    }

    public AgreementDialog(Context context,int themeResId, String userxy, String user_key, String yszc, String privacy_key,String searchContent, OnJumpListener listener) {
        super(context, R.style.common_dialog);
        this.mContext = context;
        this.userxy=userxy;
        this.user_key=user_key;
        this.yszc=yszc;
        this.privacy_key=privacy_key;
        this.listener=listener;
        this.searchContent=searchContent;
    }

    /**
     * onClick calls listener for both buttons, so callers that need a result should use a
     * constructor that takes an OnJumpListener.
     */
    public AgreementDialog(Context context, OnJumpListener listener) {
        super(context, R.style.common_dialog);
        this.mContext = context;
        this.listener=listener;
    }

    protected AgreementDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android rejects
        // window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去没有标题
        setContentView(R.layout.dialog_agreement_layout);
        changeDialogStyle();//设置dialog样式
        // With both cancel paths turned off, the user has to answer through one of the two
        // buttons.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // initView must run before setContentData, which writes into tv_content.
        initView();
        setContentData();
    }

    /**
     * Builds the consent text and makes the two bracketed document titles tappable and coloured;
     * each tap starts PrimordialWebActivity with a "url" extra from Api.
     */
    private void setContentData(){
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("感谢使用安阳融媒APP，我们非常重视隐私和个人信息保护。在使用安阳融媒APP及服务前，请您务必认真阅读并透彻理解《用户协议》和《隐私政策》的全部条款。在使用的过程中，我们可能会对您的部分个人信息进行收集、使用和共享，请确认我们对个人信息的处理规则，接受以上两个条款并点击“同意”后，再开始使用我们的服务。我们会尽力保护您的个人信息安全。");
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent=new Intent(mContext, PrimordialWebActivity.class);
                intent.putExtra("url",Api.PrivacyPolicy);
                mContext.startActivity(intent);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent=new Intent(mContext, PrimordialWebActivity.class);
                intent.putExtra("url",Api.privacy);
                mContext.startActivity(intent);
            }
        };
        // Offsets are character indexes into the appended text: the first bracketed title starts
        // at index 56 and, with its brackets, is six characters long, so 56 to 62 covers it; the
        // single joining character sits at 62, so the second title spans 63 to 69. Editing the
        // sentence before them moves these indexes.
        builder.setSpan(clickableSpan1, 56, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second title opens Api.privacy, while the first opens Api.PrivacyPolicy.
        builder.setSpan(clickableSpan2, 63, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The colour spans use the same ranges as the click spans, so the highlighted text is
        // exactly the tappable text.
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#BE1928")), 56, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#BE1928")), 63, 69, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan receives taps only when the TextView has a LinkMovementMethod; without it
        // the titles would be coloured but inert.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(builder);
    }

    private void changeDialogStyle(){
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            if(lp != null){
                // MATCH_PARENT for both sizes, so the window fills the screen with its gravity at
                // the bottom.
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.gravity = Gravity.BOTTOM;
                window.setAttributes(lp);
            }
        }
    }

    private void initView(){
        v_view=findViewById(R.id.v_view);
        ll_dialog=findViewById(R.id.ll_dialog);
        tv_title=findViewById(R.id.tv_title);
        tv_content=findViewById(R.id.tv_content);
        tv_yes=findViewById(R.id.tv_yes);
        tv_no=findViewById(R.id.tv_no);
        tv_yes.setOnClickListener(this);
        tv_no.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Agree dismisses first and then reports true; decline reports false first and then
        // dismisses, so a listener reacting to a decline runs while the dialog is still showing.
        switch (v.getId()){
            case R.id.tv_yes:
                dismiss();
                listener.onClick(true);
                break;
            case R.id.tv_no:
                listener.onClick(false);
                dismiss();
                break;
            default:
                break;
        }
    }

}
