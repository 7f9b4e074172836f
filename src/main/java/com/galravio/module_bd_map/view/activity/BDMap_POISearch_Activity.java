/*
 * Search screen for POIs within a city: the caller passes a cityName, which the header shows, and
 * typed text drives paged searches into a list shared with the adapter. A non-blank edit or a
 * refresh resets to page 0, and a load-more advances page_index, before doSearch is called.
 * Tapping the header city or a result row hands a JSON string back through setResponse under
 * "data" and closes the screen.
 */
package com.galravio.module_bd_map.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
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
import com.galravio.module_bd_map.adapter.BDMap_POI_Search_Rec_Adapter;
import com.galravio.module_bd_map.view.headr.Header_BDMap_POISearch;

public class BDMap_POISearch_Activity extends BaseAppCompatActivity implements OnRefreshListener, OnLoadMoreListener {
    private AppCompatImageView BDMap_poiSearch_back, BDMap_poiSearch_inputClear;
    private AppCompatEditText BDMap_poiSearch_input;

    private Header_BDMap_POISearch header;
    private SmartRefreshLayout srf;
    private SwipeRecyclerView rec;

    private BDMap_POI_Search_Rec_Adapter adapter;
    private JsonList dataList;

    /**
     * Stays empty unless the caller supplied a non-empty cityName in initDatas.
     */
    private String cityName = "";
    /**
     * page_index goes back to 0 for each new query or refresh and rises by 1 per load-more;
     * page_size holds 10.
     */
    private int page_index = 0, page_size = 10;
    
    @Override
    protected int getLayoutId() {
        this.setDarkStatusBarTheme(true);
        return R.layout.activity_bdmap_poisearch;
    }

    @Override
    protected void initView() {
        BDMap_poiSearch_back = findViewById(R.id.BDMap_poiSearch_back);
        BDMap_poiSearch_input = findViewById(R.id.BDMap_poiSearch_input);
        BDMap_poiSearch_inputClear = findViewById(R.id.BDMap_poiSearch_inputClear);
        srf = findViewById(R.id.srf);
        rec = findViewById(R.id.rec);

        srf.setOnRefreshListener(this);
        srf.setOnLoadMoreListener(this);
        srf.setRefreshHeader(new CustomHeader(me));
        srf.setRefreshFooter(new ClassicsFooter(me));

        rec.setLayoutManager(new LinearLayoutManager(me));

        header = new Header_BDMap_POISearch();
        // The header lives in SwipeRecyclerView's header slot, outside the adapter, whose rows
        // come only from dataList.
        rec.addHeaderView(header.build(me, rec));
        dataList = new JsonList();
        // The adapter is given this same dataList instance, so clearing it here empties what the
        // adapter displays.
        adapter = new BDMap_POI_Search_Rec_Adapter(me, dataList);
        rec.setAdapter(adapter);
    }

    @Override
    public void initDatas(JumpParameter intentData) {
        // With no parameters or an empty cityName the header shows "--" and no header click
        // handler is set.
        if (intentData == null || intentData.getString("cityName").isEmpty()) {
            header.setData("--");
        } else {
            cityName = intentData.getString("cityName");
            header.setData(cityName);
            header.setEvent(new ItemClickInter() {
                @Override
                public void onViewClick(String tag, int position, JsonMap data) {
                    // The result carries only the header item's cityName, stored under name, the
                    // same shape the location picker returns for its header choices.
                    setResponse(new JumpParameter().put("data", JsonMapHelper.getMap().with("name", data.getString("cityName")).toString()));
                    finish();
                }
            });
        }
    }

    @Override
    public void setEvents() {
        BDMap_poiSearch_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        BDMap_poiSearch_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Blank or whitespace-only text, such as after the clear button, triggers nothing,
                // so earlier results stay in the list.
                if (!s.toString().trim().isEmpty()) {
                    // Each non-blank edit restarts at page 0 with an empty list before searching,
                    // so rows from an earlier query are not mixed in.
                    page_index = 0;
                    dataList.clear();
                    doSearch();
                }
            }
        });

        BDMap_poiSearch_inputClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which then skips the search because
                // the text is blank.
                BDMap_poiSearch_input.setText("");
            }
        });

        adapter.setClickListener(new ItemClickInter() {
            @Override
            public void onViewClick(String tag, int position, JsonMap data) {
                // A result row returns its whole map, so the caller receives every field the row
                // was bound with.
                setResponse(new JumpParameter().put("data", data.toString()));
                finish();
            }
        });
    }

    private void doSearch() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        dataList.clear();
        page_index = 0;
        // With blank input there is nothing to search, so the refresh is finished at once and the
        // list stays empty.
        if (!BDMap_poiSearch_input.getText().toString().trim().isEmpty()) {
            doSearch();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more with blank input neither advances the page nor searches; page_index keeps its
        // value.
        if (!BDMap_poiSearch_input.getText().toString().trim().isEmpty()) {
            page_index++;
            doSearch();
        }
    }
}
