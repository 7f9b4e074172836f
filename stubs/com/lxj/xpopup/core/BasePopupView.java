// Stand-in for XPopup (com.lxj.xpopup, not served by any registry here): a popup that is a
// FrameLayout holding the subclass's layout (getImplLayoutId), shown in its own
// android.app.Dialog window: centred, at the bottom (BottomPopupView), or next to the anchor
// view given with XPopup.Builder.atView. A tap outside or Back closes it.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupPosition;

public class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();
    private Dialog dialog;
    private boolean created;
    /** Set when the popup was placed at an anchor: whether it opened above it. */
    boolean placedAbove;
    /** Set when the popup was placed at an anchor: the anchor's centre x, in this view's coordinates. */
    int anchorCenterX;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout inflated into the popup when it is first shown; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once, after the layout was inflated and before the popup first shows. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public BasePopupView show() {
        if (dialog != null && dialog.isShowing()) {
            return this;
        }
        if (!created) {
            created = true;
            int layoutId = getImplLayoutId();
            if (layoutId != 0) {
                addView(LayoutInflater.from(getContext()).inflate(layoutId, this, false));
            }
            onCreate();
        }
        if (dialog == null) {
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
            }
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnDismissListener(d -> afterDismiss());
        }
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (popupInfo.hasShadowBg) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        if (popupInfo.atView != null) {
            placeAtAnchor(window);
        } else {
            placeWindow(window);
        }
        dialog.show();
        onShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void afterDismiss() {
        onDismiss();
        if (popupInfo.isDestroyOnDismiss) {
            dialog = null;
        }
    }

    /** Window placement when there is no anchor: centred, sized to the content. */
    void placeWindow(Window window) {
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    /** Called after the anchor side was chosen, before the window is shown. */
    void onPlaced() {
    }

    private void placeAtAnchor(Window window) {
        View anchor = popupInfo.atView;
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        measure(MeasureSpec.makeMeasureSpec(metrics.widthPixels, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(metrics.heightPixels, MeasureSpec.AT_MOST));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int below = location[1] + anchor.getHeight();
        placedAbove = popupInfo.popupPosition == PopupPosition.Top
                || (below + height > metrics.heightPixels && location[1] - height >= 0);
        int x = Math.max(0, Math.min(location[0] + popupInfo.offsetX, metrics.widthPixels - width));
        int y = (placedAbove ? location[1] - height : below) + popupInfo.offsetY;
        anchorCenterX = location[0] + anchor.getWidth() / 2 - x;
        onPlaced();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = x;
        params.y = y;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        window.setAttributes(params);
    }
}
