/*
 * A popup that shows a message and a change button, built once in the constructor from its layout.
 * The close icon dismisses it, and the change button calls whatever listener was last set through
 * setOnItemClickListener.
 */
package com.galravio.module_base.view.MyWidgetView.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galravio.module_base.R;
import com.galravio.module_base.utils.DimenUtils;

public class LbsPositionPopupWindow extends PopupWindow {
    private OnChangeClickListener changeClickListener;

    public LbsPositionPopupWindow(AppCompatActivity context,String msg, String changeButTxt) {
        super(context);

        View popupView = LayoutInflater.from(context).inflate(R.layout.lbs_position_pop, null);
        RelativeLayout rootView = popupView.findViewById(R.id.position_pop_rootView);
        ImageView closeBut = popupView.findViewById(R.id.position_pop_close);
        TextView changeBut = popupView.findViewById(R.id.position_pop_changeBut);
        TextView position_pop_msg = popupView.findViewById(R.id.position_pop_msg);

        this.setContentView(popupView);
        // The width is fixed to dp_360 in pixels, and the height is left at PopupWindow's default.
        this.setWidth(DimenUtils.getInstance().getPX(R.dimen.dp_360));
        this.setAnimationStyle(R.style.LbsPopAnim);
        this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.back_ffffff_radius5));

        position_pop_msg.setText(msg);
        changeBut.setText(changeButTxt);

        closeBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        changeBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the button is tapped, so it can be set or replaced
                // after the popup is shown; taps before any listener is set do nothing.
                if (changeClickListener != null) {
                    changeClickListener.onChangeClick();
                }
            }
        });

    }

    public void setOnItemClickListener(OnChangeClickListener onItemClickListener) {
        this.changeClickListener = onItemClickListener;
    }

    /**
     * Callback for the change button; the popup does not dismiss itself when it fires.
     */
    public interface OnChangeClickListener {
        void onChangeClick();
    }
}
