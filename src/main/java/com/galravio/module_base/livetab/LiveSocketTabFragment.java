/*
 * Shared base for the live tabs that receive messages over a socket. A subclass calls readIds in
 * initViews and connect in initDatas, then gets every text frame through onSocketMessage on the
 * main thread. send writes on the same socket, and onDestroy closes it. connect builds the address
 * from the tenant id, channel(), roomId and userName(), and sends a getall request for the last
 * pageSize messages as soon as the socket opens. Each fragment instance holds its own WebSocket,
 * while all instances share one OkHttp client.
 */
package com.galravio.module_base.livetab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.kongzue.baseframework.BaseFragment;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.livetab.bean.SendSocketRequestBean;
import com.galravio.module_base.livetab.bean.SendSocketRequestDataBean;
import com.galravio.module_base.network.HttpUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 直播间里靠 socket 收消息的标签页（互动聊天、问答、图文）共用的部分。
 * 每页有自己的连接，地址和评论页同一规则：
 * BaseApp.webSocketUrl + "websocket/" + 租户 + "-" + 频道 + "-" + roomId + "-app-" + 用户名 + "-1"。
 * 连上先发 getall 要历史消息，之后收到的每条消息在主线程交给 onSocketMessage；页面销毁时断开。
 * id / roomId / liveType 取自路由参数，没传时取所在直播页 Intent 里的 "id"、"roomId"。
 */
public abstract class LiveSocketTabFragment extends BaseFragment {

    /**
     * One static client serves every tab. The 30-second ping keeps idle connections alive and lets
     * OkHttp detect a dead one, which is then reported through onFailure.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .pingInterval(30, TimeUnit.SECONDS)
            .build();

    protected String liveId = "";
    protected String roomId = "";
    protected int liveType;
    /**
     * Set by connect and cleared in onDestroy; send treats null as "no connection".
     */
    private WebSocket webSocket;

    /** 频道名，拼在连接地址里，也作 getall 请求的 type */
    protected abstract String channel();

    /** 收到的一条消息（JSON 对象或数组），主线程 */
    protected abstract void onSocketMessage(String message);

    /** 从路由参数（或直播页的 Intent）读 id、roomId、liveType */
    protected void readIds() {
        Bundle args = getArguments();
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        // Route arguments take priority over the hosting activity's Intent. For example an
        // argument id of "" with an Intent id of "42" gives "42", and when both are missing the
        // result is "".
        liveId = pick(args == null ? null : args.getString("id"), intent == null ? null : intent.getStringExtra("id"));
        roomId = pick(args == null ? null : args.getString("roomId"), intent == null ? null : intent.getStringExtra("roomId"));
        // liveType has no Intent fallback and defaults to 0.
        liveType = args == null ? 0 : args.getInt("liveType", 0);
    }

    private static String pick(String first, String second) {
        if (first != null && first.length() > 0) {
            return first;
        }
        return second == null ? "" : second;
    }

    /** 当前用户显示名：昵称优先，其次账号 */
    protected String userName() {
        String nick = BaseApp.userSP.getString("userNick", "");
        return nick.length() > 0 ? nick : BaseApp.userSP.getString("userName", "");
    }

    /**
     * 连接本页的频道，连上后要最近 pageSize 条历史
     */
    protected void connect(int pageSize) {
        SendSocketRequestDataBean dataBean = new SendSocketRequestDataBean();
        dataBean.setLiveId(liveId);
        dataBean.setType("getall");
        dataBean.setInsertType(1);
        dataBean.setChatType(liveType);
        dataBean.setOffset(0);
        dataBean.setPagesize(pageSize);
        SendSocketRequestBean requestBean = new SendSocketRequestBean();
        // The history request carries an empty string seq, while chat sends use a number from 1 to
        // 99.
        requestBean.setSeq("");
        requestBean.setType(channel());
        requestBean.setData(dataBean);
        final String first = new Gson().toJson(requestBean);
        // For channel "qa" with tenant T, roomId R and user name N, this gives
        // BaseApp.webSocketUrl + "websocket/T-qa-R-app-N-1".
        String url = BaseApp.webSocketUrl + "websocket/" + HttpUtil.webTenId + "-" + channel() + "-" + roomId + "-app-" + userName() + "-1";
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            Log.e("LiveSocketTabFragment", "socket 地址不对 --> " + url, e);
            return;
        }
        webSocket = CLIENT.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket ws, Response response) {
                // The getall request goes out only after the handshake succeeds, once per
                // connection.
                ws.send(first);
            }

            @Override
            public void onMessage(WebSocket ws, final String text) {
                // onMessage runs on an OkHttp thread. A null activity means the fragment is
                // detached, and the message is dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // isAdded is checked again on the main thread, because the fragment can be
                        // removed between posting and running.
                        if (isAdded()) {
                            onSocketMessage(text);
                        }
                    }
                });
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                // Failures are only logged and there is no reconnect, so the tab receives nothing
                // more until it is created again.
                Log.w("LiveSocketTabFragment", channel() + " socket 连接失败 --> " + t);
            }
        });
    }

    /** 发出一条消息；没连上时返回 false */
    protected boolean send(String json) {
        return webSocket != null && webSocket.send(json);
    }

    @Override
    public void onDestroy() {
        if (webSocket != null) {
            // 1000 is the normal-closure status code. Clearing the field makes later send calls
            // return false.
            webSocket.close(1000, "close");
            webSocket = null;
        }
        super.onDestroy();
    }
}
