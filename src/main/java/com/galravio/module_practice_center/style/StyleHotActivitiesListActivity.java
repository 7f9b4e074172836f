/*
 * Lists hot activities, optionally filtered by a keyword, and opens a topic detail screen for the
 * tapped one. initView loads the unfiltered list. The keyboard's search action with non-blank text
 * stores the trimmed text in keyword and reloads, and emptying the box resets keyword to an empty
 * string and reloads without a filter. getHotActivities sends keyword only when it is non-empty
 * and replaces the adapter's whole list with the response; there is no paging. keyword is the only
 * state shared between the search handlers and the request.
 */
package com.galravio.module_practice_center.style;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.StyleHotActivitiesListTopicAdapter;
import com.galravio.module_practice_center.bean.StyleHotActivitiesListBean;

import java.util.HashMap;

@Route(path = "/module_practice_center/StyleHotActivitiesListActivity")
public class StyleHotActivitiesListActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private ImageView back;

    private EditText search_edit;
    /**
     * Null until the first search or clear; null and empty both mean no filter.
     */
    private String keyword;

    private RecyclerView recycler;

    private StyleHotActivitiesListTopicAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_style_hot_activities_list;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.hot_activities_back);
        back.setOnClickListener(this);

        initSearch();

        recycler = findViewById(R.id.hotActivitiesRecycler);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        adapter = new StyleHotActivitiesListTopicAdapter();
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Passes the tapped row's id, name and count to the detail screen as the extras
                // actId, topicName and topicCount.
                StyleHotActivitiesListBean.DataBean dataBean = (StyleHotActivitiesListBean.DataBean) adapter.getData().get(position);
                String id = dataBean.getWebActId();
                ARouter.getInstance().build("/module_practice_center/StyleHotActivitiesTopicDetailActivity").withString("actId",id).withString("topicName",dataBean.getWebActName()).withString("topicCount",dataBean.getPersonalnewsCount()).navigation();
            }
        });

        getHotActivities();
    }
    private void initSearch() {
        search_edit = findViewById(R.id.search_edit);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. It returns true even for blank input, which
                // only shows a toast; other actions return false so the default handling applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        ToastUtils.show("请输入搜索内容");
                        return true;
                    }
                    // The keyboard is hidden before the request is sent.
                    hideSoftInput(StyleHotActivitiesListActivity.this);//隐藏键盘
                    doSearch(search_edit.getText().toString().trim());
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
                // Runs only when the box becomes empty, e.g. after deleting the last character,
                // restoring the full list; typing alone never searches.
                if (s.toString().length() == 0) {
                    keyword="";
                    getHotActivities();
                }
            }
        });
    }
    private void getHotActivities(){
        HashMap<String,String> map=new HashMap<>();

        // TextUtils.isEmpty is true for both null and "", so either sends no keyword parameter.
        if (!TextUtils.isEmpty(keyword)){
            map.put("keyword",keyword);
        }

        BaseServiceImp.getInstance().doGet(UrlConstant.STYLE_HOT_ACTIVITIES, map, new OnLoadListener<StyleHotActivitiesListBean>() {
            @Override
            public void success(StyleHotActivitiesListBean bean) {
                // A null response or null data leaves the current rows in place; a failure only
                // shows a toast and also keeps them.
                if (bean!=null&&bean.getData()!=null){
                    adapter.setList(bean.getData());
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        },StyleHotActivitiesListBean.class);

    }
    private void doSearch(String mKeyword) {
        keyword=mKeyword;

        getHotActivities();
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hot_activities_back) {
            finish();
        }
    }

    /**
     * Hides the keyboard using the focused view's window token; nothing happens when no view has
     * focus.
     */
    private void hideSoftInput(Activity context) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = context.getCurrentFocus();
            if (view != null && imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
