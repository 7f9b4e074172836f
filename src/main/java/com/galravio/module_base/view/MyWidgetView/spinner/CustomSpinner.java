/*
 * A tap-to-open dropdown: a hint TextView shows the current choice, and tapping it opens a
 * SpinnerPopWindow below the view, as wide as the view, listing the strings given to
 * setSpinnerData. Picking a row closes the popup, writes that text into the hint in dark grey,
 * records it as showText and passes the position to the optional listener. The arrow image turns
 * to 180° when the popup opens and back to 0° on every dismissal. Taps do nothing until
 * setSpinnerData has supplied a non-empty list.
 */
package com.galravio.module_base.view.MyWidgetView.spinner;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravio.module_base.R;

import java.util.List;

public class CustomSpinner extends RelativeLayout {
    private List<String> textList;
    private View customSpinnerView;
    public RelativeLayout customSpinner_rootView;
    public TextView spinner_hint_txt;
    /**
     * Set only by a pick in the popup; setSelectionItem leaves it unchanged, so it stays null
     * until the user chooses.
     */
    private String showText;
    private String showTitle;
    private SpinnerPopWindow<String> mpopWindow;
    private Context context;
    private OnCustomItemCheckedListener onCustomItemCheckedListener;
    private ImageView spinner_direction_img;

    public CustomSpinner(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void setOnCustomItemCheckedListener(OnCustomItemCheckedListener OnCustomItemChecked) {
        this.onCustomItemCheckedListener = OnCustomItemChecked;
    }

    /**
     * Every constructor stores context before calling this, since the inflater is obtained from
     * it.
     */
    public void init() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        customSpinnerView = mInflater.inflate(R.layout.spinner_layout, this);
        customSpinner_rootView = customSpinnerView.findViewById(R.id.customSpinner_RootView);

        spinner_hint_txt = customSpinnerView.findViewById(R.id.spinner_hint_txt);
        spinner_hint_txt.setText(showTitle);
        spinner_direction_img = customSpinnerView.findViewById(R.id.spinner_direction_img);
        // Field initializers run after super() and before the constructor body, so clickListener
        // is already assigned when attached here.
        spinner_hint_txt.setOnClickListener(clickListener);
    }

    public void setSpinnerHint(String hintText) {
        spinner_hint_txt.setText(hintText);
    }

    /**
     * Each call builds a new popup; the list is kept by reference so clicks can look up texts by
     * position.
     */
    public void setSpinnerData(List<String> list) {
        textList = list;
        mpopWindow = new SpinnerPopWindow<>(getContext(), list, itemClickListener);
        mpopWindow.setOnDismissListener(dismissListener);
    }

    public String getShowText() {
        return showText;
    }

    /**
     * Changes only the shown text and colour; showText and the listener are not updated. The
     * position must be a valid index into the list passed to setSpinnerData.
     */
    public void setSelectionItem(int position) {
        spinner_hint_txt.setText(textList.get(position));
        spinner_hint_txt.setTextColor(Color.parseColor("#333333"));
    }

    /**
     * Runs on every dismissal, including the one after an item click, so the arrow always turns
     * back when the popup closes.
     */
    private PopupWindow.OnDismissListener dismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            CustomSpinner.this.setPopImgOnDismissStatus();
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Closing first triggers dismissListener, which starts the arrow's return animation
            // before the hint text changes.
            mpopWindow.dismiss();
            spinner_hint_txt.setText(textList.get(position));
            spinner_hint_txt.setTextColor(Color.parseColor("#333333"));
            showText = textList.get(position);
            if (onCustomItemCheckedListener !=null){
                onCustomItemCheckedListener.OnCustomItemChecked(position);
            }
        }
    };

    private View.OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The id check limits this to the hint text, and the list check keeps an empty or
            // unset spinner from opening; mpopWindow exists whenever textList is non-null because
            // setSpinnerData assigns both.
            if (v.getId() == R.id.spinner_hint_txt && textList != null && textList.size() > 0) {
                // Matches the popup to the spinner's current laid-out width, which is read at tap
                // time so size changes are followed.
                mpopWindow.setWidth(customSpinnerView.getWidth());
                mpopWindow.showAsDropDown(customSpinnerView);
                setPopImgOnOpenStatus();
            }
        }
    };

    /**
     * 下拉框关闭的时候，箭头的状态动画
     */
    private void setPopImgOnDismissStatus() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(spinner_direction_img, "rotation", 180f, 0f).setDuration(200);
        anim.setInterpolator(new BounceInterpolator());//设置一个动画效果
        anim.start();
    }

    /**
     * 下拉框开启的时候的箭头的状态动画
     */
    private void setPopImgOnOpenStatus() {
        ObjectAnimator anim = ObjectAnimator.ofFloat(spinner_direction_img, "rotation", 0f, 180f).setDuration(200);
        anim.setInterpolator(new BounceInterpolator());//设置一个动画效果
        anim.start();
    }

    /**
     * Receives the index of the picked row in the list given to setSpinnerData.
     */
    public interface OnCustomItemCheckedListener {
        void OnCustomItemChecked(int checkedid);
    }
}
