/*
 * Lets the user pick one service type from a list, filter that list by name, and send the choice
 * back through EventBus. Tapping an item stores its name and id. The confirm button posts these in
 * a RegisterCallbackValueBean and closes the screen, while back closes it without posting. Search
 * builds a filtered copy of the full list held in data, and clearing the box puts data back into
 * the adapter.
 */
package com.galravio.module_practice_center.order;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.ServiceTypeSelectAdapter;
import com.galravio.module_practice_center.bean.RegisterCallbackValueBean;
import com.galravio.module_practice_center.bean.ServiceTypeBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 服务类型
 */
@Route(path = "/module_practice_center/ServiceRegionActivity")
@Deprecated
public class ServiceRegionActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private ImageView back;
    private TextView confirm;

    /**
     * Both stay null until an item is tapped, and confirm posts whatever they hold at that time.
     */
    private String serviceTypeName;
    private String serviceTypeValue;

    private String cityName = "";
    private int page_index = 0;
    private int page_size = 10;
    /**
     * Full list that the search filters; the adapter shows either this list or a filtered copy of
     * it.
     */
    private List<ServiceTypeBean.DataBean> data;

    private RecyclerView recycler;
    private ServiceTypeSelectAdapter adapter;
    private EditText search_edit;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_service_region;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap();
        initGeoCoder();
    }

    @Override
    protected void initView() {

        back = findViewById(R.id.serviceRegion_back);
        back.setOnClickListener(this);
        confirm = findViewById(R.id.serviceRegion_confirm);
        confirm.setOnClickListener(this);

        recycler = findViewById(R.id.serviceRegion_recycler);

        search_edit = findViewById(R.id.search_edit);

        adapter = new ServiceTypeSelectAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> mAdapter, @NonNull View view, int position) {
                // mCheckedPosition indexes the adapter's current list, so after a search it points
                // into the filtered results, not into data.
                adapter.mCheckedPosition = position;
                adapter.notifyDataSetChanged();
                ServiceTypeBean.DataBean bean = (ServiceTypeBean.DataBean) mAdapter.getData().get(position);
                serviceTypeName = bean.getWebClasName();
                serviceTypeValue = bean.getWebClasId();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);

        initSearchEdit();
    }

    private void initSearchEdit() {

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {//监听键盘按钮
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Blank input is rejected with a prompt; returning true for the search action
                // consumes it whether or not a search runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        ToastUtils.show("请输入搜索内容");
                        return true;
                    }

                    //关闭键盘
                    hideSoftInput(ServiceRegionActivity.this);

                    //开始搜索
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.toString().length();
                // An emptied box puts the full data list back; partial edits do not filter the
                // list until the search action.
                if (length == 0) {
                    //需要刷新数据
                    adapter.setList(data);
                }
            }
        });

    }

    /**
     * Builds a new list of items whose name contains the trimmed keyword, compared
     * case-sensitively by String.contains; for example, keyword "a" keeps "ab" but not "AB". When
     * data is null or empty, the adapter is left unchanged.
     */
    private void doSearch() {
        List<ServiceTypeBean.DataBean> list = new ArrayList<>();
        String keyWord = search_edit.getText().toString().trim();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ServiceTypeBean.DataBean dataBean = data.get(i);
                String name = dataBean.getWebClasName();
                if (name.contains(keyWord)) {
                    list.add(dataBean);
                }
            }
            adapter.setList(list);
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput(Activity context) {
        // Hides the keyboard from whichever view currently has focus; with no focused view or no
        // input service it does nothing.
        if (context == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // 获取当前窗口的焦点View
        View currentFoucsView = context.getCurrentFocus();
        if (currentFoucsView != null) {
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(currentFoucsView.getWindowToken(), 0);
            }
        }
    }

    private void initGeoCoder() {

    }

    private void initMap() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.serviceRegion_back) {
            finish();
        } else if (v.getId() == R.id.serviceRegion_confirm) {
            RegisterCallbackValueBean callbackbean = new RegisterCallbackValueBean();
            callbackbean.setType(6);
            callbackbean.setName(serviceTypeName);
            callbackbean.setValue(serviceTypeValue);
            // The bean is posted before finish, so subscribers receive the name and id as this
            // screen closes.
            EventBus.getDefault().post(callbackbean);//发送数据
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
