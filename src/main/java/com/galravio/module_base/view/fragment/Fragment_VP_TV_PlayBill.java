/*
 * Shows one channel's programme list for one day in a pull-to-refresh list and picks one row to
 * scroll to. The channel map and an optional selected programme travel as JSON text in the
 * fragment arguments, and onCreate parses them back. initViews then builds the adapter over the
 * shared list, and initDatas fills that list. initDatas is also the refresh handler: it empties
 * the list, fetches every programme in one request, tags each row with the channel's id, and picks
 * either the row matching the selection or, with no selection, the one airing now. The holder view
 * then shows success, empty or error.
 */
package com.galravio.module_base.view.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.kongzue.baseframework.BaseFragment;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialog.v3.CustomDialog;
import com.kongzue.holderview.HolderView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.TVProgrammeDialogRecAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DateUtil;
import com.galravio.module_base.utils.kzdialog.KZDialogInter;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;

import java.util.HashMap;

/********************
 *  电视节目单页
 */
public class Fragment_VP_TV_PlayBill extends BaseFragment implements OnRefreshListener {

    /**
     * Channel map; initDatas reads its date, liveTvId and id.
     */
    private JsonMap data;
    /**
     * Programme chosen earlier, or null; when set, its liveProgramId picks the row instead of the
     * current time.
     */
    private JsonMap selectData;
    private CustomDialog dialog;
    private KZDialogInter listener;
    private SmartRefreshLayout srf;
    private HolderView holderView;
    private SwipeRecyclerView rec;
    /**
     * Shared with the adapter, which renders whatever it holds; initDatas clears and refills this
     * same instance rather than replacing it.
     */
    private JsonList list = new JsonList();
    private TVProgrammeDialogRecAdapter adapter;

    /**
     * Used by the system when it re-creates the page; data and selectData come back from the
     * arguments in onCreate. A re-created page has no dialog or listener, so its rows do nothing
     * when tapped.
     */
    public Fragment_VP_TV_PlayBill() {
    }

    /**
     * data must not be null, since its text form is stored. A null selectData is stored as null
     * and comes back as null in onCreate. dialog and listener go only into fields and reach the
     * adapter in initViews.
     */
    public Fragment_VP_TV_PlayBill(JsonMap data, JsonMap selectData, CustomDialog dialog, KZDialogInter listener) {
        this.dialog = dialog;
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
        return R.layout.fragment_vp_tv_playbill;
    }

    @Override
    public void initViews() {
        srf = (SmartRefreshLayout) findViewById(R.id.srf);
        holderView = (HolderView) findViewById(R.id.holderView);
        rec = (SwipeRecyclerView) findViewById(R.id.rec);
        srf.setOnRefreshListener(this);
        // Only pull-to-refresh is used, because initDatas asks for all rows at once.
        srf.setEnableLoadMore(false);
        srf.setRefreshHeader(new CustomHeader(me));
        rec.setLayoutManager(new LinearLayoutManager(me));
        adapter = new TVProgrammeDialogRecAdapter(me, list, selectData, dialog, listener);
        rec.setAdapter(adapter);

    }

    @Override
    public void setEvents() {
    }

    @Override
    public void initDatas() {
        HashMap<String, String> map = new HashMap<>();
        map.put("beginTime", data.getString("date"));
        map.put("liveTvId", data.getString("liveTvId"));
        map.put("pageNum","1");
        // Page one with size 999 asks for the whole day in one call.
        map.put("pageSize","999");
        // Emptied before the request so refreshed rows are not appended to the old ones; this
        // needs the adapter that initViews created.
        list.clear();
        adapter.notifyDataSetChanged();
        BaseServiceImp.getInstance().doGet(UrlConstant.LIVE_PROGRAM_LIST, map, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
                srf.finishRefresh();
                // Round-trips the bean through Gson so its fields can be read as a JsonMap.
                JsonMap jsonMap = JsonMap.parse(new Gson().toJson(bean));
                if (jsonMap.getInt("code") == 200) {
                    list.addAll(jsonMap.getJsonMap("data").getList("list"));
                    if (!list.isEmpty()) {
                        int selectPosition = -1;
                        for (int i = 0; i < list.size(); i++) {
                            JsonMap programme = list.getJsonMap(i);
                            // Every row carries the channel's id under parentId.
                            programme.put("parentId", data.getInt("id"));
                            // A matching selection always wins. Rows that don't match still go
                            // through the time check, but they set the position only when there is
                            // no selection. The loop has no break, so with several matches the
                            // last one counts.
                            if (selectData != null && selectData.getString("liveProgramId").equals(programme.getString("liveProgramId"))) {
                                selectPosition = i;
                            } else {
                                long startMillis = DateUtil.date2TimeStamp2(programme.getString("livePlayTime"), "yyyy-MM-dd HH:mm:ss");
                                // Appending "000" to the length in seconds gives milliseconds. For
                                // example, a 1800-second show starting at 20:00:00 gives 1800000,
                                // so it counts as airing strictly after 20:00:00 and before
                                // 20:30:00.
                                if (startMillis < TimeUtils.getNowMills() && startMillis + Integer.parseInt(programme.getLong("liveProgramTimeLength") + "000") > TimeUtils.getNowMills()) {
                                    if (selectData == null) {
                                        selectPosition = i;
                                    }
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        if (selectPosition >= 0) {
                            int finalSelectPosition = selectPosition;
                            // The 600 ms delay gives the list time to lay out the rows just
                            // notified before scrolling.
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Targets three rows past the chosen one.
                                    // smoothScrollToPosition stops once its target is visible, so
                                    // the chosen row ends up above the bottom edge rather than on
                                    // it.
                                    rec.smoothScrollToPosition(finalSelectPosition + 3);
                                }
                            }, 600);
                        }
                        holderView.showSuccess();
                    }else{
                        holderView.showEmpty();
                    }


                } else {
                    // A non-200 code shows the error state, and the rows cleared before the
                    // request stay cleared.
                    holderView.showError();
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // Only stops the refresh animation; the holder view keeps its last state and the
                // list stays empty.
                srf.finishRefresh();
            }
        }, CommonBean.class);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initDatas();
    }
}
