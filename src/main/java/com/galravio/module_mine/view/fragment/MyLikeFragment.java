/*
 * Shows a list of liked items with pull-to-refresh and load-more, and lets the user remove them
 * one at a time or in bulk from a management bar. initDatas fetches a page from the like-list
 * endpoint into dataList and copies it into showList, which the adapter renders. It then shows
 * either the list or a prompt image. Both delete paths confirm in a dialog and then call
 * deleteSelectList, which on success leaves management mode, tells the host through PageListener
 * and reloads from page 1. isSelectAll tracks the adapter's selection state and is set both by the
 * adapter callback and by the select-all bar.
 */
package com.galravio.module_mine.view.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kongzue.baseframework.BaseFragment;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.LikeCollectionListBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CustomDefautLayoutAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_base.view.MyWidgetView.custom.SlideRecyclerView;
import com.galravio.module_mine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的赞
 */
@Route(path = "/module_mine/MyLikeFragment")
public class MyLikeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout myLike_smart_refresh;
    private SlideRecyclerView myLike_rec;
    private ImageView myLike_no_value_img;
    /**
     * Gathers every row fetched since the last reload from page 1, and showList is rebuilt from it
     * after each non-empty fetch.
     */
    private List<ScriptsBean> dataList = new ArrayList<>();//原始数据
    private List<ScriptsBean> oldDataList = new ArrayList<>();
    /**
     * This is the same list object passed to the adapter below, so it must be changed in place
     * with clear and addAll, because reassigning it would leave the adapter showing a stale list.
     */
    private List<ScriptsBean> showList = new ArrayList<>();//展示数据
    /**
     * The 1-based page number sent as pageNum: onRefresh resets it to 1 and only onLoadMore
     * advances it.
     */
    public int page = 1;
    private CustomDefautLayoutAdapter customDefautLayoutAdapter;
    /**
     * Set by the host through setPageListener and may be null, so deleteSelectList checks it
     * before use.
     */
    private PageListener pageListener;

    private LinearLayout myLike_Management_Layout;
    private LinearLayout myLike_selectAll_Layout;
    private ImageView myLike_selectAll_State_img;
    private TextView myLike_delete;
    /**
     * True when every shown item is checked; the select-all click handler flips it and the adapter
     * callback overwrites it.
     */
    private boolean isSelectAll = false;

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_my_like;
    }

    @Override
    public void initViews() {
        // 赞/收藏 数据列表部分
        myLike_smart_refresh = findViewById(R.id.myLike_smart_refresh);
        myLike_rec = findViewById(R.id.myLike_rec);
        myLike_no_value_img = findViewById(R.id.myLike_no_value_img);
        // 管理条
        myLike_Management_Layout = findViewById(R.id.myLike_Management_Layout);
        myLike_selectAll_Layout = findViewById(R.id.myLike_selectAll_Layout);
        myLike_selectAll_State_img = findViewById(R.id.myLike_selectAll_State_img);
        myLike_delete = findViewById(R.id.myLike_delete);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        myLike_rec.setLayoutManager(linearLayoutManager);
        customDefautLayoutAdapter = new CustomDefautLayoutAdapter(getActivity(), showList);
        customDefautLayoutAdapter
                .setSelectStateListener(new CustomDefautLayoutAdapter.SelectStateListener() {
                    @Override
                    public void onSelectStateChange(boolean isSelectAll) {
                        // The adapter reports whether all rows are now checked after the user
                        // ticks single boxes, so the flag and the select-all icon follow manual
                        // selection too.
                        MyLikeFragment.this.isSelectAll = isSelectAll;
                        if (isSelectAll) {
                            myLike_selectAll_State_img.setImageResource(R.mipmap.item_select);
                        } else {
                            myLike_selectAll_State_img.setImageResource(R.mipmap.item_un_select);
                        }
                    }
                });
        myLike_rec.setAdapter(customDefautLayoutAdapter);
        myLike_smart_refresh.setOnRefreshListener(this);
        myLike_smart_refresh.setOnLoadMoreListener(this);
        myLike_smart_refresh.setRefreshHeader(new CustomHeader(getActivity()));
        myLike_smart_refresh.setRefreshFooter(new ClassicsFooter(getActivity()));

        customDefautLayoutAdapter.setDeleteListener(new CustomDefautLayoutAdapter.DeleteListener() {
            @Override
            public void deleteItem(int position) {
                // The id is read when the delete is tapped and kept as a String, so the dialog
                // deletes that item even if the list changes before the user confirms.
                String likeId = showList.get(position).getLikeId();
                MessageDialog.build(me)
                        .setTitle("是否确认删除")
                        .setMessage(null)
                        .setOkButton("删除", new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                deleteSelectList(likeId);
                                return false;
                            }
                        })
                        .setCancelButton("取消", new OnDialogButtonClickListener() {
                            @Override
                            public boolean onClick(BaseDialog baseDialog, View v) {
                                baseDialog.doDismiss();
                                return false;
                            }
                        }).show();

            }
        });

    }

    @Override
    public void initDatas() {
        HashMap<String, String> hashMap = new HashMap<>();

        hashMap.put("pageNum", page + "");
        // Asks for up to 999 rows per page; onLoadMore uses the same 999 to decide whether the
        // next page may exist.
        hashMap.put("pageSize", "999");

        BaseServiceImp.getInstance().doGet(UrlConstant.MANUSCRIPT_OPERATE_LIKE_LIST, hashMap, new OnLoadListener<LikeCollectionListBean>() {
            @Override
            public void success(LikeCollectionListBean bean) {
                // Clearing happens only when the page-1 response arrives, so a refresh replaces
                // the rows instead of appending to them.
                if (1 == page) {
                    dataList.clear();
                    showList.clear();
                }
                if ((null != bean) && (null != bean.getData()) && (null != bean.getData().getList()) && (bean.getData().getList().size() > 0)) {

                    List<ScriptsBean> resultList = bean.getData().getList();

                    if (resultList.size() != 0) {
                        dataList.addAll(resultList);
                        // showList is rebuilt from all accumulated rows, so after a 999-row page 1
                        // and a 40-row page 2 it holds 1039 rows.
                        showList.clear();
                        showList.addAll(dataList);
                        customDefautLayoutAdapter.notifyDataSetChanged();
                    }

                    if (showList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    // No rows came back, so whatever is already shown stays; an empty result on
                    // page 1 leaves both lists cleared and nonDataProcessing hides the list.
                    if (showList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // A failed request leaves the current rows untouched and only fixes visibility, so
                // a failed load-more keeps the list and a failed first load shows the prompt
                // image.
                if (showList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, LikeCollectionListBean.class);
    }

    @Override
    public void setEvents() {
        myLike_selectAll_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On an empty list the click does nothing, so select-all cannot be turned on with
                // nothing to select.
                if (showList.size() > 0) {
                    if (isSelectAll) {
                        isSelectAll = false;
                    } else {
                        isSelectAll = true;
                    }
                    if (isSelectAll) {
                        customDefautLayoutAdapter.selectAll(true);
                        myLike_selectAll_State_img.setImageResource(R.mipmap.item_select);
                    } else {
                        customDefautLayoutAdapter.selectAll(false);
                        myLike_selectAll_State_img.setImageResource(R.mipmap.item_un_select);
                    }
                }
            }
        });
        myLike_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<ScriptsBean> selectList = customDefautLayoutAdapter.getSelectList();
                // A null or empty selection opens no dialog and sends nothing.
                if (null != selectList && selectList.size() > 0) {
                    MessageDialog.build(me)
                            .setTitle("是否确认删除")
                            .setMessage(null)
                            .setOkButton("删除", new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    // Joins the selected ids with commas, so ids a, b and c become
                                    // "a,b,c"; the single-item delete sends one id in the same
                                    // likeIds field.
                                    String deleteListStr = "";
                                    for (int i = 0; i < selectList.size(); i++) {
                                        if (i == 0) {
                                            deleteListStr += selectList.get(i).getLikeId();
                                        } else {
                                            deleteListStr += "," + selectList.get(i).getLikeId();
                                        }
                                    }
                                    Log.d("OnlyListActivity", "选中的文稿ID们 --> " + deleteListStr);
                                    deleteSelectList(deleteListStr);
                                    return false;
                                }
                            })
                            .setCancelButton("取消", new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    baseDialog.doDismiss();
                                    return false;
                                }
                            }).show();
                }
            }
        });
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting page makes the next response clear both lists. finishRefresh runs as soon as
        // the request is sent, so the header closes before the data arrives, and the list updates
        // later in the callback.
        page = 1;
        initDatas();
        refreshLayout.finishRefresh();
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page only moves on once page * 999 rows or more are shown. With 998 rows page
        // stays 1 and the reload replaces the list. With 999 rows page becomes 2 and the reload
        // appends.
        if (showList.size() >= page * 999) {
            page = page + 1;
        }

        initDatas();

        refreshLayout.finishLoadMore();
    }

    /**
     * 在有数据的情况下 关闭无网页 启动数据recyclerView
     */
    private void dataProcessing() {
        // Used whenever at least one row is shown, including after a failed request that kept
        // older rows.
        myLike_rec.setVisibility(View.VISIBLE);
        myLike_no_value_img.setVisibility(View.GONE);
    }

    /**
     * 在无数据的情况下 打开无网页 关闭数据recyclerView
     */
    private void nonDataProcessing() {
        myLike_rec.setVisibility(View.GONE);
        myLike_no_value_img.setVisibility(View.VISIBLE);

        if (NetUtil.getNetWorkStart(getActivity()) == NetUtil.NETWORK_NONE) {//无网络
            myLike_no_value_img.setImageResource(AppResource.PromptImg.wwl);
        } else {//有网络 无数据
            myLike_no_value_img.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    /**
     * 改变管理Layout的显示状态
     *
     * @return 当前管理条的显示状态
     */
    public boolean changeManagementLayoutShowState() {
        // The adapter's checkbox state decides the toggle, so the bar and the checkboxes always
        // switch together. The return value is the new state: true when the bar is now shown.
        if (customDefautLayoutAdapter.getShowCheckState()) {
            myLike_Management_Layout.setVisibility(View.GONE);
            customDefautLayoutAdapter.showCheck(false);
            return false;
        } else {
            myLike_Management_Layout.setVisibility(View.VISIBLE);
            customDefautLayoutAdapter.showCheck(true);
            return true;
        }
    }

    /**
     * 删除选择项
     *
     * @param deleteListStr 选择项的ID字符串
     */
    private void deleteSelectList(String deleteListStr) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Carries one id from a swipe delete or a comma-joined list from bulk delete.
        hashMap.put("likeIds", deleteListStr);
        BaseServiceImp.getInstance().doPost(UrlConstant.MANUSCRIPT_OPERATE_LIKE_DELETE, hashMap, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                // On success it closes any open item menu and resets the host's button text to
                // "管理". It then hides the bar and checkboxes and reloads from page 1 through
                // onRefresh, so the deleted rows disappear.
                myLike_rec.closeMenu();
                if (null != pageListener) {
                    pageListener.onManageButChange("管理");
                }
                myLike_Management_Layout.setVisibility(View.GONE);
                customDefautLayoutAdapter.showCheck(false);
                onRefresh(myLike_smart_refresh);
            }

            @Override
            public void fail(OkHttpException error) {
                // On failure only the server message is shown; the list, the selection and
                // management mode stay as they were.
                ToastUtils.show(error.getEmsg());
            }
        }, CommonBean.class);
    }

    /*------------------------------Fragment与Activity之间传值的接口--------------------------------*/

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    /**
     * The host receives the text its manage button should show; in this class it is only called
     * with "管理" after a successful delete.
     */
    public interface PageListener {
        void onManageButChange(String title);
    }

}
