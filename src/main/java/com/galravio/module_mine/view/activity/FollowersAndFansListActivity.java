/*
 * Shows either the fans or the followed accounts of one user and lets the viewer follow or
 * unfollow each entry. initViews injects the launch extras and binds the list to listBeans.
 * initDatas picks the title and endpoint from type and the two ids, then fills listBeans from one
 * GET. setEvents attaches the retry, back, row and button handlers, and row buttons go through
 * attention, which posts the change, updates the row in place and broadcasts it over EventBus.
 * Leaving by the back button or the back key posts a UserDataChangeEB.
 */
package com.galravio.module_mine.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.KeyEvent;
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
import com.galravio.module_base.Bean.eventBusBean.UserDataChangeEB;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.adapter.FollowersAndFansListAdapter;
import com.galravio.module_mine.bean.FollowersAndFansListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 粉丝列表和关注列表
 */
@DarkStatusBarTheme(true)
@Route(path = "/module_mine/FollowersAndFansListActivity")
public class FollowersAndFansListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * 1 selects the fans list; any other value, including the default 0, selects the following
     * list.
     */
    public int type;

    private ImageView followersAndFansListBack;
    private TextView followersAndFansListTitle;

    /**
     * Set just before each attention() call. attention() keeps a per-request copy, which its
     * success callback reads when the response arrives.
     */
    private boolean isAttention; // true 为关注，false 为取消关注

    private HolderView followersAndFansListHolderView;
    private SmartRefreshLayout followersAndFansListSmart;
    private RecyclerView followersAndFansListRec;

    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<FollowersAndFansListBean.DataBean.DataListBean> listBeans=new ArrayList<>();

    private FollowersAndFansListAdapter followersAndFansListAdapter;

    public String selectUserId = "";//选中需要查看数据的人的userid
    /**
     * Compared with selectUserId; when the two are equal the screen is treated as the viewer's own
     * list.
     */
    public String userId="";

    @Override
    protected int resetLayoutResId() {
        return R.layout.activity_followers_and_fans_list;
    }

    @Override
    public void initViews() {
        // Runs first so that userId, selectUserId and type are filled from the intent extras
        // before initDatas reads them.
        ARouter.getInstance().inject(this);
        followersAndFansListBack = findViewById(R.id.followers_and_fans_list_back);
        followersAndFansListTitle = findViewById(R.id.followers_and_fans_list_title);

        followersAndFansListHolderView = findViewById(R.id.followers_and_fans_list_holder_view);

        followersAndFansListSmart = findViewById(R.id.followers_and_fans_list_smart);

        followersAndFansListRec = findViewById(R.id.followers_and_fans_list_rec);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me, LinearLayoutManager.VERTICAL,false);
        followersAndFansListRec.setLayoutManager(linearLayoutManager);
        followersAndFansListAdapter = new FollowersAndFansListAdapter(me, listBeans, R.layout.item_followers_and_fans_rec);
        followersAndFansListRec.setAdapter(followersAndFansListAdapter);
    }

    @Override
    public void initDatas(final JumpParameter parameter) {
        // getStringExtra gives null when an extra is missing; empty strings here let the equals
        // calls below run without a null check.
        if (userId==null){
            userId="";
        }
        if (selectUserId==null){
            selectUserId="";
        }

        // Only when neither id came with the intent are all three values taken from the
        // JumpParameter instead.
        if (userId.isEmpty()&&selectUserId.isEmpty()){
            type = parameter.getInt("type");
            userId=parameter.getString("userId");
            selectUserId = parameter.getString("selectUserId");
        }

        // Example: type 1 with selectUserId and userId both "42" gives the own-fans title; type 2
        // with "7" and "42" gives the other-user following title.
        if (1==type){
            //粉丝
            if (selectUserId.equals(userId)){
                followersAndFansListTitle.setText("我的粉丝");
            }else {
                followersAndFansListTitle.setText("TA的粉丝");
            }
        }else {
            //关注
            if (selectUserId.equals(userId)){
                followersAndFansListTitle.setText("我的关注");
            }else {
                followersAndFansListTitle.setText("TA的关注");
            }
        }

        log("userId---->>>"+userId);
        log("selectUserId---->>>"+selectUserId);

        HashMap<String,String> param = new HashMap<>();
        // Both branches send the id of the user whose list is shown; when the ids match they are
        // the same value.
        if (selectUserId.equals(userId)){
            param.put("webUserId", userId);
        }else {
            param.put("webUserId", selectUserId);
        }

        // type also picks the endpoint: 1 requests the fans list, anything else the attention
        // list.
        BaseServiceImp.getInstance().doGet(1==type?UrlConstant.UserFansList:UrlConstant.UserAttentionList, param, new OnLoadListener<FollowersAndFansListBean>() {
            @Override
            public void success(FollowersAndFansListBean bean) {
                // Clearing first makes a retry replace the old rows instead of appending to them;
                // a null bean, data or list leaves the list empty.
                listBeans.clear();

                if (bean!=null&&bean.getData()!=null&&bean.getData().getList()!=null){
                    listBeans.addAll(bean.getData().getList());
                }

                followersAndFansListAdapter.notifyDataSetChanged();

                // The holder view shows the list when there is at least one row, otherwise its
                // empty state.
                if (listBeans.size()!=0){
                    followersAndFansListHolderView.showSuccess();
                }else {
                    followersAndFansListHolderView.showEmpty();
                }
            }

            @Override
            public void fail(OkHttpException error) {
                if (error!=null){
                    ToastUtils.show(error.getEmsg());
                }

                // On failure, rows from an earlier successful load stay visible; the empty state
                // shows only when none were loaded.
                if (listBeans.size()!=0){
                    followersAndFansListHolderView.showSuccess();
                }else {
                    followersAndFansListHolderView.showEmpty();
                }
            }
        }, FollowersAndFansListBean.class);
    }

    @Override
    public void setEvents() {
        // Pull-to-refresh and load-more are both switched off, so the registered listeners, whose
        // bodies are empty, are not driven by those gestures.
        followersAndFansListSmart.setEnableRefresh(false);//是否启用下拉刷新功能
        followersAndFansListSmart.setEnableLoadMore(false);//是否启用上拉加载功能
        followersAndFansListSmart.setOnRefreshListener(this);//下拉刷新监听
        followersAndFansListSmart.setOnLoadMoreListener(this);//加载更多监听

        followersAndFansListHolderView.setOnRetryButtonClickListener(new OnRetryButtonClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds a JumpParameter from the current fields so initDatas repeats the same
                // request.
                initDatas(new JumpParameter().put("type", type).put("userId", userId).put("selectUserId", selectUserId));
            }
        });

        followersAndFansListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result tells the caller to refresh, and the event carries the same request
                // to EventBus subscribers; the back-key path below posts the event but sets no
                // result.
                setResponse(new JumpParameter().put("refreshPage", "刷新"));

                UserDataChangeEB userDataChangeEB = new UserDataChangeEB();
                userDataChangeEB.setUserDataChangeType("refreshAttentionFansZan");
                EventBus.getDefault().post(userDataChangeEB);

                finish();
            }
        });

        followersAndFansListAdapter.setOnItemClick(new MyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Opens the profile screen for the tapped row's user, passed as its selectUserId.
                ARouter.getInstance().build("/module_mine/MyFactDataActivity").withString("selectUserId", listBeans.get(position).getWebUserId()).navigation();
            }
        });

        followersAndFansListAdapter.setViewOnClickListener(new MyRecyclerAdapter.ViewOnClickListener() {
            @Override
            public void ViewOnClick(View view, final int index) {
                // The adapter hands over a view and its row index; the listener set here captures
                // that index, so it acts on whichever bean sits at that position when tapped.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isRelation "1" means the row is already followed, so a tap unfollows;
                        // any other value, including null, follows. Both inner branches do the
                        // same thing.
                        if ("1".equals(listBeans.get(index).getIsRelation())){
                            if (selectUserId.equals(userId)){
                                isAttention = false;
                                attention(listBeans.get(index).getWebUserId(), index);
                            }else {
                                isAttention = false;
                                attention(listBeans.get(index).getWebUserId(), index);
                            }
                        }else {
                            isAttention = true;
                            attention(listBeans.get(index).getWebUserId(), index);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {

    }

    /**
     * 关注&取消关注
     */
    private void attention(final String toUserId, final int index){
        HashMap<String, String> param = new HashMap<>();
        param.put("webUserId", toUserId);
        final boolean attend = isAttention;

        // Follow and unfollow send the same request with only the target id; the direction is used
        // only locally, to pick the toast, the new isRelation value and the broadcast flag.
        BaseServiceImp.getInstance().doPost(UrlConstant.RELATION, param, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                int notifyPayload=1;

                if (attend) {
                    ToastUtils.show("关注成功");
                    listBeans.get(index).setIsRelation("1");
                    // The non-null payload makes RecyclerView rebind just this row, passing the
                    // payload to the adapter's bind call.
                    followersAndFansListAdapter.notifyItemChanged(index, notifyPayload);
                    // Broadcasts the target id with true so EventBus subscribers can apply the new
                    // follow state.
                    EventBus.getDefault().post(new RefreshAttentionStateBean(toUserId,true));
                } else {
                    ToastUtils.show("取消关注成功");
                    listBeans.get(index).setIsRelation("0");
                    followersAndFansListAdapter.notifyItemChanged(index, notifyPayload);
                    EventBus.getDefault().post(new RefreshAttentionStateBean(toUserId,false));

                }
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure the row and its isRelation are left unchanged; only the error message
                // is shown.
                if (error!=null){
                    ToastUtils.show(error.getEmsg());
                }
            }
        },CommonBean.class);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the same UserDataChangeEB as the back button but sets no result,
        // finishes, and does not pass the key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            UserDataChangeEB userDataChangeEB = new UserDataChangeEB();
            userDataChangeEB.setUserDataChangeType("refreshAttentionFansZan");
            EventBus.getDefault().post(userDataChangeEB);

            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
