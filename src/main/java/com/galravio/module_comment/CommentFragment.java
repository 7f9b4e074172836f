/*
 * Shows a paged list of comments for one owner and keeps other screens informed over EventBus.
 * onCreateView injects the routing arguments, registers for events, builds the RecyclerView and
 * loads page 1. Later pages and reloads start only from CommentStatusEB events carrying
 * "isCommentLoadMore" or "refreshData". Each load posts pageSize 10 and the current page to the
 * comment list endpoint, then replaces or appends to dataList, posts the total back as an event,
 * and switches between the list and the empty-state text. nowIndex, isLoadMore and dataList are
 * shared by the event handler and the network callbacks.
 */
package com.galravio.module_comment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.Bean.eventBusBean.CommentStatusEB;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_comment.adapter.CommentRecAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/module_comment/CommentFragment")
public class CommentFragment extends Fragment {

    @Autowired
    public String type;
    @Autowired
    public String ownerId;
    @Autowired
    public String pubId;
    @Autowired
    public String detailType;

    private LinearLayout fragment_comment_layout;
    private RecyclerView fragment_comment_rec;
    private CommentRecAdapter commentRecAdapter;
    /**
     * Page number sent as pageNum, starting at 1. refreshData resets it to 1 and loadData adds
     * one, which a failed load-more takes back.
     */
    private int nowIndex = 1;
    /**
     * True while the pending request is a load-more. initData copies it at request time so the
     * callback knows whether to append.
     */
    private boolean isLoadMore;
    /**
     * This is the one list object passed to the adapter. It is cleared and refilled in place and
     * never reassigned, so the object the adapter was given is the one that changes.
     */
    private List<CommentBean.DataBean.ListBean> dataList = new ArrayList<>();
    private ImageView fragment_comment_rec_noValue;
    private TextView fragment_comment_rec_noValue_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.d("ComponentView生命周期","触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_comment, container, false);
        // Injection has to come before initView and initData, which pass pubId, detailType,
        // ownerId and type onward. The isRegistered guard below is needed because onCreateView can
        // run again for the same fragment when its view is recreated, and EventBus throws if an
        // object registers twice.
        ARouter.getInstance().inject(this);
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        initView(view);
        initData();

        return view;
    }

    private void initView(View view) {
        fragment_comment_layout = view.findViewById(R.id.fragment_comment_layout);
        fragment_comment_rec = view.findViewById(R.id.fragment_comment_rec);
        fragment_comment_rec_noValue = view.findViewById(R.id.fragment_comment_rec_noValue);
        fragment_comment_rec_noValue_text = view.findViewById(R.id.fragment_comment_rec_noValue_text);


        commentRecAdapter = new CommentRecAdapter(getActivity(), dataList, pubId, detailType);
        fragment_comment_rec.setLayoutManager(new LinearLayoutManager(getActivity()));
        fragment_comment_rec.setAdapter(commentRecAdapter);

    }

    private void initData() {
        //获取数据
        Map<String, String> params = new HashMap<>();
        // Both values are frozen here because a later event can change isLoadMore or nowIndex
        // before this response arrives.
        final boolean loadMore = isLoadMore;
        final int page = nowIndex;
        params.put("pageSize", "10");
        params.put("pageNum", nowIndex + "");
        params.put("webOwnerId", ownerId);
        params.put("commentType", type);
        BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIST, params, new OnLoadListener<CommentBean>() {
            @Override
            public void success(CommentBean bean) {
                if (bean != null && bean.getData() != null) {
                    // A refresh replaces the list, while a load-more keeps the existing items and
                    // appends the new ones.
                    if (!loadMore)
                        dataList.clear();
                    if (bean.getData().getList() != null) {
                        dataList.addAll(bean.getData().getList());
                        commentRecAdapter.notifyDataSetChanged();
                    }

                    //发送事件 评论数修改
                    CommentStatusEB commentStatusEB = new CommentStatusEB();
                    // This fragment's own subscriber also receives this event, but neither status
                    // equals "isCommentLoadMore" or "refreshData", so no new load starts.
                    if (loadMore)
                        commentStatusEB.setCommentStatus("isLoadMoreFinish");
                    else
                        commentStatusEB.setCommentStatus("刷新评论数");
                    commentStatusEB.set被评论的文稿ID(ownerId);
                    // The server's total is reported rather than dataList's size, so listeners get
                    // the full count even when only page 1 is loaded.
                    commentStatusEB.set评论数(bean.getData().getTotal());
                    EventBus.getDefault().post(commentStatusEB);

                    if (dataList.size() > 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    // A reply without data leaves dataList untouched, so the items already shown
                    // stay visible.
                    if (dataList.size() > 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }

            }

            @Override
            public void fail(OkHttpException error) {
                // Rolls back only the page this request moved to. Example: loadData moves nowIndex
                // from 2 to 3 and page 3 fails, so nowIndex goes back to 2 and the next load-more
                // asks for 3 again. If a refresh has reset nowIndex to 1 in the meantime, 1 != 3
                // and the value is left alone.
                if (loadMore && nowIndex == page)
                    nowIndex = page - 1;
                // The fragment may be detached by the time the response arrives, in which case the
                // toast is skipped.
                if (getActivity() != null)
                    Toast.makeText(getActivity(), error.getEmsg(), Toast.LENGTH_SHORT).show();
                if (dataList.size() > 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        }, CommentBean.class);
    }

    private void refreshData() {
        isLoadMore = false;
        nowIndex = 1;
        initData();
    }

    private void loadData() {
        isLoadMore = true;
        nowIndex++;
        initData();
    }

    //有数据页面处理
    private void dataProcessing() {
        fragment_comment_rec.setVisibility(View.VISIBLE);
        fragment_comment_rec_noValue_text.setVisibility(View.GONE);

        // Reads the visibility back only to log it; neither branch changes any state.
        if (fragment_comment_rec.getVisibility() == View.GONE) {
            Log.d("CommentFragment", "有数据页面处理------>当前列表不可见");
        } else {
            Log.d("CommentFragment", "有数据页面处理------>当前列表可见");
        }
        if (fragment_comment_rec_noValue_text.getVisibility() == View.GONE) {
            Log.d("CommentFragment", "有数据页面处理------>当前提示文字不可见");
        } else {
            Log.d("CommentFragment", "有数据页面处理------>当前提示文字可见");
        }
    }

    //无数据页面处理
    private void nonDataProcessing() {
        fragment_comment_rec.setVisibility(View.GONE);
        fragment_comment_rec_noValue_text.setVisibility(View.VISIBLE);

        if (fragment_comment_rec.getVisibility() == View.GONE) {
            Log.d("CommentFragment", "无数据页面处理------>当前列表不可见");
        } else {
            Log.d("CommentFragment", "无数据页面处理------>当前列表可见");
        }
        if (fragment_comment_rec_noValue_text.getVisibility() == View.GONE) {
            Log.d("CommentFragment", "无数据页面处理------>当前提示文字不可见");
        } else {
            Log.d("CommentFragment", "无数据页面处理------>当前提示文字可见");
        }
    }

    /**
     * Runs on the main thread. "isCommentLoadMore" moves to the next page and "refreshData"
     * restarts at page 1; DialogReply also posts "refreshData" after a like succeeds. Any other
     * status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(CommentStatusEB commentStatusEB) {
        if ("isCommentLoadMore".equals(commentStatusEB.getCommentStatus())) {
            loadData();
        }

        if ("refreshData".equals(commentStatusEB.getCommentStatus())) {
            refreshData();
        }
    }

    /**
     * Unregisters only when the fragment itself is destroyed, matching the guarded register in
     * onCreateView.
     */
    @Override
    public void onDestroy() {
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
