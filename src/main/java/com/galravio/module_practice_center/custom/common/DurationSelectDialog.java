/*
 * Shows a full-screen popup over an Activity with cancel and confirm buttons, a date-time picker
 * and a line showing the sign time passed to the constructor. The constructor inflates the layout
 * and wires everything. showPopWindow dims the Activity window and posts the popup's display, and
 * PopDismissListener restores full opacity when the popup closes. Each picker change reformats the
 * chosen instant into selectSignTime, which a confirm tap hands to the OnConfirmListener after
 * closing the popup.
 */
package com.galravio.module_practice_center.custom.common;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galravio.module_base.customview.picker.DateTimePicker;
import com.galravio.module_practice_center.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DurationSelectDialog implements View.OnClickListener {

    public Activity context;
    private View mPopupView;
    private PopupWindow mPopupWindow;

    private Handler mMyHandler;
    private TextView cancel, confirm;

    private String signTime;
    private String selectSignTime;

    public DurationSelectDialog(Activity context, String signTime) {
        this.context = context;
        this.signTime = signTime;
        initView();
    }

    /**
     * If the popup is showing, dismissing it first runs the dismiss listener and resets the alpha
     * to 1 before showPop dims the window again.
     */
    public void showPopWindow() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        showPop();
    }

    protected void initView() {
        mMyHandler = new Handler();
        mPopupView = View.inflate(context, R.layout.duration_select_dialog, null);
        mPopupView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 拦截返回键
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Returning true marks back-key events as consumed by this view; all other
                    // keys fall through.
                    return true;
                }
                return false;
            }
        });
        initialize(mPopupView);

        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(false);

        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOnDismissListener(new PopDismissListener());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        // This second call replaces the first, so only the bottom dialog animation style is used.
        mPopupWindow.setAnimationStyle(R.style.bottom_dialog_anim_style);

    }


    private void showPop() {
        // Skips both dimming and showing when the Activity is null or already finishing.
        if (context != null && !context.isFinishing()) {
            backgroundAlpha(0.5f);
            // The zero-delay post runs the show on a later pass of the Handler's looper, after the
            // current call returns.
            mMyHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPopupWindow.showAtLocation(mPopupView, Gravity.CENTER, 0, 0);

                }
            }, 0);
        }

    }

    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Applies to the whole Activity window: showPop sets 0.5 to dim it, and onDismiss sets 1
        // to restore it.
        lp.alpha = bgAlpha; //0.0-1.0
        context.getWindow().setAttributes(lp);

    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    class PopDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    private CountDownTimer countDownTimer;


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirm) {
            // With no listener set, a confirm tap neither closes the popup nor reports a time;
            // selectSignTime is still null if the picker callback never ran.
            if (onConfirmListener != null) {
                dismiss();
                onConfirmListener.confirm(selectSignTime);
            }

        } else if (v.getId() == R.id.cancel) {
            dismiss();
        }
    }

    protected void initialize(View view) {
        cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        confirm = view.findViewById(R.id.confirm);
        confirm.setOnClickListener(this);

       DateTimePicker picker=view.findViewById(R.id.dataTimePicker);
       picker.showLabel(false);
       picker.setThemeColor(context.getColor(R.color.app_theme_practice_center));
       picker.setTextColor(context.getColor(R.color.app_theme_assist_text_color));
       picker.setOnDateTimeChangedListener(new Function1<Long, Unit>() {
           @Override
           public Unit invoke(Long aLong) {
               // Uses the default time zone and locale, so epoch millis 0 shows as 1970-01-01
               // 00:00 only on a UTC device.
               SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
               Date date = new Date(aLong);

               selectSignTime = formatter.format(date);


               return null;
           }
       });

        TextView textView = view.findViewById(R.id.dialog_sign_time);
        // Concatenating with an empty string shows a null signTime as the text "null".
        textView.setText("" + signTime);

    }

    private OnConfirmListener onConfirmListener;

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }

    public interface OnConfirmListener {
        void confirm(String selectTime);
    }


}
