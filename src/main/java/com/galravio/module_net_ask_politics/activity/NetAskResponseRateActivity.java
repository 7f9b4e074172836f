/*
 * Shows units ranked by reply rate, fetched page by page from POLITICS_RANK_REPLY using pageNum
 * and pageSize, in a RecyclerView inside a SmartRefreshLayout. dataList backs the adapter, the
 * top-three header and the three tap handlers. loadData fills it, then setTop3Data redraws the
 * header from its first three entries and the adapter is notified. Pull-to-refresh clears the list
 * and restarts at page 1. Load-more either advances to the next page or fetches the current page
 * again and merges it. pageIndex and isPageAdd carry this paging state from onLoadMore into
 * loadData's callbacks.
 */
package com.galravio.module_net_ask_politics.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.text.TextUtils;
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
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_base.view.MyWidgetView.custom.PercentageProgressView;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.adapter.ResponseRateAdapter;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/module_net_ask_politics/NetAskResponseRateActivity")
public class NetAskResponseRateActivity extends BaseAppCompatActivity implements OnRefreshListener,OnLoadMoreListener {

    private ImageView net_ask_response_rate_back;
    private RecyclerView net_ask_response_rate_rec;
    private HolderView net_ask_response_rate_holder_view;


    private SmartRefreshLayout net_ask_response_rate_SRLayout;

    private ResponseRateAdapter responseRateAdapter;

    private List<PoliticsListBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * The 1-based page number sent as pageNum. onRefresh resets it to 1, and onLoadMore advances
     * it only when the held pages are full.
     */
    private int pageIndex = 1;
    /**
     * Rows per page. It is also used to work out how many entries of the current page are already
     * held.
     */
    private int pageSize = 10;
    /**
     * True when the last onLoadMore moved to a new page, so the response is appended as it is.
     * False when the same page was fetched again and has to be merged.
     */
    private boolean isPageAdd = false;

    private LinearLayout popular_ranking_2_Layout, popular_ranking_1_Layout, popular_ranking_3_Layout;
    private ImageView popular_ranking_2_img, popular_ranking_1_img, popular_ranking_3_img;
    private TextView popular_ranking_2_name, popular_ranking_1_name, popular_ranking_3_name;
    private PercentageProgressView popular_ranking_2_progress, popular_ranking_1_progress, response_ranking_3_progress;
    private TextView popular_ranking_2_percentage, popular_ranking_1_percentage, popular_ranking_3_percentage;

    /**
     * Header section that is shown only when more than three entries are held.
     */
    private LinearLayout recycler_header_des;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_ask_response_rate;
    }


    @Override
    protected void initView() {
        net_ask_response_rate_back = findViewById(R.id.net_ask_response_rate_back);
        net_ask_response_rate_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        net_ask_response_rate_rec = findViewById(R.id.net_ask_response_rate_rec);
        net_ask_response_rate_holder_view = findViewById(R.id.net_ask_response_rate_holder_view);

        net_ask_response_rate_SRLayout = findViewById(R.id.net_ask_response_rate_SRLayout);
        // Pull and load-more gestures call onRefresh and onLoadMore on this activity.
        net_ask_response_rate_SRLayout.setOnRefreshListener(this);
        net_ask_response_rate_SRLayout.setOnLoadMoreListener(this);
        net_ask_response_rate_SRLayout.setRefreshHeader(new CustomHeader(me));
        net_ask_response_rate_SRLayout.setRefreshFooter(new ClassicsFooter(me));

        net_ask_response_rate_rec.setLayoutManager(new LinearLayoutManager(me));
        // The adapter is built over dataList, and every change below is followed by
        // notifyDataSetChanged.
        responseRateAdapter = new ResponseRateAdapter(me, dataList);
        net_ask_response_rate_rec.setAdapter(responseRateAdapter);


        //head数据
        recycler_header_des = findViewById(R.id.recycler_header_des);
        popular_ranking_2_Layout = findViewById(R.id.popular_ranking_2_Layout);
        popular_ranking_2_img = findViewById(R.id.popular_ranking_2_img);
        popular_ranking_2_name = findViewById(R.id.popular_ranking_2_name);
        popular_ranking_2_progress = findViewById(R.id.popular_ranking_2_progress);
        popular_ranking_2_percentage = findViewById(R.id.popular_ranking_2_percentage);
        popular_ranking_1_Layout = findViewById(R.id.popular_ranking_1_Layout);
        popular_ranking_1_img = findViewById(R.id.popular_ranking_1_img);
        popular_ranking_1_name = findViewById(R.id.popular_ranking_1_name);
        popular_ranking_1_progress = findViewById(R.id.popular_ranking_1_progress);
        popular_ranking_1_percentage = findViewById(R.id.popular_ranking_1_percentage);
        popular_ranking_3_Layout = findViewById(R.id.popular_ranking_3_Layout);
        popular_ranking_3_img = findViewById(R.id.popular_ranking_3_img);
        popular_ranking_3_name = findViewById(R.id.popular_ranking_3_name);
        response_ranking_3_progress = findViewById(R.id.response_ranking_3_progress);
        popular_ranking_3_percentage = findViewById(R.id.popular_ranking_3_percentage);

        //跳转详情页面
        popular_ranking_2_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second-place block opens dataList.get(1). The size check means a tap before
                // enough entries have loaded does nothing.
                if (dataList.size() > 1) {
                    PoliticsListBean.DataBean.ListBean listBean = dataList.get(1);
                    ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsNewActivity")
                            .withSerializable("bean", listBean).navigation();
                }
            }
        });
        popular_ranking_1_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first-place block opens dataList.get(0), and only once at least one entry is
                // held.
                if (dataList.size() > 0) {
                    PoliticsListBean.DataBean.ListBean listBean = dataList.get(0);
                    ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsNewActivity")
                            .withSerializable("bean", listBean).navigation();
                }
            }
        });
        popular_ranking_3_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The third-place block opens dataList.get(2), and only once at least three
                // entries are held.
                if (dataList.size() > 2) {
                    PoliticsListBean.DataBean.ListBean listBean = dataList.get(2);
                    ARouter.getInstance().build("/module_net_ask_politics/UnitDetailsNewActivity")
                            .withSerializable("bean", listBean).navigation();
                }
            }
        });
    }


    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);

        // The first load runs as a refresh with pageIndex 1 against an empty list, so its entries
        // are appended directly.
        loadData(true);

    }


    private void loadData(final boolean isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", pageIndex + "");
        params.put("pageSize", pageSize + "");

        // The request uses pageIndex as it stands at call time. Both success and fail close the
        // matching refresh or load-more indicator.
        BaseServiceImp.getInstance().doGet(UrlConstant.POLITICS_RANK_REPLY, params, new OnLoadListener<PoliticsListBean>() {
            @Override
            public void success(PoliticsListBean response) {
                // A null response or null data changes nothing in the list, but the header and
                // list are still redrawn and the indicator is closed.
                if (response != null && response.getData() != null) {
                    if (response.getData().getList().size() > 0) {
                        // This is the load-more path. A refresh appends at once, because onRefresh
                        // has already emptied dataList.
                        if (isRefresh == false) {
                            // A new page follows the entries already held, so it is appended
                            // unchanged.
                            if (isPageAdd) {
                                dataList.addAll(response.getData().getList());
                            } else {
                                // The same page has been fetched again because it came back short
                                // last time, so part of it may already be held.
                                if (dataList.size() > 0) {
                                    // Entries held from page pageIndex. For example, 13 held at
                                    // pageIndex 2 with pageSize 10 give 13 - 10 = 3.
                                    int oldCount = dataList.size() - (pageIndex - 1) * pageSize;
                                    // A merge is attempted only when some of this page is held and
                                    // the response holds more than that.
                                    if (oldCount > 0 && response.getData().getList().size() > oldCount) {
                                        //因为请求下一页的时候（排名可能会变动），可以排名15，跑到1-10，所以就需要过滤
                                        if (dataList.get(dataList.size() - 1).getWebPlatId().equals(response.getData().getList().get(oldCount - 1).getWebPlatId())) {
                                            List<PoliticsListBean.DataBean.ListBean> netList = response.getData().getList();
                                            // subList is a view on the response list; addAll
                                            // copies its elements into dataList.
                                            List<PoliticsListBean.DataBean.ListBean> newList = netList.subList(oldCount, netList.size());
                                            dataList.addAll(newList);
                                        } else {
                                            //有变动,还是需要过滤
                                            String webPlatId = dataList.get(dataList.size() - 1).getWebPlatId();
                                            List<PoliticsListBean.DataBean.ListBean> netList = response.getData().getList();
                                            for (int i = 0; i < netList.size(); i++) {
                                                if (netList.get(i).getWebPlatId().equals(webPlatId)) {
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // Nothing is held yet, so the whole response is taken.
                                    dataList.addAll(response.getData().getList());
                                }


                            }
                        } else {
                            dataList.addAll(response.getData().getList());
                        }
                    }
                }

                // The header and list are redrawn on every success, even when nothing was added.
                setTop3Data();

                responseRateAdapter.notifyDataSetChanged();

                if (isRefresh) {
                    net_ask_response_rate_SRLayout.finishRefresh();
                } else {
                    net_ask_response_rate_SRLayout.finishLoadMore();
                }
            }

            @Override
            public void fail(OkHttpException failuer) {
                // After a failed refresh the list is redrawn, which shows it empty since onRefresh
                // cleared it. A failed load-more leaves the list untouched and undoes its page
                // step.
                if (isRefresh) {
                    net_ask_response_rate_SRLayout.finishRefresh();
                    responseRateAdapter.notifyDataSetChanged();
                } else {
                    net_ask_response_rate_SRLayout.finishLoadMore();
                    if (isPageAdd) pageIndex--;
                }
            }
        }, PoliticsListBean.class);

    }

    /**
     * 前三条数据
     */
    private void setTop3Data() {
        // An empty list hides the header section and leaves the three ranking blocks as they last
        // were.
        if (dataList == null || dataList.size() == 0) {
            recycler_header_des.setVisibility(View.GONE);
            return;
        }

        // The header section appears only with more than three entries.
        if (dataList.size() > 3) {
            recycler_header_des.setVisibility(View.VISIBLE);
        } else {
            recycler_header_des.setVisibility(View.GONE);
        }

        PoliticsListBean.DataBean.ListBean rankingOne;
        PoliticsListBean.DataBean.ListBean rankingTwo;
        PoliticsListBean.DataBean.ListBean rankingThree;
        // Picks up to three leaders. A missing place stays null, and its block is not updated.
        if (dataList.size() >= 3) {
            rankingOne = dataList.get(0);
            rankingTwo = dataList.get(1);
            rankingThree = dataList.get(2);
        } else if (dataList.size() == 2) {
            rankingOne = dataList.get(0);
            rankingTwo = dataList.get(1);
            rankingThree = null;
        } else if (dataList.size() == 1) {
            rankingOne = dataList.get(0);
            rankingTwo = null;
            rankingThree = null;
        } else {
            rankingOne = null;
            rankingTwo = null;
            rankingThree = null;
        }
        if (rankingOne != null) {
            // The logo URL is FILE_BASE_URL, then the unit's logo path, then TYPE_TRANSCODE. It is
            // passed along with AppMipmap.perch_pic_small.
            String imgUrl = UrlConstant.FILE_BASE_URL + rankingOne.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(me, popular_ranking_1_img, imgUrl, AppResource.AppMipmap.perch_pic_small);
            popular_ranking_1_name.setText(rankingOne.getWebPlatName());
            // replyPercent must be a numeric string read as a fraction; null or empty counts as 0.
            // parseFloat throws on other text.
            float replyPercent = Float.parseFloat(TextUtils.isEmpty(rankingOne.getReplyPercent()) ? "0" : rankingOne.getReplyPercent());
            BigDecimal bigDecimal = new BigDecimal(replyPercent);
            // The fraction is rounded half-up to two decimals and then scaled to a whole percent.
            // Example: "0.876" parses to about 0.876, rounds to 0.88, and 0.88 * 100 rounds to 88.
            // That value sets the bar and is shown as 88%.
            float value = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            popular_ranking_1_progress.设置进度条进度(Math.round(value * 100));
            // Requests a redraw so that the bar shows its new progress.
            popular_ranking_1_progress.postInvalidate();
            popular_ranking_1_percentage.setText(Math.round(value * 100) + "%");
        }

        if (rankingTwo != null) {
            String imgUrl = UrlConstant.FILE_BASE_URL + rankingTwo.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(me, popular_ranking_2_img, imgUrl, AppResource.AppMipmap.perch_pic_small);
            popular_ranking_2_name.setText(rankingTwo.getWebPlatName());
            // Uses the same parsing, two-decimal rounding and percent scaling as first place.
            float replyPercent = Float.parseFloat(TextUtils.isEmpty(rankingTwo.getReplyPercent()) ? "0" : rankingTwo.getReplyPercent());
            BigDecimal bigDecimal = new BigDecimal(replyPercent);
            float value = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            popular_ranking_2_progress.设置进度条进度(Math.round(value * 100));
            popular_ranking_2_progress.postInvalidate();
            popular_ranking_2_percentage.setText(Math.round(value * 100) + "%");
        }

        if (rankingThree != null) {
            String imgUrl = UrlConstant.FILE_BASE_URL + rankingThree.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(me, popular_ranking_3_img, imgUrl, AppResource.AppMipmap.perch_pic_small);
            popular_ranking_3_name.setText(rankingThree.getWebPlatName());
            // Same calculation again; the third-place bar is response_ranking_3_progress.
            float replyPercent = Float.parseFloat(TextUtils.isEmpty(rankingThree.getReplyPercent()) ? "0" : rankingThree.getReplyPercent());
            BigDecimal bigDecimal = new BigDecimal(replyPercent);
            float value = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            response_ranking_3_progress.设置进度条进度(Math.round(value * 100));
            response_ranking_3_progress.postInvalidate();
            popular_ranking_3_percentage.setText(Math.round(value * 100) + "%");
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The old rows are cleared and redrawn before the request, so page 1 is then appended to
        // an empty list.
        dataList.clear();
        responseRateAdapter.notifyDataSetChanged();
        pageIndex = 1;
        loadData(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The next page is requested only when at least pageIndex * pageSize entries are held.
        // With 10 held at pageIndex 1 the threshold is 10, so page 2 is requested.
        if (dataList.size() >= pageIndex * pageSize) {
            // The held pages are full, so the next page number is requested and its result is
            // appended.
            pageIndex = pageIndex + 1;
            isPageAdd = true;
        } else {
            // Too few entries are held to fill every page so far, so pageIndex stays as it is and
            // the same page is fetched again for merging. Example: 13 held at pageIndex 2 is below
            // 20, so page 2 is requested again.
            isPageAdd = false;
        }

        // Load-more always runs as a non-refresh, which routes the result through the append or
        // merge logic.
        loadData(false);
    }
}
