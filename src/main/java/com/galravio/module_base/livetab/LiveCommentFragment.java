/*
 * Shows a live room's comments as two lists fed from a WebSocket: pinned items in a header list
 * and ordinary ones below. initViews injects the route arguments, binds views and adapters, then
 * calls initData, which sets the user's avatar and opens the room socket with a getall request for
 * the first ten comments. Every socket message goes, on the UI thread, to setNewData, which
 * inserts new items at the top or removes one by seq. The submit button leads through checkComment
 * to sendComment, which needs a login and non-blank text; onDestroy closes the shared socket.
 */
package com.galravio.module_base.livetab;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kongzue.baseframework.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.livetab.adapter.LiveCommentAdapter;
import com.galravio.module_base.livetab.adapter.LiveCommentHeaderAdapter;
import com.galravio.module_base.livetab.bean.SendSocketRequestBean;
import com.galravio.module_base.livetab.bean.SendSocketRequestDataBean;
import com.galravio.module_base.livetab.socketbean.ChatSocketBean;
import com.galravio.module_base.livetab.socketbean.request.SendSocketNormalRequestBean;
import com.galravio.module_base.livetab.socketbean.request.SendSocketNormalRequestDataBean;
import com.galravio.module_base.net.WebSocketUtil;
import com.galravio.module_base.network.HttpUtil;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 作用:评论的fragment
 */
@Route(path = "/module_base/LiveCommentFragment")
public class LiveCommentFragment extends BaseFragment implements OnRefreshListener, View.OnClickListener {
    /**
     * Ordinary comments; setNewData inserts new ones at index 0, so the newest is shown first.
     */
    private LiveCommentAdapter liveCommentAdapter;
    private SmartRefreshLayout live_comment_srLayout;
    private RecyclerView live_comment_rec;
    private TextView live_comment_noValue;
    private NestedScrollView nestedScrollView;
    private EditText live_edComment;
    private TextView live_submit;
    private View header;
    private RecyclerView headerRecycler;
    /**
     * Pinned comments shown above the ordinary list, also filled at index 0.
     */
    private LiveCommentHeaderAdapter headerAdapter;
    private SimpleDraweeView userHead;//用户头像

    /**
     * Filled from the route argument "id" by the generated injector in initViews; sent as liveId
     * in both the getall and the send request.
     */
    @Autowired(name = "id")
    public String id_2;
    /**
     * Used only to build the socket URL in initData.
     */
    @Autowired
    public String roomId;
    @Autowired
    public int liveType;
    @Autowired
    public String resourceId;
    @Autowired
    public String title;
    @Autowired
    public boolean isCanComment;//是否可以评论


    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_live_comment;
    }

    /**
     * ARouter injection runs first because initData, called at the end, reads id_2, roomId and
     * liveType; views are bound before it so the avatar call and later socket messages find them.
     */
    @Override
    public void initViews() {
        //注入参数
        ARouter.getInstance().inject(this);
        userHead = (SimpleDraweeView) findViewById(R.id.userHead);
        nestedScrollView = (NestedScrollView) findViewById(R.id.live_comment_nestedScrollView);
        live_comment_noValue = (TextView) findViewById(R.id.live_Comment_noValue);
        live_comment_rec = (RecyclerView) findViewById(R.id.live_Comment_Rec);
        // The list sits inside the NestedScrollView, which does the scrolling; setNewData scrolls
        // that outer view back to the top.
        live_comment_rec.setNestedScrollingEnabled(false);
        live_edComment = (EditText) findViewById(R.id.live_edComment);
        live_submit = (TextView) findViewById(R.id.live_submit);
        live_submit.setOnClickListener(this);


        //设置置顶布局
        initHeaderLayout();

        // Both adapters must exist before initData opens the socket, since setNewData uses them
        // for every incoming message.
        liveCommentAdapter = new LiveCommentAdapter();
        live_comment_rec.setLayoutManager(new LinearLayoutManager(me));
        live_comment_rec.setAdapter(liveCommentAdapter);
        initData();
    }

    /**
     * 作用:执行webSocket连接
     *
     */
    private void initData() {
        // When neither stored head path is set, the iconUrl value is passed with an empty first
        // URL; otherwise the low and full head paths are passed as a pair. Missing keys read as
        // empty strings, so a user with no stored paths falls into the first branch.
        if ((BaseApp.userSP.getString("userHeadLowPath", "").length() == 0) && (BaseApp.userSP.getString("userHeadPath", "").length() == 0)) {
            FrescoUtils.setFrescoImg(userHead, "", BaseApp.userSP.getString("iconUrl", ""), R.mipmap.userhead_default, true);
        } else {
            FrescoUtils.setFrescoImg(userHead, BaseApp.userSP.getString("userHeadLowPath", ""),
                    BaseApp.userSP.getString("userHeadPath", ""), R.mipmap.userhead_default, true);
        }
        String userName = "";
        // The nickname wins when non-empty, else the account name; sendComment picks the sender
        // name by the same rule, and this value becomes part of the socket URL.
        if (BaseApp.userSP.getString("userNick", "").length() > 0) {
            userName = BaseApp.userSP.getString("userNick", "");
        } else {
            userName = BaseApp.userSP.getString("userName", "");
        }

        SendSocketRequestBean sendSocketRequestBean = new SendSocketRequestBean();
        SendSocketRequestDataBean sendSocketRequestDataBean = new SendSocketRequestDataBean();
        // Requests the first page: offset 0 and page size 10, with chatType taken from liveType.
        sendSocketRequestDataBean.setLiveId(id_2);
        sendSocketRequestDataBean.setType("getall");
        sendSocketRequestDataBean.setInsertType(1);
        sendSocketRequestDataBean.setChatType(liveType);
        sendSocketRequestDataBean.setOffset(0);
        sendSocketRequestDataBean.setPagesize(10);

        sendSocketRequestBean.setSeq("");
        sendSocketRequestBean.setType("chat");
        sendSocketRequestBean.setData(sendSocketRequestDataBean);
        Gson gson=new Gson();
        String jsonChat=gson.toJson(sendSocketRequestBean);
        Log.i("webSocket", "initViews: " + jsonChat);
        // For roomId r1 and user name u, BaseApp.webSocketUrl is followed by websocket/, then
        // HttpUtil.webTenId, then -chat-r1-app-u-1.
        String webSocketRoomNameUrl = BaseApp.webSocketUrl + "websocket/" + HttpUtil.webTenId + "-chat-" + roomId + "-app-" + userName + "-1";
        // jsonChat is handed to the connection call together with the callback; WebSocketUtil
        // comes from getInstance, so sendComment later writes through this same instance.
        WebSocketUtil.getInstance().connectionWebSocket(webSocketRoomNameUrl,true,jsonChat,new WebSocketUtil.MessageCallback() {
            @Override
            public void message(String message) {
                Activity activity = getActivity();
                // Messages that arrive after the fragment has lost its activity are dropped; the
                // rest are posted to the UI thread because setNewData changes adapters and views.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setNewData(message);
                    }
                });

            }
        });
    }

    /**
     * 作用:头部置顶列表的适配器加载
     */
    private void initHeaderLayout() {
        headerRecycler = (RecyclerView) rootView.findViewById(R.id.headerLayoutRecycler);
        // As with the main list, scrolling is left to the enclosing NestedScrollView.
        headerRecycler.setNestedScrollingEnabled(false);
        headerAdapter = new LiveCommentHeaderAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        headerRecycler.setLayoutManager(linearLayoutManager);
        headerRecycler.setAdapter(headerAdapter);
    }

    @Override
    public void initDatas() {
    }

    //刷新监听接口
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    /**
     * 作用:设置数据
     */
    private void setData(String data) {
        if (JSON.parse(data) instanceof JSONObject) {
            List<ChatSocketBean> chatSocketBeans = new ArrayList<>();
            ChatSocketBean chatSocketBean = JSON.parseObject(data, ChatSocketBean.class);
            if (chatSocketBean.getOperationType() == 1) {
                String seq = chatSocketBean.getSeq();
                List<ChatSocketBean> chatSocketBeans1 = liveCommentAdapter.getData();
                for (int i = 0; i < chatSocketBeans1.size(); i++) {
                    if (seq.equals(chatSocketBeans1.get(i).getSeq())) {
                        liveCommentAdapter.removeAt(i);
                        break;
                    }
                }
            } else {
                chatSocketBeans.add(chatSocketBean);
                if (chatSocketBean.getTopFlag() != 1) {
                    List<ChatSocketBean> chatSocketBeans1 = liveCommentAdapter.getData();
                    for (int i = 0; i < chatSocketBeans1.size(); i++) {
                        if (chatSocketBeans1.get(i).getTopFlag() == 0) {
                            liveCommentAdapter.addData(i, chatSocketBeans);
                            break;
                        }
                    }
                } else {
                    liveCommentAdapter.addData(0, chatSocketBeans);
                }
            }
        } else if (JSON.parse(data) instanceof JSONArray) {
            Gson gson = new Gson();
            Type type = new TypeToken<List<ChatSocketBean>>() {
            }.getType();
            List<ChatSocketBean> chatSocketBeans = gson.fromJson(data, type);
            liveCommentAdapter.addData(0, chatSocketBeans);
        }
        live_comment_rec.scrollToPosition(0);

    }

    /**
     * 作用:设置数据
     */
    private void setNewData(String data) {
        // Each message is either one comment object or an array of comments; any other parsed
        // value matches neither branch and only triggers the scroll at the end.
        if (JSON.parse(data) instanceof JSONObject) {
            ChatSocketBean chatSocketBean = JSON.parseObject(data, ChatSocketBean.class);
            // operationType 1 removes the comment whose seq matches; topFlag chooses whether the
            // pinned or the ordinary list is searched, only the first match is removed, and no
            // match leaves both lists unchanged.
            if (chatSocketBean.getOperationType() == 1) {
                if (chatSocketBean.getTopFlag() == 1) {
                    String seq = chatSocketBean.getSeq();
                    List<ChatSocketBean> chatSocketBeans1 = headerAdapter.getData();
                    for (int i = 0; i < chatSocketBeans1.size(); i++) {
                        if (seq.equals(chatSocketBeans1.get(i).getSeq())) {
                            headerAdapter.removeAt(i);
                            break;
                        }
                    }
                } else {
                    String seq = chatSocketBean.getSeq();
                    List<ChatSocketBean> chatSocketBeans1 = liveCommentAdapter.getData();
                    for (int i = 0; i < chatSocketBeans1.size(); i++) {
                        if (seq.equals(chatSocketBeans1.get(i).getSeq())) {
                            liveCommentAdapter.removeAt(i);
                            break;
                        }
                    }
                }
            } else {
                List<ChatSocketBean> chatSocketBeans = new ArrayList<>();//普通评论
                List<ChatSocketBean> chatSocketHeaderBeans = new ArrayList<>();//置顶集合
                int topFlag = chatSocketBean.getTopFlag();
                // A single comment is pinned only when busType is 0 and topFlag is 1; a topFlag of
                // 1 with any other busType lands in the ordinary list. Either way it is inserted
                // at index 0.
                if (chatSocketBean.getBusType() == 0 && topFlag == 1)//置顶
                {
                    chatSocketHeaderBeans.add(chatSocketBean);
                    headerAdapter.addData(0, chatSocketHeaderBeans);
                } else {//非置顶
                    chatSocketBeans.add(chatSocketBean);
                    liveCommentAdapter.addData(0, chatSocketBeans);
                }
            }
        } else if (JSON.parse(data) instanceof JSONArray) {
            List<ChatSocketBean> chatSocketBeans = new ArrayList<>();//普通评论
            List<ChatSocketBean> chatSocketHeaderBeans = new ArrayList<>();//置顶集合
            int topFlag = 0;
            Gson gson = new Gson();
            Type type = new TypeToken<List<ChatSocketBean>>() {
            }.getType();
            List<ChatSocketBean> list = gson.fromJson(data, type);
            // Pinned items are expected first: leading items with a non-zero topFlag go to the
            // header, and from the first topFlag 0 item onward everything goes to the ordinary
            // list. For flags 1, 1, 0, 1 the header gets two items and the ordinary list the last
            // two, including the final pinned one.
            for (int i = 0; i < list.size(); i++) {
                ChatSocketBean chatSocketBean = list.get(i);
                topFlag = chatSocketBean.getTopFlag();
                if (topFlag == 0)//代表普通评论
                {
                    // addAll copies the elements of the subList view into the new list before the
                    // loop ends.
                    chatSocketBeans.addAll(list.subList(i, list.size()));
                    break;
                } else//置顶的评论
                {
                    chatSocketHeaderBeans.add(chatSocketBean);
                }
            }
            // Empty groups are skipped; non-empty ones are inserted at index 0, ahead of what
            // earlier messages added.
            if (chatSocketHeaderBeans.size() > 0) {
                headerAdapter.addData(0, chatSocketHeaderBeans);
            }
            if (chatSocketBeans.size() > 0) {
                liveCommentAdapter.addData(0, chatSocketBeans);
            }
        }
        // Scrolls the outer view to the top so the items just inserted at index 0 are visible.
        nestedScrollView.scrollTo(0, 0);
    }

    @Override
    public void setEvents() {
    }


    /**
     * 作用:有数据时显示处理
     */
    private void dataProcessing() {
        live_comment_rec.setVisibility(View.VISIBLE);
        live_comment_noValue.setVisibility(View.GONE);
    }

    /**
     * 作用:无数据时显示处理
     */
    private void nonDataProcessing() {
        live_comment_rec.setVisibility(View.GONE);
        live_comment_noValue.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button is registered with this listener, in initViews.
        if (v.getId() == R.id.live_submit) {
            //   发送评论
            checkComment();
        }
    }

    /**
     * 作用:检查当前的信息
     */
    private void checkComment() {
        // Without a login the user is sent to the login page; with a login but blank text a toast
        // is shown; otherwise the trimmed text is sent with a fresh seq.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            if (live_edComment.getText().toString().trim().length() > 0) {
                int seq = newSeq();
                Log.i("uuid", "checkComment: " + seq);
                sendComment(live_edComment.getText().toString().trim(), seq);
            } else {
                Toast.makeText(me, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else//未登录  跳转到登录页面
        {
            LoginUtils.getInstance().toLogin(me);
        }
    }

    /**
     * 作用:由当前时间生成1到99之间的序号
     */
    private int newSeq() {
        // currentTimeMillis modulo 99 is 0 to 98, and adding 1 gives 1 to 99; at 1000 ms this is
        // 1000 % 99 = 10, so seq 11. Two sends whose times differ by a multiple of 99 ms get the
        // same seq.
        return (int) (System.currentTimeMillis() % 99 + 1);
    }

    /**
     * 作用:发送评论
     *
     * @param message 评论内容
     * @param seq 消息序号
     */
    private void sendComment(String message, int seq) {
        // Repeats the login and blank-text checks of checkComment, so a direct caller gets the
        // same toast or login redirect.
        if (UserStatusUtils.getInstance().checkLogingStatus()) {
            if (message.trim().length() > 0) {
                String userId = BaseApp.userSP.getString("userId", "");
                // Only the low-resolution head path is sent, as an empty string when none is
                // stored.
                String userHeadImg = BaseApp.userSP.getString("userHeadLowPath", "");
                String userName = "";
                if (BaseApp.userSP.getString("userNick", "").length() > 0) {
                    userName = BaseApp.userSP.getString("userNick", "");
                } else {
                    userName = BaseApp.userSP.getString("userName", "");
                }
                SendSocketNormalRequestBean sendSocketRequestBean = new SendSocketNormalRequestBean();
                SendSocketNormalRequestDataBean sendSocketRequestDataBean = new SendSocketNormalRequestDataBean();
                sendSocketRequestDataBean.setMessagetype("send");
                sendSocketRequestDataBean.setType("send");
                sendSocketRequestDataBean.setUserid(userId);
                sendSocketRequestDataBean.setInsertType(1);
                sendSocketRequestDataBean.setName(userName);
                sendSocketRequestDataBean.setHeadimg(userHeadImg);
                sendSocketRequestDataBean.setLiveId(id_2);
                sendSocketRequestDataBean.setMessage(message);
                // The text is set as both message and word.
                sendSocketRequestDataBean.setWord(message);

                // Here the seq from newSeq and the chatType sit on the envelope. The getall
                // request in initData instead puts chatType in data and sends an empty seq.
                sendSocketRequestBean.setSeq(seq);
                sendSocketRequestBean.setType("chat");
                sendSocketRequestBean.setChatType(liveType);
                sendSocketRequestBean.setData(sendSocketRequestDataBean);

                Gson gson = new Gson();
                String json = gson.toJson(sendSocketRequestBean);

                // The message goes through the WebSocketUtil instance used in initData. The list
                // is not changed here; new comments appear only through messages that reach
                // setNewData.
                WebSocketUtil.getInstance().sendMessage(json);
                // The input is cleared and the keyboard hidden only after a send; a blank or
                // logged-out attempt keeps the text.
                live_edComment.setText("");
                //关闭键盘
                KeyboardUtils.hideSoftInput(me);
            } else {
                Toast.makeText(me, "不能发送空评论", Toast.LENGTH_SHORT).show();
            }
        } else {
            LoginUtils.getInstance().toLogin(me);
        }
    }

    private boolean isInLoop = false;

    @Override
    public void onShow(boolean isSwitchFragment) {
        super.onShow(isSwitchFragment);
        // Each time the fragment is shown without a login the user is sent to the login page; this
        // needs the host activity to be an AppCompatActivity, or the cast fails.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin((AppCompatActivity) getActivity());
        }
    }

    @Override
    public void onDestroy() {
        isInLoop = false;
        // Closes the shared WebSocket opened in initData before the base class teardown.
        WebSocketUtil.getInstance().close();
        super.onDestroy();
    }
}
