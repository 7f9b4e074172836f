// Stand-in backend server for the app's own server (not available here): live, TV and radio.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * TV and radio channel details and view counts, the traffic-camera room, the activity live room
 * (details, viewers), the release details of a live item (PlayLiveActivity, PlayBroadcastActivity,
 * the live-event player) with its like and collect, the port-9100 playbill paths, a tiny HLS
 * playlist per stream name, and, when no other part has registered them, the comment list/add and
 * forbidden-word check the live-event comment tab uses. Data: seed/live.json.
 *
 * Channels, their daily schedules and the room menus live in HoldersPart's collections
 * ("tvChannels", "tvPrograms", "liveMenus"), whose list, schedule and menu paths serve them;
 * seed/live.json adds this part's channels (radio ones with liveTvType 2) and menus there.
 */
final class LivePart implements Routes.Part {

    /** TV (liveTvType 1) and radio (liveTvType 2) channels, as TV_DETAIL_URL answers them. */
    static final String TVS = HoldersPart.TV_CHANNELS;
    /** Api.GetDetails records by releaseSourceId (collectionFlag / loveFlag are worked out per user). */
    static final String RELEASES = "liveReleases";
    static final String TRAFFICS = "liveTraffics";
    /** Activity rooms; "startsInMinutes" sets liveActivityBeginTime relative to the server's start. */
    static final String ACTIVITIES = "liveActivities";
    static final String VIEW_TIMES = "liveViewTimes";
    /** Comments {webCommentId, webOwnerId, commentType, webUserId, webUserName, webHeadPath, webCommentInfo, createTime, loveFlag, likeCount, list}. */
    static final String COMMENTS = "comments";

    static final String COMMENT_LIST = "/web-terminal/comment/app/page";
    static final String COMMENT_ADD = "/web-terminal/comment/app/add";
    static final String FORBID_CHECK = "/web-conf/configuration/forbid/check";
    /** Words the forbidden-word check refuses. */
    static final String[] FORBIDDEN = {"违禁词"};
    /** A viewer counts as online for this long after its last viewer-count request. */
    static final long ONLINE_MS = 60_000;

    private final java.util.Map<String, java.util.Map<String, Long>> online = new java.util.HashMap<>();

    @Override
    public void register(Routes routes, Store store) {
        store.col(TVS).idField("liveTvId");
        store.col(RELEASES).idField("releaseSourceId");
        store.col(TRAFFICS).idField("liveTrafficId");
        store.col(ACTIVITIES).idField("liveActivityId");
        store.col(VIEW_TIMES).idField("viewTimeId");
        store.col(COMMENTS).idField("webCommentId");

        routes.post("/web-manager/live/tv/preview", LivePart::tvDetail);
        routes.post("/web-manager/live/tv/pv", LivePart::addPv);
        routes.post("/web-manager/live/tv/addViewTime", LivePart::addViewTime);
        routes.post("/web-manager/live/livetraffic/previewnotoken", LivePart::trafficDetail);
        routes.get("/web-manager/live/activity/allInfo", LivePart::activityDetail);
        routes.get("/web-manager/message/manager/live/people", this::livePeople);
        routes.post("/api/app/column/releaseInfo", LivePart::releaseInfo);
        routes.post("/api/app/love", call -> toggle(call, Toggles.LIKE));
        routes.post("/api/app/collection", call -> toggle(call, Toggles.COLLECT));
        // Api.TV_Playbill_NoToken / TV_Playbill_List_NoToken (port 9100, same paths on both ports)
        routes.any("/tv/notoken", HoldersPart::tvChannels);
        routes.any("/program/notoken", HoldersPart::tvPrograms);
        routes.get("/live/hls/{name}", LivePart::hls);
        // The comment part (module_comment) owns these; they are only a fallback here.
        anyIfAbsent(routes, COMMENT_LIST, LivePart::commentPage);
        anyIfAbsent(routes, COMMENT_ADD, LivePart::commentAdd);
        anyIfAbsent(routes, FORBID_CHECK, LivePart::forbidCheck);
    }

    private static void anyIfAbsent(Routes routes, String pattern, Routes.Handler handler) {
        for (String r : routes.list()) {
            if (r.endsWith(" " + pattern)) {
                return;
            }
        }
        routes.any(pattern, handler);
    }

    // ---- TV and radio channels ----

    static Reply tvDetail(Call call) {
        JsonObject tv = call.col(TVS).byId(call.required("liveTvId"));
        if (tv == null) {
            return call.fail("频道不存在");
        }
        return call.ok(Json.copy(tv));
    }

    /** One more view of a room; answers the room's view count. */
    static Reply addPv(Call call) {
        String key = "livePv:" + call.param("liveAboutType", "") + ":" + call.required("liveAboutId");
        return call.ok(call.toggles().increment(key));
    }

    /** Records watched seconds; answers the channel's total. */
    static Reply addViewTime(Call call) {
        String id = call.required("liveTvId");
        JsonObject rec = new JsonObject();
        rec.addProperty("liveTvId", id);
        rec.addProperty("liveViewTime", Math.max(0, call.intParam("liveViewTime", 0)));
        rec.addProperty("createTime", Json.now());
        call.col(VIEW_TIMES).add(rec);
        long total = 0;
        for (JsonObject r : call.col(VIEW_TIMES).where("liveTvId", id)) {
            total += Json.num(r, "liveViewTime", 0);
        }
        return call.ok(total);
    }

    /** A one-segment HLS playlist for any stream name: the players are stand-ins, the URL is real. */
    static Reply hls(Call call) {
        String body = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                + "#EXTINF:10.0,\n" + call.baseUrl() + "/web-manager/file/manager/redirect/2010/resource\n";
        return Reply.bytes(200, "application/vnd.apple.mpegurl", body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    // ---- traffic and activity rooms ----

    static Reply trafficDetail(Call call) {
        JsonObject t = call.col(TRAFFICS).byId(call.required("liveTrafficId"));
        if (t == null) {
            return call.fail("直播间不存在");
        }
        return call.ok(Json.copy(t));
    }

    static Reply activityDetail(Call call) {
        JsonObject a = call.col(ACTIVITIES).byId(call.required("liveActivityId"));
        if (a == null) {
            return call.fail("直播间不存在");
        }
        JsonObject v = Json.copy(a);
        long minutes = Json.num(a, "startsInMinutes", Long.MIN_VALUE);
        if (minutes != Long.MIN_VALUE) {
            // Begin time in epoch milliseconds, as the room's countdown reads it.
            long begin = START + minutes * 60_000L;
            v.addProperty("liveActivityBeginTime", Long.toString(begin));
            v.addProperty("liveState", begin > System.currentTimeMillis() ? 0 : 1);
            v.remove("startsInMinutes");
        }
        return call.ok(v);
    }

    /** When this server class was loaded: "startsInMinutes" counts from here. */
    static final long START = System.currentTimeMillis();

    /**
     * Viewers of a room: the room's livePeopleBase plus the viewers (by token, else device id)
     * that asked within the last minute.
     */
    Reply livePeople(Call call) {
        String room = call.required("webSoleId");
        String viewer = call.token();
        if (viewer == null || viewer.isEmpty()) {
            viewer = call.header("deviceId");
        }
        if (viewer == null || viewer.isEmpty()) {
            viewer = "anonymous";
        }
        long now = System.currentTimeMillis();
        java.util.Map<String, Long> seen = online.computeIfAbsent(room, r -> new java.util.HashMap<>());
        seen.put(viewer, now);
        seen.values().removeIf(t -> now - t > ONLINE_MS);
        long base = 0;
        JsonObject a = call.col(ACTIVITIES).first(o -> room.equals(Json.str(o, "webSoleId")));
        if (a != null) {
            base = Json.num(a, "livePeopleBase", 0);
        }
        return call.ok(base + seen.size());
    }

    // ---- release details, like, collect ----

    /** The user the request is for: the session's, else the userId parameter if it names a user. */
    static JsonObject userOf(Call call) {
        JsonObject user = call.userOrNull();
        if (user == null && call.param("userId") != null) {
            user = call.sessions().users().byId(call.param("userId"));
        }
        return user;
    }

    static Reply releaseInfo(Call call) {
        String id = call.required("resourceId");
        JsonObject r = call.col(RELEASES).byId(id);
        if (r == null) {
            return call.fail("该直播找不到了");
        }
        JsonObject v = Json.copy(r);
        JsonObject user = userOf(call);
        String uid = user == null ? null : Json.str(user, "webUserId");
        v.addProperty("collectionFlag", call.toggles().isOn(Toggles.COLLECT, uid, id) ? "1" : "0");
        v.addProperty("loveFlag", call.toggles().isOn(Toggles.LIKE, uid, id) ? "1" : "0");
        v.addProperty("loveCount", call.toggles().count(Toggles.LIKE, id));
        return call.ok(v);
    }

    /** Flips the user's like or collect of sourceId; answers {flag "1"/"0", count}. */
    static Reply toggle(Call call, String kind) {
        JsonObject user = userOf(call);
        if (user == null) {
            return call.fail("请先登录");
        }
        String id = call.required("sourceId");
        boolean on = call.toggles().toggle(kind, Json.str(user, "webUserId"), id);
        JsonObject data = new JsonObject();
        data.addProperty("flag", on ? "1" : "0");
        data.addProperty("count", call.toggles().count(kind, id));
        return call.ok(data);
    }

    // ---- comments (fallback) ----

    /** Comments of webOwnerId (and commentType when sent), newest first, one page. */
    static Reply commentPage(Call call) {
        String owner = call.required("webOwnerId");
        String type = call.param("commentType");
        JsonObject user = call.userOrNull();
        String uid = user == null ? null : Json.str(user, "webUserId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : call.col(COMMENTS).where("webOwnerId", owner)) {
            if (type != null && !type.isEmpty() && !type.equals(Json.str(c, "commentType"))) {
                continue;
            }
            JsonObject v = Json.copy(c);
            String cid = Json.str(c, "webCommentId");
            v.addProperty("loveFlag", call.toggles().isOn("commentLike", uid, cid) ? 1 : 0);
            v.addProperty("likeCount", Json.num(c, "likeCount", 0) + call.toggles().count("commentLike", cid));
            if (!v.has("list") || !v.get("list").isJsonArray()) {
                v.add("list", new JsonArray());
            }
            list.add(v);
        }
        Store.Collection.sortByNumber(list, "webCommentId", true);
        return call.ok(call.page(list));
    }

    /** A new comment by the logged-in user; webCommentType is kept as its commentType. */
    static Reply commentAdd(Call call) {
        JsonObject user = call.user();
        String info = call.required("webCommentInfo");
        JsonObject c = new JsonObject();
        c.addProperty("webOwnerId", call.required("webOwnerId"));
        c.addProperty("commentType", call.param("webCommentType", ""));
        c.addProperty("webCommentObject", call.param("webCommentObject"));
        c.addProperty("webUserId", Json.str(user, "webUserId"));
        c.addProperty("webUserName", Json.str(user, "webUserName"));
        c.addProperty("webHeadPath", Json.str(user, "webUserAvatar", ""));
        c.addProperty("webCommentInfo", info);
        c.addProperty("createTime", Json.now());
        c.addProperty("commentAddress", "");
        c.addProperty("likeCount", 0);
        c.add("list", new JsonArray());
        JsonObject added = call.col(COMMENTS).add(c);
        return call.ok(Json.str(added, "webCommentId"));
    }

    static Reply forbidCheck(Call call) {
        String content = call.param("content", "");
        for (String word : FORBIDDEN) {
            if (content.contains(word)) {
                return call.fail("内容包含违禁词：" + word);
            }
        }
        return call.ok();
    }
}
