/*
 * Level picker built from an inflated layout that holds a SeekBar and a row of radio-button
 * labels. setLv sizes the bar so that progress 0 to maxLv - 1 stands for levels 1 to maxLv, and
 * attaches the seek listener that updates nowLV and notifies the change listener. setLvMsg adds
 * one equally weighted label per string, aligns the bar's ends under the first and last label
 * centres once layout is done, and moves the bar when a label is checked. Progress changes from
 * setinitLv or a label tap update nowLV only after setLv has attached that listener.
 */
package com.galravio.module_base.view.MyWidgetView.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.galravio.module_base.R;

import java.util.List;

/**
 * Description：等级滑块
 */

public class LVSlider extends LinearLayout {
    private Context context;//上下文引用
    /**
     * Defaults to 4 from the styleable attributes, and setLv overwrites it.
     */
    private int totalLV;
    /**
     * nowLV is one-based; it is set directly by setLv and afterwards only by the seek listener.
     */
    private int standardLV,nowLV;
    private SeekBar lv_slider_seek;
    private RadioGroup lv_slider_lvMsg,lv_slider_lvMsg1;
    private int height,width;
    private int startingLv,endingLv;
    private float sliderRadius;//滑块圆半径
    private int sliderColor;//滑块颜色
    private int sliderShadowColor;//滑块阴影颜色
    private int lineColor;//线颜色
    private float lineStrokeWidth;//线宽度

    private Paint mPaint;
    /** 滑动手势监听 **/
    private GestureDetector mGestureDetector;
    /** 等级变化监听接口 **/
    private OnChangeListener changeListener;

    public interface OnChangeListener{
        void onChange(int lv);
    }

    public void setOnChangeListener(OnChangeListener listener){
        this.changeListener = listener;
    }
    public LVSlider(Context context) {
        // Inflates the layout with default attribute values.
        super(context,null);
        initView(context,null);
    }

    public LVSlider(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context,attrs);
    }

    public LVSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context,attrs);
    }

    /**
     * Attributes not set in XML, or all of them when attrs is null, fall back to the defaults
     * passed to each getter.
     */
    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.lvslider,this);
        lv_slider_seek = view.findViewById(R.id.Lv_Slider_Seek);
        lv_slider_lvMsg = view.findViewById(R.id.Lv_Slider_LvMsg);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LVSlider);
        //总等级
        totalLV = typedArray.getInt(R.styleable.LVSlider_totalLV, 4);
        //标准等级
        standardLV = typedArray.getInt(R.styleable.LVSlider_standardLV, 4);
        //滑块半径
        sliderRadius = typedArray.getDimension(R.styleable.LVSlider_sliderRadius, dp2px(15));
        //滑块颜色
        sliderColor  = typedArray.getColor(R.styleable.LVSlider_sliderColor, Color.WHITE);
        //滑块阴影颜色
        sliderShadowColor = typedArray.getColor(R.styleable.LVSlider_sliderShadowColor, Color.GRAY);
        //线颜色
        lineColor = typedArray.getColor(R.styleable.LVSlider_lineColor, Color.BLACK);
        //线宽度
        lineStrokeWidth = typedArray.getDimension(R.styleable.LVSlider_lineStrokeWidth, dp2px(0.5f));
        // The TypedArray is recycled once every attribute has been copied into fields, and is not
        // read again.
        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        // width is the full screen width in pixels, not this view's measured width; height is
        // fixed at 80dp.
        width = getResources().getDisplayMetrics().widthPixels;
        height = dp2px(80);
    }

    //初始化等级
    public void setinitLv(int defaultLv){
        // Progress is one less than the level, so defaultLv 3 puts the thumb at progress 2.
        this.standardLV = defaultLv;
        lv_slider_seek.setProgress(defaultLv - 1);
    }
    //等级以及初始化
    public void setLv(int maxLv ,int defaultLv){
        totalLV = maxLv;
        standardLV = defaultLv;
        nowLV = defaultLv;
        // For example, maxLv 5 and defaultLv 3 give a bar max of 4 and progress 2. This
        // setProgress runs before the listener is attached, so it does not call onChange.
        lv_slider_seek.setMax(maxLv - 1);
        lv_slider_seek.setProgress(standardLV - 1);
        lv_slider_seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

              Log.d("LVSlider", "当前选择等级 --> " + progress );
                    // nowLV stores the one-based level; onChange receives the zero-based progress.
                    nowLV = progress + 1;
                    // The listener is optional; without one, only nowLV is updated.
                    if(changeListener != null)
                        changeListener.onChange(progress);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
    //等级描述
    public void setLvMsg(List<String> lvMsg){
        // Each label gets weight 1, so all labels share the row's width equally and their centres
        // are evenly spaced.
        for(int i= 0;i<lvMsg.size();i++){

            RadioButton radioButton = new RadioButton(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setLayoutParams(params);
            // An empty StateListDrawable hides the radio circle, leaving only the text as the
            // tappable label.
            radioButton.setButtonDrawable(new StateListDrawable());
            radioButton.setText(lvMsg.get(i));
            lv_slider_lvMsg.addView(radioButton);
        }
        // The first label is read without a check, so an empty list makes getChildAt(0) return
        // null and this line throw.
        ViewTreeObserver viewTreeObserver = lv_slider_lvMsg.getChildAt(0).getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                System.out.println("radioButton.getMeasuredWidth():" + lv_slider_lvMsg.getChildAt(0).getWidth());
                try {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lv_slider_seek.getLayoutParams();
                    // Inset the bar by half a label width on each side so its ends sit under the
                    // first and last label centres; a 120px label gives 60px margins.
                    layoutParams.setMarginStart(lv_slider_lvMsg.getChildAt(0).getWidth() / 2);
                    layoutParams.setMarginEnd(lv_slider_lvMsg.getChildAt(0).getWidth() / 2);
                    lv_slider_seek.setLayoutParams(layoutParams);
                    // The listener removes itself after one successful adjustment; if the code
                    // above throws, the exception is ignored and the listener stays to retry on
                    // the next layout.
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                }catch (Exception ignored){}
            }
        });
        lv_slider_lvMsg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The seek position is taken from the checked button's index in the group.
                lv_slider_seek.setProgress(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
    }





    /**
     * Returns the one-based level, unlike the zero-based value passed to onChange.
     */
    public int getNowLv(){
        return nowLV;
    }

    private int dp2px(float dipValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 0.5dp at density 3 gives 1.5
        // + 0.5 = 2px.
        return (int) (dipValue * scale + 0.5f);
    }
}
