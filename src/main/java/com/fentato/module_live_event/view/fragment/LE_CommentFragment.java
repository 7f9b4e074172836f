/*
 * Shows a live event's comment list, lets a logged-in user post a comment, and lets them collect
 * or uncollect the event. initDatas loads page 1 at the bottom of the list. Each pull-down fetches
 * a page number and puts it above what is loaded, so page 1 always sits lowest. Polling uses
 * scrollCountTimer and the handler: once the list rests at the bottom, message 200 reloads page 1,
 * and every answered reload queues the next tick 3 s later. Each list change goes into newList and
 * is then diffed against the oldList snapshot.
 */
package com.fentato.module_live_event.view.fragment;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.kongzue.baseframework.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fentato.module_live_event.R;
import com.fentato.module_live_event.adapter.LiveEventCommentRecAdapter;
import com.fentato.module_live_event.utils.LiveEventCommentDiffCallBack;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.CommentBean;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/module_live_event/LE_CommentFragment")
public class LE_CommentFragment extends BaseFragment implements OnRefreshListener {
    /**
     * 资源ID
     */
    @Autowired(name = "resourceId")
    public String resourceId;
    /**
     * 标题
     */
    @Autowired(name = "title")
    public String title;
    /**
     * 是否已经收藏
     */
    @Autowired(name = "collectionFlag")
    public String collectionFlag;
    /**
     * 是否可以评论
     */
    @Autowired(name = "isCanComment")
    public boolean isCanComment;

    /**
     * Allows only one comment-list request from loadCommentData at a time; it is set there and
     * cleared in both callbacks. While it is true, a poll tick sends no request and queues no next
     * tick, and a pull-down ends at once.
     */
    private boolean isLoading = false;
    /**
     * 是否已经收藏标识位 true 已收藏 false 未收藏
     */
    private boolean isCollection = false;
    /**
     * 是否已经加入轮询
     */
    private boolean isInLoop = false;
    /**
     * 1-based number of the highest page loaded. Page 1 is at the bottom and each higher page is
     * above it. A successful refresh sets it back to 1.
     */
    private int nowIndex = 1;
    private int pageSize = 20;
    /**
     * False while the list is moving. The scroll listener clears it on every scroll change, and
     * scrollCountTimer sets it again after 200 ms without one, so a poll only reloads a list that
     * has settled.
     */
    private boolean isScrolled = true;
    /**
     * 控件SmartRefreshLayout
     */
    private SmartRefreshLayout playLiveEvent_comment_srLayout;
    /**
     * 控件TextView：评论列表未加载到数据时提示用户
     */
    private TextView playLiveEvent_comment_noValue;
    /**
     * 控件RecyclerView：显示评论列表
     */
    private RecyclerView playLiveEvent_comment_rec;
    /**
     * 控件EditText：用户填写要提交的评论内容
     */
    private EditText playLiveEvent_edComment;
    /**
     * 控件ImageView：用户点击收藏/取消收藏
     */
    private ImageView playLiveEvent_collection;
    /**
     * 评论列表控件的适配器对象
     */
    private LiveEventCommentRecAdapter liveEventCommentRecAdapter;
    /**
     * 评论列表控件的适配器所需要使用的旧数据集
     */
    private List<CommentBean.DataBean.ListBean> oldList;
    /**
     * 评论列表控件的适配器所需要使用的新数据集
     */
    private List<CommentBean.DataBean.ListBean> newList;

    /**
     * Scroll debounce: each scroll change cancels and restarts this 200 ms timer, so onFinish runs
     * only after 200 ms with no movement. onTick does nothing.
     */
    private CountDownTimer scrollCountTimer = new CountDownTimer(200, 1) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            isScrolled = true;
            // canScrollVertically(1) is false when the list cannot move further down, which means
            // it is at the bottom; only then does polling start, 100 ms later. isInLoop stops a
            // second settle from queuing a duplicate tick.
            if (!playLiveEvent_comment_rec.canScrollVertically(1)) {
                if (isScrolled) {
                    Log.d("LE_CommentFragment", "评论列表滚动 已到底部");
                    if (!isInLoop) {
                        Message message = new Message();
                        message.what = 200;
                        handler.sendMessageDelayed(message, 100);
                        isInLoop = true;
                    }
                }
            }
        }
    };

    /**
     * Handler built with the no-argument constructor, so it runs on the looper of the thread that
     * creates the fragment. A tick reloads page 1 only when the list is at the bottom and not
     * moving. Otherwise nothing is requested and no next tick is queued, so the poll stays stopped
     * until scrollCountTimer starts it again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // isAdded: a tick queued by a request that answers after onDestroy ends the loop.
            if (msg.what == 200 && isAdded()) {
                if (!playLiveEvent_comment_rec.canScrollVertically(1) && isScrolled) {
                    loadCommentData(true, false);
                }
            }
        }
    };

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_live_event_comment;
    }

    @Override
    public void initViews() {
        // Fills resourceId, title, collectionFlag and isCanComment from the route arguments.
        // initDatas and setEvents read these fields, so this must come first.
        ARouter.getInstance().inject(this);
        playLiveEvent_comment_srLayout = findViewById(R.id.playLiveEvent_Comment_SRLayout);
        playLiveEvent_comment_noValue = findViewById(R.id.playLiveEvent_Comment_noValue);
        playLiveEvent_comment_rec = findViewById(R.id.playLiveEvent_Comment_Rec);
        playLiveEvent_edComment = findViewById(R.id.playLiveEvent_edComment);
        playLiveEvent_collection = findViewById(R.id.playLiveEvent_Collection);
        // 评论列表SmartRefreshLayout控件设置
        playLiveEvent_comment_srLayout.setEnableRefresh(true);
        playLiveEvent_comment_srLayout.setOnRefreshListener(this);
        // Load-more at the bottom is off. Higher pages come from pull-down through onRefresh, and
        // the bottom of the list is where polling of page 1 shows up.
        playLiveEvent_comment_srLayout.setEnableLoadMore(false);
        playLiveEvent_comment_srLayout.setRefreshHeader(new CustomHeader(me));
        // 评论列表控件布局管理器设置
        playLiveEvent_comment_rec.setLayoutManager(new LinearLayoutManager(me));
        // newList is the list passed to the adapter. oldList keeps a copy of its previous contents
        // so each update can be diffed against it.
        oldList = new ArrayList<>();
        newList = new ArrayList<>();
        // 评论列表控件适配器设置
        liveEventCommentRecAdapter = new LiveEventCommentRecAdapter(me, newList);
        playLiveEvent_comment_rec.setAdapter(liveEventCommentRecAdapter);
    }

    /**
     * Loads page nowIndex, which is 1 at this point, and sets the collect icon from
     * collectionFlag, where only "1" means collected. Unlike loadCommentData it does not set
     * isLoading, and a successful answer queues no poll tick here; polling starts when
     * scrollCountTimer finds the list settled at the bottom.
     */
    @Override
    public void initDatas() {
        // 设置是否已收藏的标识
        if (collectionFlag != null && collectionFlag.equals("1")) {// 已收藏
            isCollection = true;
            playLiveEvent_collection.setImageResource(R.mipmap.live_event_collectioned);
        } else {
            isCollection = false;
            playLiveEvent_collection.setImageResource(R.mipmap.live_event_uncollection);
        }

        // 进行接口请求
        Map<String, String> map = new HashMap<>();
        map.put("pageNum", nowIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("webOwnerId", resourceId);
        map.put("commentType", "8");
        BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIST, map, new OnLoadListener<CommentBean>() {
            @Override
            public void success(CommentBean commentBean) {
                // A null body or null data adds no rows; the visible state then follows what
                // newList already holds.
                if (commentBean != null && commentBean.getData() != null) {
                    newList.addAll(commentBean.getData().getList());
                    // Diffs the oldList snapshot against the updated newList and sends only the
                    // changed rows to the adapter. oldList is then made a copy of newList, so the
                    // next diff starts from what is on screen.
                    DiffUtil.DiffResult result = DiffUtil.calculateDiff(new LiveEventCommentDiffCallBack(oldList, newList));
                    result.dispatchUpdatesTo(liveEventCommentRecAdapter);
                    oldList.clear();
                    oldList.addAll(newList);
                    // 使列表滚动至底部
                    if (liveEventCommentRecAdapter.getItemCount() > 0) {
                        playLiveEvent_comment_rec.smoothScrollToPosition(liveEventCommentRecAdapter.getItemCount() - 1);
                    }
                    // 数据更新
                    if (newList.size() > 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                } else {
                    if (newList.size() > 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
                isLoading = false;
            }

            @Override
            public void fail(OkHttpException error) {
                if (newList.size() > 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
                // A failed first load still starts polling 3 s later, and setting isInLoop stops
                // the scroll path from adding a second tick.
                if (!isInLoop) {
                    Message message = new Message();
                    message.what = 200;
                    handler.sendMessageDelayed(message, 3000);
                    isInLoop = true;
                }
                isLoading = false;
            }
        }, CommentBean.class);
    }

    @Override
    public void setEvents() {
        // 评论输入框监听事件设置
        playLiveEvent_edComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        // 设置回车键响应监听
        playLiveEvent_edComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 判断是否为enter键
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (isCanComment) {
                        checkComment();
                    } else {
                        ToastUtils.show("当前视频不可评论", Gravity.CENTER);
                    }
                }
                // Returning false lets the EditText handle the key as well.
                return false;
            }
        });
        // 评论输入框触摸事件 如果未登录就触摸评论框弹出登录窗
        playLiveEvent_edComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the up event of a touch by a logged-out user is consumed, after the login
                // screen opens; a logged-in user's touches pass through.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (!UserStatusUtils.getInstance().checkLogingStatus()) {
                        LoginUtils.getInstance().toLogin(me);
                        return true;
                    }
                }
                return false;
            }
        });
        // 评论列表控件的滚动监听
        playLiveEvent_comment_rec.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any movement removes the pending tick, marks polling stopped and restarts the
                // debounce. A tick that a request still in flight queues later reaches the handler
                // while isScrolled is false, so it is dropped.
                isScrolled = false;
                scrollCountTimer.cancel();
                scrollCountTimer.start();
                handler.removeMessages(200);
                isInLoop = false;
            }
        });
        // 收藏按钮的点击监听
        if (resourceId != null && resourceId.length() > 0) {
            playLiveEvent_collection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doCollection();
                }
            });
        }
    }

    /**
     * Requests one page and merges it into newList. isRefresh true asks for page 1 and replaces
     * the whole list; polling and a successful post use this mode. isRefresh false is a pull-down
     * and asks for page nowIndex to put on top. isPageIndexUp says whether onRefresh just raised
     * nowIndex to a new page or whether the current top page is fetched again.
     */
    private void loadCommentData(final boolean isRefresh, final boolean isPageIndexUp) {
        if (!isLoading) {
            isLoading = true;
            // 进行接口请求
            Map<String, String> map = new HashMap<>();
            map.put("pageNum", (isRefresh ? 1 : nowIndex) + "");
            map.put("pageSize", pageSize + "");
            map.put("webOwnerId", resourceId);
            map.put("commentType", "8");
            BaseServiceImp.getInstance().doPost(UrlConstant.COMMENT_LIST, map, new OnLoadListener<CommentBean>() {
                @Override
                public void success(CommentBean commentBean) {
                    if (commentBean != null && commentBean.getData() != null) {
                        if (isRefresh) {
                            newList.clear();
                            nowIndex = 1;
                            newList.addAll(commentBean.getData().getList());
                        } else {
                            // Re-fetching the top page keeps only the bottom (nowIndex-1)*pageSize
                            // rows, which are the full lower pages, and drops the short top page
                            // before its fresh copy is added. With pageSize 20, nowIndex 2 and 35
                            // rows, subList(15, 35) keeps the 20 rows of page 1, and page 2 is
                            // reloaded above them. With nowIndex 1 the kept part is empty.
                            if (!isPageIndexUp) {
                                List<CommentBean.DataBean.ListBean> earlierPages = new ArrayList<>();
                                earlierPages.addAll(newList.subList(newList.size() - ((nowIndex - 1) * pageSize), newList.size()));
                                newList.clear();
                                newList.addAll(earlierPages);
                            }
                            // Index 0 puts the fetched page above everything already loaded.
                            newList.addAll(0, commentBean.getData().getList());
                        }
                        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new LiveEventCommentDiffCallBack(oldList, newList));
                        result.dispatchUpdatesTo(liveEventCommentRecAdapter);
                        oldList.clear();
                        oldList.addAll(newList);
                        // A refresh jumps to the bottom row. A pull-down only ends the refresh
                        // header it started.
                        if (isRefresh) {
                            // 使列表滚动至底部
                            if (liveEventCommentRecAdapter.getItemCount() > 0) {
                                playLiveEvent_comment_rec.smoothScrollToPosition(liveEventCommentRecAdapter.getItemCount() - 1);
                            }
                        } else {
                            playLiveEvent_comment_srLayout.finishRefresh();
                        }
                        // 数据更新
                        if (newList.size() > 0) {
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }
                    } else {
                        // finishRefresh is called only for a pull-down, the one mode started from
                        // the refresh layout.
                        if (!isRefresh) {
                            playLiveEvent_comment_srLayout.finishRefresh();
                        }
                        if (newList.size() > 0) {
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }
                    }
                    // Every answered request queues the next tick 3 s later, including pull-down
                    // results. The tick itself then decides whether to reload.
                    Message message = new Message();
                    message.what = 200;
                    handler.sendMessageDelayed(message, 3000);
                    isLoading = false;
                }

                @Override
                public void fail(OkHttpException error) {
                    if (!isRefresh) {
                        playLiveEvent_comment_srLayout.finishRefresh();
                    }
                    if (newList.size() > 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                    Message message = new Message();
                    message.what = 200;
                    handler.sendMessageDelayed(message, 3000);
                    isLoading = false;
                }
            }, CommentBean.class);
        }
    }

    /**
     * 正常获取评论列表后需要进行的操作
     */
    private void dataProcessing() {
        playLiveEvent_comment_rec.setVisibility(View.VISIBLE);
        playLiveEvent_comment_noValue.setVisibility(View.GONE);
    }

    /**
     * 未获取到评论列表时，或获取评论列表出现异常时需要进行的操作
     */
    private void nonDataProcessing() {
        playLiveEvent_comment_rec.setVisibility(View.GONE);
        playLiveEvent_comment_noValue.setVisibility(View.VISIBLE);
    }

    /**
     * 检测提交的评论是否合法
     */
    private void checkComment() {
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            if (playLiveEvent_edComment.getText().toString().trim().length() > 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("content", playLiveEvent_edComment.getText().toString().trim());
                // The trimmed text is first sent to the ForbidCheck endpoint, and sendComment is
                // called only if that check succeeds. A check failure shows the server's error
                // message and posts nothing.
                BaseServiceImp.getInstance().doPostBody(UrlConstant.ForbidCheck, map, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean bean) {
                        // The callback reads the checked text back from map, not from the
                        // EditText, so exactly the text that passed the check is posted.
                        sendComment(map.get("content"));
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        Toast.makeText(me, error.getEmsg(), Toast.LENGTH_SHORT).show();
                    }
                }, CommonBean.class);
            } else {
                Toast.makeText(me, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(me);
        }
    }

    /**
     * 发送评论到服务器
     */
    private void sendComment(String content) {
        // Login and empty text are checked again because this runs after the ForbidCheck round
        // trip, during which the user state may change.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            if (content.trim().length() > 0) {
                HashMap<String, String> map = new HashMap<>();
                map.put("webCommentInfo", content);
                map.put("webOwnerId", resourceId);
                map.put("webDeviceType", "1");
                // 与列表的 commentType "8"（直播活动评论）一致，发出的评论才会出现在列表里
                map.put("webCommentType", "8");
                if (title != null && title.length() > 0) {
                    map.put("webCommentObject", title);
                }
                BaseServiceImp.getInstance().doPostBody(UrlConstant.COMMENT_ADD, map, new OnLoadListener<CommonBean>() {
                    @Override
                    public void success(CommonBean success) {
                        Toast.makeText(me, "评论成功", Toast.LENGTH_SHORT).show();
                        playLiveEvent_edComment.setText("");
                        // Reloads page 1 so the new comment shows. This replaces any higher pages
                        // pulled down before and, on success, sets nowIndex back to 1. It does
                        // nothing if a load is already running.
                        loadCommentData(true, false);
                        KeyboardUtils.hideSoftInput(me);
                    }

                    @Override
                    public void fail(OkHttpException error) {
                        Toast.makeText(me, error.getEmsg(), Toast.LENGTH_SHORT).show();
                    }
                }, CommonBean.class);
            } else {
                Toast.makeText(me, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(me);
        }
    }

    /**
     * 进行收藏/取消收藏操作
     */
    private void doCollection() {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(me);
        } else {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", BaseApp.userSP.getString("userId", ""));
            map.put("sourceId", resourceId);
            Log.d("PlayVideoActivity", "活动直播2 收藏 参数 userId --> " + BaseApp.userSP.getString("userId", ""));
            Log.d("PlayVideoActivity", "活动直播2 收藏 参数 sourceId --> " + resourceId);
            Log.d("PlayVideoActivity", "活动直播2 收藏 接口 Api.News_Collection --> " + Api.News_Collection);
            // The request carries only userId, read from userSP with "" as default, and sourceId,
            // with no add or remove flag. The toast and the new state are chosen from the local
            // isCollection, so status 0 flips it. Any other status leaves the flag and the icon
            // unchanged and shows no message.
            OkhttpUtils.getInstener().doPostJson(Api.News_Collection, map, new OnNetListener() {
                @Override
                public void OnSuccess(String json) {
                    Log.d("PlayVideoActivity", "活动直播2 收藏 成功 --> " + json);
                    JSONObject object = JSON.parseObject(json);
                    if (object.getDouble("status") == 0) {
                        if (isCollection) {
                            Toast.makeText(me, "取消收藏成功", Toast.LENGTH_SHORT).show();
                            setCollectionState(false);
                        } else {
                            Toast.makeText(me, "收藏成功", Toast.LENGTH_SHORT).show();
                            setCollectionState(true);
                        }
                    }
                }

                @Override
                public void OnFailed(Exception errorMsg) {
                    Log.d("PlayVideoActivity", "活动直播2 收藏 失败 --> " + errorMsg);
                    Toast.makeText(me, "收藏操作失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 设置收藏标记
     *
     * @param isCollectionState 真：已收藏；假：未收藏
     */
    public void setCollectionState(boolean isCollectionState) {
        isCollection = isCollectionState;
        if (isCollectionState) {
            playLiveEvent_collection.setImageResource(R.mipmap.live_event_collectioned);
        } else {
            playLiveEvent_collection.setImageResource(R.mipmap.live_event_uncollection);
        }
        // Called on every state change, whether it comes from doCollection or from outside; if no
        // listener was set, nothing is called.
        if (collectionStateChangeListener != null) {
            collectionStateChangeListener.onChange(isCollectionState);
        }
    }

    /**
     * Holds at most one listener; setting another replaces it, and null clears it.
     */
    private OnCollectionStateChangeListener collectionStateChangeListener;

    public void setOnCollectionStateChangeListener(OnCollectionStateChangeListener onCollectionStateChangeListener) {
        collectionStateChangeListener = onCollectionStateChangeListener;
    }

    public interface OnCollectionStateChangeListener {
        void onChange(boolean isCollectionState);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // loadCommentData would skip the request while isLoading is true, and nothing else would
        // end the header animation.
        if (isLoading) {
            refreshLayout.finishRefresh();
            return;
        }
        // When every loaded page is full, a new page is fetched. With pageSize 20, 40 rows and
        // nowIndex 2, 40 >= 40, so nowIndex becomes 3 and page 3 is requested. With 35 rows the
        // top page 2 is short, so page 2 is fetched again in place.
        if (newList.size() >= pageSize * nowIndex) {
            nowIndex++;
            loadCommentData(false, true);
        } else {
            loadCommentData(false, false);
        }
    }

    /**
     * Removing the pending tick and clearing isInLoop stops the polling loop. The handler is kept:
     * requests still in flight queue ticks on it, which handleMessage then drops.
     */
    @Override
    public void onDestroy() {
        handler.removeMessages(200);
        isInLoop = false;
        super.onDestroy();
    }
}
