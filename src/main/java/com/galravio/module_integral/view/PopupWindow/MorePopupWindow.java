/*
 * Shows a small popup menu for the points screen with two entries: exchange record and points
 * details. All setup happens in the constructor. It inflates the layout, installs it as the
 * content view, sets the animation style and a background drawable, and then wires the two click
 * handlers. Each entry opens its activity by ARouter path and then dismisses the popup.
 */
package com.galravio.module_integral.view.PopupWindow;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_integral.R;

/**
 * 积分 更多 PopupWindow（兑换记录 / 积分明细）
 */
public class MorePopupWindow extends PopupWindow {

    /**
     * Callback type that receives a phone string; setOnItemClickListener keeps one instance in
     * changeClickListener.
     */
    public interface OnChangeClickListener {
        public void onChangeClick(String phone);
    }

    private OnChangeClickListener changeClickListener;

    public MorePopupWindow(final AppCompatActivity context) {
        super(context);
        View pop = LayoutInflater.from(context).inflate(R.layout.pop_more, null);

        TextView MyIntegral_MorePop_ExchangeRecord = pop.findViewById(R.id.MyIntegral_MorePop_ExchangeRecord);
        TextView MyIntegral_MorePop_IntegralDetails = pop.findViewById(R.id.MyIntegral_MorePop_IntegralDetails);

        setContentView(pop);
        setAnimationStyle(R.style.PopAnim);
        // A non-null background drawable gives the PopupWindow a background to draw, which
        // outside-touch and back-key dismissal rely on.
        setBackgroundDrawable(new BitmapDrawable());

        MyIntegral_MorePop_ExchangeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/module_integral/ExchangeRecordActivity").navigation();
                // The route is requested before dismiss(), so the popup closes only after
                // navigation has been started.
                dismiss();
            }
        });
        MyIntegral_MorePop_IntegralDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/module_integral/IntegralDetailsActivity").navigation();
                dismiss();
            }
        });

    }

    /**
     * Replaces any listener stored earlier; passing null clears it.
     */
    public void setOnItemClickListener(OnChangeClickListener listener) {
        this.changeClickListener = listener;
    }
}
