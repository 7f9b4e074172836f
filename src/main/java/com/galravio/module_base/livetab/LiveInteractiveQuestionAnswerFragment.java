/*
 * Runs the question-and-answer tab on the "qa" socket channel. initViews reads the live ids and
 * sets up the list; initDatas shows the placeholder and connects for 20 history items;
 * onSocketMessage applies each incoming message to the adapter. fastjson only decides whether a
 * message is an array or an object, and Gson then maps the text into QASocketBean.
 */
package com.galravio.module_base.livetab;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.galravio.module_base.R;
import com.galravio.module_base.livetab.adapter.LiveInteractiveQuestionAnswerAdapter;
import com.galravio.module_base.livetab.socketbean.QASocketBean;

import java.util.List;

/**
 * 直播间"问答"标签：连接 "qa" 频道，显示提问和主持方的回答，新的在最上面，可按 seq 撤回。
 * 直播 id、roomId 取自所在直播页。
 */
@Route(path = "/module_base/LiveInteractiveQuestionAnswerFragment")
public class LiveInteractiveQuestionAnswerFragment extends LiveSocketTabFragment {

    private RecyclerView recyclerView;
    private TextView noValue;
    private LiveInteractiveQuestionAnswerAdapter adapter;

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_live_list;
    }

    @Override
    protected String channel() {
        return "qa";
    }

    @Override
    public void initViews() {
        readIds();
        recyclerView = (RecyclerView) findViewById(R.id.live_list_rec);
        noValue = (TextView) findViewById(R.id.live_list_noValue);
        noValue.setText("暂无问答");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LiveInteractiveQuestionAnswerAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initDatas() {
        showEmpty();
        connect(20);
    }

    @Override
    public void setEvents() {
    }

    @Override
    protected void onSocketMessage(String message) {
        Object parse = JSON.parse(message);
        if (parse instanceof JSONArray) {
            // The anonymous TypeToken keeps the List<QASocketBean> element type at runtime, so
            // Gson builds beans instead of maps.
            List<QASocketBean> list = new Gson().fromJson(message, new TypeToken<List<QASocketBean>>() {
            }.getType());
            adapter.addData(0, list);
        } else if (parse instanceof JSONObject) {
            QASocketBean bean = new Gson().fromJson(message, QASocketBean.class);
            // operationType 1 is a recall. The loop removes only the first item with an equal seq,
            // and a recall with a null seq removes nothing.
            if (bean.getOperationType() == 1) {
                List<QASocketBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (bean.getSeq() != null && bean.getSeq().equals(data.get(i).getSeq())) {
                        adapter.removeAt(i);
                        break;
                    }
                }
            } else {
                // Each new item goes to position 0, so the latest question or answer is shown
                // first.
                adapter.addData(0, bean);
            }
        }
        showEmpty();
        // After every message the list returns to position 0, so the item just inserted at the top
        // is visible.
        recyclerView.scrollToPosition(0);
    }

    private void showEmpty() {
        boolean empty = adapter.getData().isEmpty();
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        noValue.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
