/*
 * Shows a fixed-width popup that tells the user which city their location resolved to and offers
 * to switch to it. The constructor inflates the layout and styles the window. It fills in the
 * message with the city name in an app-wide color. It then wires two controls: the close icon
 * dismisses the popup, and the switch button passes the same city name to whatever
 * OnChangeClickListener is registered. The listener can be set after construction, because the
 * click handler reads the field only when tapped.
 */
package com.galravio.module_home.Position;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_home.R;

public class PositionPopupWindow extends PopupWindow {

    /**
     * Read at tap time, so setting it any time before the tap is enough; while it is null the
     * switch button does nothing.
     */
    private OnChangeClickListener changeClickListener;

    public void setOnItemClickListener(OnChangeClickListener changeClickListener) {
        this.changeClickListener = changeClickListener;
    }
    public interface OnChangeClickListener {
        void onChangeClick(String cityName);
    }
    /**
     * cityName is final because both the message text and the switch callback capture it, so one
     * popup always reports the city it was built with.
     */
    public PositionPopupWindow(AppCompatActivity context, final String cityName) {
        super(context);
        // Inflated with no parent, so the XML root's layout params are not applied; the window
        // width is set explicitly instead.
        View contentView = LayoutInflater.from(context).inflate(R.layout.lbs_position_pop, null);
        RelativeLayout rootView = (RelativeLayout) contentView.findViewById(R.id.position_pop_rootView);
        ImageView posiption_pop_close = (ImageView) contentView.findViewById(R.id.position_pop_close);
        TextView position_pop_changeBut = (TextView) contentView.findViewById(R.id.position_pop_changeBut);
        TextView position_pop_msg = (TextView) contentView.findViewById(R.id.position_pop_msg);
        //加载布局
        setContentView(contentView);
        //设置宽度
        setWidth(DimenUtils.getInstance().getPX(R.dimen.dp_360));
        //设置动画
        setAnimationStyle(R.style.PopAnim);
        //设置背景
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.back_ffffff_radius5));
        //设置提示文字，城市名带颜色
        position_pop_msg.setText(Html.fromHtml("<font>当前定位显示你在\"</font><font color='"+ AppResource.AppColor.position_pop_cityNameColor+"'>"+cityName+"</font></font><font>\"</font>"));
        // The button label uses the plain city name, while the message above wraps it in HTML font
        // tags so that only the name takes the position color.
        position_pop_changeBut.setText("切换到"+cityName);
        //关闭
        posiption_pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        //切换到此城市
        position_pop_changeBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping switch does not dismiss the popup itself; closing it after a switch is
                // left to the listener.
                if(changeClickListener!=null){
                    changeClickListener.onChangeClick(cityName);
                }
            }
        });
    }
}
