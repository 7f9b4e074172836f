/*
 * Draws a row of equal progress segments separated by fixed gaps, and animates filling one of them
 * over a set time. onSizeChanged derives each segment's length and its start and end x from the
 * width, segment count and gap. The draw methods read that list to paint every segment in the
 * background colour, then fill the segments before 当前进度条下标 fully and the current one up to
 * 当前进度的实时位置. A linear ValueAnimator from 0 to 1 sets that partial length and invalidates on every
 * frame. 播放动画 picks the segment and starts the animator; 取消动画 stops it.
 */
package com.galravio.module_base.view.MyWidgetView.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 可设置不同进度条的组件
 * <p>
 * 设置
 * 进度条个数 ---可随意设置进度数量
 * 初始等级下标
 * 进度条和背景颜色
 * 进度条高度
 * 每个进度的时长
 * 每个进度之间的间隔
 */
public class MultipleProgressView extends View {
    //region 字段宣告
    //区域  参数设置
    /**
     * 进度的个数
     */
    private int 进度条个数 = 0;
    /**
     * 初始等级的下标
     */
    private int 初始等级下标 = 0;

    /**
     * A string colour is used unless the int setter has emptied it. The int forms default to 0.
     */
    private String 进度条颜色_String = "#BE1928";
    private String 进度条背景颜色_String = "#ff7d8393";

    private int 进度条颜色_int;
    private int 进度条背景颜色_int;

    /**
     * 进度条高度
     */
    private int 进度条高度 = 12;

    /**
     * 每个进度的时长，单位：秒
     */
    private int 每个进度的时长_秒 = 5;
    /**
     * 每个进度之间的间隔
     */
    private int 每个进度之间的间隔 = 50;
    /**
     * 进度条的Y轴位置
     */
    private int 进度条们的Y轴位置;
    private int 每个进度条的长度;
    /**
     * 第一个存放的是x轴起始值，第二个是X轴的终点值
     */
    private List<Map<Integer, Integer>> 进度条们的X轴起始点;
    /**
     * Map keys for each segment's start x and end x in 进度条们的X轴起始点.
     */
    private int 进度条起始点_进度条的起点 = 0;
    private int 进度条起始点_进度条的终点 = 1;
    private int 当前进度条下标 = 0;
    /**
     * The pixel length filled in the current segment, equal to 每个进度条的长度 times the animated
     * fraction.
     */
    private int 当前进度的实时位置;

    private Paint 画笔;
    private Path 进度路径;
    private Canvas 画布;
    private ValueAnimator 动画;

    /**
     * The last size seen by onSizeChanged, kept so 设置进度条个数 can redo the layout without a new size
     * event. All four are 0 before the first layout.
     */
    private int w = 0, h = 0, oldw = 0, oldh = 0;
    //endregion

    //region 初始方法

    public MultipleProgressView(Context context) {
        super(context);
        init();
    }

    public MultipleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultipleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public MultipleProgressView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    //endregion

    //region 设置参数配置

    /**
     * 设置有多少个进度条
     *
     * @param 进度条个数
     */
    public void 设置进度条个数(int 进度条个数) {
        this.进度条个数 = 进度条个数;
        // Segment positions depend on the count, so the layout is rerun with the stored size. No
        // redraw is requested.
        onSizeChanged(w, h, oldw, oldh);
    }


    /**
     * 设置初始进度
     *
     * @param 初始等级下标
     */
    public void 设置初始等级下标(int 初始等级下标) {
        this.初始等级下标 = 初始等级下标;
        // This also becomes the segment the fill is drawn up to, so the segments before it show
        // full.
        this.当前进度条下标 = 初始等级下标;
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
     * 设置进度条高度
     *
     * @param 进度条高度
     */
    public void 设置进度条高度(int 进度条高度) {
        this.进度条高度 = 进度条高度;
        // The stroke width is set only in init and here, so the paint itself must be updated.
        画笔.setStrokeWidth(进度条高度);
    }

    /**
     * 设置每个进度的时长，单位：秒
     *
     * @param 每个进度的时长_秒
     */
    public void 设置每个进度的时长_秒(int 每个进度的时长_秒) {
        this.每个进度的时长_秒 = 每个进度的时长_秒;
        // The duration is one second shorter than the given time: 3 s gives 2000 ms, and 1 s gives
        // 0.
        动画.setDuration(每个进度的时长_秒 * 1000 - 1000);
    }

    /**
     * 设置进度之间间隔
     *
     * @param 每个进度之间的间隔
     */
    public void 设置每个进度之间的间隔(int 每个进度之间的间隔) {
        this.每个进度之间的间隔 = 每个进度之间的间隔;
    }


    /**
     * 初始相关
     */
    private void init() {
        画笔 = new Paint();
        画笔.setDither(true);
        // Initial stroke width; 设置进度条高度 updates it after construction.
        画笔.setStrokeWidth(进度条高度);
        画笔.setStrokeCap(Paint.Cap.ROUND);
        画笔.setStyle(Paint.Style.STROKE);
        画笔.setAntiAlias(true);
        // CornerPathEffect rounds the joins within the path, with radius 20.
        画笔.setPathEffect(new CornerPathEffect(20));

        进度路径 = new Path();

        进度条们的X轴起始点 = new ArrayList<>();


        // The animator is created once here and reused by every 播放动画 call.
        初始化动画();
    }

    //endregion

    //region 初始化测量 有关路径的位置等
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        画布 = canvas;

        // The background goes first so the fill draws over it.
        绘制进度条背景();
        绘制进度条前景();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.w = w;
        this.h = h;
        this.oldw = oldw;
        this.oldh = oldh;

        // Cleared first, so repeated calls, including those from 设置进度条个数, do not append duplicate
        // segments.
        进度条们的X轴起始点.clear();
        /** 位置取   高度的一半位置   */
        进度条们的Y轴位置 = h / 2;
        try {
            /** 每个进度条的长度  =  (总宽度 - 间隔 X (进度条个数 + 1)) / 进度条个数   */
            每个进度条的长度 = (w - (每个进度之间的间隔 * (进度条个数 + 1))) / 进度条个数;
        } catch (Exception e) {
            // With 进度条个数 = 0 the integer division throws ArithmeticException. The length then
            // falls back to 0 and the loop below adds no segments.
            每个进度条的长度 = 0;
        }

        for (int i = 0; i < 进度条个数; i++) {
            Map<Integer, Integer> item = new ArrayMap<>();
            // For example, w = 1000 with 3 segments and gap 50 gives length (1000 - 200) / 3 =
            // 266, and segments 50–316, 366–632 and 682–948.
            item.put(进度条起始点_进度条的起点, (i + 1) * 每个进度之间的间隔 + 每个进度条的长度 * i);
            //x轴起始值 + [每个进度条的长度]
            item.put(进度条起始点_进度条的终点, (i + 1) * 每个进度之间的间隔 + 每个进度条的长度 * (i + 1));
            进度条们的X轴起始点.add(item);
        }
    }

    //endregion

    //region 动画控制
    private void 初始化动画() {
        动画 = ValueAnimator.ofFloat(0f, 1f);
        // Set here and updated by 设置每个进度的时长_秒. The default 5 s gives 5 ×
        // 1000 − 1000 = 4000 ms.
        动画.setDuration(每个进度的时长_秒 * 1000 - 1000);
        // The animator plays once, so each segment needs its own 播放动画 call.
        动画.setRepeatCount(0);
        动画.setInterpolator(new LinearInterpolator());
        动画.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float 当前比例值 = (float) animation.getAnimatedValue();
                更新进度信息(当前比例值);
                invalidate();
            }
        });
    }

    /**
     * Sets which segment fills, then starts the 0 to 1 animation. Earlier segments draw full and
     * later ones draw empty.
     */
    public void 播放动画(int 当前进度条下标) {
        this.当前进度条下标 = 当前进度条下标;
        Log.d("ML_Banner_Holder", "进度动画 当前下标 --> " + 当前进度条下标);
        动画.start();
    }

    public void 取消动画() {
        // After cancel no further updates arrive, so 当前进度的实时位置 keeps its last value.
        动画.cancel();
    }

    /**
     * 更新当前进度百分比
     *
     * @param 当前比例值
     */
    private void 更新进度信息(float 当前比例值) {
        // The result is truncated to whole pixels: a 266-pixel segment at fraction 0.5 fills 133.
        当前进度的实时位置 = (int) (每个进度条的长度 * 当前比例值);
    }

    //endregion

    //region 绘制
    /**
     * 绘制进度条背景
     */
    private void 绘制进度条背景() {
        if (进度条背景颜色_String.isEmpty()) {
            画笔.setColor(进度条背景颜色_int);
        } else {
            画笔.setColor(Color.parseColor(进度条背景颜色_String));
        }
        进度路径.reset();

        // Each segment goes into one path as a separate moveTo and lineTo piece, so a single
        // drawPath paints all of them and leaves the gaps empty.
        进度条们的X轴起始点.forEach(item -> {
            进度路径.moveTo(item.get(进度条起始点_进度条的起点), 进度条们的Y轴位置);
            进度路径.lineTo(item.get(进度条起始点_进度条的终点), 进度条们的Y轴位置);
        });
        画布.drawPath(进度路径, 画笔);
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
        进度路径.reset();
        // Segments after 当前进度条下标 are skipped, so only the background shows there.
        for (int i = 0; i < 进度条个数; i++) {
            //之前的进度条画满
            if (i < 当前进度条下标) {
                进度路径.moveTo(进度条们的X轴起始点.get(i).get(进度条起始点_进度条的起点), 进度条们的Y轴位置);
                进度路径.lineTo(进度条们的X轴起始点.get(i).get(进度条起始点_进度条的终点), 进度条们的Y轴位置);
            } else if (i == 当前进度条下标) {
                //当前进度条只画到  起点 + 当前进度的实时位置
                进度路径.moveTo(进度条们的X轴起始点.get(i).get(进度条起始点_进度条的起点), 进度条们的Y轴位置);
                // The fill end is the segment's start plus the animated length, so at fraction 1
                // it reaches the segment's end.
                进度路径.lineTo((进度条们的X轴起始点.get(i).get(进度条起始点_进度条的起点) + 当前进度的实时位置), 进度条们的Y轴位置);
            }
        }
        画布.drawPath(进度路径, 画笔);
    }
    //endregion
}
