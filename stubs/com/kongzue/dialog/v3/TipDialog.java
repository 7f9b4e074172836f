// Stand-in for kongzue DialogV3 (not served by any registry here): a small box in the middle of
// the screen with an icon (or a spinner, see WaitDialog) and a short message. TipDialog.show
// closes itself after a moment.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;

public class TipDialog extends BaseDialog {

    public enum TYPE {
        SUCCESS, WARNING, ERROR
    }

    private static final long TIP_TIME_MS = 1500;

    protected CharSequence message;
    protected TYPE type;

    protected TipDialog(AppCompatActivity activity) {
        super(activity);
        cancelable = false;
    }

    public static TipDialog show(AppCompatActivity activity, CharSequence message, TYPE type) {
        final TipDialog dialog = new TipDialog(activity);
        dialog.message = message;
        dialog.type = type;
        dialog.show();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.doDismiss();
            }
        }, TIP_TIME_MS);
        return dialog;
    }

    public TipDialog setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
        return this;
    }

    @Override
    protected float dimAmount() {
        return 0;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        Context c = inflater.getContext();
        boolean dark = DialogSettings.tipTheme == DialogSettings.THEME.DARK;
        int fg = dark ? Color.WHITE : Color.parseColor("#333333");

        FrameLayout root = new FrameLayout(c);
        closeOnOutsideTap(root);

        LinearLayout box = new LinearLayout(c);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setClickable(true);
        box.setMinimumWidth(dp(c, 110));
        box.setMinimumHeight(dp(c, 110));
        box.setPadding(dp(c, 16), dp(c, 16), dp(c, 16), dp(c, 16));
        GradientDrawable background = roundRect(dark ? Color.parseColor("#CC000000") : Color.WHITE, dp(c, 12));
        if (!dark) {
            background.setStroke(Math.max(1, dp(c, 0.5f)), Color.parseColor("#33000000"));
        }
        box.setBackground(background);
        root.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        box.addView(createIcon(c, fg), new LinearLayout.LayoutParams(dp(c, 40), dp(c, 40)));

        if (message != null && message.length() > 0) {
            TextView text = new TextView(c);
            text.setText(message);
            text.setTextColor(fg);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setGravity(Gravity.CENTER);
            text.setMaxWidth(dp(c, 200));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = dp(c, 10);
            box.addView(text, lp);
        }
        return root;
    }

    /** The mark above the message: a spinner while waiting, else a sign for the type. */
    protected View createIcon(Context c, int color) {
        if (type == null) {
            return new ProgressBar(c);
        }
        TextView icon = new TextView(c);
        icon.setGravity(Gravity.CENTER);
        icon.setTextColor(color);
        icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        icon.setText(type == TYPE.SUCCESS ? "\u2713" : type == TYPE.WARNING ? "!" : "\u2715");
        return icon;
    }
}
