/*
 * Shows a two-column staggered list of published entries, fetched from FACT_LIST ten at a time,
 * and above it a two-column grid of hot-activity topics from STYLE_HOT_ACTIVITIES. `pageIndex` and
 * `allList` are shared state: `getData` reads `pageIndex`, replaces `allList` on page 1 and
 * appends later pages to it, and hands the whole list to the adapter. Pull-to-refresh resets to
 * page 1, load-more advances the page, and both also re-fetch the topics. The "freshStyleList" bus
 * event reloads page 1 only. The publish button is shown only for a logged-in user whose volunteer
 * record reports status 1.
 */
package com.galravio.module_practice_center.style;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.StyleHotActivitiesTopicAdapter;
import com.galravio.module_practice_center.adapter.VolunteerStyleListAdapter;
import com.galravio.module_practice_center.bean.IdentityDataBean;
import com.galravio.module_practice_center.bean.StyleHotActivitiesListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_practice_center/VolunteerStyleActivity")
public class VolunteerStyleActivity extends BaseAppCompatActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {

    private ImageView back, publish_style, no_data_img;
    private LinearLayout ll_hot_activities;
    private RecyclerView tagRecycler, styleRecycler;
    private SmartRefreshLayout refreshLayout;
    private StyleHotActivitiesTopicAdapter topicAdapter;
    private VolunteerStyleListAdapter styleAdapter;
    /**
     * 1-based page number sent as pageNum. `onLoadMore` increments it, refresh and the bus event
     * reset it to 1, and a failed later page rolls it back by one.
     */
    private int pageIndex = 1;

    /**
     * Rows gathered across every page loaded so far. Only a successful page-1 response clears it,
     * and the full list, not just the new page, is passed to `styleAdapter.setList`.
     */
    private List<FactListBean.DataBean.ListBean> allList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Switches the status bar to its dark theme as a side effect of supplying the layout id.
        setDarkStatusBarTheme(true);
        return R.layout.activity_volunteer_style;
    }

    @Override
    protected void initView() {

        back = (ImageView) findViewById(R.id.volunteerStyle_back);
        back.setOnClickListener(this);

        ll_hot_activities = (LinearLayout) findViewById(R.id.ll_hot_activities);
        ll_hot_activities.setOnClickListener(this);

        tagRecycler = (RecyclerView) findViewById(R.id.hot_activities_tag_recycler);
        topicAdapter = new StyleHotActivitiesTopicAdapter();
        // Topics are laid out two per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        tagRecycler.setLayoutManager(manager);
        tagRecycler.setAdapter(topicAdapter);

        // 标签点击事件
        topicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter holds the `DataBean` items set in `getHotActivities`, so position
                // indexes straight into that list.
                StyleHotActivitiesListBean.DataBean bean = (StyleHotActivitiesListBean.DataBean) adapter.getData().get(position);
                String webActId = bean.getWebActId();
                // The topic id, name and count all travel as string extras to the topic detail
                // screen.
                ARouter.getInstance().build("/module_practice_center/StyleHotActivitiesTopicDetailActivity")
                        .withString("actId", webActId)
                        .withString("topicName", bean.getWebActName())
                        .withString("topicCount", bean.getPersonalnewsCount())
                        .navigation();
            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new CustomHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        styleRecycler = (RecyclerView) findViewById(R.id.volunteer_style_recycler);
        no_data_img = (ImageView) findViewById(R.id.no_data_img);
        // Entries of uneven height are laid out in two vertical columns.
        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        styleRecycler.setLayoutManager(manager1);
        // With no item animator, `setList` redraws rows without change animations.
        styleRecycler.setItemAnimator(null);
        styleAdapter = new VolunteerStyleListAdapter();
        styleRecycler.setAdapter(styleAdapter);

        styleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The row is passed whole as a Serializable extra, so the detail screen gets the
                // bean itself rather than an id to look up.
                FactListBean.DataBean.ListBean bean = (FactListBean.DataBean.ListBean) adapter.getData().get(position);
                // 风采详情
                ARouter.getInstance().build("/module_practice_center/StyleDetailActivity").withSerializable("dataBean", bean).navigation();
            }
        });

        publish_style = (ImageView) findViewById(R.id.publish_style);
        publish_style.setOnClickListener(this);

        // Only logged-in users trigger the volunteer lookup that can reveal the publish button;
        // for anyone else it is hidden right away.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            // 获取志愿者信息
            getVolunteerInfo();
        } else {
            publish_style.setVisibility(View.GONE);
        }
        // The topic request and the first list page start independently, and neither waits for the
        // other.
        getHotActivities();
        getData();
    }

    /**
     * 获取志愿者信息 判断是否认证征
     */
    private void getVolunteerInfo() {
        HashMap<String, String> map = new HashMap<>();
        // The volunteer id comes from the user preferences and falls back to an empty string when
        // absent.
        map.put("webVolId", BaseApp.userSP.getString("webVolId", ""));
        BaseServiceImp.getInstance().doGet(UrlConstant.VOLUNTEER_DETAIL, map, new OnLoadListener<IdentityDataBean>() {

            @Override
            public void success(IdentityDataBean bean) {
                if (bean != null && bean.getData() != null) {
                    // Only status 1 shows the button; any other status, a missing body or a failed
                    // request all hide it.
                    if (bean.getData().getWebVolStatus() == 1) {
                        publish_style.setVisibility(View.VISIBLE);
                    } else {
                        publish_style.setVisibility(View.GONE);
                    }
                } else {
                    publish_style.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                publish_style.setVisibility(View.GONE);
            }
        }, IdentityDataBean.class);
    }

    /**
     * 获取热门活动
     */
    private void getHotActivities() {
        HashMap<String, String> map = new HashMap<>();
        // This request sends no parameters.
        BaseServiceImp.getInstance().doGet(UrlConstant.STYLE_HOT_ACTIVITIES, map, new OnLoadListener<StyleHotActivitiesListBean>() {
            @Override
            public void success(StyleHotActivitiesListBean bean) {
                if (bean != null && bean.getData() != null) {
                    // Replaces the whole topic list; a response with no data keeps the previous
                    // topics.
                    topicAdapter.setList(bean.getData());
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // A failure only shows a toast and leaves the topic grid as it was.
                ToastUtils.show(error.getEmsg());
            }
        }, StyleHotActivitiesListBean.class);
    }

    /**
     * 获取风采列表数据
     */
    private void getData() {
        HashMap<String, String> map = new HashMap<>();
        // Captures the page this request asks for, so the callback can tell which page answered
        // even if `pageIndex` has moved on since.
        final int requestPage = pageIndex;
        map.put("pageNum", requestPage + "");
        map.put("pageSize", "10");
        map.put("webPersonalnewsKind", "1");
        BaseServiceImp.getInstance().doGet(UrlConstant.FACT_LIST, map, new OnLoadListener<FactListBean>() {

            @Override
            public void success(FactListBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    // Page 1 replaces the list and later pages append. For example, page 1 with 10
                    // rows gives 10, then page 2 with 4 rows gives 14.
                    if (1 == requestPage) {
                        allList.clear();
                    }
                    allList.addAll(bean.getData().getList());
                    // The test is on the accumulated list, so an empty later page still shows the
                    // rows already loaded.
                    if (allList.size() != 0) {
                        // 有数据
                        dataProcessing();
                        if(styleAdapter != null){
                            styleAdapter.setList(allList);
                        }
                    } else {
                        // 无数据
                        nonDataProcessing();
                    }
                } else {
                    // With no usable body the adapter is left untouched, and visibility depends
                    // only on rows already held.
                    if (allList.size() != 0) {
                        // 有数据
                        dataProcessing();
                    } else {
                        // 无数据
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                // Steps the page back only for a failed later page that is still the current one.
                // For example, `pageIndex` 2 fails and returns to 1, so the next load-more asks
                // for page 2 again. Page 1 is never decremented, so `pageIndex` stays at 1 or
                // more.
                if (requestPage > 1 && pageIndex == requestPage) {
                    pageIndex--;
                }
                if (allList.size() != 0) {
                    // 有数据
                    dataProcessing();
                } else {
                    // 无数据
                    nonDataProcessing();
                }
            }
        }, FactListBean.class);
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id across the back button, the hot-activities header and
        // the publish button.
        if (v.getId() == R.id.volunteerStyle_back) {
            finish();
        } else if (v.getId() == R.id.ll_hot_activities) {
            // 热门活动
            ARouter.getInstance().build("/module_practice_center/StyleHotActivitiesListActivity").navigation();
        } else if (v.getId() == R.id.publish_style) {
            // Login is checked again at click time; a logged-out user is sent to the login flow
            // instead of the publish screen.
            if (UserStatusUtils.getInstance().checkLogingStatus() == false) {
                LoginUtils.getInstance().toLogin(me);
            } else {
                // 发布风采
                ARouter.getInstance().build("/module_practice_center/PublishStyleActivity").navigation();
            }
        }
    }

    private void dataProcessing() {
        styleRecycler.setVisibility(View.VISIBLE);
        no_data_img.setVisibility(View.GONE);
    }

    private void nonDataProcessing() {
        styleRecycler.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        // With no network the placeholder shows one image. Otherwise its foreground is cleared so
        // the background resource shows through.
        if (NetUtil.getNetWorkStart(this) == NetUtil.NETWORK_NONE) {
            // 网络异常 提示刷新
            no_data_img.setImageResource(AppResource.PromptImg.wwl);
        } else {
            // 暂无数据
            no_data_img.setImageDrawable(null);
            no_data_img.setBackgroundResource(R.mipmap.pc_wsj);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // 加载更多
        pageIndex++;
        // 热门标签
        getHotActivities();
        // The topics are re-fetched on every load-more, not only on refresh.
        getData();
        // The footer closes as soon as the requests are sent, not when their responses arrive.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // 下拉刷新
        pageIndex = 1;
        // 热门标签
        getHotActivities();
        // `pageIndex` is already 1 here, so the success callback clears `allList` before adding
        // rows.
        getData();
        // The header closes immediately, before either response returns.
        refreshLayout.finishRefresh();
    }

    /**
     * 事件总线
     *
     * @param name
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(String name) {
        // Only this exact string reacts. It reloads page 1 of the list but leaves the topic grid
        // as it is.
        if ("freshStyleList".equals(name)) {
            pageIndex = 1;
            getData();
        }
    }
}
