// Stand-in backend server for the app's own server (not available here): live-room socket, live-room tabs, city choice.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;

/**
 * What module_base's screens and the live-room tabs ask for beyond the content paths:
 * <ul>
 * <li>the live-room WebSocket "/websocket/{tenant}-{channel}-{roomId}-app-{userName}-1", channel
 * "chat" (comments), "interact" (chat room), "qa" (questions and answers) or "twzb" (picture-text).
 * A client first sends {type, data:{type:"getall", liveId, offset, pagesize}} and gets the
 * channel's messages of that live id as a JSON array (pinned first, then newest first); later
 * {type:"chat", seq, chatType, data:{type:"send", liveId, userid, name, headimg, message}} on
 * "chat" or "interact" stores a message and sends it as a JSON object to every client of that
 * channel and live id. A client joining "interact" is announced to the others (busType 2).</li>
 * <li>the activity room's buy and recommend tabs (Api.LiveActivityBuyUrl / RecommendUrl) by
 * activity id, answered {status, desc, data:[...]}.</li>
 * <li>the city list and the regional column of a city (PositioningActivity).</li>
 * </ul>
 * Data: seed/views.json ("liveRoomMessages" with {channel, liveId, ...message}, "liveActivityBuys",
 * "liveActivityRecommends", "cities" {cityName, cityAdCode, columnId}; plus columns, published
 * items and room menus for the shared collections).
 */
final class ViewsPart implements Routes.Part {

    static final String MESSAGES = "liveRoomMessages";
    static final String BUYS = "liveActivityBuys";
    static final String RECOMMENDS = "liveActivityRecommends";
    static final String CITIES = "cities";

    /** "{tenant}-{channel}-{roomId}-app-{userName}-1"; the room id and user name may hold "-". */
    private static final Pattern ROOM = Pattern.compile("^([^-]*)-([a-z]+)-(.*)-app-(.*)-1$");

    /** Socket threads are not the server's handler thread: they share this lock. */
    private final Object socketLock = new Object();
    /** Open clients by "channel|liveId". */
    private final Map<String, Set<WebSocket>> rooms = new LinkedHashMap<>();
    private Store store;

    @Override
    public void register(Routes routes, Store store) {
        this.store = store;
        store.col(MESSAGES).idField("seq");
        store.col(BUYS).idField("activityBuyId");
        store.col(RECOMMENDS).idField("activityRecommendId");
        store.col(CITIES).idField("cityAdCode");

        routes.get("/websocket/{name}", this::socket);
        routes.any("/api/newlive/activitybuy", call -> activityList(call, BUYS, "activityBuyActivityid", "activityBuyOrder", false));
        routes.any("/api/newlive/activityrecommend", call -> activityList(call, RECOMMENDS, "activityRecommendActivityid", "activityRecommendPublishTime", true));
        routes.any("/api/app/city/get", ViewsPart::cities);
        routes.any("/api/app/column/findColumnIdByCityCode", ViewsPart::cityColumn);
    }

    // ---- live-room tabs and cities ----

    /** The rows of one activity (by the id field, or "id"), ordered by the order field's text. */
    static Reply activityList(Call call, String collection, String idField, String orderField, boolean descending) {
        String id = call.param(idField, call.param("id", ""));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : call.col(collection).where(idField, id)) {
            list.add(Json.copy(o));
        }
        Comparator<JsonObject> order = Comparator.comparing(o -> Json.str(o, orderField, ""));
        list.sort(descending ? order.reversed() : order);
        return call.ok(Json.array(list));
    }

    /** Every city as {cityName, cityAdCode}. */
    static Reply cities(Call call) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : call.col(CITIES).all()) {
            JsonObject o = new JsonObject();
            o.addProperty("cityName", Json.str(c, "cityName"));
            o.addProperty("cityAdCode", Json.str(c, "cityAdCode"));
            list.add(o);
        }
        return call.ok(Json.array(list));
    }

    /** The id of the regional parent column of a city, as text data. */
    static Reply cityColumn(Call call) {
        JsonObject city = call.col(CITIES).byId(call.required("cityAdCode"));
        if (city == null) {
            return call.fail("该地区暂未开通");
        }
        return call.ok(Json.str(city, "columnId"));
    }

    // ---- live-room socket ----

    Reply socket(Call call) {
        Matcher m = ROOM.matcher(call.pathVar("name"));
        if (!m.matches()) {
            return Reply.notFound("room " + call.pathVar("name"));
        }
        String channel = m.group(2);
        String userName = decode(m.group(4));
        String base = call.baseUrl();
        return Reply.raw(new MockResponse().withWebSocketUpgrade(new Client(channel, userName, base)));
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** One connected client of a channel; it joins a live id with its getall request. */
    private final class Client extends WebSocketListener {
        final String channel;
        final String userName;
        final String base;
        String key;

        Client(String channel, String userName, String base) {
            this.channel = channel;
            this.userName = userName;
            this.base = base;
        }

        @Override
        public void onMessage(WebSocket socket, String text) {
            JsonObject request;
            try {
                request = Json.parse(text).getAsJsonObject();
            } catch (RuntimeException e) {
                return;
            }
            JsonObject data = Json.obj(request, "data");
            String type = data == null ? "" : Json.str(data, "type", "");
            synchronized (socketLock) {
                if (type.equals("getall")) {
                    join(socket, Json.str(data, "liveId", ""));
                    socket.send(history(data).toString());
                    if (channel.equals("interact") && !userName.isEmpty()) {
                        JsonObject notice = new JsonObject();
                        notice.addProperty("seq", "n" + System.nanoTime());
                        notice.addProperty("busType", 2);
                        notice.addProperty("topFlag", 0);
                        notice.addProperty("operationType", 0);
                        notice.addProperty("deviceType", 1);
                        notice.addProperty("data", userName);
                        broadcast(notice, socket);
                    }
                } else if (type.equals("send") && (channel.equals("chat") || channel.equals("interact"))) {
                    if (key == null) {
                        join(socket, Json.str(data, "liveId", ""));
                    }
                    String message = Json.str(data, "message", "").trim();
                    if (!message.isEmpty()) {
                        JsonObject stored = chatMessage(data, message);
                        store.col(MESSAGES).add(stored);
                        broadcast(outgoing(stored), null);
                    }
                }
            }
        }

        private void join(WebSocket socket, String liveId) {
            leave(socket);
            key = channel + "|" + liveId;
            rooms.computeIfAbsent(key, k -> new HashSet<>()).add(socket);
        }

        private void leave(WebSocket socket) {
            if (key != null && rooms.containsKey(key)) {
                rooms.get(key).remove(socket);
            }
        }

        /** The channel's messages for the live id: pinned first, then newest first, one page. */
        private JsonArray history(JsonObject data) {
            String liveId = Json.str(data, "liveId", "");
            List<JsonObject> list = store.col(MESSAGES).where(o ->
                    channel.equals(Json.str(o, "channel")) && liveId.equals(Json.str(o, "liveId")));
            list.sort(Comparator.comparingLong((JsonObject o) -> -Json.num(o, "topFlag", 0))
                    .thenComparing((JsonObject o) -> Json.str(o, "sentAt", ""), Comparator.reverseOrder()));
            int offset = (int) Math.max(0, Json.num(data, "offset", 0));
            int size = (int) Json.num(data, "pagesize", 0);
            int to = size <= 0 ? list.size() : Math.min(list.size(), offset + size);
            JsonArray out = new JsonArray();
            for (int i = Math.min(offset, list.size()); i < to; i++) {
                out.add(outgoing(list.get(i)));
            }
            return out;
        }

        /** A stored chat message in the shape ChatSocketBean reads. */
        private JsonObject chatMessage(JsonObject data, String message) {
            String now = Json.now();
            JsonObject body = new JsonObject();
            body.addProperty("liveId", Json.str(data, "liveId", ""));
            body.addProperty("liveChatUserid", Json.str(data, "userid", ""));
            body.addProperty("liveChatName", Json.str(data, "name", ""));
            body.addProperty("liveChatHeadimg", Json.str(data, "headimg", ""));
            body.addProperty("liveChatMessage", message);
            body.addProperty("liveChatWord", message);
            body.addProperty("createTime", now);
            body.addProperty("chatAddress", "");
            JsonObject o = new JsonObject();
            o.addProperty("seq", "m" + (store.col(MESSAGES).size() + 1) + "-" + System.currentTimeMillis());
            o.addProperty("channel", channel);
            o.addProperty("liveId", Json.str(data, "liveId", ""));
            o.addProperty("sentAt", now);
            o.addProperty("busType", 0);
            o.addProperty("topFlag", 0);
            o.addProperty("operationType", 0);
            o.addProperty("deviceType", 1);
            o.addProperty("address", "");
            o.add("data", body);
            return o;
        }

        /** What a client receives: the message without the server's bookkeeping, links resolved. */
        private JsonObject outgoing(JsonObject stored) {
            JsonObject o = Json.copy(stored);
            o.remove("channel");
            o.remove("liveId");
            o.remove("sentAt");
            JsonElement resolved = Json.replaceText(o, Call.BASE, base);
            return resolved.getAsJsonObject();
        }

        /** Sends to every client of this channel and live id except one (null: all). */
        private void broadcast(JsonObject message, WebSocket except) {
            if (key == null || !rooms.containsKey(key)) {
                return;
            }
            String text = message.toString();
            for (WebSocket s : new ArrayList<>(rooms.get(key))) {
                if (s != except) {
                    s.send(text);
                }
            }
        }

        @Override
        public void onClosing(WebSocket socket, int code, String reason) {
            socket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket socket, int code, String reason) {
            synchronized (socketLock) {
                leave(socket);
            }
        }

        @Override
        public void onFailure(WebSocket socket, Throwable t, Response response) {
            synchronized (socketLock) {
                leave(socket);
            }
        }
    }
}
