/*
 * Shows a column's published items in a two-column grid. The first page comes from the
 * column-config request, and further pages come from the content-more request, which uses the last
 * item's publish order as its cursor. Every load appends to the shared dataList that backs the
 * adapter, then switches between the grid and an empty-state image. After each load-more, a
 * separate request fetches like flags for the whole list and writes them onto the beans. Another
 * screen can replace the list through an EventBus subscription, and after a normal first load the
 * first video item may be broadcast as a VideoSpecialEvent.
 */
package com.galravio.module_base.view.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.AppConstant;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ManuCollectLikeStateBean;
import com.galravio.module_base.Bean.column.ColumnConfigBean;
import com.galravio.module_base.Bean.column.ColumnContentBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.eventBusBean.VideoSpecialEvent;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.VideoGridRecAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galravio.module_base.constant.ComponentStyle;

/**
 * description 视屏平铺 fragment
 */
@Route(path = "/module_base/VideoGridFragment")
public class VideoGridFragment extends LazyFragment implements OnRefreshListener , OnLoadMoreListener {
    private RecyclerView                    fragment_componentView_root_Rec;
    private ImageView                       fragment_ComponentView_noValue;
    private SmartRefreshLayout              fragment_ComponentView_SmartRefreshLayout;
    private View top_margin_View;

    /**
     * The one list shared by the adapter and every loader; after initView it is only appended to,
     * cleared or refilled in place and never reassigned, so the adapter always sees the same
     * instance.
     */
    private List<ScriptsBean>        dataList;
    private VideoGridRecAdapter videoGridRecAdapter;
    /**
     * Size of the last list received through refresh(); while it is nonzero, initData skips
     * broadcasting the first video.
     */
    private int                      eventListSize     = 0;
    /**
     * Paging cursor: the webPubOrder of the last item in dataList, sent by loadData and reset to 0
     * by onRefresh.
     */
    private int                      finalPubOrder;
    @Autowired
    public  String                   columnId          = "";// 栏目id
    @Autowired
    public  String                   columnNum;//            栏目编号
    @Autowired
    public  int                      pageSize          = 0;
    @Autowired
    public  int                      marginTop         = 0;


    @Override
    protected void initView(View rootView) {
        fragment_componentView_root_Rec           = rootView.findViewById(R.id.fragment_componentView_root_Rec);
        fragment_ComponentView_noValue            = rootView.findViewById(R.id.fragment_ComponentView_noValue);
        fragment_ComponentView_SmartRefreshLayout = rootView.findViewById(R.id.fragment_ComponentView_SmartRefreshLayout);

        fragment_ComponentView_SmartRefreshLayout.setOnRefreshListener(this);
        fragment_ComponentView_SmartRefreshLayout.setOnLoadMoreListener(this);
        fragment_ComponentView_SmartRefreshLayout.setRefreshHeader(new CustomHeader(getContext()));
        fragment_ComponentView_SmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        //更改 顶部覆盖层高度
        top_margin_View = rootView.findViewById(R.id.top_margin_View);
        // Only a positive marginTop resizes the overlay, to status bar height plus marginTop, e.g.
        // 63 + 40 = 103; the cast needs the view's parent to be a LinearLayout.
        if (marginTop>0){
            LinearLayout.LayoutParams topMarginViewParams = (LinearLayout.LayoutParams) top_margin_View.getLayoutParams();
            topMarginViewParams.height = BarUtils.getStatusBarHeight() + marginTop;
            top_margin_View.setLayoutParams(topMarginViewParams);
        }

        dataList = new ArrayList<>();
        fragment_componentView_root_Rec.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter holds this same list object, so later addAll or clear calls followed by
        // notifyDataSetChanged are what update the grid.
        videoGridRecAdapter = new VideoGridRecAdapter(getActivity(),dataList,columnId,columnNum);
        fragment_componentView_root_Rec.setAdapter(videoGridRecAdapter);



    }

    @Override
    protected int getLayoutRes() {
        // Injection fills columnId, columnNum, pageSize and marginTop from the route arguments;
        // initView and the requests read those fields, so they rely on this call having run, and
        // the EventBus registration here is paired with the unregister in onDestroyView.
        ARouter.getInstance().inject(this);
        EventBus.getDefault().register(this);
        return R.layout.fragment_video_grid;
    }



    @Override
    public void onFragmentLoad() {
        super.onFragmentLoad();
    }

    @Override
    protected void initData(boolean isRefresh) {
        // isRefresh is not read; every call appends the response to dataList, so a caller wanting
        // a fresh list must clear it first, as onRefresh does.
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("isCache", String.valueOf(true));
        dataMap.put("webColId", columnId);
        dataMap.put("webColNum", columnNum);
        BaseServiceImp.getInstance().doGet(UrlConstant.COLUMN_CONFIG, dataMap,
                new OnLoadListener<ColumnConfigBean>() {
            @Override
            public void success(ColumnConfigBean data) {
                // Only a non-empty entity list takes this path; a null or empty response falls to
                // the else branch, which keeps any rows already shown.
                if (data != null && data.getData() != null && data.getData().getWebPublishAppEntities() != null &&
                        data.getData().getWebPublishAppEntities().size() > 0) {
                    List<ScriptsBean> webPublishAppEntities = data.getData().getWebPublishAppEntities();
                    // With the page-view switch at 1 each item gets both the views map and the
                    // active map; otherwise it gets only the active map, and only when the
                    // response has one.
                    if (AppConstant.pageViewShowSwitch == 1) {
                        for (int i = 0; i < webPublishAppEntities.size(); i++) {
                            webPublishAppEntities.get(i).setViewsMap(data.getData().getViewsMap());
                            webPublishAppEntities.get(i).setActiveMap(data.getData().getActiveMap());
                        }
                    } else {
                        if (data.getData().getActiveMap() != null) {
                            for (int i = 0; i < webPublishAppEntities.size(); i++) {
                                webPublishAppEntities.get(i).setActiveMap(data.getData().getActiveMap());
                            }
                        }
                    }
                    dataList.addAll(webPublishAppEntities);
                    // eventListSize stays 0 unless the refresh event has delivered a list, so the first
                    // video is only published after a normal column load.
                    if (eventListSize == 0){
                        if (PageUtils.getInstance().isVideoSpecial){
                            getFirstVideoData();
                        }
                    }
                    // The next loadData resumes after the last item of the combined list, e.g. a
                    // list ending with publish order 28 makes the next request send
                    // webPubOrder=28.
                    finalPubOrder = dataList.get(dataList.size() - 1).getWebPubOrder();
                    if (dataList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                    videoGridRecAdapter.notifyDataSetChanged();
                } else {
                    if (dataList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // A failed config load shows the empty state even when rows are already listed,
                // unlike loadData's failure path, which keeps them visible.
                nonDataProcessing();
            }

        }, ColumnConfigBean.class);
    }

    /**
     * 加载更多数据
     */
    private void loadData() {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("webColId", columnId);
        dataMap.put("webColNum", columnNum);
        dataMap.put("webPubOrder", finalPubOrder + "");
        dataMap.put("isCache", String.valueOf(true));
        // Always requests 10 items per page, independent of the injected pageSize.
        dataMap.put("pageSize", "10");
        BaseServiceImp.getInstance().doGet(UrlConstant.COLUMN_CONTENT_MORE, dataMap,
                new OnLoadListener<ColumnContentBean>() {
            @Override
            public void success(ColumnContentBean data) {
                if (data != null && data.getData() != null && data.getData().getWebPublishAppEntities() != null && data.getData().getWebPublishAppEntities().size() > 0) {
                    if (AppConstant.pageViewShowSwitch == 1) {
                        for (int i = 0; i < data.getData().getWebPublishAppEntities().size(); i++) {
                            data.getData().getWebPublishAppEntities().get(i).setViewsMap(data.getData().getViewsMap());
                            data.getData().getWebPublishAppEntities().get(i).setActiveMap(data.getData().getActiveMap());
                        }
                    } else {
                        if (data.getData().getActiveMap() != null) {
                            for (int i = 0; i < data.getData().getWebPublishAppEntities().size(); i++) {
                                data.getData().getWebPublishAppEntities().get(i).setActiveMap(data.getData().getActiveMap());
                            }
                        }
                    }
                    dataList.addAll(data.getData().getWebPublishAppEntities());
                    finalPubOrder = dataList.get(dataList.size() - 1).getWebPubOrder();
                    if (dataList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                    videoGridRecAdapter.notifyDataSetChanged();
                } else {
                    if (dataList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
                // Runs after every successful load-more response, even an empty one, and
                // re-queries like state for the entire list, not only the new page.
                setVideoLikeStatus();

            }
            @Override
            public void fail(OkHttpException e) {
                if (dataList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }



        }, ColumnContentBean.class);
    }

    /**
     * 加载视频 点赞状态
     */
    private void setVideoLikeStatus() {
        StringBuilder idStr = new StringBuilder();
        if (dataList != null && dataList.size() > 0){
            for (int i = 0; i < dataList.size(); i++) {
                // Builds a string such as "A,B," for ids A and B; the trailing comma is cut below
                // to give "A,B".
                idStr.append(dataList.get(i).getWebSoleId()).append(",");
            }
        }
        HashMap<String, String> dataMap = new HashMap<>();
        // With an empty list the webSoleIds parameter is left out and the request is still sent.
        if (idStr.length() > 0){
            dataMap.put("webSoleIds", idStr.substring(0,idStr.length() - 1));
        }
        BaseServiceImp.getInstance().doGet(UrlConstant.MANUSCRIPT_OPERATE_STATE, dataMap, new OnLoadListener<ManuCollectLikeStateBean>() {
            @Override
            public void success(ManuCollectLikeStateBean data) {
                if (data != null && data.getData() != null){
                    List<ManuCollectLikeStateBean.DataBean> collList = data.getData();
                    for (int i = 0; i < dataList.size(); i++) {
                        String webSoleId = dataList.get(i).getWebSoleId();
                        // The first matching state entry wins; items with no matching entry keep
                        // their current flag.
                        for (int j = 0; j < collList.size(); j++) {
                            if (webSoleId.equals(collList.get(j).getWebSoleId())){
                                dataList.get(i).setLoveFlag(collList.get(j).getIsLike());
                                break;
                            }
                        }
                    }
                }
                // The adapter is notified even when the response carries no data.
                videoGridRecAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(OkHttpException e) {

            }


        }, ManuCollectLikeStateBean.class);
    }



    /**
     * description 有数据情况
     */
    private void dataProcessing() {
        fragment_componentView_root_Rec.setVisibility(View.VISIBLE);
        fragment_ComponentView_noValue.setVisibility(View.GONE);
    }

    /**
     * description  无数据情况
     */
    private void nonDataProcessing() {
        fragment_componentView_root_Rec.setVisibility(View.GONE);
        fragment_ComponentView_noValue.setVisibility(View.VISIBLE);
        // With no network the prompt image becomes a retry button that reruns initData; otherwise
        // it shows the no-data image and no new click handler is set.
        if (NetUtil.getNetWorkStart(this.getContext()) == NetUtil.NETWORK_NONE) {
            fragment_ComponentView_noValue.setImageResource(AppResource.PromptImg.wwl);
            fragment_ComponentView_noValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initData(true);
                }
            });
        } else {
            fragment_ComponentView_noValue.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Cursor and list are reset before initData so the config response becomes the first page
        // instead of being appended to old rows.
        finalPubOrder = 0;
        dataList.clear();
        videoGridRecAdapter.notifyDataSetChanged();
        initData(true);
        // Finishes the refresh animation right after initData returns rather than inside the
        // response callback.
        refreshLayout.finishRefresh();
    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadData();
        // Likewise ends the load-more animation without waiting for loadData's callback.
        refreshLayout.finishLoadMore();
    }

    /**
     * Delivered on the main thread; the posted list replaces dataList's contents in place, and its
     * size goes into eventListSize, so a later initData skips the first-video broadcast unless the
     * posted list was empty.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(List<ScriptsBean> listScriptsBeans){
        //监听 返回的视频集合信息
        eventListSize = listScriptsBeans.size();
        dataList.clear();
        dataList.addAll(listScriptsBeans);
        videoGridRecAdapter.notifyDataSetChanged();
        Log.d("VideoGridFragment","数据  页面销毁之后回到Fragment重置数据");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the registration made in getLayoutRes so the fragment stops receiving refresh
        // events after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取第一个视频数据并发送
     */
    private void getFirstVideoData() {
        // Scans dataList in order and posts only the first item whose source type equals
        // ComponentStyle.SourceTypeVideo, tagged "firstVideoSpecial"; if no item is a video,
        // nothing is posted. Because it runs after addAll, the chosen item may come from an
        // earlier load.
        if (dataList != null && dataList.size() > 0){
            for (int i = 0; i < dataList.size(); i++) {
                ScriptsBean scriptsBean = dataList.get(i);
                if (scriptsBean.getWebSrcType() == ComponentStyle.SourceTypeVideo){
                    VideoSpecialEvent videoSpecialEvent = new VideoSpecialEvent();
                    videoSpecialEvent.setType("firstVideoSpecial");
                    videoSpecialEvent.setBean(scriptsBean);
                    EventBus.getDefault().post(videoSpecialEvent);
                    return;
                }
            }
        }
    }

}
