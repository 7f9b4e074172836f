/*
 * Shows a full-screen popup with a date picker for choosing a birthday and reports the choice as a
 * "yyyy-MM-dd" string. The constructor builds the view and the PopupWindow once. showPopWindow
 * dims the host activity's window to half opacity and posts the show. Every dismissal restores
 * full opacity through the dismiss listener. selectedTime starts at the picker's initial value and
 * is rewritten on each picker change, so confirm reports what the picker last reported.
 */
package com.galravio.module_mine.widget;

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
import com.galravio.module_mine.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BirthdaySelectDialog implements View.OnClickListener {

    /**
     * Builds the whole popup at once, so the activity must already be able to inflate views and
     * resolve colors.
     */
    public BirthdaySelectDialog(Activity context) {
        this.context = context;
        initView();
    }

    public Activity context;
    private PopupWindow mPopupWindow;
    private Handler  mMyHandler;
    private View mPopupView;
    private TextView cancel, confirm;
    /**
     * Picker's current date as "yyyy-MM-dd"; set in initialize and again on each picker change.
     */
    private String selectedTime;
    private CountDownTimer countDownTimer;

    /**
     * 显示弹窗
     */
    public void showPopWindow() {
        // Dismissing an open popup first restores full opacity through the dismiss listener.
        // showPop then dims the window again, so repeated calls leave it at 0.5 with a single
        // popup shown.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
        showPop();
    }

    protected void initView() {
        mMyHandler = new Handler();
        mPopupView = View.inflate(context, R.layout.select_birthday_dialog, null);
        mPopupView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //这里监听返回
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Consumes the back key in this view; every other key returns false and passes
                    // on.
                    return true;
                }

                return false;
            }
        });
        initialize(mPopupView);
        // MATCH_PARENT in both directions, so the popup covers the whole window and the layout
        // places the picker.
        mPopupWindow = new PopupWindow(mPopupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // With outside touches off, touches outside do not dismiss it; it closes through cancel,
        // through confirm with a listener set, or through dismiss().
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(false);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Restores full opacity on every dismissal, including ones not made through dismiss().
        mPopupWindow.setOnDismissListener(new PopDismissListener());
        mPopupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
        mPopupWindow.setAnimationStyle(R.style.bottom_dialog_anim_style);
    }

    private void showPop() {
        // Skipped when the activity is null or finishing; in that case the window is not dimmed
        // either.
        if (context != null && !context.isFinishing()) {
            //背景色
            backgroundAlpha(0.5f);
            // Posted with zero delay, so the show runs on a later turn of the handler's queue
            // after the current call returns, not inline.
            mMyHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPopupWindow.showAtLocation(mPopupView, Gravity.CENTER,
                            0, 0);
                }
            }, 0);
        }
    }

    private void backgroundAlpha(float alpha) {
        // Changes the alpha of the host activity's whole window, for example 0.5f while shown and
        // 1f on dismiss.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = alpha;
        context.getWindow().setAttributes(lp);
    }

    private OnConfirmListener onConfirmListener;

    class PopDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    public void dismiss() {
        // Has no effect when the popup is not showing, so a second call does nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // While no listener is set, confirm does nothing, not even dismiss. With a listener, it
        // dismisses before calling back with the date the picker shows.
        if (v.getId() == R.id.confirm) {
            if (onConfirmListener != null) {
                dismiss();
                onConfirmListener.confirm(selectedTime);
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
        DateTimePicker dateTimePicker = view.findViewById(R.id.dataTimePicker);
        dateTimePicker.showLabel(true);
        dateTimePicker.setThemeColor(context.getColor(R.color.app_theme_the_body_text_color));
        dateTimePicker.setTextColor(context.getColor(R.color.app_theme_assist_text_color));
        dateTimePicker.setOnDateTimeChangedListener(new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long aLong) {
                // Picker values arrive as epoch milliseconds and are formatted in the device's
                // default time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date datetime = new Date(aLong);
                selectedTime = sdf.format(datetime);
                return null;
            }
        });
        // Seeds selectedTime from the picker's starting value, so confirming without moving the
        // picker still reports a date.
        selectedTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(dateTimePicker.getMillisecond()));
    }

    /**
     * Can be set before or after showing, because onClick reads the field when the tap happens.
     */
    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }


    /**
     * Receives the chosen "yyyy-MM-dd" string; confirm has already called dismiss() before this
     * runs.
     */
    public interface OnConfirmListener {
        void confirm(String selectedTime);
    }
}
