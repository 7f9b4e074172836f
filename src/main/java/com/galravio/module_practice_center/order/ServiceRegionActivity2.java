/*
 * Screen for picking a service location from a searchable list and sending the chosen name back
 * over EventBus. initView binds the views and then calls initData, which asks for location
 * permissions, sets up the load-more list and its adapter, and attaches the keyboard search
 * handler. A keyboard search clears the adapter and restarts paging at 0, while each load-more
 * moves the shared page counter forward and searches again with the current text. Tapping a row
 * posts a result bean and closes the screen.
 */
package com.galravio.module_practice_center.order;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.galravio.module_base.Helper.PermissionHandler;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.bean.RegisterCallbackValueBean;
import com.galravio.module_practice_center.custom.map.LocationListAdapter;
import com.galravio.module_practice_center.custom.map.Utils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ServiceRegionActivity2 extends BaseAppCompatActivity implements LocationListAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    private String mCity="郑州市";
    private double mLatitude = 0;
    private double mLongitude = 0;
    private TextView clickOk;
    private ImageView clickCancel;
    private LinearLayout linTop;
    private EditText contentSearch;
    private RecyclerView locationRecy;
    private TextView footerHintText;
    private com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    private LocationListAdapter mLocationListAdapter;
    /**
     * Zero-based page index for search results. A keyboard search resets it to 0 and each
     * load-more adds one, so after one search and two load-mores it is 2.
     */
    private int page = 0;

    @Override
    protected int getLayoutId() {
        // The dark status bar theme is switched on here as a side effect of supplying the layout
        // id.
        setDarkStatusBarTheme(true);
        return R.layout.activity_order_region;
    }

    @Override
    protected void initView() {
        clickCancel = findViewById(R.id.click_cancel);
        clickCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the screen without posting any bean, so no location is sent back.
                finish();
            }
        });
        clickOk = findViewById(R.id.click_ok);
        clickOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        contentSearch = findViewById(R.id.search_edit);
        locationRecy = findViewById(R.id.location_recycle);
        footerHintText = findViewById(R.id.footer_hint_text);
        refreshLayout = findViewById(R.id.refreshLayout);
        linTop = findViewById(R.id.lin_top);
        // Must run after every findViewById above, because initData uses refreshLayout,
        // locationRecy and contentSearch.
        initData();
    }

    private void initData() {
        checkPermission();
        // Pull-to-refresh is off. Only the bottom load-more gesture reaches this listener, through
        // onLoadMore.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

        mLocationListAdapter = new LocationListAdapter(this);
        locationRecy.setLayoutManager(new LinearLayoutManager(this));
        locationRecy.setAdapter(mLocationListAdapter);
        mLocationListAdapter.setOnItemClickListener(this);

        initpoiSearch();
        initLocation();
        initSearchEdit();
    }

    private void checkPermission() {
        // Runtime permission checks apply only from API 23 (M) onward. Below that, location
        // permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            // A request is made only when at least one of the two location permissions is missing.
            // Request code 100 tags it.
            if (permissionList.size() != 0) {
                PermissionHandler permissionHandler = new PermissionHandler(this, permissionList.toArray(new String[0]), 100);
                permissionHandler.requestPermissionsWithExplanation();
            }
        }
    }

    private void initSearchEdit() {
        contentSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. It returns true even for empty text, so
                // an empty search is consumed and does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = contentSearch.getText().toString();
                    if (!TextUtils.isEmpty(content)) {
                        // Clearing the list and resetting the page before searching keeps rows
                        // from an earlier query out of the new one.
                        mLocationListAdapter.clear();
                        page = 0;
                        initSearch(content, 0);
                        Utils.closeKeybord(ServiceRegionActivity2.this);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initLocation() {
    }

    private void initSearch(String charKeyword, int page) {
    }

    private void initpoiSearch() {
    }

    /**
     * 选定的地点以 type 8 送回点单页，本页关闭。
     */
    @Override
    public void onItemClick(int position, String name) {
        RegisterCallbackValueBean bean = new RegisterCallbackValueBean();
        // Type 8 lets EventBus subscribers tell a location pick apart from other
        // RegisterCallbackValueBean posts.
        bean.setType(8);
        bean.setName(name);
        EventBus.getDefault().post(bean);
        finish();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is incremented before the search, so the first load-more after a keyboard
        // search asks for page 1. The text is trimmed here.
        page++;
        initSearch(contentSearch.getText().toString().trim(), page);
        // The load-more footer is finished right after initSearch returns.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    protected void showMap(double latitude, double longtitude) {
    }
}
