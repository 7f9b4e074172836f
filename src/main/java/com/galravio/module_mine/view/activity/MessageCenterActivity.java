/*
 * Shows the user's messages and marks all of them read once they are on screen. initView sets up
 * the RecyclerView with MessageCenterCommonAdapter and calls loadMessages once. loadMessages
 * requests a single page and switches between the list and the empty text. readAll is reached only
 * from a successful load with at least one message, so an empty list or a failed request leaves
 * unread state as it was. The mark-read result is ignored, and nothing is retried.
 */
package com.galravio.module_mine.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_mine.R;
import com.galravio.module_mine.view.activity.message.adapter.MessageCenterCommonAdapter;
import com.galravio.module_mine.view.activity.message.bean.MessageCenterListBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息中心（"我的"页右上角消息图标）：UrlConstant.MESSAGE_PAGE_LIST 的消息用 MessageCenterCommonAdapter 列出，
 * 打开后把全部消息标为已读（UrlConstant.READ_ALL_MESSAGE），返回"我的"页时未读角标随之刷新。
 */
@Route(path = "/module_mine/MessageCenterActivity")
public class MessageCenterActivity extends BaseAppCompatActivity {

    /**
     * The list and the empty-state text are shown one at a time, and every branch in loadMessages
     * sets both visibilities.
     */
    private RecyclerView messageCenter_rec;
    private TextView messageCenter_noValue;
    private MessageCenterCommonAdapter adapter;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_message_center;
    }

    @Override
    protected void initView() {
        ImageView back = findViewById(R.id.messageCenter_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messageCenter_rec = findViewById(R.id.messageCenter_rec);
        messageCenter_noValue = findViewById(R.id.messageCenter_noValue);
        messageCenter_rec.setLayoutManager(new LinearLayoutManager(me));
        adapter = new MessageCenterCommonAdapter();
        messageCenter_rec.setAdapter(adapter);
        loadMessages();
    }

    private void loadMessages() {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        // The request is sent once with the fixed values pageNum 1 and pageSize 0. There is no
        // refresh or load-more on this page.
        params.put("pageSize", "0");
        BaseServiceImp.getInstance().doGet(UrlConstant.MESSAGE_PAGE_LIST, params, new OnLoadListener<MessageCenterListBean>() {
            @Override
            public void success(MessageCenterListBean bean) {
                // Each level is null-checked because the bean, its data or its list may be absent.
                // An empty list is treated the same as a missing one.
                if (bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                    adapter.setList(bean.getData().getList());
                    messageCenter_rec.setVisibility(View.VISIBLE);
                    messageCenter_noValue.setVisibility(View.GONE);
                    // Messages are marked read only after they are handed to the adapter, and only
                    // when there is at least one.
                    readAll();
                } else {
                    // Resets the adapter to an empty list so that no rows are kept behind the
                    // hidden RecyclerView.
                    adapter.setList(new ArrayList<>());
                    messageCenter_rec.setVisibility(View.GONE);
                    messageCenter_noValue.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void fail(OkHttpException error) {
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
                // On failure the empty text is shown alongside the error toast. The adapter
                // contents are not touched.
                messageCenter_rec.setVisibility(View.GONE);
                messageCenter_noValue.setVisibility(View.VISIBLE);
            }
        }, MessageCenterListBean.class);
    }

    private void readAll() {
        // Posts with an empty parameter map. Both callbacks are empty, so a failed mark-read is
        // silent and the list already shown is unaffected.
        BaseServiceImp.getInstance().doPost(UrlConstant.READ_ALL_MESSAGE, new HashMap<>(), new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean bean) {
            }

            @Override
            public void fail(OkHttpException error) {
            }
        }, CommonBean.class);
    }
}
