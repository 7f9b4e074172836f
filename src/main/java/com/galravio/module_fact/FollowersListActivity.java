/*
 * Lists the users the current user follows, loaded once through a GET request keyed by the stored
 * user id. Rows live in listBeans, which the adapter shares, so every change is followed by
 * notifyDataSetChanged. A holder view switches between the list and an empty state, and its retry
 * button reloads the data. Tapping a row opens that user's profile page, and tapping a row's
 * unfollow control posts a relation toggle; on success the row is removed and a
 * RefreshAttentionStateBean is broadcast.
 */
package com.galravio.module_fact;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.holderview.HolderView;
import com.kongzue.holderview.callback.OnRetryButtonClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.RefreshAttentionStateBean;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_fact.adapter.FollowersListAdapter;
import com.galravio.module_fact.bean.FollowersListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/module_fact/FollowersListActivity")
@DarkStatusBarTheme(true)
public class FollowersListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    private ImageView followersListBack;
    private TextView followersListTitle;
    private HolderView followersListHolderView;
    private SmartRefreshLayout followersListSmart;
    private RecyclerView followersListRec;

    private FollowersListAdapter followersListAdapter;
    /**
     * The same list instance is handed to the adapter, so it must be mutated in place (clear,
     * addAll, remove) rather than reassigned, or the adapter would keep showing the old rows.
     */
    private List<FollowersListBean.DataBean.DataListBean> listBeans = new ArrayList<>();

    @Override
    protected int resetLayoutResId() {
        return R.layout.activity_followers_list;
    }

    @Override
    public void initViews() {
        ARouter.getInstance().inject(this);
        followersListBack = findViewById(R.id.followers_list_back);
        followersListTitle = findViewById(R.id.followers_list_title);
        followersListHolderView = findViewById(R.id.followers_list_holder_view);
        followersListSmart = findViewById(R.id.followers_list_smart);
        followersListRec = findViewById(R.id.followers_list_rec);

        LinearLayoutManager linearLayout = new LinearLayoutManager(me, RecyclerView.VERTICAL, false);
        followersListRec.setLayoutManager(linearLayout);
        followersListAdapter = new FollowersListAdapter(me, listBeans, R.layout.item_followers_rec);
        followersListRec.setAdapter(followersListAdapter);

    }

    @Override
    public void initDatas(JumpParameter parameter) {
        followersListTitle.setText("我的关注列表");
        HashMap<String, String> map = new HashMap<>();
        // The user id comes from shared preferences and is an empty string when none has been
        // stored.
        map.put("webUserId", BaseApp.userSP.getString("userId", ""));
        BaseServiceImp.getInstance().doGet(UrlConstant.UserAttentionList, map, new OnLoadListener<FollowersListBean>() {
            @Override
            public void success(FollowersListBean bean) {
                // Each successful load replaces the whole list rather than appending to it, so a
                // retry never duplicates rows.
                listBeans.clear();
                listBeans.addAll(bean.getData().getList());
                followersListAdapter.notifyDataSetChanged();
                if (listBeans.size() != 0) {
                    followersListHolderView.showSuccess();
                } else {
                    followersListHolderView.showEmpty();
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // error may be null. The state shown depends on rows already loaded, so a failed
                // retry keeps earlier rows visible instead of blanking them.
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
                if (listBeans.size() != 0) {
                    followersListHolderView.showSuccess();
                } else {
                    followersListHolderView.showEmpty();
                }
            }
        }, FollowersListBean.class);
    }

    @Override
    public void setEvents() {
        // Both gestures are switched off, so the listeners set below, whose handlers are empty,
        // are not triggered by pulling the list.
        followersListSmart.setEnableRefresh(false);
        followersListSmart.setEnableLoadMore(false);
        followersListSmart.setOnRefreshListener(this);
        followersListSmart.setOnLoadMoreListener(this);
        followersListHolderView.setOnRetryButtonClickListener(new OnRetryButtonClickListener() {
            @Override
            public void onClick(View view) {
                // initDatas does not read its parameter, so passing null simply reruns the same
                // request.
                initDatas(null);
            }
        });
        followersListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        followersListAdapter.setOnItemClick(new MyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Opens the profile page for the tapped row's user id.
                ARouter.getInstance().build("/module_mine/MyFactDataActivity")
                        .withString("selectUserId", listBeans.get(position).getWebUserId())
                        .navigation();
            }
        });
        // Position i is captured when this callback runs. A successful unfollow removes the row
        // whose user id matches from listBeans.
        followersListAdapter.setViewOnClickListener(new MyRecyclerAdapter.ViewOnClickListener() {
            @Override
            public void ViewOnClick(View view, int i) {
                // Each bind replaces the view's click listener, so the listener holds the position
                // from the latest bind of that view.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        attention(listBeans.get(i).getWebUserId(), i);
                    }
                });
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
    }

    /**
     * Sends the relation toggle for toUserId. On success it removes the row for toUserId, shows the
     * empty state after the last removal, and posts a not-followed state for that user to other
     * subscribers.
     */
    private void attention(String toUserId, int index) {
        HashMap<String, String> map = new HashMap<>();
        map.put("webUserId", toUserId);
        BaseServiceImp.getInstance().doPost(UrlConstant.RELATION, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                ToastUtils.show("取消关注成功");
                if (listBeans != null) {
                    // The row is found by user id rather than by the click index, so it still
                    // matches after earlier removals have shifted the rows; only the first match
                    // is removed.
                    for (int k = 0; k < listBeans.size(); k++) {
                        String id = listBeans.get(k).getWebUserId();
                        if (id != null && id.equals(toUserId)) {
                            listBeans.remove(k);
                            break;
                        }
                    }
                }
                followersListAdapter.notifyDataSetChanged();
                // The empty state is shown only when the last row goes; otherwise the holder view
                // keeps its current state.
                if (listBeans.size() == 0) {
                    followersListHolderView.showEmpty();
                }
                EventBus.getDefault().post(new RefreshAttentionStateBean(toUserId, false));
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure the list is left untouched and no state event is posted, so the row
                // stays and can be tapped again.
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
            }
        }, CommonBean.class);
    }
}
