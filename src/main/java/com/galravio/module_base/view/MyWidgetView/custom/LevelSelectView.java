/*
 * Renders a horizontal slider with evenly spaced level labels beneath it, and snaps the thumb to
 * the nearest label's center when the finger lifts. onSizeChanged splits the width into equal gaps
 * and stores one center x per label. onTouchEvent clamps the finger x between the first and last
 * centers into 当前进度, 判断当前的等级 maps that x to the nearest level, and on release 自动定位到当前选中等级 moves
 * 当前进度 onto that center. onDraw paints the track background, the fill up to 当前进度, the thumb and
 * the labels, with the chosen label in the selected colour.
 */
package com.galravio.module_base.view.MyWidgetView.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.galravio.module_base.utils.CenterTextPaint;

import java.util.ArrayList;
import java.util.List;

/**
 * 带有自定义内容的sb选等级组件
 * 总高度 = 【进度条+圆点】   +    【文字】
 * 松手后进度自动定位到所选等级的中心点
 * <p>
 * 设置
 * 选中字体颜色
 * 进度条颜色
 * 进度条背景颜色
 * 圆点颜色
 * 等级文字颜色
 * 进度条高度
 * 圆点半径
 * 等级文字大小
 */
public class LevelSelectView extends View {
    //region 字段声明
    private int 选中等级下标 = 0;
    private Paint 文字画笔;
    private List<String> 等级文字集;

    /**
     * Each colour has a string form and an int form. The draw methods parse the string with
     * Color.parseColor unless it is empty, in which case they use the int form.
     */
    private String 选中字体颜色_String = "#2B93FF";
    private String 进度条颜色_String = "#2B93FF";
    private String 进度条背景颜色_String = "#FF8080";
    private String 进度条圆点颜色_String = "#2B93FF";
    private String 等级文字颜色_String = "#000000";

    /**
     * The int colours default to 0 and take effect only after the matching int setter has emptied
     * the string form.
     */
    private int 选中字体颜色_int;
    private int 进度条颜色_int;
    private int 进度条背景颜色_int;
    private int 进度条圆点颜色_int;
    private int 等级文字颜色_int;

    private int 进度条和文字的分界Y值;
    private int 进度条的Y轴位置;
    private int 等级文字的Y轴位置;
    /**
     * Used as the stroke width of the track and reapplied on every draw, so a change shows on the
     * next redraw.
     */
    private int 进度条高度 = 10;
    private float 圆点半径 = 8;
    private float 等级文字大小 = 50;

    /**
     * Holds one x per label, in ascending order, so index i here matches index i in 等级文字集.
     */
    private List<Integer> 各等级的中心点 = new ArrayList<>();
    private boolean 进度条可以拖动 = true;
    /**
     * A sentinel meaning no touch has happened yet. While it holds, the fill end and thumb are
     * drawn at the center of 选中等级下标. After a touch event it holds an x between the first and last
     * centers.
     */
    private int 当前进度 = -999999999;
    private Paint 画笔;
    /**
     * The helpers that use this are called only from onDraw.
     */
    private Canvas 画布;
    /**
     * Scratch indices for 判断当前的等级: the centers on either side of 当前进度. They are reset to 0 after
     * each use.
     */
    private int 当前进度的前一等级下标 = 0, 当前进度的后一等级下标 = 0;
    /**
     * 文字和进度圆点的进度定位监听
     */
    private LevelChangeListener 等级改变监听;

    /**
     * 用来存储上次手指抬起时的等级下标，用来做回调监听
     */
    private int 上次手指抬起时的等级下标;

    /**
     * 用来存储上次的选中等级index，用来做改变监听
     */
    private int 上次选中等级下标 = 0;

    //endregion

    //region 初始方法
    public LevelSelectView(Context context) {
        super(context);
        // Every constructor ends in init, so both paints and the default labels exist before any
        // setter or draw runs.
        init();
    }

    public LevelSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LevelSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public LevelSelectView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    //endregion

    //region 初始配置

    /**
     * 设置等级文字 的集合
     *
     * @param 等级文字集
     */
    public void 设置等级文字集合(List<String> 等级文字集) {
        this.等级文字集 = 等级文字集;
        // Centers depend on the label count, so they are recomputed here from the current size.
        // Before the first layout the width is 0, which puts every center at 0 until the real
        // onSizeChanged runs.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    /**
     * 设置一个默认选中的等级下标
     *
     * @param 选中等级下标
     */
    public void 设置默认选中的下标(int 选中等级下标) {
        // Also records the index as the last released level, so a release on this same level does
        // not fire onChanged. The index must lie within the label list, because the draw code
        // calls get(选中等级下标). No redraw is requested here.
        this.选中等级下标 = 选中等级下标;
        this.上次手指抬起时的等级下标 = 选中等级下标;
    }

    /**
     * 设置选中字体颜色
     *
     * @param 选中字体颜色_String
     */
    public void 设置选中字体颜色(String 选中字体颜色_String) {
        this.选中字体颜色_String = 选中字体颜色_String;
    }

    /**
     * 设置选中字体颜色
     *
     * @param 选中字体颜色_int
     */
    public void 设置选中字体颜色(int 选中字体颜色_int) {
        this.选中字体颜色_int = 选中字体颜色_int;
        this.选中字体颜色_String = "";
    }

    /**
     * 设置进度条颜色
     *
     * @param 进度条颜色_String
     */
    public void 设置进度条颜色(String 进度条颜色_String) {
        this.进度条颜色_String = 进度条颜色_String;
    }

    /**
     * 设置进度条颜色
     *
     * @param 进度条颜色_int
     */
    public void 设置进度条颜色(int 进度条颜色_int) {
        this.进度条颜色_int = 进度条颜色_int;
        this.进度条颜色_String = "";
    }

    /**
     * 设置进度条背景颜色
     *
     * @param 进度条背景颜色_String
     */
    public void 设置进度条背景颜色(String 进度条背景颜色_String) {
        this.进度条背景颜色_String = 进度条背景颜色_String;
    }

    /**
     * 设置进度条背景颜色
     *
     * @param 进度条背景颜色_int
     */
    public void 设置进度条背景颜色(int 进度条背景颜色_int) {
        this.进度条背景颜色_int = 进度条背景颜色_int;
        this.进度条背景颜色_String = "";
    }

    /**
     * 设置进度条们的进度的 圆点颜色
     *
     * @param 进度条圆点颜色_String
     */
    public void 设置进度条圆点颜色(String 进度条圆点颜色_String) {
        this.进度条圆点颜色_String = 进度条圆点颜色_String;
    }

    /**
     * 设置进度条们的进度的 圆点颜色
     *
     * @param 进度条圆点颜色_int
     */
    public void 设置进度条圆点颜色(int 进度条圆点颜色_int) {
        this.进度条圆点颜色_int = 进度条圆点颜色_int;
        this.进度条圆点颜色_String = "";
    }

    /**
     * 设置 等级文字颜色
     *
     * @param 等级文字颜色_String
     */
    public void 设置等级文字颜色(String 等级文字颜色_String) {
        this.等级文字颜色_String = 等级文字颜色_String;
    }

    /**
     * 设置 等级文字颜色
     *
     * @param 等级文字颜色_int
     */
    public void 设置等级文字颜色(int 等级文字颜色_int) {
        this.等级文字颜色_int = 等级文字颜色_int;
        this.等级文字颜色_String = "";
    }

    /**
     * 设置 进度条的高度
     *
     * @param 进度条高度
     */
    public void 设置进度条高度(int 进度条高度) {
        this.进度条高度 = 进度条高度;
    }

    /**
     * 设置 进度条们的进度的 圆点半径
     *
     * @param 圆点半径
     */
    public void 设置圆点半径(float 圆点半径) {
        this.圆点半径 = 圆点半径;
    }

    /**
     * 设置 等级文字大小
     *
     * @param 等级文字大小
     */
    public void 设置等级文字大小(float 等级文字大小) {
        this.等级文字大小 = 等级文字大小;
    }

    /**
     * 初始相关
     */
    private void init() {
        // 画笔 is configured on each draw in 绘制进度条, so it keeps its defaults here.
        画笔 = new Paint();

        文字画笔 = new Paint();
        文字画笔.setDither(true);
        文字画笔.setAntiAlias(true);

        // 等级文字集 has no initializer and init runs from the constructor, so this always installs
        // four default labels. 设置等级文字集合 replaces them.
        if (等级文字集 == null) {
            等级文字集 = new ArrayList<>();
            等级文字集.add("小");
            等级文字集.add("中");
            等级文字集.add("大");
            等级文字集.add("特大");
        }
    }

    //endregion

    //region 测量

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas is kept in a field so the helpers called below can draw on it. The track
        // parts are drawn before the labels.
        画布 = canvas;

        绘制进度条();
        绘制等级文字();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        进度条和文字的分界Y值 = h / 2;

        this.各等级的中心点.clear();
        // Centers are rebuilt on a size change and whenever the label list is set. Every touch
        // and draw path reads get(0), so the list must not be empty.
        for (int i = 0; i < 等级文字集.size(); i++) {
            // Spacing is w / (label count + 1) in integer division, which leaves one gap at each
            // edge. For example, w = 500 with 4 labels gives spacing 100 and centers 100, 200,
            // 300, 400.
            int 等级间距 = w / (等级文字集.size() + 1);
            this.各等级的中心点.add(等级间距 * (i + 1));
        }

        // With h = 200, the track sits at y 50 and the label baseline at y 150.
        进度条的Y轴位置 = h / 4;
        等级文字的Y轴位置 = 进度条的Y轴位置 * 3;

    }
    //endregion

    //region 事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down and move share one branch, so a tap also moves the thumb. Up and cancel both snap
        // to the nearest level.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                Log.d("LevelSelectView", "进度条进度 初始进度 --> " + (int) event.getX());
                // When 进度条可以拖动 is false, down and move leave 当前进度 unchanged, but up and cancel
                // still run.
                if (进度条可以拖动) {
                    //在首尾等级中心点之间时跟随手指
                    if ((int) event.getX() > this.各等级的中心点.get(0) && (int) event.getX() < this.各等级的中心点.get(this.各等级的中心点.size() - 1)) {
                        当前进度 = (int) event.getX();
                    }

                    //超出首尾时限制在首尾中心点
                    if ((int) event.getX() <= this.各等级的中心点.get(0)) {
                        // With centers 100 to 400, x = 60 pins 当前进度 at 100 and x = 450 pins it at
                        // 400, so the thumb never leaves the track.
                        当前进度 = this.各等级的中心点.get(0);
                    }
                    if ((int) event.getX() >= this.各等级的中心点.get(this.各等级的中心点.size() - 1)) {
                        当前进度 = this.各等级的中心点.get(this.各等级的中心点.size() - 1);
                    }

                    // Resolving the level during the drag lets the selected label colour and
                    // onChanging follow the finger before release.
                    判断当前的等级();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                判断当前的等级();
                // This must follow 判断当前的等级, because it reads the 选中等级下标 that call has just set.
                自动定位到当前选中等级();
                break;
        }
        // Always consumes the event. Returning true for ACTION_DOWN is what lets the view receive
        // the following move and up events.
        return true;
    }


    //endregion

    //region 进度条相关


    /**
     * 绘制进度条
     */
    private void 绘制进度条() {
        画笔.setDither(true);
        // One paint serves both track and thumb, so stroke width and colour are reset on each
        // draw. Round caps extend the track half a stroke past each end center.
        画笔.setStrokeWidth(进度条高度);
        画笔.setStrokeCap(Paint.Cap.ROUND);
        画笔.setStyle(Paint.Style.STROKE);
        画笔.setAntiAlias(true);

        // Order matters: the background goes first, the fill over it, then the thumb on top.
        绘制进度条背景();
        绘制进度条前景();
        绘制进度条圆点();
    }

    /**
     * 绘制进度条背景
     */
    private void 绘制进度条背景() {
        // The int colour is used only when the string colour is empty; each int setter empties it.
        if (进度条背景颜色_String.isEmpty()) {
            画笔.setColor(进度条背景颜色_int);
        } else {
            画笔.setColor(Color.parseColor(进度条背景颜色_String));
        }
        // The background spans from the first to the last center, whatever the progress.
        画布.drawLine(this.各等级的中心点.get(0), 进度条的Y轴位置
                , this.各等级的中心点.get(this.各等级的中心点.size() - 1), 进度条的Y轴位置
                , 画笔);
    }

    /**
     * 绘制进度条前景
     */
    private void 绘制进度条前景() {
        if (进度条颜色_String.isEmpty()) {
            画笔.setColor(进度条颜色_int);
        } else {
            画笔.setColor(Color.parseColor(进度条颜色_String));
        }

        // Before any touch, the fill ends at the selected level's center. This branch also syncs
        // 上次选中等级下标, so the first drag fires onChanging only when the level really changes.
        if (当前进度 == -999999999) {
            上次选中等级下标=选中等级下标;
            画布.drawLine(this.各等级的中心点.get(0)
                    , 进度条的Y轴位置
                    , this.各等级的中心点.get(选中等级下标)
                    , 进度条的Y轴位置
                    , 画笔);
        } else {
            画布.drawLine(this.各等级的中心点.get(0)
                    , 进度条的Y轴位置
                    , 当前进度
                    , 进度条的Y轴位置
                    , 画笔);
        }

    }

    /**
     * 绘制进度条的圆点
     */
    private void 绘制进度条圆点() {
        // The paint is still in STROKE style, so the circle is an outline whose stroke width
        // equals 圆点半径.
        画笔.setStrokeWidth(圆点半径);
        if (进度条圆点颜色_String.isEmpty()) {
            画笔.setColor(进度条圆点颜色_int);
        } else {
            画笔.setColor(Color.parseColor(进度条圆点颜色_String));
        }

        if (当前进度 == -999999999) {
            画布.drawCircle(this.各等级的中心点.get(选中等级下标)
                    , 进度条的Y轴位置
                    , 圆点半径
                    , 画笔);
        } else {
            画布.drawCircle(当前进度
                    , 进度条的Y轴位置
                    , 圆点半径
                    , 画笔);
        }
    }


    /**
     * 绘制等级文字
     */
    private void 绘制等级文字() {
        文字画笔.setTextSize(等级文字大小);
        for (int i = 0; i < 等级文字集.size(); i++) {
            // Only the colour differs between the selected label and the others. Both go through
            // the same CenterTextPaint call with the level's center x and 等级文字的Y轴位置.
            if (i == 选中等级下标) {
                if (选中字体颜色_String.isEmpty()) {
                    文字画笔.setColor(选中字体颜色_int);
                } else {
                    文字画笔.setColor(Color.parseColor(选中字体颜色_String));
                }

                CenterTextPaint.根据中心点绘制文本(画布, 文字画笔, 各等级的中心点.get(i), 等级文字的Y轴位置, 等级文字集.get(i));

            } else {
                if (等级文字颜色_String.isEmpty()) {
                    文字画笔.setColor(等级文字颜色_int);
                } else {
                    文字画笔.setColor(Color.parseColor(等级文字颜色_String));
                }
                CenterTextPaint.根据中心点绘制文本(画布, 文字画笔, 各等级的中心点.get(i), 等级文字的Y轴位置, 等级文字集.get(i));
            }
        }
    }

    /**
     * 判断当前的等级
     */
    private void 判断当前的等级() {
        // Finds the first center at or to the right of 当前进度. With centers 100 to 400 and 当前进度 =
        // 260, the match is i = 2 at 300, so prev = 1 and next = 2.
        for (int i = 0; i < 各等级的中心点.size(); i++) {
            if (当前进度 <= 各等级的中心点.get(i)) {
                当前进度的前一等级下标 = i - 1;
                当前进度的后一等级下标 = i;
                break;
            }
        }

        // prev is -1 only when 当前进度 is at or left of the first center, which selects level 0.
        if (当前进度的前一等级下标 == -1) {
            选中等级下标 = 0;
        } else {
            // Picks next when 当前进度 is past the midpoint of the two centers. Here 300 - (300 - 200)
            // / 2 = 250, and 260 > 250 selects level 2. A value exactly on the midpoint selects
            // prev.
            if (当前进度 > 各等级的中心点.get(当前进度的后一等级下标) - (各等级的中心点.get(当前进度的后一等级下标) - 各等级的中心点.get(当前进度的前一等级下标)) / 2) {
                选中等级下标 = 当前进度的后一等级下标;
            } else {
                选中等级下标 = 当前进度的前一等级下标;
            }
        }

        //拖动过程中的实时回调
        if (等级改变监听 != null) {
            // During a drag, onChanging fires once per change of level, not once per move event.
            if (上次选中等级下标 != 选中等级下标) {
                等级改变监听.onChanging(选中等级下标);
                上次选中等级下标=选中等级下标;
            }
        }

        // The reset stops the next call from seeing this call's pair if its loop finds no center.
        当前进度的前一等级下标=0;
        当前进度的后一等级下标=0;
    }

    /**
     * 自动定位到当前选中等级
     */
    private void 自动定位到当前选中等级() {
        // Snaps the thumb onto the chosen center, and the invalidate below redraws it there.
        当前进度 = this.各等级的中心点.get(选中等级下标);

        if (等级改变监听 != null) {
            // onChanged fires only on release, and only when the level differs from the previous
            // release or from the index set by 设置默认选中的下标.
            if (选中等级下标 != 上次手指抬起时的等级下标) {
                上次手指抬起时的等级下标 = 选中等级下标;
                等级改变监听.onChanged(选中等级下标);
            }
        }
        invalidate();

    }

    //endregion

    //region 监听

    /**
     * 设置等级改变监听
     *
     * @param 等级改变监听
     */
    public void 设置等级改变监听(LevelChangeListener 等级改变监听) {
        this.等级改变监听 = 等级改变监听;
    }

    /**
     * onChanging reports the nearest level during a drag, and onChanged reports the level settled
     * on at release.
     */
    public interface LevelChangeListener {
        /**
         * 要放手到某一个等级的时候，或者已经选中了哪个等级。
         *
         * @param index
         */
        void onChanged(int index);

        /**
         * 实时监听，进度状态改变，马上要选中哪个等级
         *
         * @param index
         */
        void onChanging(int index);
    }
    //endregion
}
