/*
 * Shows a searchable list of hot topics and lets the user pick one. Loading starts from initDatas
 * with an empty keyword. The search key and the retry button reload through initData, whose
 * callbacks refill listBeans and switch the HolderView between content and empty states. The type
 * extra, read once in initDatas, decides what a tap does: with 1 the topic is handed back to the
 * caller, otherwise TopicListActivity is opened. setEvents registers the item listener on the
 * adapter built in initViews, so initViews must run before it.
 */
package com.galravio.module_fact.hot_list;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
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
import com.kongzue.baseframework.BaseActivity;
import com.kongzue.baseframework.interfaces.DarkStatusBarTheme;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.holderview.HolderView;
import com.kongzue.holderview.callback.OnRetryButtonClickListener;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_fact.R;
import com.galravio.module_fact.adapter.HotListAdapter;
import com.galravio.module_fact.bean.HotListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/module_fact/HotListActivity")
@DarkStatusBarTheme(true)
public class HotListActivity extends BaseActivity {

    private RecyclerView hotListRec;

    /**
     * Read from the jump parameters; only the value 1 changes behaviour, selecting
     * return-to-caller mode in the item click handler.
     */
    private int type;
    private EditText hotListEdit;
    private ImageView hotListBack;

    private HolderView hotListHolderView;
    /**
     * Backs the adapter and is never reassigned; it is only cleared and refilled in place,
     * followed by notifyDataSetChanged, so the adapter built in initViews keeps showing current
     * data.
     */
    private List<HotListBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private HotListAdapter hotListAdapter;

    @Override
    protected int resetLayoutResId() {
        return R.layout.activity_hot_list;
    }

    @Override
    public void initViews() {
        ARouter.getInstance().inject(this);

        hotListBack = findViewById(R.id.hot_list_back);
        hotListEdit = findViewById(R.id.hot_list_edit);
        hotListHolderView = findViewById(R.id.hot_list_holder_view);
        hotListRec = findViewById(R.id.hot_list_rec);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(me, RecyclerView.VERTICAL, false);
        hotListRec.setLayoutManager(linearLayoutManager);

        hotListAdapter = new HotListAdapter(me, listBeans, R.layout.item_hot_list_rec);
        hotListRec.setAdapter(hotListAdapter);
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        type = parameter.getInt("type");
        initData("");
    }

    /**
     * Fetches hot topics matching msg and always asks for page 1; an empty msg is how the initial
     * load and retry request the unfiltered list.
     */
    private void initData(String msg) {
        HashMap<String, String> map = new HashMap<>();
        map.put("keyword", msg);
        map.put("pageNum", "1");
        map.put("pageSize", "0");
        BaseServiceImp.getInstance().doGet(UrlConstant.HOT_TOPIC_LIST, map, new OnLoadListener<HotListBean>() {
            @Override
            public void success(HotListBean m) {
                // Each response starts from an empty list, so results replace earlier ones instead
                // of piling up.
                listBeans.clear();
                // A missing level anywhere in the response is treated as no results: the list,
                // already cleared above, is redrawn empty and the empty state is shown.
                if (m == null || m.getData() == null || m.getData().getList() == null) {
                    hotListAdapter.notifyDataSetChanged();
                    hotListHolderView.showEmpty();
                    return;
                }
                listBeans.addAll(m.getData().getList());
                hotListAdapter.notifyDataSetChanged();
                if (listBeans.size() != 0) {
                    hotListHolderView.showSuccess();
                } else {
                    hotListHolderView.showEmpty();
                }
            }

            @Override
            public void fail(OkHttpException e) {
                if (e != null) {
                    ToastUtils.show(e.getEmsg());
                }
                // On failure the previous results stay in place, so the holder only shows the
                // empty state when nothing had been loaded before.
                if (listBeans.size() != 0) {
                    hotListHolderView.showSuccess();
                } else {
                    hotListHolderView.showEmpty();
                }
            }
        }, HotListBean.class);
    }

    @Override
    public void setEvents() {
        hotListBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hotListHolderView.setOnRetryButtonClickListener(new OnRetryButtonClickListener() {
            @Override
            public void onClick(View v) {
                // Retry always reloads without a keyword, ignoring whatever is typed in the search
                // box.
                initData("");
            }
        });
        hotListEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH: //搜索按钮
                        //执行搜索操作
                        initData(hotListEdit.getText().toString());
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        break;
                }
                // Returning false leaves the action unconsumed, so default editor handling still
                // runs after the search.
                return false;
            }
        });

        hotListAdapter.setOnItemClick(new MyRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Example: opened with type 1, tapping row 2 puts row 2's topicId and topicName
                // into the response and closes this screen. With any other type, the same row
                // opens TopicListActivity with its name as title, its id as id and type 1, which
                // the generated injector copies into that activity's fields.
                if (1 == type) {
                    setResponse(new JumpParameter().put("topicId", listBeans.get(position).getWebTopicId()).put("topicName", listBeans.get(position).getWebTopicName()));
                    finish();
                } else {
                    ARouter.getInstance().build("/module_fact/TopicListActivity").withString("title", listBeans.get(position).getWebTopicName()).withString("id", listBeans.get(position).getWebTopicId()).withInt("type", 1).navigation();
                }
            }
        });
    }
}
