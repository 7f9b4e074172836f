/*
 * Shows a chat room on the "interact" socket channel provided by LiveSocketTabFragment. initViews
 * reads the live ids and wires the layout shared with the comment tab; initDatas shows the
 * placeholder and connects, asking for 20 history messages. onSocketMessage inserts history arrays
 * and single messages at the top, or removes a recalled message by seq. The submit button checks
 * login, wraps the trimmed text in a SendSocketNormalRequestBean and sends it on the same socket;
 * sending adds nothing to the list locally, so only messages that come back through
 * onSocketMessage appear.
 */
package com.galravio.module_base.livetab;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.KeyboardUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.livetab.adapter.LiveInteractiveChatAdapter;
import com.galravio.module_base.livetab.socketbean.ChatSocketBean;
import com.galravio.module_base.livetab.socketbean.request.SendSocketNormalRequestBean;
import com.galravio.module_base.livetab.socketbean.request.SendSocketNormalRequestDataBean;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.List;

/**
 * 直播间"互动"标签：互动聊天室。参数 id（直播 id）、roomId、liveType。
 * 连接 "interact" 频道，历史和新消息按 busType 显示（0 聊天，2 进入直播间提示），最新的在最上面；
 * 登录后可以发言。布局与评论标签共用。
 */
@Route(path = "/module_base/LiveInteractiveChatFragment")
public class LiveInteractiveChatFragment extends LiveSocketTabFragment implements View.OnClickListener {

    private RecyclerView chatRecycler;
    private TextView noValue;
    private NestedScrollView nestedScrollView;
    private EditText edChat;
    private LiveInteractiveChatAdapter chatAdapter;

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_live_comment;
    }

    @Override
    protected String channel() {
        return "interact";
    }

    @Override
    public void initViews() {
        // readIds has to run before connect in initDatas, because the socket address and the
        // getall request use roomId, liveId and liveType.
        readIds();
        //互动没有置顶区
        findViewById(R.id.headerLayoutRecycler).setVisibility(View.GONE);
        nestedScrollView = (NestedScrollView) findViewById(R.id.live_comment_nestedScrollView);
        noValue = (TextView) findViewById(R.id.live_Comment_noValue);
        noValue.setText("还没有人发言，快来聊两句吧");
        chatRecycler = (RecyclerView) findViewById(R.id.live_Comment_Rec);
        // The list sits inside the NestedScrollView, and with its own nested scrolling turned off
        // the outer view does the scrolling. This is why onSocketMessage scrolls nestedScrollView
        // rather than the list.
        chatRecycler.setNestedScrollingEnabled(false);
        chatRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        chatAdapter = new LiveInteractiveChatAdapter();
        chatRecycler.setAdapter(chatAdapter);
        edChat = (EditText) findViewById(R.id.live_edComment);
        edChat.setHint("说点什么...");
        TextView submit = (TextView) findViewById(R.id.live_submit);
        submit.setOnClickListener(this);
        SimpleDraweeView userHead = (SimpleDraweeView) findViewById(R.id.userHead);
        // The avatar beside the input is loaded from the two head image paths stored in user
        // prefs, with the default head image as fallback.
        FrescoUtils.setFrescoImg(userHead, BaseApp.userSP.getString("userHeadLowPath", ""),
                BaseApp.userSP.getString("userHeadPath", ""), R.mipmap.userhead_default, true);
    }

    @Override
    public void initDatas() {
        showEmpty();
        // 20 is the page size of the getall history request that goes out once the socket opens.
        connect(20);
    }

    @Override
    public void setEvents() {
    }

    @Override
    protected void onSocketMessage(String message) {
        // fastjson only tells an array from an object here. Anything else, such as a bare number,
        // falls through both branches and only refreshes the placeholder and the scroll position.
        Object parse = JSON.parse(message);
        if (parse instanceof JSONArray) {
            List<ChatSocketBean> list = JSON.parseArray(message, ChatSocketBean.class);
            // The whole history batch is inserted at position 0, above any messages already shown,
            // so the newest content stays at the top.
            chatAdapter.addData(0, list);
        } else if (parse instanceof JSONObject) {
            ChatSocketBean bean = JSON.parseObject(message, ChatSocketBean.class);
            // operationType 1 marks a recall, and the first shown message with the same seq is
            // removed. A recall without a seq, or with a seq not in the list, changes nothing.
            if (bean.getOperationType() == 1) {
                //撤回：按 seq 删掉
                List<ChatSocketBean> data = chatAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (bean.getSeq() != null && bean.getSeq().equals(data.get(i).getSeq())) {
                        chatAdapter.removeAt(i);
                        break;
                    }
                }
            } else {
                chatAdapter.addData(0, bean);
            }
        }
        showEmpty();
        // Scrolling the outer view to 0,0 brings the top, where new items are inserted, into view.
        nestedScrollView.scrollTo(0, 0);
    }

    private void showEmpty() {
        boolean empty = chatAdapter.getData().isEmpty();
        chatRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        noValue.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.live_submit) {
            return;
        }
        // Login is checked before the input is read, so a logged-out user is sent to login and the
        // typed text stays in the field.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin(me);
            return;
        }
        String message = edChat.getText().toString().trim();
        // The text is trimmed first, so an entry of only spaces counts as empty and gets the
        // toast.
        if (message.length() == 0) {
            Toast.makeText(getActivity(), "不能发送空消息", Toast.LENGTH_SHORT).show();
            return;
        }
        SendSocketNormalRequestDataBean dataBean = new SendSocketNormalRequestDataBean();
        dataBean.setMessagetype("send");
        dataBean.setType("send");
        dataBean.setUserid(BaseApp.userSP.getString("userId", ""));
        dataBean.setInsertType(1);
        // userName() prefers the nickname and falls back to the account name, the same name used
        // in the socket address.
        dataBean.setName(userName());
        dataBean.setHeadimg(BaseApp.userSP.getString("userHeadLowPath", ""));
        dataBean.setLiveId(liveId);
        dataBean.setMessage(message);
        // The same trimmed text goes into both message and word.
        dataBean.setWord(message);
        SendSocketNormalRequestBean requestBean = new SendSocketNormalRequestBean();
        //序号 1-99
        requestBean.setSeq((int) (System.currentTimeMillis() % 99 + 1));
        requestBean.setType("chat");
        // liveType from the route arguments, 0 when absent, is sent as chatType.
        requestBean.setChatType(liveType);
        requestBean.setData(dataBean);
        // send returns false when no socket exists or OkHttp refuses the frame. In that case the
        // text stays in the field, so the user can retry after the toast.
        if (send(new Gson().toJson(requestBean))) {
            edChat.setText("");
            KeyboardUtils.hideSoftInput(getActivity());
        } else {
            Toast.makeText(getActivity(), "聊天室未连接", Toast.LENGTH_SHORT).show();
        }
    }
}
