/*
 * Shows the locally stored browse-history records as a vertical list with sticky "七天内"/"更早" group
 * headers. Users can delete one record through the adapter's delete callback, or several through a
 * management mode with select-all. loadData reads every stored record from LearnDurationManager,
 * parses each record's JSON into a ScriptsBean stamped with the record's time, and refills
 * showList, which both the adapter and the header decoration read by position. Every deletion goes
 * through deleteSelectList, which removes records from storage and then reloads the list.
 * Destroying the screen posts the string "10" on the default EventBus.
 */
package com.galravio.module_mine.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.Bean.litePalTable.LearnDurationManager;
import com.galravio.module_base.Bean.litePalTable.LearnRecordTable;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.CustomDefautLayoutAdapter;
import com.galravio.module_base.adapter.CustomLayoutAdapter;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_base.view.MyWidgetView.custom.SlideRecyclerView;
import com.galravio.module_mine.R;
import com.galravio.module_mine.adapter.SubscriptionListAdapter;
import com.galravio.module_mine.widget.HoverItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers this screen under this ARouter path, so it can be opened by path string.
 */
@Route(path = "/module_mine/BrowseHistoryActivity")
public class BrowseHistoryActivity extends BaseAppCompatActivity implements OnRefreshListener, OnLoadMoreListener,
        View.OnClickListener, MyRecyclerAdapter.OnItemClickListener, MyRecyclerAdapter.ViewOnClickListener {
    private ImageView baseTopBack;//返回
    private TextView baseTopTitle;//标题

    private View baseTopView;//下边框
    private SmartRefreshLayout baseOnlyListSmartRefresh;
    private SlideRecyclerView baseOnlyListRec;
    private ImageView baseOnlyListNoValueImg;
    private SubscriptionListAdapter subscriptionListAdapter;
    /**
     * Page counter that refresh resets to 1 and load-more increments; its value is handed to
     * loadData.
     */
    private int page = 1;
    private List<ScriptsBean> dataList = new ArrayList<>();
    private List<ScriptsBean> oldDataList = new ArrayList<>();
    /**
     * The one list backing the adapter and the header decoration; loadData clears and refills it
     * in place, so the adapter keeps the same list reference.
     */
    private List<ScriptsBean> showList = new ArrayList<>();
    /**
     * Fixed reference moment for the "七天内" grouping, taken once in getLayoutId, so a record's
     * group does not change while the screen stays open.
     */
    private long currentTimeMillis;
    private TextView base_top_title_RightBut;
    private CustomDefautLayoutAdapter customDefaultLayoutAdapter;
    private CustomLayoutAdapter customLayoutAdapter;
    private LinearLayout base_only_list_Management_Layout;
    private LinearLayout base_only_list_selectAll_Layout;
    private ImageView base_only_list_selectAll_State_img;
    private TextView base_only_list_delete;
    /**
     * Toggled only by the select-all row; deleteSelectList reads it to choose between wiping all
     * records and deleting by id.
     */
    private boolean isSelectAll = false;//是否选中全部

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        currentTimeMillis = System.currentTimeMillis();
        return R.layout.activity_base_only_list;
    }

    @Override
    protected void initView() {
        baseTopBack = findViewById(R.id.base_top_back);
        baseTopTitle = findViewById(R.id.base_top_title);
        base_top_title_RightBut = findViewById(R.id.base_top_title_RightBut);
        base_top_title_RightBut.setTextColor(Color.parseColor("#333333"));
        baseTopView = findViewById(R.id.base_top_view);
        baseOnlyListSmartRefresh = findViewById(R.id.base_only_list_smart_refresh);
        baseOnlyListRec = findViewById(R.id.base_only_list_rec);
        baseOnlyListNoValueImg = findViewById(R.id.base_only_list_no_value_img);

        //管理
        base_only_list_Management_Layout = findViewById(R.id.base_only_list_Management_Layout);
        base_only_list_selectAll_Layout = findViewById(R.id.base_only_list_selectAll_Layout);
        base_only_list_selectAll_State_img = findViewById(R.id.base_only_list_selectAll_State_img);
        base_only_list_delete = findViewById(R.id.base_only_list_delete);

        baseTopTitle.setText("浏览历史");
        baseOnlyListRec.setBackgroundColor(Color.parseColor("#ffffff"));
        base_top_title_RightBut.setText("管理");
        // Pull-to-refresh and load-more start disabled; only the "完成" branch of the management
        // toggle turns them on.
        baseOnlyListSmartRefresh.setEnableLoadMore(false);
        baseOnlyListSmartRefresh.setEnableRefresh(false);
        baseTopBack.setOnClickListener(this);
        baseOnlyListSmartRefresh.setOnRefreshListener(this);
        baseOnlyListSmartRefresh.setOnLoadMoreListener(this);
        baseOnlyListSmartRefresh.setRefreshHeader(new CustomHeader(this));
        baseOnlyListSmartRefresh.setRefreshFooter(new ClassicsFooter(this));

        LinearLayoutManager mRecyclerViewLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        baseOnlyListRec.setLayoutManager(mRecyclerViewLayoutManager);
        baseOnlyListRec.addItemDecoration(new HoverItemDecoration(this, new HoverItemDecoration.BindItemTextCallback() {
            @Override
            public String getItemText(int position) {
                // Reads the timestamp loadData copied from the stored record, so the position must
                // index the current showList.
                long timestamp = showList.get(position).getTimestamp();
                // Seven days is 7 × 86,400,000 = 604,800,000 ms; a record 3 days old (259,200,000
                // ms) goes under "七天内", one 8 days old under "更早".
                if ((currentTimeMillis - timestamp) < (7L * (24 * 60 * 60 * 1000))) {
                    return "七天内";
                }
                return "更早";
            }
        }));

        // Built on showList itself, so later in-place changes plus notifyDataSetChanged are enough
        // to redraw it.
        customDefaultLayoutAdapter = new CustomDefautLayoutAdapter(this, showList);
        //管理按钮点击
        base_top_title_RightBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle direction comes from the adapter's checkbox state, not from the
                // button text.
                boolean checkState = customDefaultLayoutAdapter.getShowCheckState();
                if (checkState) {//完成
                    base_top_title_RightBut.setText("管理");
                    baseOnlyListSmartRefresh.setEnableRefresh(true);
                    baseOnlyListSmartRefresh.setEnableLoadMore(true);
                    base_only_list_Management_Layout.setVisibility(View.GONE);
                    customDefaultLayoutAdapter.showCheck(false);
                } else {//管理
                    base_top_title_RightBut.setText("完成");
                    baseOnlyListSmartRefresh.setEnableRefresh(false);
                    baseOnlyListSmartRefresh.setEnableLoadMore(false);
                    base_only_list_Management_Layout.setVisibility(View.VISIBLE);
                    customDefaultLayoutAdapter.showCheck(true);
                }
            }
        });
        baseOnlyListRec.setAdapter(customDefaultLayoutAdapter);


        if (customDefaultLayoutAdapter != null) {
            //单Item删除
            customDefaultLayoutAdapter.setDeleteListener(new CustomDefautLayoutAdapter.DeleteListener() {
                @Override
                public void deleteItem(int position) {
                    // The id is read when the dialog opens, so it belongs to the item at the
                    // tapped position at that moment.
                    String colId = showList.get(position).getWebPubId();
                    MessageDialog.build(me)
                            .setTitle("是否确认删除")
                            .setMessage(null)
                            .setOkButton("删除", new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    deleteSelectList(colId);
                                    return false;//返回true，则点击后对话框不会自动关闭
                                }
                            })
                            .setCancelButton("取消", new OnDialogButtonClickListener() {
                                @Override
                                public boolean onClick(BaseDialog baseDialog, View v) {
                                    baseDialog.doDismiss();
                                    return false;//返回true，则点击后对话框不会自动关闭
                                }
                            })
                            .show();
                }
            });

            //全选
            base_only_list_selectAll_Layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty list leaves the select-all state untouched, so isSelectAll cannot
                    // turn true with nothing shown.
                    if (showList.size() > 0) {
                        if (isSelectAll) {
                            isSelectAll = false;
                        } else {
                            isSelectAll = true;
                        }
                        // The adapter's selection and the select-all icon are both set from the
                        // new flag, keeping them in step.
                        if (isSelectAll) {
                            customDefaultLayoutAdapter.selectAll(true);
                            base_only_list_selectAll_State_img.setImageResource(R.drawable.shot_select_check);
                        } else {
                            customDefaultLayoutAdapter.selectAll(false);
                            base_only_list_selectAll_State_img.setImageResource(R.drawable.shot_select_un_check);
                        }
                    }
                }
            });

            //批量删除
            base_only_list_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<ScriptsBean> selectList = customDefaultLayoutAdapter.getSelectList();
                    // A null or empty selection shows no dialog and deletes nothing.
                    if (selectList != null) {
                        if (selectList.size() > 0) {
                            MessageDialog.build(me)
                                    .setTitle("是否确认删除")
                                    .setMessage(null)
                                    .setOkButton("删除", new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            // Joins the selected ids with commas and no trailing
                                            // comma; ids a, b and c give "a,b,c".
                                            String colIds = "";
                                            for (int i = 0; i < selectList.size(); i++) {
                                                if (i == 0) {
                                                    colIds += selectList.get(i).getWebPubId();
                                                } else {
                                                    colIds += "," + selectList.get(i).getWebPubId();
                                                }
                                            }
                                            deleteSelectList(colIds);

                                            return false;//返回true，则点击后对话框不会自动关闭
                                        }
                                    })
                                    .setCancelButton("取消", new OnDialogButtonClickListener() {
                                        @Override
                                        public boolean onClick(BaseDialog baseDialog, View v) {
                                            baseDialog.doDismiss();
                                            return false;//返回true，则点击后对话框不会自动关闭
                                        }
                                    })
                                    .show();
                        }
                    }
                }
            });
        }

        loadData(page);
    }

    private void loadData(int page) {
            // Both lists are emptied before every load, so each call rebuilds the list from
            // storage rather than appending.
            dataList.clear();
            showList.clear();
            List<LearnRecordTable> learnRecord = LearnDurationManager.getInstance().getLearnRecord();
            if (learnRecord != null && learnRecord.size() > 0) {
                // Shows the list and hides the empty-state image before the records are added.
                dataProcessing();
                for (int i = 0; i < learnRecord.size(); i++) {
                    String bean = learnRecord.get(i).getBean();
                    // Each stored record holds a ScriptsBean as JSON; the record's own time then
                    // replaces the bean's timestamp for grouping.
                    ScriptsBean scriptsBean = new Gson().fromJson(bean, ScriptsBean.class);
                    scriptsBean.setTimestamp(learnRecord.get(i).getTimeStamp());
                    showList.add(scriptsBean);
                }

                // A full refresh is signalled because the whole contents of showList have been
                // replaced.
                customDefaultLayoutAdapter.notifyDataSetChanged();

            } else {
                // No records, or a null result, switches the screen to the empty-state image.
                nonDataProcessing();
            }
    }


    //有数据处理方法
    private void dataProcessing() {
        baseOnlyListRec.setVisibility(View.VISIBLE);
        baseOnlyListNoValueImg.setVisibility(View.GONE);
    }

    //无数据处理方法
    private void nonDataProcessing() {
        baseOnlyListRec.setVisibility(View.GONE);
        baseOnlyListNoValueImg.setVisibility(View.VISIBLE);
        // The empty-state image depends on network state: one image when there is no network,
        // another in every other case.
        int netWorkStart = NetUtil.getNetWorkStart(this);
        if (netWorkStart == NetUtil.NETWORK_NONE) {//没有网络
            baseOnlyListNoValueImg.setImageResource(AppResource.PromptImg.wwl);
        } else {
            baseOnlyListNoValueImg.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.base_top_back) {
            finish();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh resets the page, reloads and ends the refresh animation straight away, since
        // loading is synchronous.
        page = 1;
        loadData(1);
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more advances the page, reloads and ends the footer animation at once.
        page++;
        loadData(page);
        refreshLayout.finishLoadMore();
    }


    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
    }


    @Override
    public void ViewOnClick(View view, final int index) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    private void deleteSelectList(String colIds) {
        // Closes any open swipe menu on the list before its rows are rebuilt.
        baseOnlyListRec.closeMenu();
        // With select-all on and every listed item chosen, every stored record is removed and
        // colIds is not used.
        if (isSelectAll && colIds.split(",").length == showList.size()) {//如果是全选 则全部删除记录
            LearnDurationManager.getInstance().deleteAllLearnRecord();
            loadData(page);
        } else {//点击完成后删除
            // Leaves management mode (title text, bottom bar and checkboxes) before deleting; the
            // refresh switches keep their current setting.
            base_top_title_RightBut.setText("管理");
            base_only_list_Management_Layout.setVisibility(View.GONE);
            customDefaultLayoutAdapter.showCheck(false);
            // Receives either one id or the comma-joined ids built by the batch delete.
            LearnDurationManager.getInstance().deleteLearnRecord(colIds);
            loadData(page);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends the string "10" to whatever String subscribers the default EventBus has when this
        // screen is destroyed.
        EventBus.getDefault().post("10");

    }
}
