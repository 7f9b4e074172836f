/*
 * Shows a paged ranking of volunteer teams with pull-to-refresh and load-more, and a join button
 * that sends the user to one of several screens depending on login and volunteer state. initView
 * wires the views and asks for the first page. getData requests page pageIndex, ten items at a
 * time, and merges each result into allList, which holds every page loaded so far and is handed
 * whole to the adapter. The refresh and load-more callbacks move pageIndex before calling getData.
 * The join button checks login, then a stored volunteer id, then the volunteer's status and
 * current team, each step gated on the last, and navigates through ARouter.
 */
package com.galravio.module_practice_center.register.group;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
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
import com.galravio.module_practice_center.adapter.VolunteerTeamAdapter;
import com.galravio.module_practice_center.bean.IdentityDataBean;
import com.galravio.module_practice_center.bean.TeamCurrentInfoBean;
import com.galravio.module_practice_center.bean.VolunteerTeamListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description:排行榜界面
 */
@Route(path = "/module_practice_center/TeamRankingListActivity")
public class TeamRankingListActivity extends BaseAppCompatActivity implements View.OnClickListener , OnRefreshListener, OnLoadMoreListener {

    private ImageView back,no_data_img;
    private TextView apply_join_team_btn;
    private RecyclerView recycler;
    private VolunteerTeamAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    //分页参数
    private int pageIndex = 1;
    //所有数据集合
    private List<VolunteerTeamListBean.DataBean.ListDTO> allList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_ranking_list;
    }

    @Override
    protected void initView() {
        back = (ImageView) findViewById(R.id.team_ranking_list_back);
        back.setOnClickListener(this);
        apply_join_team_btn = (TextView) findViewById(R.id.apply_join_team_btn);
        apply_join_team_btn.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setRefreshHeader(new CustomHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        no_data_img = findViewById(R.id.no_data_img);
        recycler = (RecyclerView) findViewById(R.id.team_ranking_list_recycler);
        adapter = new VolunteerTeamAdapter();
        adapter.setFrom(true);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter's data is the accumulated allList, so position indexes across every
                // page loaded so far.
                VolunteerTeamListBean.DataBean.ListDTO listDTO = (VolunteerTeamListBean.DataBean.ListDTO) adapter.getData().get(position);
                int webPlatId = listDTO.getWebPlatId();
                int webPlatLogo = listDTO.getWebPlatLogo();
                String webPlatName = listDTO.getWebPlatName();
                // Numeric ids are turned into strings by concatenating with an empty string, so
                // the detail screen receives all three extras as strings.
                ARouter.getInstance().build("/module_practice_center/TeamDetailActivity")
                        .withString("platId", "" + webPlatId)
                        .withString("platLogo", "" + webPlatLogo)
                        .withString("title", webPlatName)
                        .navigation();
            }
        });
        //获取排行榜数据
        getData();
    }

    private void getData() {
        HashMap map = new HashMap<>();
        // The page number is copied because the callback runs later, when pageIndex may already
        // have moved through another refresh or load-more; the callbacks compare against this copy
        // instead of the live field.
        final int page = pageIndex;
        // Pages are counted from 1, matching the reset in onRefresh.
        map.put("pageNum", (pageIndex) + "");
        map.put("pageSize", "10");
        map.put("statType", "0");//统计类型
        BaseServiceImp.getInstance().doGet(UrlConstant.TEAM_RANKING, map, new OnLoadListener<VolunteerTeamListBean>() {
            @Override
            public void success(VolunteerTeamListBean bean) {
                if (bean != null && bean.getData() != null && bean.getData().getList() != null) {
                    // Only a successful page-1 response clears the list, so a refresh replaces the
                    // content while later pages append to it. A refresh that fails leaves the old
                    // rows in place.
                    if (1 == page) {
                        allList.clear();
                    }
                    allList.addAll(bean.getData().getList());
                    // The list can still be empty here when page 1 comes back with no items; that
                    // case shows the empty-state image instead of the list.
                    if (allList.size() != 0) {
                        dataProcessing();
                        if (adapter != null) {
                            // The whole accumulated list is passed each time, not only the page
                            // just received.
                            adapter.setList(allList);
                        }
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    // When the body, its data or its list is null, the adapter is not touched and
                    // the view only switches on whether anything was loaded before.
                    if (allList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
                // A failed later page steps pageIndex back so the next load-more asks for the same
                // page again. For example, load-more raises pageIndex to 3 and the request fails,
                // so pageIndex returns to 2 and the next load-more requests 3. If a refresh has
                // reset pageIndex to 1 in the meantime, page 3 no longer equals pageIndex and the
                // field is left alone.
                if (page > 1 && page == pageIndex) {
                    pageIndex = page - 1;
                }
                if (allList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, VolunteerTeamListBean.class);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.team_ranking_list_back) {
            finish();
        } else if (v.getId() == R.id.apply_join_team_btn) {
            // Not logged in: the login flow is started and nothing else happens on this tap.
            if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                LoginUtils.getInstance().toLogin(this);
            } else {
                // The volunteer id comes from shared preferences. Only the exact value "-1" shows
                // the become-a-volunteer dialog. Any other value, including the default when the
                // key is missing, goes on to the detail request.
                String webVolId = BaseApp.userSP.getString("webVolId", "");
                if ("-1".equals(webVolId)) {
                    TextInfo buttonTextInfo = new TextInfo();//-----通用控件设置
                    buttonTextInfo.setFontColor(Color.parseColor("#CB1529"));//按钮文本色
                    TextInfo messageTextInfo = new TextInfo();
                    messageTextInfo.setFontColor(Color.parseColor("#999999"));//正文文本色
                    TextInfo titleTextInfo = new TextInfo();
                    titleTextInfo.setFontColor(Color.parseColor("#333333")); //标题文本色
                    MessageDialog.show(this, "提示", "请先成为志愿者", "确定加入", "取消").setOkButton(new OnDialogButtonClickListener() {
                        @Override
                        public boolean onClick(BaseDialog baseDialog, View v) {
                            // From this dialog the user is sent to volunteer registration, unlike
                            // the status branch below, which opens the application-status screen.
                            ARouter.getInstance().build("/module_practice_center/VolunteerRegisterActivity").navigation();
                            return false;
                        }
                    }).setTitleTextInfo(titleTextInfo).setButtonTextInfo(buttonTextInfo).setMessageTextInfo(messageTextInfo);
                } else {
                    // 根据志愿者id获取志愿者详细信息
                    HashMap<String,String> map = new HashMap<>();
                    map.put("webVolId",webVolId);
                    BaseServiceImp.getInstance().doGet(UrlConstant.VOLUNTEER_DETAIL, map, new OnLoadListener<IdentityDataBean>() {
                        @Override
                        public void success(IdentityDataBean bean) {
                            if (bean != null && bean.getData() != null) {
                                // Only status 1 moves on to the team check. If the data is null,
                                // nothing happens at all.
                                if (bean.getData().getWebVolStatus() == 1) {
                                    //获取当前用户所在志愿者队伍
                                    getTeamInfo();
                                } else {
                                    TextInfo buttonTextInfo = new TextInfo();//-----通用控件设置
                                    buttonTextInfo.setFontColor(Color.parseColor("#CB1529"));//按钮文本色
                                    TextInfo messageTextInfo = new TextInfo();
                                    messageTextInfo.setFontColor(Color.parseColor("#999999"));//正文文本色
                                    TextInfo titleTextInfo = new TextInfo();
                                    titleTextInfo.setFontColor(Color.parseColor("#333333")); //标题文本色
                                    MessageDialog.show(TeamRankingListActivity.this, "提示", "请先成为志愿者", "确定加入", "取消").setOkButton(new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            // A volunteer whose status is not 1 is sent to the
                                            // application-status screen rather than to
                                            // registration.
                                            ARouter.getInstance().build("/module_practice_center/VolunteerApplyStatusActivity").navigation();
                                            return false;
                                        }
                                    }).setTitleTextInfo(titleTextInfo).setButtonTextInfo(buttonTextInfo).setMessageTextInfo(messageTextInfo);
                                }
                            }
                        }

                        @Override
                        public void fail(OkHttpException error) {
                            // On a failed detail request the user only sees the error message and
                            // stays on this screen.
                            ToastUtils.show(error.getEmsg());
                        }
                    }, IdentityDataBean.class);
                }
            }
        }
    }

    /**
     * 获取当前用户所在志愿者团队信息
     */
    private void getTeamInfo() {
        HashMap<String,String> map = new HashMap<>();
        map.put("webPlatType","2");
        // The response body is never read. The outcome depends only on whether the request
        // succeeds, which opens the team application status screen, or fails, which opens the
        // join-team screen.
        BaseServiceImp.getInstance().doGet(UrlConstant.CURRENT_TEAM_INFO, map, new OnLoadListener<TeamCurrentInfoBean>() {
            @Override
            public void success(TeamCurrentInfoBean bean) {
                //所在志愿者团队申请状态界面
                ARouter.getInstance().build("/module_practice_center/TeamApplyStatusActivity").navigation();
            }

            @Override
            public void fail(OkHttpException error) {
                // 跳转到加入志愿者团队界面
                ARouter.getInstance().build("/module_practice_center/GroupRegisterActivity").navigation();
            }
        }, TeamCurrentInfoBean.class);
    }

    /**
     * 数据正常，显示列表
     */
    private void dataProcessing() {
        // These visibility switches are the only place the list and the empty-state image are
        // swapped, and every path through getData ends in one of the two methods.
        recycler.setVisibility(View.VISIBLE);
        no_data_img.setVisibility(View.GONE);
    }

    /**
     * 数据为空，显示默认图
     */
    private void nonDataProcessing() {
        recycler.setVisibility(View.GONE);
        no_data_img.setVisibility(View.VISIBLE);
        // With no network the image source shows the no-network picture. Otherwise the image is
        // cleared and the no-data picture is set as the background instead.
        if (NetUtil.getNetWorkStart(this) == NetUtil.NETWORK_NONE) {//网络未连接
            no_data_img.setImageResource(AppResource.PromptImg.wwl);
        } else {
            no_data_img.setImageDrawable(null);
            no_data_img.setBackgroundResource(R.mipmap.pc_wsj);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number goes up before the request. A refresh sets it back to 1, and a failed
        // later page steps it back by one.
        ++pageIndex;
        getData();
        // The load-more indicator is closed right after the request starts, not when the data
        // arrives, so it does not wait for the response.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the next successful response clear allList before adding rows, so
        // the refreshed list does not carry over earlier pages.
        pageIndex = 1;
        getData();
        // As with load-more, the refresh header is closed immediately rather than in the request
        // callback.
        refreshLayout.finishRefresh();
    }
}
