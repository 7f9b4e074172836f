// Stand-in for kongzue DialogV3 (not served by any registry here): the base of the dialogs.
// Every dialog is shown by a DialogFragment (BaseDialog.DialogHolder) added to the activity's
// FragmentManager. The fragment is reachable through the public field `dialog` (callers host child
// fragments in it). Showing is asynchronous: the content is built and handed to the caller's
// binding callback when the fragment creates its view, after show() has returned, so setters
// called right after show() still take effect.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import com.kongzue.dialog.interfaces.OnBackClickListener;
import com.kongzue.dialog.interfaces.OnDismissListener;

import java.lang.ref.WeakReference;

public abstract class BaseDialog {

    public enum ALIGN {
        DEFAULT, TOP, BOTTOM
    }

    private static int nextId;

    /** The fragment showing this dialog; set by show(). */
    public WeakReference<DialogHolder> dialog;

    protected final WeakReference<AppCompatActivity> context;
    protected boolean cancelable = true;
    protected OnDismissListener onDismissListener;
    protected OnBackClickListener onBackClickListener;

    /** True from show() until the dialog has gone away. */
    public boolean isShow;

    protected BaseDialog(AppCompatActivity activity) {
        context = new WeakReference<>(activity);
    }

    /** Builds the whole window content. Called each time the dialog's fragment creates its view. */
    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    /** Called once the content exists and the fragment is attached; hands views to callers. */
    protected void onBind(View content) {
    }

    /** How dark the screen behind the dialog gets, 0..1. */
    protected float dimAmount() {
        return Math.max(0, Math.min(255, DialogSettings.blurAlpha)) / 255f;
    }

    public void show() {
        if (isShow) {
            return;
        }
        AppCompatActivity activity = context.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        if (fm.isDestroyed()) {
            return;
        }
        DialogHolder holder = new DialogHolder();
        holder.owner = this;
        holder.setCancelable(cancelable);
        dialog = new WeakReference<>(holder);
        isShow = true;
        fm.beginTransaction().add(holder, "kongzue-dialog-" + (nextId++)).commitAllowingStateLoss();
    }

    public void doDismiss() {
        if (!isShow) {
            return;
        }
        DialogHolder holder = dialog == null ? null : dialog.get();
        if (holder != null && holder.isAdded()) {
            holder.dismissAllowingStateLoss();
            // DialogHolder.onDismiss / onDestroy report the dismissal.
            return;
        }
        if (holder != null) {
            // Still waiting in the pending transaction: remove it before it shows.
            AppCompatActivity activity = context.get();
            if (activity != null && !activity.getSupportFragmentManager().isDestroyed()) {
                activity.getSupportFragmentManager().beginTransaction().remove(holder).commitAllowingStateLoss();
            }
            holder.owner = null;
        }
        dismissed(holder);
    }

    /** Sets the dialog's own cancelable flag (back key and taps outside close it). */
    protected void applyCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        DialogHolder holder = dialog == null ? null : dialog.get();
        if (holder != null && isShow) {
            holder.setCancelable(cancelable);
        }
    }

    private void dismissed(DialogHolder holder) {
        // A holder from an earlier showing may finish after the dialog was shown again.
        if (!isShow || dialog == null || dialog.get() != holder) {
            return;
        }
        isShow = false;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    private boolean backClicked() {
        return onBackClickListener != null && onBackClickListener.onBackClick();
    }

    // ---- small view helpers shared by the dialogs ----

    protected static int dp(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    protected static GradientDrawable roundRect(int color, float radiusPx) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radiusPx);
        return drawable;
    }

    /** Card colour from DialogSettings: backgroundColor when set (not fully transparent), else by theme. */
    protected static int cardColor(DialogSettings.THEME theme) {
        if (Color.alpha(DialogSettings.backgroundColor) != 0) {
            return DialogSettings.backgroundColor;
        }
        return theme == DialogSettings.THEME.DARK ? Color.parseColor("#EE2C2C2C") : Color.WHITE;
    }

    protected static int textColor(DialogSettings.THEME theme) {
        return theme == DialogSettings.THEME.DARK ? Color.WHITE : Color.parseColor("#333333");
    }

    protected static void applyTextInfo(TextView view, TextInfo info) {
        if (info != null) {
            info.applyTo(view);
        }
    }

    /** Tapping this view (the area around the dialog's card) closes the dialog when cancelable. */
    protected void closeOnOutsideTap(View outside) {
        outside.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    doDismiss();
                }
            }
        });
    }

    /** The fragment that shows a BaseDialog. Public with a no-argument constructor as fragments must be. */
    public static class DialogHolder extends AppCompatDialogFragment {

        BaseDialog owner;

        public DialogHolder() {
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (owner == null) {
                // Re-created by the system after the caller's objects were lost: nothing to show.
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            AppCompatDialog d = new AppCompatDialog(requireContext(), getTheme()) {
                @Override
                public void onBackPressed() {
                    if (owner != null && owner.backClicked()) {
                        return;
                    }
                    super.onBackPressed();
                }
            };
            d.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            return d;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            if (owner == null) {
                return null;
            }
            return owner.createView(inflater, container);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            if (owner != null) {
                owner.onBind(view);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog d = getDialog();
            if (d == null || owner == null || d.getWindow() == null) {
                return;
            }
            Window window = d.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            float dim = owner.dimAmount();
            if (dim > 0) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(dim);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        @Override
        public void onDismiss(@NonNull android.content.DialogInterface dialogInterface) {
            super.onDismiss(dialogInterface);
            if (owner != null) {
                owner.dismissed(this);
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (owner != null) {
                owner.dismissed(this);
            }
        }
    }
}
