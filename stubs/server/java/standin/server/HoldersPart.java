// Stand-in backend server for the app's own server (not available here): requests made inside list rows.
package standin.server;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The calls that module_base's list rows (ViewHolder/, adapter/) make themselves: comment like,
 * user-post (fact) like / follow author / delete own post, subscription-account follow, video-grid
 * like, and the TV rows' channel list, live menu and programme schedule. Data: seed/holders.json.
 *
 * Marks go into Toggles under the kinds below (and Toggles.LIKE / Toggles.FOLLOW), so list
 * endpoints of other parts can read them back (isLike, loveFlag, isRelation, flag).
 */
final class HoldersPart implements Routes.Part {

    /** Comments {webCommentId, likeCount, ...}; a comment like is Toggles kind COMMENT_LIKE. */
    static final String COMMENTS = "comments";
    /** User posts {webPersonalnewsId, createUser, likeCount, ...}; a like is Toggles kind FACT_LIKE. */
    static final String FACTS = "facts";
    /** TV channels {liveTvId, liveTvName, liveTvCoverimgPath, liveHlsPlayPath, ...}. */
    static final String TV_CHANNELS = "tvChannels";
    /** Daily schedule {liveTvId, startTime "HH:mm", liveProgramTimeLength (s), liveProgramName, ...}. */
    static final String TV_PROGRAMS = "tvPrograms";
    /** Live menus {liveId, liveType, liveMenuType, rowStatus, liveMenuName, ...}. */
    static final String LIVE_MENUS = "liveMenus";

    static final String COMMENT_LIKE = "commentLike";
    static final String FACT_LIKE = "factLike";
    static final String SUBSCRIBE = "subscribe";

    @Override
    public void register(Routes routes, Store store) {
        store.col(COMMENTS).idField("webCommentId");
        store.col(FACTS).idField("webPersonalnewsId");
        store.col(TV_CHANNELS).idField("liveTvId");
        store.col(TV_PROGRAMS).idField("liveProgramId");
        store.col(LIVE_MENUS).idField("liveMenuId");

        routes.post("/web-terminal/comment/app/like", HoldersPart::commentLike);
        routes.post("/web-terminal/webpersonalnews/like", HoldersPart::factLike);
        routes.post("/web-terminal/relation/manager/relation", HoldersPart::relation);
        routes.post("/web-terminal/webpersonalnews/del", HoldersPart::deleteFacts);
        routes.post("/api/app/subscriptionnumber/follow", HoldersPart::subscribe);
        routes.post("/web-publish/published/operate/like", HoldersPart::manuscriptLike);
        routes.get("/web-manager/live/tv/page/notoken", HoldersPart::tvChannels);
        routes.get("/web-manager/live/menu/query", HoldersPart::liveMenu);
        routes.get("/web-manager/live/program/page/notoken", HoldersPart::tvPrograms);
    }

    /** Likes or unlikes a comment (sourceId = webCommentId); data: the new state and count. */
    static Reply commentLike(Call call) {
        String user = call.userId();
        String id = call.required("sourceId");
        boolean on = call.toggles().toggle(COMMENT_LIKE, user, id);
        return call.ok(likeResult(call, call.col(COMMENTS).byId(id), "likeCount", on, COMMENT_LIKE, id));
    }

    /** Likes or unlikes a user post (webPersonalnewsId). */
    static Reply factLike(Call call) {
        String user = call.userId();
        String id = call.required("webPersonalnewsId");
        boolean on = call.toggles().toggle(FACT_LIKE, user, id);
        return call.ok(likeResult(call, call.col(FACTS).byId(id), "likeCount", on, FACT_LIKE, id));
    }

    /** Likes or unlikes a manuscript (webSoleId, else webPubId), as the video grid does. */
    static Reply manuscriptLike(Call call) {
        String user = call.userId();
        String id = call.param("webSoleId", call.param("webPubId", ""));
        if (id.isEmpty()) {
            return call.fail("缺少参数 webSoleId");
        }
        boolean on = call.toggles().toggle(Toggles.LIKE, user, id);
        JsonObject data = new JsonObject();
        data.addProperty("loveFlag", on ? 1 : 0);
        data.addProperty("likeCount", call.toggles().count(Toggles.LIKE, id));
        return call.ok(data);
    }

    /**
     * The new like state; the stored record's count moves with it (seeded counts stay as the base).
     */
    private static JsonObject likeResult(Call call, JsonObject record, String countField, boolean on, String kind, String id) {
        long count;
        if (record != null) {
            count = Math.max(0, Json.num(record, countField, 0) + (on ? 1 : -1));
            record.addProperty(countField, count);
        } else {
            count = call.toggles().count(kind, id);
        }
        JsonObject data = new JsonObject();
        data.addProperty("loveFlag", on ? 1 : 0);
        data.addProperty("isLike", on ? "1" : "0");
        data.addProperty(countField, count);
        return data;
    }

    /** Follows or unfollows a user (webUserId); data: isRelation "1" / "0". */
    static Reply relation(Call call) {
        String user = call.userId();
        String target = call.required("webUserId");
        if (target.equals(user)) {
            return call.fail("不能关注自己");
        }
        boolean on = call.toggles().toggle(Toggles.FOLLOW, user, target);
        JsonObject data = new JsonObject();
        data.addProperty("isRelation", on ? "1" : "0");
        return call.ok(data);
    }

    /** Deletes the caller's own posts (webPersonalnewsIds, comma separated). */
    static Reply deleteFacts(Call call) {
        String user = call.userId();
        int removed = 0;
        for (String id : call.required("webPersonalnewsIds").split(",")) {
            JsonObject fact = call.col(FACTS).byId(id.trim());
            if (fact == null) {
                continue;
            }
            if (!user.equals(Json.str(fact, "createUser"))) {
                return call.fail("只能删除自己的报料");
            }
            call.col(FACTS).remove(fact);
            removed++;
        }
        if (removed == 0) {
            return call.fail("报料不存在");
        }
        return call.ok(removed);
    }

    /**
     * Subscribes (flag "1") or unsubscribes (flag "2") userId to the account followObjectId; a JSON
     * body, answered as {status: 0, desc}.
     */
    static Reply subscribe(Call call) {
        String user = call.param("userId", "");
        JsonObject known = user.isEmpty() ? null : call.sessions().users().byId(user);
        if (known == null) {
            return call.fail(Call.EXPIRED, "登录已过期，");
        }
        String account = call.required("followObjectId");
        String flag = call.required("flag");
        if (!flag.equals("1") && !flag.equals("2")) {
            return call.fail("flag 只能是 1 或 2");
        }
        call.toggles().set(SUBSCRIBE, user, account, flag.equals("1"));
        JsonObject data = new JsonObject();
        data.addProperty("flag", flag);
        data.addProperty("count", call.toggles().count(SUBSCRIBE, account));
        return call.ok(data);
    }

    /** One page of TV channels in liveTvOrder (pageNum, pageSize; 999 asks for all). */
    static Reply tvChannels(Call call) {
        List<JsonObject> list = call.col(TV_CHANNELS).where(c -> Json.num(c, "rowStatus", 1) == 1);
        return call.ok(call.page(Store.Collection.sortByNumber(list, "liveTvOrder", false)));
    }

    /** The menu entries of a live room (liveId, liveType); type 7 is the programme list. */
    static Reply liveMenu(Call call) {
        String liveId = call.required("liveId");
        String liveType = call.param("liveType", "1");
        List<JsonObject> list = call.col(LIVE_MENUS).where(m ->
                liveId.equals(Json.str(m, "liveId")) && liveType.equals(Json.str(m, "liveType", "1")));
        return call.ok(Json.array(Store.Collection.sortByNumber(list, "liveMenuOrder", false)));
    }

    /**
     * A channel's programmes on the day beginTime (yyyyMMdd, default today), from the daily
     * schedule (startMinute = minutes after midnight): livePlayTime "yyyy-MM-dd HH:mm:ss",
     * startTime "HH:mm:ss", liveProgramTimeLength in seconds.
     */
    static Reply tvPrograms(Call call) {
        String tvId = call.required("liveTvId");
        String day = call.param("beginTime", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
        Date dayStart;
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            in.setLenient(false);
            dayStart = in.parse(day.replace("-", ""));
        } catch (ParseException e) {
            return call.fail("beginTime 格式应为 yyyyMMdd");
        }
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : Store.Collection.sortByNumber(call.col(TV_PROGRAMS).where("liveTvId", tvId), "startMinute", false)) {
            long start = dayStart.getTime() + Json.num(p, "startMinute", 0) * 60_000L;
            JsonObject v = Json.copy(p);
            v.addProperty("liveProgramId", Json.str(p, "liveProgramId") + "-" + day);
            v.addProperty("livePlayTime", out.format(new Date(start)));
            v.addProperty("startTime", new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date(start)));
            v.addProperty("liveProgramDate", day);
            list.add(v);
        }
        return call.ok(call.page(list));
    }
}
