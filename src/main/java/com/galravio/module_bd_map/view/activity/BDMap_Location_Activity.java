/*
 * Screen for picking a location: a pull-to-refresh list with a header and POI rows, where every
 * choice ends the activity with RESULT_OK and a JSON string under the "data" extra. initView
 * builds the views and one dataList shared with the adapter, and setEvents wires the back button,
 * header taps and row taps. Refresh empties the list and rewinds the page counter, while load-more
 * advances it.
 */
package com.galravio.module_bd_map.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.galravio.module_base.Helper.JsonMapHelper;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.inter.ItemClickInter;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_bd_map.R;
import com.galravio.module_bd_map.adapter.BDMapLocation_POI_Rec_Adapter;
import com.galravio.module_bd_map.view.headr.Header_BDMapLocation;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path string.
 */
@Route(path = "/module_bd_map/BDMap_Location_Activity")
public class BDMap_Location_Activity extends BaseAppCompatActivity implements OnRefreshListener, OnLoadMoreListener {
    private AppCompatImageView BDMap_location_back, BDMap_location_search;

    private Header_BDMapLocation header;
    private SmartRefreshLayout srf;
    private SwipeRecyclerView rec;

    private BDMapLocation_POI_Rec_Adapter adapter;
    private JsonList dataList;

    /**
     * page_index starts at 0, returns to 0 on refresh and rises by 1 per load-more; page_size
     * holds 10.
     */
    private int page_index = 0, page_size = 10;
    @Override
    protected int getLayoutId() {
        this.setDarkStatusBarTheme(true);
        return R.layout.activity_bdmap_location;
    }

    @Override
    protected void initView() {
        BDMap_location_back = findViewById(R.id.BDMap_location_back);
        BDMap_location_search = findViewById(R.id.BDMap_location_search);
        srf = findViewById(R.id.srf);
        rec = findViewById(R.id.rec);

        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        srf.setRefreshHeader(new CustomHeader(me));
        srf.setRefreshFooter(new ClassicsFooter(me));

        rec.setLayoutManager(new LinearLayoutManager(me));

        header = new Header_BDMapLocation();
        // The header sits in SwipeRecyclerView's header slot, outside the adapter, whose rows come
        // only from dataList.
        rec.addHeaderView(header.build(me, rec));
        dataList = new JsonList();
        // The adapter gets this same dataList instance, so clearing it in onRefresh empties what
        // the adapter reads.
        adapter = new BDMapLocation_POI_Rec_Adapter(me, dataList);
        rec.setAdapter(adapter);
    }

    @Override
    public void initDatas(JumpParameter intentData) {

    }

    @Override
    public void setEvents() {
        BDMap_location_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Header taps are told apart by tag; any tag other than the two below is ignored and the
        // screen stays open.
        header.setEvent(new ItemClickInter() {
            @Override
            public void onViewClick(String tag, int position, JsonMap data) {
                switch (tag) {
                    case "header_BDMapLocation_noShowLocation":
                        Intent intent = new Intent();
                        // Choosing no location still returns a map with a name key, holding a
                        // fixed label, in the same JSON-string form as the other choices.
                        intent.putExtra("data", JsonMapHelper.getMap().with("name", "不显示位置").toString());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case "header_BDMapLocation_locationCityName":
                        Intent intent1 = new Intent();
                        // Only the header item's location_name is passed back, renamed: a
                        // location_name of X returns as name X.
                        intent1.putExtra("data", JsonMapHelper.getMap().with("name", data.getString("location_name")).toString());
                        setResult(RESULT_OK, intent1);
                        finish();
                        break;
                }
            }
        });

        adapter.setClickListener(new ItemClickInter() {
            @Override
            public void onViewClick(String tag, int position, JsonMap data) {
                Intent intent = new Intent();
                // A POI row returns its whole map, not just a name, so the caller gets every field
                // the row was bound with.
                intent.putExtra("data", data.toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Only the counter moves: after a refresh and two load-mores, page_index is 2.
        page_index ++;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh drops every loaded row and rewinds to page 0.
        dataList.clear();
        page_index = 0;
    }
}
