/*
 * Shows a satisfaction ranking as a pull-to-refresh list with load-more, fetched page by page from
 * UrlConstant.POLITICS_RANK_SATISFY, and copies the first three rows into a header that shows a
 * logo, name, progress bar and percentage for each. initView wires the views and the adapter, and
 * initDatas starts the first load. onRefresh and onLoadMore set pageIndex and isPageAdd before
 * calling loadData, whose callback appends to dataList, refills the header through setTop3Data and
 * ends whichever gesture started the request. The adapter, the header and the three header click
 * handlers all read the same dataList.
 */
package com.galravio.module_net_ask_politics.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.holderview.HolderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_base.view.MyWidgetView.custom.PercentageProgressView;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.SatisfactionRateAdapter;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 满意率
 */
@Route(path = "/module_net_ask_politics/NetAskSatisfactionRateActivity")
public class NetAskSatisfactionRateActivity extends BaseAppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout net_ask_satisfaction_rate_SRLayout;
    private HolderView net_ask_satisfaction_rate_holder_view;
    private RecyclerView net_ask_satisfaction_rate_rec;
    private ImageView net_ask_satisfaction_rate_back;

    /**
     * Holds every row loaded so far, in server order. It is handed to the adapter at construction,
     * and each change to it is followed by notifyDataSetChanged.
     */
    private List<PoliticsListBean.DataBean.ListBean> dataList = new ArrayList<>();
    private SatisfactionRateAdapter satisfactionRateAdapter;//适配器

    /**
     * The page number is 1-based and is sent as pageNum. Only onRefresh resets it to 1, and a
     * failed load-more that had advanced it steps it back.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set by onLoadMore before each load-more request. When true, the request fetches a fresh page
     * whose rows are all appended. When false, the same page is fetched again and only rows past
     * those already held are added.
     */
    private boolean isPageAdd = false;
    //控件
    private LinearLayout recycler_header_des;
    /**
     * Header slots for the second, first and third rows. Each slot shows and opens dataList at
     * index 1, 0 and 2 respectively.
     */
    private LinearLayout satisfaction_popular_ranking_2_Layout;
    private ImageView satisfaction_popular_ranking_2_img;
    private TextView satisfaction_popular_ranking_2_name;
    private PercentageProgressView satisfaction_popular_ranking_2_progress;
    private TextView satisfaction_popular_ranking_2_percentage;


    private LinearLayout satisfaction_popular_ranking_1_Layout;
    private ImageView satisfaction_popular_ranking_1_img;
    private TextView satisfaction_popular_ranking_1_name;
    private PercentageProgressView satisfaction_popular_ranking_1_progress;
    private TextView satisfaction_popular_ranking_1_percentage;

    private LinearLayout satisfaction_popular_ranking_3_Layout;
    private ImageView satisfaction_popular_ranking_3_img;
    private TextView satisfaction_popular_ranking_3_name;
    private PercentageProgressView satisfaction_response_ranking_3_progress;
    private TextView satisfaction_popular_ranking_3_percentage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_ask_satisfaction_rate;
    }

    @Override
    protected void initView() {
        net_ask_satisfaction_rate_back = findViewById(R.id.net_ask_satisfaction_rate_back);
        net_ask_satisfaction_rate_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        net_ask_satisfaction_rate_rec = findViewById(R.id.net_ask_satisfaction_rate_rec);
        net_ask_satisfaction_rate_holder_view = findViewById(R.id.net_ask_satisfaction_rate_holder_view);
        net_ask_satisfaction_rate_SRLayout = findViewById(R.id.net_ask_satisfaction_rate_SRLayout);
        // The activity itself handles both gestures, so onRefresh and onLoadMore below are what
        // the layout calls.
        net_ask_satisfaction_rate_SRLayout.setOnRefreshListener(this);//刷新加载监听
        net_ask_satisfaction_rate_SRLayout.setOnLoadMoreListener(this);
        //这个是下拉刷新样式
        net_ask_satisfaction_rate_SRLayout.setRefreshHeader(new CustomHeader(me));
        //这个是上拉加载样式
        net_ask_satisfaction_rate_SRLayout.setRefreshFooter(new ClassicsFooter(me));
        //布局管理器
        net_ask_satisfaction_rate_rec.setLayoutManager(new LinearLayoutManager(me));
        // The adapter gets dataList, so loadData and onRefresh only mutate the list and then
        // notify the adapter.
        satisfactionRateAdapter = new SatisfactionRateAdapter(me, dataList);
        net_ask_satisfaction_rate_rec.setAdapter(satisfactionRateAdapter);
        //给头部控件绑定id
        recycler_header_des = (LinearLayout) findViewById(R.id.satisfaction_recycler_header_des);

        satisfaction_popular_ranking_2_Layout = (LinearLayout) findViewById(R.id.satisfaction_popular_ranking_2_Layout);
        satisfaction_popular_ranking_2_img = (ImageView) findViewById(R.id.satisfaction_popular_ranking_2_img);
        satisfaction_popular_ranking_2_name = (TextView) findViewById(R.id.satisfaction_popular_ranking_2_name);
        satisfaction_popular_ranking_2_progress = (PercentageProgressView) findViewById(R.id.satisfaction_popular_ranking_2_progress);
        satisfaction_popular_ranking_2_percentage = (TextView) findViewById(R.id.satisfaction_popular_ranking_2_percentage);


        satisfaction_popular_ranking_1_Layout = (LinearLayout) findViewById(R.id.satisfaction_popular_ranking_1_Layout);
        satisfaction_popular_ranking_1_img = (ImageView) findViewById(R.id.satisfaction_popular_ranking_1_img);
        satisfaction_popular_ranking_1_name = (TextView) findViewById(R.id.satisfaction_popular_ranking_1_name);
        satisfaction_popular_ranking_1_progress = (PercentageProgressView) findViewById(R.id.satisfaction_popular_ranking_1_progress);
        satisfaction_popular_ranking_1_percentage = (TextView) findViewById(R.id.satisfaction_popular_ranking_1_percentage);


        satisfaction_popular_ranking_3_Layout = (LinearLayout) findViewById(R.id.satisfaction_popular_ranking_3_Layout);
        satisfaction_popular_ranking_3_img = (ImageView) findViewById(R.id.satisfaction_popular_ranking_3_img);
        satisfaction_popular_ranking_3_name = (TextView) findViewById(R.id.satisfaction_popular_ranking_3_name);
        satisfaction_response_ranking_3_progress = (PercentageProgressView) findViewById(R.id.satisfaction_response_ranking_3_progress);
        satisfaction_popular_ranking_3_percentage = (TextView) findViewById(R.id.satisfaction_popular_ranking_3_percentage);


        //设置监听
        satisfaction_popular_ranking_2_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when ClickUtils.isFastClick() returns true.
                if (!ClickUtils.isFastClick()) return;
                // The size guard keeps get(1) in range when fewer than two rows are loaded.
                if (dataList.size() < 2) return;
                //跳转单位详情页面
                PoliticsListBean.DataBean.ListBean obtain = dataList.get(1);
                // The chosen row travels to the detail screen as the Serializable extra "bean".
                ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsNewActivity").withSerializable("bean", obtain).navigation();
            }
        });
        satisfaction_popular_ranking_1_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;
                if (dataList.size() < 1) return;
                //跳转单位详情页面
                PoliticsListBean.DataBean.ListBean obtain = dataList.get(0);
                ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsNewActivity").withSerializable("bean", obtain).navigation();
            }
        });
        satisfaction_popular_ranking_3_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) return;
                if (dataList.size() < 3) return;
                //跳转单位详情页面
                PoliticsListBean.DataBean.ListBean obtain = dataList.get(2);
                ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsNewActivity").withSerializable("bean", obtain).navigation();
            }
        });

    }

    @Override
    public void initDatas(JumpParameter mParameter) {
        super.initDatas(mParameter);
        // dataList is empty at start, so this first refresh-style load just appends page 1.
        loadData(true);
    }

    private void loadData(final boolean isDown) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", pageIndex + "");
        map.put("pageSize", pageSize + "");
        BaseServiceImp.getInstance().doGet(UrlConstant.POLITICS_RANK_SATISFY, map, new OnLoadListener<PoliticsListBean>() {
            @Override
            public void success(PoliticsListBean politicsListBean) {
                // An empty or missing page appends nothing, but the header refill, adapter redraw
                // and gesture finish below still run.
                if (politicsListBean != null && politicsListBean.getData() != null && politicsListBean.getData().getList().size() > 0) {
                    if (isDown) {//是下拉刷新
                        // A refresh appends without clearing, which relies on onRefresh having
                        // already cleared dataList and reset pageIndex.
                        dataList.addAll(politicsListBean.getData().getList());
                    } else {//上拉加载更多
                        if (isPageAdd) {//是新的一页
                            dataList.addAll(politicsListBean.getData().getList());
                        } else if (dataList.size() > 0) {//已经是加载一次了
                            // Offset into the returned page where new rows would begin. It is the
                            // current row count minus the rows held before the current page. With
                            // pageIndex 1, pageSize 10 and 5 rows held, num is 5 - 0 = 5.
                            int num = dataList.size() - (pageIndex - 1) * pageSize;//要从哪加

                            //判断从哪开始添加
                            if (num > 0 && politicsListBean.getData().getList().size() > num) {

                                PoliticsListBean.DataBean.ListBean lastBean = dataList.get(dataList.size() - 1);//先获取旧数据的最后一个
                                //截取相对于现在的有效数据,其实就是要从哪截取
                                PoliticsListBean.DataBean.ListBean listBean = politicsListBean.getData().getList().get(num - 1);

                                //判断是否一样,一样才能往后加
                                if (lastBean.getWebPlatId().equals(listBean.getWebPlatId())) {
                                    List<PoliticsListBean.DataBean.ListBean> list = politicsListBean.getData().getList();
                                    // The tail from num onward is appended to dataList.
                                    dataList.addAll(list.subList(num, list.size()));
                                } else {//数据出问题了 网页上看下
                                    // On a mismatch nothing is appended, and the loop below only
                                    // scans the page for the held last id.
                                    String oldId = dataList.get(dataList.size() - 1).getWebPlatId();
                                    List<PoliticsListBean.DataBean.ListBean> list = politicsListBean.getData().getList();
                                    for (int i = 0; i < list.size(); i++) {
                                        if (list.get(i).getWebPlatId().equals(oldId)) {
                                            // Stopping here still runs setTop3Data, the adapter
                                            // redraw and finishLoadMore below.
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            // A load-more with an empty dataList, for example after a failed
                            // refresh, takes the whole page as it comes.
                            dataList.addAll(politicsListBean.getData().getList());
                        }
                    }
                }
                // The header is refilled after every successful response, because a refresh or an
                // append can change which rows are first.
                setTop3Data();
                satisfactionRateAdapter.notifyDataSetChanged();
                // Only the animation that belongs to the gesture that started this request is
                // finished.
                if (isDown) {
                    net_ask_satisfaction_rate_SRLayout.finishRefresh();
                } else {
                    net_ask_satisfaction_rate_SRLayout.finishLoadMore();
                }
            }

            @Override
            public void fail(OkHttpException e) {
                if (isDown) {
                    net_ask_satisfaction_rate_SRLayout.finishRefresh();
                    // A refresh already cleared dataList in onRefresh, so redrawing on failure
                    // shows the empty list. A failed load-more keeps the rows shown and undoes
                    // its page step.
                    satisfactionRateAdapter.notifyDataSetChanged();
                } else {
                    net_ask_satisfaction_rate_SRLayout.finishLoadMore();
                    // Only an advanced page is undone, so the next load-more asks for the same
                    // page again. A same-page refetch leaves pageIndex as it was.
                    if (isPageAdd) pageIndex--;
                }
            }
        }, PoliticsListBean.class);
    }

    /**
     * 把前三条数据放到header数据里
     */
    private void setTop3Data() {
        // With no rows the header is hidden and its widgets keep whatever they last showed.
        if (dataList == null || dataList.size() == 0) {
            recycler_header_des.setVisibility(View.GONE);
            return;
        } else if (dataList.size() > 3) {
            recycler_header_des.setVisibility(View.VISIBLE);
        } else {
            recycler_header_des.setVisibility(View.GONE);
        }
        PoliticsListBean.DataBean.ListBean ranking1;
        PoliticsListBean.DataBean.ListBean ranking2;
        PoliticsListBean.DataBean.ListBean ranking3;
        // Each rank beyond the loaded count stays null, so its slot is skipped and keeps its
        // earlier content.
        if (dataList.size() >= 3) {//至少3条数据
            ranking1 = dataList.get(0);
            ranking2 = dataList.get(1);
            ranking3 = dataList.get(2);
        } else if (dataList.size() == 2) {
            ranking1 = dataList.get(0);
            ranking2 = dataList.get(1);
            ranking3 = null;
        } else if (dataList.size() == 1) {
            ranking1 = dataList.get(0);
            ranking2 = null;
            ranking3 = null;
        } else {
            ranking1 = null;
            ranking2 = null;
            ranking3 = null;
        }

        if (ranking1 != null) {
            // The logo address joins FILE_BASE_URL, the row's logo path and TYPE_TRANSCODE. It is
            // loaded with AppMipmap.perch_pic_small passed as the last argument.
            String photoUrl = UrlConstant.FILE_BASE_URL + ranking1.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(me, satisfaction_popular_ranking_1_img
                    , photoUrl, AppResource.AppMipmap.perch_pic_small);
            satisfaction_popular_ranking_1_name.setText(ranking1.getWebPlatName());
            // A null or non-numeric satisfyPercent makes Float.parseFloat throw, which would end
            // this method before the adapter redraw in loadData.
            float satisfyPercent = Float.parseFloat(ranking1.getSatisfyPercent());
            // BigDecimal float类型数据保留两位小数，小数的第三位四舍五入
            BigDecimal bigDecimal = new BigDecimal(satisfyPercent);
            // new BigDecimal(float) takes the float's exact binary value, which is then rounded
            // half up to two places. Example: "0.876" becomes 0.88, then 0.88f * 100 rounds to 88,
            // giving progress 88 and the text "88%".
            float value = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            //四舍五入 给进度条设置值
            satisfaction_popular_ranking_1_progress.设置进度条进度(Math.round(value * 100));
            // postInvalidate asks the progress view to redraw with its new value.
            satisfaction_popular_ranking_1_progress.postInvalidate();
            //给旁边的百分比设置值
            satisfaction_popular_ranking_1_percentage.setText(Math.round(value * 100) + "%");
        }
        if (ranking2 != null) {
            String photoUrl = UrlConstant.FILE_BASE_URL + ranking2.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(me, satisfaction_popular_ranking_2_img
                    , photoUrl, AppResource.AppMipmap.perch_pic_small);
            satisfaction_popular_ranking_2_name.setText(ranking2.getWebPlatName());
            // Same parse and rounding as the first slot, applied to the second row.
            float satisfyPercent = Float.parseFloat(ranking2.getSatisfyPercent());
            // BigDecimal float类型数据保留两位小数，小数的第三位四舍五入
            BigDecimal bigDecimal = new BigDecimal(satisfyPercent);
            // Two decimals then times 100 means the shown value is a whole percent. Example:
            // 0.5049 becomes 0.50, shown as 50.
            float value = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            //四舍五入 给进度条设置值
            satisfaction_popular_ranking_2_progress.设置进度条进度(Math.round(value * 100));
            satisfaction_popular_ranking_2_progress.postInvalidate();
            //给旁边的百分比设置值
            satisfaction_popular_ranking_2_percentage.setText(Math.round(value * 100) + "%");
        }
        if (ranking3 != null) {
            String photoUrl = UrlConstant.FILE_BASE_URL + ranking3.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(me, satisfaction_popular_ranking_3_img
                    , photoUrl, AppResource.AppMipmap.perch_pic_small);
            satisfaction_popular_ranking_3_name.setText(ranking3.getWebPlatName());
            // Same parse and rounding as the first slot, applied to the third row, which feeds the
            // third slot's progress view.
            float satisfyPercent = Float.parseFloat(ranking3.getSatisfyPercent());
            // BigDecimal float类型数据保留两位小数，小数的第三位四舍五入
            BigDecimal bigDecimal = new BigDecimal(satisfyPercent);
            float value = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            //四舍五入 给进度条设置值
            satisfaction_response_ranking_3_progress.设置进度条进度(Math.round(value * 100));
            // The redraw request goes to the third slot's progress view field,
            // satisfaction_response_ranking_3_progress.
            satisfaction_response_ranking_3_progress.postInvalidate();
            //给旁边的百分比设置值
            satisfaction_popular_ranking_3_percentage.setText(Math.round(value * 100) + "%");
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //清除之前添加的
        dataList.clear();
        // The adapter is notified right after clearing, so the list empties at once instead of
        // showing stale rows while the request runs.
        satisfactionRateAdapter.notifyDataSetChanged();
        // The page is reset before loadData reads pageIndex for the pageNum parameter.
        pageIndex = 1;
        loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        //计算判断 当前数据的条数是否应该新开一页
        if (dataList.size() >= pageIndex * pageSize) {//需要新的页数 来加载
            pageIndex++;
            isPageAdd = true;
        } else {
            isPageAdd = false;
        }
        // loadData(false) reads the pageIndex and isPageAdd just set, both to build the request
        // and to choose the append rule in its callback.
        loadData(false);
    }
}
