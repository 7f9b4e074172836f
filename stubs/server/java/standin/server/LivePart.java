// Stand-in backend server for the app's own server (not available here): live, TV and radio.
package standin.server;

import com.google.gson.JsonObject;

/**
 * TV and radio channel details and view counts, the traffic-camera room, the activity live room
 * (details, viewers), the release details of a live item (PlayLiveActivity, PlayBroadcastActivity,
 * the live-event player) with its like and collect, the port-9100 playbill paths and a tiny HLS
 * playlist per stream name. Data: seed/live.json.
 *
 * Channels, their daily schedules and the room menus live in HoldersPart's collections
 * ("tvChannels", "tvPrograms", "liveMenus"), whose list, schedule and menu paths serve them;
 * seed/live.json adds this part's channels (radio ones with liveTvType 2) and menus there. The
 * live-event comments are served by ContentPart's comment paths; seed/live.json adds some to its
 * "comments" collection (webOwnerId = the live event's releaseSourceId, webCommentType 8).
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
}
