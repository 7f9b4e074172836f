/*
 * Shows one day's programme list for a single live channel and picks a row to scroll to. The page
 * data and the optional selection travel through the arguments as JSON strings and are parsed back
 * in onCreate. initViews builds an adapter that shares the list field. initDatas needs that
 * adapter, so it must follow initViews, and it fetches programmes into the same list. A pull on
 * the refresh layout reruns initDatas.
 */
package com.fentato.module_broadcast;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.kongzue.baseframework.BaseFragment;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.holderview.HolderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.inter.ItemClickInter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;

import java.util.HashMap;

public class Fragment_VP_Broadcast2_PlayBill extends BaseFragment implements OnRefreshListener {
    private SmartRefreshLayout srf;
    private HolderView holderView;
    private SwipeRecyclerView rec;
    private Broadcast2ProgrammeRecAdapter adapter;
    
    /**
     * The adapter reads this same instance, so it is cleared and refilled in place rather than
     * replaced.
     */
    private JsonList list = new JsonList();
    private ItemClickInter listener;
    private JsonMap data;
    private JsonMap selectData;
    
    
    /**
     * Used by the system when it re-creates the page; data and selectData come back from the
     * arguments in onCreate. A re-created page has no listener, so its rows do nothing when tapped.
     */
    public Fragment_VP_Broadcast2_PlayBill() {
    }

    /**
     * data must not be null, since its toString is stored; a null selectData is stored as a null
     * string, which onCreate turns back into null.
     */
    public Fragment_VP_Broadcast2_PlayBill(JsonMap data, JsonMap selectData, ItemClickInter listener) {
        this.listener = listener;
        Bundle args = new Bundle();
        args.putString("data", data.toString());
        args.putString("selectData", selectData == null ? null : selectData.toString());
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = JsonMap.parse(getArguments().getString("data"));
        String select = getArguments().getString("selectData");
        selectData = select == null ? null : JsonMap.parse(select);
    }
    
    @Override
    protected int resetLayoutResId() {
        return com.galravio.module_base.R.layout.fragment_vp_tv_playbill;
    }
    
    @Override
    public void setEvents() {
        
    }
    
    @Override
    public void initViews() {
        srf = (SmartRefreshLayout) findViewById(com.galravio.module_base.R.id.srf);
        holderView = (HolderView) findViewById(com.galravio.module_base.R.id.holderView);
        rec = (SwipeRecyclerView) findViewById(com.galravio.module_base.R.id.rec);
        
        srf.setOnRefreshListener(this);
        srf.setEnableLoadMore(false);
        srf.setRefreshHeader(new CustomHeader(me));
        rec.setLayoutManager(new LinearLayoutManager(me));
        adapter = new Broadcast2ProgrammeRecAdapter(me, list, selectData, listener);
        rec.setAdapter(adapter);
    }
    
    @Override
    public void initDatas() {
        HashMap<String, String> params = new HashMap<>();
        params.put("beginTime", data.getString("date"));
        params.put("liveTvId", data.getString("liveTvId"));
        params.put("pageNum", "1");
        // Asks for up to 999 entries in one page; load-more is switched off in initViews, so no
        // further page is ever requested.
        params.put("pageSize", "999");
        // Emptied before the request because success appends with addAll; without this, every
        // refresh would list each programme again.
        list.clear();
        adapter.notifyDataSetChanged();
        BaseServiceImp.getInstance().doGet(UrlConstant.LIVE_PROGRAM_LIST, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                srf.finishRefresh();
                JsonMap response = JsonMap.parse(new Gson().toJson(bean));
                if (response.getInt("code") == 200) {
                    list.addAll(response.getJsonMap("data").getList("list"));
                    if (!list.isEmpty()) {
                        // Row to scroll to, or -1 for no scroll. With a selection it is the row
                        // whose liveProgramId matches; without one it is the row on air now. When
                        // several rows qualify, the last one wins.
                        int scrollDef = -1;
                        for (int i = 0; i < list.size(); i++) {
                            JsonMap map = list.getJsonMap(i);
                            // Every row is tagged with the channel's id, so the entry handed to
                            // the click listener carries the channel it belongs to.
                            map.put("parentId", data.getInt("id"));
                            if (selectData == null || !selectData.getString("liveProgramId").equals(map.getString("liveProgramId"))) {
                                // Duration in seconds becomes milliseconds by appending "000": a
                                // 1800 s programme starting at 10:00:00 ends at 10:30:00, and it
                                // counts as on air only when start < now < end.
                                long startTime = DateUtil.date2TimeStamp2(map.getString("livePlayTime"), "yyyy-MM-dd HH:mm:ss");
                                // without a selection, scroll to the programme currently on air
                                if (startTime >= TimeUtils.getNowMills() || startTime + Integer.parseInt(map.getLong("liveProgramTimeLength") + "000") <= TimeUtils.getNowMills() || selectData != null) {
                                    continue;
                                }
                            }
                            scrollDef = i;
                        }
                        adapter.notifyDataSetChanged();
                        if (scrollDef >= 0) {
                            int finalScrollDef = scrollDef;
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Targets three rows past the chosen one, so choosing row 10
                                    // gives position 13; it runs 600 ms later on the UI thread.
                                    rec.smoothScrollToPosition(finalScrollDef + 3);
                                }
                            }, 600);
                        }
                        holderView.showSuccess();
                    } else {
                        holderView.showEmpty();
                    }
                } else {
                    holderView.showError();
                }
            }
            
            @Override
            public void fail(OkHttpException e) {
                // On failure only the refresh spinner stops; holderView keeps its previous state.
                srf.finishRefresh();
            }
        }, CommonBean.class);
    }
    
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initDatas();
    }
    
    /**
     * Passes the selection to the adapter only; the selectData field used for scrolling stays as
     * it was, and rows redraw only after upData or a reload.
     */
    public void setSelectData(JsonMap data) {
        adapter.setSelectData(data);
    }
    
    /**
     * Rebinds every row, recomputing highlights and on-air states against the current time.
     */
    public void upData() {
        adapter.notifyDataSetChanged();
    }
}
