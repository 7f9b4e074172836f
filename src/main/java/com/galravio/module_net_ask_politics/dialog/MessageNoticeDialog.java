/*
 * Shows a full-screen bottom-animated popup with a notice text, a title built from the app name,
 * and a cancel and a confirm button, dimming the host activity's window while it is up. The
 * constructor inflates the view, binds the buttons, builds the PopupWindow and schedules the
 * confirm button's countdown, so the countdown runs from construction. showPopWindow displays the
 * popup, and the dismiss listener restores the window's full opacity. dismiss also cancels the
 * countdown. Button clicks go through onClick, and the cancel path reports to an optional
 * OnConfirmListener.
 */
package com.galravio.module_net_ask_politics.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.galravio.module_net_ask_politics.R;

/**
 * 留言须知底部Dialog
 */
public class MessageNoticeDialog implements View.OnClickListener {

    /**
     * Host activity, used for inflation, for the window whose alpha is changed, and to skip
     * showing once it is finishing.
     */
    public Activity                context = null;
    private View                   mPopupView;
    private PopupWindow            mPopupWindow;
    private Handler                mMyHandler;
    private TextView               cancel;
    private TextView               confirm;
    private CountDownTimer         countDownTimer;
    private String                 content;
    private OnConfirmListener      onConfirmListener;

    public void showPopWindow() {
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
        }
        showPop();
    }

    /**
     * Calling this already starts the one-second delay before the confirm countdown, even if the
     * popup is never shown.
     */
    public MessageNoticeDialog(Activity context, String content) {
        this.context = context;
        this.content = content;
        initView();
    }

    protected void initView() {
        mMyHandler = new Handler();
        mPopupView = View.inflate(context, R.layout.message_notice_dialog, null);
        // Back-key events that reach the popup view are consumed, so the back key does not close
        // it through this view.
        mPopupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        // Must run before initCountDownTimer, which uses the confirm field set here.
        initialize(mPopupView);
        mPopupWindow = new PopupWindow(mPopupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(false);
        // A background drawable is set on the PopupWindow.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopDismissListener());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // This later call replaces the style set on the line above, so the module's bottom dialog
        // animation is the one used.
        mPopupWindow.setAnimationStyle(R.style.bottom_dialog_anim_style);
        initCountDownTimer();
    }

    private void initCountDownTimer() {
        // The first tick label reads 3900 / 1000 = 3 seconds, and the remaining ticks count down
        // once per second until onFinish re-enables confirm.
        countDownTimer = new CountDownTimer(3900, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                confirm.setText("同意（" + millisUntilFinished / 1000 + "s）");
                confirm.setClickable(false);
            }

            @Override
            public void onFinish() {
                confirm.setText("同意");
                confirm.setBackgroundResource(R.drawable.message_notice_confirm_dialog_bg);
                confirm.setClickable(true);
            }
        };
        // The countdown starts one second after construction, not when the popup is shown.
        // Confirm is made unclickable here, before the first tick, and becomes clickable in
        // onFinish.
        confirm.setClickable(false);
        mMyHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
            }
        }, 1000);

    }


    /**
     * 显示POP并设置一些属性
     */
    private void showPop() {
        // A finishing activity gets neither the dimming nor the popup.
        if (context != null && !context.isFinishing()) {
            backgroundAlpha(0.5f);
            // Posted rather than called directly, so the popup is shown on a later pass of the
            // main looper, after the alpha change.
            mMyHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPopupWindow.showAtLocation(mPopupView, Gravity.CENTER, 0, 0);
                }
            }, 0);

        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 while shown, 1 again from
     * PopDismissListener.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);
    }

    /**
     * Nothing happens unless the popup is showing. The timer is then nulled, so the delayed start
     * posted in initCountDownTimer does nothing if it has not yet fired.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Cancel reacts only when a listener is set: it dismisses first and then calls confirm().
        // Without a listener the click has no effect.
        if (view.getId() == R.id.cancel) {
            if (onConfirmListener != null) {
                dismiss();
                onConfirmListener.confirm();
            }
        } else if (view.getId() == R.id.confirm) {
            dismiss();
        }
    }

    protected void initialize(View root) {
        TextView title = (TextView) root.findViewById(R.id.title);
        // Title text is the app name followed by a fixed suffix.
        title.setText(AppUtils.getAppName()+"网络问政平台留言须知");
        cancel = (TextView) root.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        confirm = (TextView) root.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);
        TextView contentText = (TextView) root.findViewById(R.id.content);
        // Concatenating with an empty string shows the text "null" when content is null, instead
        // of passing null to setText.
        contentText.setText("" + content);
    }

    /**
     * 点击取消按钮时的回调，调用前已dismiss
     */
    public interface OnConfirmListener {
        public void confirm();
    }

    /**
     * 提示信息的Dismiss监听
     */
    class PopDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }
}
