/*
 * Shows the facts belonging to one topic, ten per page, with pull-to-refresh and load-more. The
 * topic id, title and type arrive through ARouter injection. Each request posts nowPageIndex and
 * webTopicId, and its success callback appends the page to dataList, mirrors dataList into
 * showList (the adapter's list) and dispatches a DiffUtil result computed against oldDataList, the
 * snapshot from the previous update. Refresh resets the page to 1 and empties dataList before
 * reloading, while load-more advances the page. Audio started from the list through StarrySky is
 * paused when its row scrolls out of view or the screen pauses, and is released on destroy.
 */
package com.galravio.module_fact.topic_list;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.holderview.HolderView;
import com.kongzue.holderview.callback.OnRetryButtonClickListener;
import com.lzx.starrysky.StarrySky;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.adapter.FactListRecAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ListUtil;
import com.galravio.module_base.utils.RecDiffCallBack;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_fact.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相同话题列表
 */
@Route(path = "/module_fact/TopicListActivity")
@DarkStatusBarTheme(true)
public class TopicListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private SmartRefreshLayout topicListSmart;
    private RecyclerView topicListRec;
    private ImageView topicListBack;
    private TextView topicListTitle;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Page number sent as pageNum: 1 after a refresh, raised by one per load-more and lowered
     * again when that request fails.
     */
    private int nowPageIndex = 1;
    @Autowired
    public int type;
    @Autowired
    public String title;
    /**
     * The extra is named id, not webTopicId; the three injected fields stay public because the
     * generated injector assigns them directly.
     */
    @Autowired(name = "id")
    public String webTopicId;

    private HolderView topicListHolderView;

    /**
     * Snapshot of what the adapter showed after the last update, used as the old side of the next
     * diff.
     */
    private List<FactListBean.DataBean.ListBean> oldDataList = new ArrayList<>();
    /**
     * All pages fetched since the last refresh, in arrival order; showList is rebuilt from it on
     * each success.
     */
    private List<FactListBean.DataBean.ListBean> dataList = new ArrayList<>();
    private List<FactListBean.DataBean.ListBean> showList = new ArrayList<>();

    private FactListRecAdapter factListRecAdapter;

    @Override
    protected int resetLayoutResId() {
        return R.layout.activity_topic_list;
    }

    @Override
    public void initViews() {
        // Injection has to happen before title is used for the header text just below.
        ARouter.getInstance().inject(this);

        topicListBack = findViewById(R.id.topic_list_back);
        topicListTitle = findViewById(R.id.topic_list_title);
        topicListHolderView = findViewById(R.id.topic_list_holder_view);
        topicListSmart = findViewById(R.id.topic_list_smart);
        topicListRec = findViewById(R.id.topic_list_rec);

        topicListTitle.setText("#" + title);

        linearLayoutManager = new LinearLayoutManager(me, RecyclerView.VERTICAL, false);
        topicListRec.setLayoutManager(linearLayoutManager);

        factListRecAdapter = new FactListRecAdapter(me, showList, false, false, true, false, false);
        topicListRec.setAdapter(factListRecAdapter);

    }

    @Override
    public void initDatas(JumpParameter parameter) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", nowPageIndex + "");
        map.put("pageSize", "10");
        map.put("webTopicId", webTopicId);

        BaseServiceImp.getInstance().doGet(UrlConstant.FACT_LIST, map, new OnLoadListener<FactListBean>() {
            @Override
            public void success(FactListBean m) {
                if (m != null && m.getData() != null && m.getData().getList() != null && m.getData().getList().size() > 0) {
                    // Example: page 1 returns 10 items and page 2 returns 4, so after the
                    // load-more dataList holds 14 and the diff is taken between the 10-item
                    // snapshot and the 14-item showList.
                    dataList.addAll(m.getData().getList());
                }

                if (dataList.size() != 0) {
                    topicListHolderView.showSuccess();
                } else {
                    topicListHolderView.showEmpty();
                }
                showList.clear();
                showList.addAll(dataList);

                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RecDiffCallBack(oldDataList, showList));
                diffResult.dispatchUpdatesTo(factListRecAdapter);

                oldDataList.clear();
                // Taken through ListUtil.depCopy rather than by pointing oldDataList at showList,
                // since showList is cleared and refilled in place on the next success and the diff
                // needs the previous contents.
                oldDataList = ListUtil.depCopy(showList);
            }

            @Override
            public void fail(OkHttpException e) {
                if (e != null) {
                    ToastUtils.show(e.getEmsg());
                }
                // A failed page is not counted, so the next load-more asks for it again.
                if (nowPageIndex > 1) {
                    nowPageIndex = nowPageIndex - 1;
                }

                if (dataList.size() != 0) {
                    topicListHolderView.showSuccess();
                } else {
                    topicListHolderView.showEmpty();
                }
            }
        }, FactListBean.class);
    }

    @Override
    public void setEvents() {
        topicListSmart.setOnRefreshListener(this);
        topicListSmart.setOnLoadMoreListener(this);

        topicListSmart.setRefreshHeader(new CustomHeader(me));
        topicListSmart.setRefreshFooter(new ClassicsFooter(me));

        topicListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        factListRecAdapter.setOnItemClickListener(new FactListRecAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The list item is passed as a Serializable extra.
                ARouter.getInstance().build("/module_fact/FactMsgActivity").withSerializable("dataBean", showList.get(position)).navigation();
            }
        });

        topicListHolderView.setOnRetryButtonClickListener(new OnRetryButtonClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reloads the current nowPageIndex without clearing dataList, so items
                // already shown are kept.
                initDatas(null);
            }
        });

        topicListRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (factListRecAdapter.getIsPlayingAudioPosition() >= 0 && factListRecAdapter.getIsPlayingAudioInfo() != null) {
                        // Example: with audio playing in row 3 and rows 5 to 9 visible when
                        // scrolling stops, row 3 is outside the range and playback is paused; a
                        // row inside the range keeps playing.
                        if (factListRecAdapter.getIsPlayingAudioPosition() < linearLayoutManager.findFirstVisibleItemPosition() || factListRecAdapter.getIsPlayingAudioPosition() > linearLayoutManager.findLastVisibleItemPosition()) {
                            StarrySky.with().pauseMusic();
                        }
                    }
                }
            }


        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        nowPageIndex = 1;
        dataList.clear();
        initDatas(null);
        // The refresh and load-more indicators are closed as soon as the request is issued, not
        // from the response callbacks.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        nowPageIndex = nowPageIndex + 1;
        initDatas(null);
        refreshLayout.finishLoadMore();
    }

    @Override
    protected void onPause() {
        //界面暂停时暂停正在播放的音频
        if (StarrySky.with().isPlaying() && StarrySky.with().getNowPlayingSongInfo() != null) {
            StarrySky.with().pauseMusic();
        }
        super.onPause();
    }


    @Override
    public void onDestroy() {
        //设置界面销毁前将音频的信息和事件监听移除
        if (StarrySky.with().getNowPlayingSongInfo() != null) {
            StarrySky.with().removeSongInfo(StarrySky.with().getNowPlayingSongInfo().getSongId());
            StarrySky.with().removePlayerEventListener(StarrySky.with().getNowPlayingSongInfo().getSongId());
        }

        // Audio cleanup runs before super.onDestroy, using the id of whichever song StarrySky
        // currently reports as playing.
        super.onDestroy();
    }
}
