/*
 * Shows the signed-in user's own fact posts as a paged list, with pull-to-refresh, load-more and
 * swipe-to-delete behind a confirmation dialog, and pauses audio playback when the playing row
 * scrolls off screen or the screen leaves the foreground. initDatas requests page nowPageIndex of
 * 10 items and appends the result to dataList, which the adapter shares. onRefresh resets the
 * page, advances requestGeneration and clears the list before requesting, and onLoadMore only
 * advances the page. Each callback checks the generation and page captured when its request was
 * sent, so late answers cannot corrupt newer state. delete posts one id and afterwards looks up
 * the row by that id, not by position.
 */
package com.galravio.module_fact;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.lzx.starrysky.StarrySky;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.FactListRecAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered under this ARouter path; the activity itself serves as the refresh and load-more
 * listener for the SmartRefreshLayout.
 */
@Route(path = "/module_fact/MyFactDataBasisActivity")
public class MyFactDataBasisActivity extends BaseAppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    private ImageView myFactBasis_back;
    private TextView myFactBasis_title;
    private RelativeLayout myFactBasis_title_layout;
    private ImageView myFactBasis_rec_stateImg;
    private SwipeRecyclerView myFactBasis_rec;
    //刷新控件
    private SmartRefreshLayout myFactBasis_SwipeRefreshLayout;
    /**
     * The same list instance is handed to the adapter, so every add, clear or remove here must be
     * followed by a notify call for the rows to update.
     */
    private List<FactListBean.DataBean.ListBean> dataList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private FactListRecAdapter factListRecAdapter;
    /**
     * One-based page number sent as pageNum; advanced by load-more, reset to 1 by refresh, and
     * stepped back when a load-more request fails.
     */
    private int nowPageIndex = 1;
    /**
     * Advanced on every refresh; list responses requested before the latest refresh are ignored.
     */
    private int requestGeneration = 0;

    @Override
    protected int getLayoutId() {
        this.setDarkStatusBarTheme(true);
        return R.layout.activity_my_fact_data_basis;
    }

    @Override
    protected void initView() {

        myFactBasis_back = (ImageView) findViewById(R.id.myFactBasis_back);
        myFactBasis_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        myFactBasis_title = (TextView) findViewById(R.id.myFactBasis_title);

        myFactBasis_title_layout = (RelativeLayout) findViewById(R.id.myFactBasis_title_layout);

        myFactBasis_rec_stateImg = (ImageView) findViewById(R.id.myFactBasis_rec_stateImg);
        // The empty-state picture is loaded once here, and showNoData and showHaveData only toggle
        // its visibility.
        Glide.with(me).load(AppResource.PromptImg.wsj).into(myFactBasis_rec_stateImg);

        myFactBasis_rec = (SwipeRecyclerView) findViewById(R.id.myFactBasis_rec);
        myFactBasis_SwipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.myFactBasis_SwipeRefreshLayout);

        // 设置菜单创建器。
        SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
                // 添加右侧第一个Item。
                SwipeMenuItem item = new SwipeMenuItem(me);
                // Builds a single right-side item with a fixed width and no left items, so the
                // only menu click that can arrive has direction -1 and index 0.
                item.setBackgroundColor(Color.parseColor("#FE6969"));
                item.setText("删除");
                item.setTextSize(DimenUtils.getInstance().getSP(R.dimen.sp_8));
                item.setTextColor(Color.WHITE);
                item.setWidth(DimenUtils.getInstance().getPX(R.dimen.dp_80));
                // The delete button fills the row's full height.
                item.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(item);// 在Item右侧添加一个菜单。
            }
        };
        // 设置菜单创建器。
        myFactBasis_rec.setSwipeMenuCreator(swipeMenuCreator);
        // 设置菜单监听。
        OnItemMenuClickListener onItemMenuClickListener = new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, final int position) {
                // Closes the swipe menu first so the row is back in place while the confirmation
                // dialog is open.
                menuBridge.closeMenu();
                int direction = menuBridge.getDirection();//获取菜单方向，右侧菜单为-1
                int adapterPosition = menuBridge.getPosition(); // 菜单中被点击Item的position。
                // Any other direction or menu index is ignored, which only matters if more items
                // are added in onCreateMenu.
                if (direction == -1 && adapterPosition == 0) {
                    MessageDialog.show(me, "警告", "确定要删除自己的报料吗?", "确定", "取消").setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // The id is read from dataList only when the user confirms; delete
                            // then removes whichever row still holds that id, not necessarily this
                            // position.
                            delete(dataList.get(position).getWebPersonalnewsId(), position);
                            return false;
                        }
                    });
                }
            }
        };
        myFactBasis_rec.setOnItemMenuClickListener(onItemMenuClickListener);

        myFactBasis_SwipeRefreshLayout.setOnRefreshListener(this);
        myFactBasis_SwipeRefreshLayout.setOnLoadMoreListener(this);

        linearLayoutManager = new LinearLayoutManager(me, LinearLayoutManager.VERTICAL, false);
        myFactBasis_rec.setLayoutManager(linearLayoutManager);
        // The adapter holds dataList itself, so it shows whatever the list contains at the time of
        // the last notify call.
        factListRecAdapter = new FactListRecAdapter(me, dataList, true, true, false, false, false);
        myFactBasis_rec.setAdapter(factListRecAdapter);
        //监听滑动状态改变;
        myFactBasis_rec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //滑动停止
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Runs only when scrolling stops: if the adapter reports a playing row and
                    // that row lies outside the visible range, playback pauses. Example: playing
                    // row 3 with rows 5 to 12 visible gives 3 < 5, so the audio is paused.
                    if (factListRecAdapter.getIsPlayingAudioPosition() >= 0
                            && factListRecAdapter.getIsPlayingAudioInfo() != null) {
                        if (factListRecAdapter.getIsPlayingAudioPosition() < linearLayoutManager.findFirstVisibleItemPosition()
                                || factListRecAdapter.getIsPlayingAudioPosition() > linearLayoutManager.findLastVisibleItemPosition()) {
                            StarrySky.with().pauseMusic();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initDatas(JumpParameter param) {
        super.initDatas(param);

        Map<String, String> map = new HashMap<>();
        // pageNum comes from the shared index and pageSize is fixed at 10, so page 3 covers items
        // 21 to 30 on the server side.
        map.put("pageNum", nowPageIndex + "");
        map.put("pageSize", "10");
        // selectUserId is added only when a non-empty userId is stored; without one the request
        // carries no user filter.
        if (BaseApp.userSP.getString("userId", "") != null && BaseApp.userSP.getString("userId", "").length() > 0) {
            map.put("selectUserId", BaseApp.userSP.getString("userId", ""));
        }

        // The page and generation are captured now so the callbacks can tell whether this request
        // is still the latest one when it completes.
        final int requestPage = nowPageIndex;
        final int generation = requestGeneration;
        BaseServiceImp.getInstance().doGet(UrlConstant.FACT_LIST, map, new OnLoadListener<FactListBean>() {
            @Override
            public void success(FactListBean cb) {
                // Drops answers from before the latest refresh. Example: a page-2 load-more is
                // sent with generation 0, the user refreshes (generation 1, list cleared), and the
                // late page-2 answer is discarded instead of being appended ahead of the new page
                // 1.
                if (generation != requestGeneration) {
                    return;
                }
                if (cb != null) {
                    if (cb.getData() != null) {
                        if (cb.getData().getList() != null && cb.getData().getList().size() > 0) {
                            // Items are appended, never replaced; a null body, null data or an
                            // empty list adds nothing.
                            dataList.addAll(cb.getData().getList());
                        }
                    }
                }
                // Notifies even when nothing was added, then chooses the list or the empty picture
                // from the total row count, not from this page alone.
                factListRecAdapter.notifyDataSetChanged();
                if (dataList.size() != 0) {
                    showHaveData();
                } else {
                    showNoData();
                }
            }

            @Override
            public void fail(OkHttpException failuer) {
                if (failuer != null) {
                    ToastUtils.show(failuer.getEmsg());
                }
                // Rolls the page back only for a failed load-more (page > 1) that is still
                // current. Example: page 3 fails while nowPageIndex is 3, so it becomes 2 and the
                // next load-more asks for 3 again. If another load-more has already moved the
                // index to 4, nothing changes.
                if (generation == requestGeneration && requestPage > 1 && requestPage == nowPageIndex) {
                    nowPageIndex -= 1;
                }
                // On failure, rows already loaded stay visible; the empty picture appears only
                // when the list is empty.
                if (dataList.size() != 0) {
                    showHaveData();
                } else {
                    showNoData();
                }
            }
        }, FactListBean.class);
    }

    //有数据
    private void showHaveData() {
        myFactBasis_rec_stateImg.setVisibility(View.GONE);
        myFactBasis_rec.setVisibility(View.VISIBLE);
    }

    //无数据
    private void showNoData() {
        myFactBasis_rec_stateImg.setVisibility(View.VISIBLE);
        myFactBasis_rec.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The order matters: the generation is advanced before initDatas captures it, and the list
        // is cleared and notified before the request, so old rows disappear at once and stale
        // answers are rejected.
        nowPageIndex = 1;
        requestGeneration += 1;
        dataList.clear();
        factListRecAdapter.notifyDataSetChanged();
        initDatas(null);
        // The refresh indicator is stopped right after the request is sent, not when the response
        // arrives.
        refreshLayout.finishRefresh(); //结束刷新
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The index is advanced before initDatas reads it, so this request asks for the next page;
        // a failure steps it back.
        nowPageIndex += 1;
        initDatas(null);
        refreshLayout.finishLoadMore(); //结束加载
    }

    /**
     * Sends one id in webPersonalnewsIds. On success it removes the row that still holds that id
     * and animates only that row.
     */
    private void delete(final String webPersonalnewsIds, final int position) {
        Map map = new HashMap<String, String>();
        map.put("webPersonalnewsIds", webPersonalnewsIds);
        BaseServiceImp.getInstance().doPost(UrlConstant.DELETE_FACT, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean cb) {
                ToastUtils.show("删除成功");
                // Searches by id because rows may have shifted since the menu was tapped. Only the
                // first match is removed, with notifyItemRemoved animating that row. If no row
                // holds the id, for example after a refresh, the list is left unchanged.
                for (int i = 0; i < dataList.size(); i++) {
                    if (TextUtils.equals(webPersonalnewsIds, dataList.get(i).getWebPersonalnewsId())) {
                        dataList.remove(i);
                        factListRecAdapter.notifyItemRemoved(i);
                        break;
                    }
                }
                // Switches to the empty picture when the last row has been deleted; otherwise the
                // visibility stays as it was.
                if (dataList.size() == 0) {
                    showNoData();
                }
            }

            @Override
            public void fail(OkHttpException failuer) {
                // A failed delete only shows the error message; the list and rows are not touched.
                if (failuer != null) {
                    ToastUtils.show(failuer.getEmsg());
                }
            }
        }, CommonBean.class);
    }

    @Override
    protected void onPause() {
        //当前页面不是最上层显示的Activity时，暂停播放
        if (StarrySky.with().isPlaying()) {
            if (StarrySky.with().getNowPlayingSongInfo() != null) {//当前有正在播放的歌曲信息
                StarrySky.with().pauseMusic();
            }
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // On destroy, the now-playing song and its player listener are removed, both keyed by the
        // current song id.
        if (StarrySky.with().getNowPlayingSongInfo() != null) {
            //移除当前歌曲信息及其播放监听
            StarrySky.with().removeSongInfo(StarrySky.with().getNowPlayingSongInfo().getSongId());
            StarrySky.with().removePlayerEventListener(StarrySky.with().getNowPlayingSongInfo().getSongId());
        }
        super.onDestroy();
    }
}
