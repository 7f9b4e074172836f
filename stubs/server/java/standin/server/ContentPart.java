// Stand-in backend server for the app's own server (not available here): column content, details, comments, search.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * What the home, news, video, comment and short-video screens ask for: more items of a column
 * (paging by webPubOrder), a manuscript's detail (by webPubId, or by webSoleId for deep links),
 * the like / collect state and toggles, shares, the comment list with replies, adding and liking
 * comments, the forbidden-word check, search (hot words, manuscripts, live, subscriptions,
 * specials), the hot ranking and the old column list (/api/app/column/list). Data:
 * seed/content.json (columns and published items go into the shared "columns" and "publish"
 * collections; bodies into "manuscripts"; comments into "comments").
 *
 * A published item is a ScriptsBean; its detail (ManuscriptDetailBean.DataBean) is the item plus
 * the manuscript record of the same webSoleId. Likes and collects are marked on the webSoleId.
 */
final class ContentPart implements Routes.Part {

    static final String MANUSCRIPTS = "manuscripts";
    static final String COMMENTS = "comments";
    static final String FORBIDDEN = "forbiddenWords";
    static final String HOT_SEARCHES = "hotSearches";
    static final String SPECIALS = "specials";
    static final String COMMENT_LIKE = "commentLike";
    /** Reply comments name their parent comment as webOwnerId. */
    static final String REPLY_TYPE = "12";
    /** webSrcType values that are live rooms (TV, radio, platform, activity, virtual, traffic). */
    static final Set<String> LIVE_TYPES = new LinkedHashSet<>(Arrays.asList("6", "7", "8", "9", "10", "16"));

    /** Fields that ManuscriptDetailBean.DataBean holds as numbers. */
    static final List<String> DETAIL_INTS = Arrays.asList("commentCount", "fileDuration", "filesCount", "likeCount",
            "collectionCount", "pageViews", "rowStatus", "webSrcAcmt", "webSrcBcmt", "webSrcBdiggs", "webSrcBviews",
            "webSrcFile", "webSrcType", "webTenId", "webSrcId", "webSubsId", "webConeId");

    @Override
    public void register(Routes routes, Store store) {
        Columns.setUp(store);
        store.col(MANUSCRIPTS).idField("webSoleId");
        store.col(COMMENTS).idField("webCommentId");
        store.col(FORBIDDEN).idField("word");
        store.col(HOT_SEARCHES).idField("id");
        store.col(SPECIALS).idField("webSpId");

        routes.get("/web-publish/publish/app/cache/more", ContentPart::more);
        routes.get("/web-publish/publish/app/cache/detail", ContentPart::detail);
        routes.get("/web-publish/publish/subscript/cache/detail", ContentPart::detail);
        routes.get("/web-publish/published/operate/manuOperate/status", ContentPart::status);
        routes.post("/web-publish/published/operate/like", call -> toggle(call, Toggles.LIKE));
        routes.post("/web-publish/published/operate/collection", call -> toggle(call, Toggles.COLLECT));
        routes.post("/web-publish/published/operate/share/add", ContentPart::share);

        routes.post("/web-terminal/comment/app/page", ContentPart::comments);
        routes.post("/web-terminal/comment/app/add", ContentPart::addComment);
        routes.post("/web-terminal/comment/app/like", ContentPart::likeComment);
        routes.post("/web-conf/configuration/forbid/check", ContentPart::forbidCheck);

        routes.any("/web-publish/publish/app/search/hot", ContentPart::hotSearch);
        routes.any("/web-publish/publish/app/search/manuscript", call -> search(call, false, false));
        routes.any("/web-publish/publish/app/search/live", call -> search(call, true, false));
        routes.any("/web-publish/publish/subscript/search/manuscript", call -> search(call, false, true));
        routes.any("/web-terminal/project/special/search/special", ContentPart::searchSpecial);
        routes.get("/web-content/manuscript/manager/appPub/hot/detail", ContentPart::hotRank);
        routes.get("/web-content/manuscript/manager/screen/hot/detail", ContentPart::hotRank);

        routes.post("/api/app/column/list", ContentPart::oldColumnList);
    }

    // ---- items ----

    /** Comments on a manuscript: top-level ones (replies hang under them). */
    static int commentCount(Call call, String soleId) {
        int n = 0;
        for (JsonObject c : call.col(COMMENTS).where("webOwnerId", soleId)) {
            if (Json.num(c, "rowStatus", 1) == 1) {
                n++;
            }
        }
        return n;
    }

    /** A copy of a published item with its live counts (seeded counts plus marks and comments). */
    static JsonObject item(Call call, JsonObject pub) {
        JsonObject o = Json.copy(pub);
        String soleId = Json.str(pub, "webSoleId");
        o.addProperty("likeCount", Json.num(pub, "likeCount", 0) + call.toggles().count(Toggles.LIKE, soleId));
        o.addProperty("collectionCount", Json.num(pub, "collectionCount", 0) + call.toggles().count(Toggles.COLLECT, soleId));
        o.addProperty("commentCount", commentCount(call, soleId));
        return o;
    }

    /** {webSoleId: "views,0"} for ScriptsBean.getPageViews. */
    static JsonObject viewsMap(List<JsonObject> items) {
        JsonObject map = new JsonObject();
        for (JsonObject o : items) {
            map.addProperty(Json.str(o, "webSoleId", ""), Json.num(o, "pageViews", 0) + ",0");
        }
        return map;
    }

    /** {webSoleId: liveState} for live items (ScriptsBean.getActiveMap). */
    static JsonObject activeMap(List<JsonObject> items) {
        JsonObject map = new JsonObject();
        for (JsonObject o : items) {
            if (LIVE_TYPES.contains(Json.str(o, "webSrcType", ""))) {
                map.addProperty(Json.str(o, "webSoleId", ""), Long.toString(Json.num(o, "liveState", 1)));
            }
        }
        return map;
    }

    /** Every published item once per webSoleId, in collection order. */
    static List<JsonObject> distinctItems(Call call) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject o : call.col(Columns.PUBLISH).all()) {
            if (seen.add(Json.str(o, "webSoleId", Json.str(o, "webPubId", "")))) {
                out.add(o);
            }
        }
        return out;
    }

    /**
     * The next page of a column: items with webPubOrder below the one sent (all from the top when
     * it is 0), pageSize of them, shaped as ColumnChildConfigBean with viewsMap and activeMap.
     */
    static Reply more(Call call) {
        JsonObject column = Columns.find(call.store(), call.param("webColId"), call.param("webColNum"));
        if (column == null) {
            return call.fail("栏目不存在");
        }
        int after = call.intParam("webPubOrder", 0);
        int size = call.intParam("pageSize", Columns.DEFAULT_ITEMS);
        if (size <= 0) {
            size = Columns.DEFAULT_ITEMS;
        }
        List<JsonObject> page = new ArrayList<>();
        for (JsonObject pub : Columns.items(call.store(), Json.str(column, "webColId"))) {
            if (after > 0 && Json.num(pub, "webPubOrder", 0) >= after) {
                continue;
            }
            if (page.size() >= size) {
                break;
            }
            page.add(item(call, pub));
        }
        JsonObject data = Columns.view(call.store(), column, 0);
        data.remove("children");
        data.add("webPublishAppEntities", Json.array(page));
        data.add("viewsMap", viewsMap(page));
        data.add("activeMap", activeMap(page));
        return call.ok(data);
    }

    /** The published item asked for by webPubId, else the first one of the webSoleId. */
    static JsonObject findPublished(Call call) {
        String pubId = call.param("webPubId");
        JsonObject pub = pubId == null || pubId.isEmpty() ? null : call.col(Columns.PUBLISH).byId(pubId);
        String soleId = call.param("webSoleId");
        if (pub == null && soleId != null && !soleId.isEmpty()) {
            List<JsonObject> bySole = call.col(Columns.PUBLISH).where("webSoleId", soleId);
            pub = bySole.isEmpty() ? null : bySole.get(0);
        }
        return pub;
    }

    /**
     * ManuscriptDetailBean.DataBean: the item, its manuscript record (body, reporter, files, ...),
     * its column name, comment switch and subscription id defaults, and up to four other items of
     * the same column as webManuscriptPublishEntities.
     */
    static Reply detail(Call call) {
        JsonObject pub = findPublished(call);
        if (pub == null) {
            return call.fail("稿件不存在或已下线");
        }
        JsonObject d = item(call, pub);
        String soleId = Json.str(pub, "webSoleId");
        JsonObject manuscript = call.col(MANUSCRIPTS).byId(soleId);
        if (manuscript != null) {
            for (String key : manuscript.keySet()) {
                d.add(key, manuscript.get(key).deepCopy());
            }
        }
        String colId = Json.str(pub, "colId");
        JsonObject column = call.col(Columns.COLUMNS).byId(colId);
        d.addProperty("webColId", colId);
        d.addProperty("webColName", column == null ? "" : Json.str(column, "webColName", ""));
        for (String f : DETAIL_INTS) {
            String v = Json.str(d, f);
            if (v != null && !v.matches("-?\\d+")) {
                d.remove(f); // e.g. fileDuration "" of a list item: the detail bean reads an int
            }
        }
        if (Json.str(d, "webSrcHtml") == null) {
            // Items seeded for list rows only: their summary becomes the body.
            d.addProperty("webSrcHtml", "<p>" + CorePart.escape(Json.str(pub, "webSrcSummary", Json.str(pub, "webSrcTitle", ""))) + "</p>");
        }
        if (!d.has("webSrcAcmt")) {
            d.addProperty("webSrcAcmt", 1);
        }
        if (!d.has("webSubsId")) {
            d.addProperty("webSubsId", -1);
        }
        List<JsonObject> related = new ArrayList<>();
        for (JsonObject other : Columns.items(call.store(), colId)) {
            if (related.size() >= 4) {
                break;
            }
            if (!soleId.equals(Json.str(other, "webSoleId"))) {
                related.add(item(call, other));
            }
        }
        d.add("webManuscriptPublishEntities", Json.array(related));
        return call.ok(d);
    }

    /** [{webSoleId, isLike, isCollection}] for each id of webSoleIds; all 0 when not logged in. */
    static Reply status(Call call) {
        JsonObject user = call.userOrNull();
        String uid = user == null ? null : Json.str(user, "webUserId");
        JsonArray out = new JsonArray();
        for (String id : call.param("webSoleIds", "").split(",")) {
            id = id.trim();
            if (id.isEmpty()) {
                continue;
            }
            JsonObject s = new JsonObject();
            s.addProperty("webSoleId", id);
            s.addProperty("isLike", call.toggles().isOn(Toggles.LIKE, uid, id) ? 1 : 0);
            s.addProperty("isCollection", call.toggles().isOn(Toggles.COLLECT, uid, id) ? 1 : 0);
            out.add(s);
        }
        return call.ok(out);
    }

    /**
     * Likes or collects a manuscript (webSoleId, else the webSoleId of webPubId), or takes it back.
     * Data: the new state (loveFlag / isLike, or isCollection) and the manuscript's count.
     */
    static Reply toggle(Call call, String kind) {
        String uid = call.userId();
        String soleId = call.param("webSoleId", "");
        if (soleId.isEmpty()) {
            JsonObject pub = call.col(Columns.PUBLISH).byId(call.param("webPubId"));
            soleId = pub == null ? "" : Json.str(pub, "webSoleId", "");
        }
        List<JsonObject> pubs = call.col(Columns.PUBLISH).where("webSoleId", soleId);
        if (pubs.isEmpty()) {
            return call.fail("稿件不存在或已下线");
        }
        boolean on = call.toggles().toggle(kind, uid, soleId);
        JsonObject counted = item(call, pubs.get(0));
        JsonObject data = new JsonObject();
        if (Toggles.LIKE.equals(kind)) {
            data.addProperty("loveFlag", on ? 1 : 0);
            data.addProperty("isLike", on ? "1" : "0");
            data.addProperty("likeCount", Json.num(counted, "likeCount", 0));
        } else {
            data.addProperty("isCollection", on ? 1 : 0);
            data.addProperty("collectionCount", Json.num(counted, "collectionCount", 0));
        }
        return call.ok(data);
    }

    /** Counts a share of a manuscript (any of webSoleId / webPubId / sourceId); answers the count. */
    static Reply share(Call call) {
        String id = call.param("webSoleId", call.param("webPubId", call.param("sourceId", "")));
        return call.ok(call.toggles().increment("share:" + id));
    }

    // ---- comments ----

    static String uidOrNull(Call call) {
        JsonObject user = call.userOrNull();
        return user == null ? null : Json.str(user, "webUserId");
    }

    /** CommentBean.DataBean.ListBean: the comment with like state and count and its replies (oldest first). */
    static JsonObject commentView(Call call, JsonObject c, String uid) {
        JsonObject v = Json.copy(c);
        String id = Json.str(c, "webCommentId");
        v.addProperty("likeCount", Json.num(c, "likeCount", 0) + call.toggles().count(COMMENT_LIKE, id));
        v.addProperty("loveFlag", call.toggles().isOn(COMMENT_LIKE, uid, id) ? 1 : 0);
        List<JsonObject> replies = new ArrayList<>();
        for (JsonObject r : sorted(call.col(COMMENTS).where("webOwnerId", id), false)) {
            if (Json.num(r, "rowStatus", 1) == 1) {
                replies.add(commentView(call, r, uid));
            }
        }
        v.add("list", Json.array(replies));
        return v;
    }

    /** By createTime text ("yyyy-MM-dd HH:mm:ss" sorts as text), then id. */
    static List<JsonObject> sorted(List<JsonObject> list, boolean newestFirst) {
        Comparator<JsonObject> c = Comparator.comparing((JsonObject o) -> Json.str(o, "createTime", ""))
                .thenComparingLong(o -> Json.num(o, "webCommentId", 0));
        list.sort(newestFirst ? c.reversed() : c);
        return list;
    }

    /** One page of the top-level comments of webOwnerId, newest first, as {list, total, ...}. */
    static Reply comments(Call call) {
        String owner = call.required("webOwnerId");
        String uid = uidOrNull(call);
        List<JsonObject> tops = new ArrayList<>();
        for (JsonObject c : sorted(call.col(COMMENTS).where("webOwnerId", owner), true)) {
            if (Json.num(c, "rowStatus", 1) == 1) {
                tops.add(commentView(call, c, uid));
            }
        }
        return call.ok(call.page(tops));
    }

    /** The first forbidden word the text contains, or null. */
    static String forbiddenWord(Call call, String text) {
        for (JsonObject w : call.col(FORBIDDEN).all()) {
            String word = Json.str(w, "word");
            if (word != null && !word.isEmpty() && text.contains(word)) {
                return word;
            }
        }
        return null;
    }

    /** Refuses text with a forbidden word; otherwise OK. */
    static Reply forbidCheck(Call call) {
        String word = forbiddenWord(call, call.param("content", ""));
        return word == null ? call.ok() : call.fail("内容包含敏感词“" + word + "”，请修改后再发布");
    }

    /**
     * A comment on a manuscript (webOwnerId = its webSoleId; or on a live room, a post, ...) or a
     * reply (webCommentType 12, webOwnerId = the parent comment's id) by the logged-in user; shown
     * at once. Answers the id.
     */
    static Reply addComment(Call call) {
        JsonObject user = call.user();
        String info = call.required("webCommentInfo");
        String owner = call.required("webOwnerId");
        String word = forbiddenWord(call, info);
        if (word != null) {
            return call.fail("内容包含敏感词“" + word + "”，请修改后再发布");
        }
        // Owners are manuscripts, live rooms, posts ...: only a reply's parent comment is checked.
        if (REPLY_TYPE.equals(call.param("webCommentType")) && call.col(COMMENTS).byId(owner) == null) {
            return call.fail("评论不存在或已删除");
        }
        JsonObject c = new JsonObject();
        c.addProperty("webOwnerId", owner);
        c.addProperty("webCommentType", call.param("webCommentType", "1"));
        c.addProperty("webCommentInfo", info);
        c.addProperty("webCommentObject", call.param("webCommentObject", ""));
        c.addProperty("webFstPid", call.param("webFstPid", ""));
        c.addProperty("webDeviceType", call.param("webDeviceType", "1"));
        c.addProperty("webUserId", Json.str(user, "webUserId"));
        c.addProperty("webUserName", Json.str(user, "webUserName", Json.str(user, "webUserAccount", "")));
        c.addProperty("webHeadPath", Json.str(user, "webUserAvatar", ""));
        c.addProperty("commentAddress", "本地");
        c.addProperty("createTime", Json.now());
        c.addProperty("likeCount", 0);
        c.addProperty("rowStatus", 1);
        call.col(COMMENTS).add(c);
        return call.ok(Json.str(c, "webCommentId"));
    }

    /** Likes a comment (sourceId) or takes the like back; data: the new state and the count. */
    static Reply likeComment(Call call) {
        String uid = call.userId();
        String id = call.required("sourceId");
        JsonObject comment = call.col(COMMENTS).byId(id);
        if (comment == null) {
            return call.fail("评论不存在或已删除");
        }
        boolean on = call.toggles().toggle(COMMENT_LIKE, uid, id);
        JsonObject data = new JsonObject();
        data.addProperty("loveFlag", on ? 1 : 0);
        data.addProperty("isLike", on ? "1" : "0");
        data.addProperty("likeCount", Json.num(comment, "likeCount", 0) + call.toggles().count(COMMENT_LIKE, id));
        return call.ok(data);
    }

    // ---- search and ranking ----

    static String keyword(Call call) {
        return call.param("keyword", call.param("searchText", call.param("title", ""))).trim();
    }

    /** [{id: word, count}] most searched first. */
    static Reply hotSearch(Call call) {
        List<JsonObject> words = Store.Collection.sortByNumber(call.col(HOT_SEARCHES).all(), "count", true);
        JsonArray out = new JsonArray();
        for (JsonObject w : words.subList(0, Math.min(10, words.size()))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", Json.str(w, "id"));
            o.addProperty("count", Long.toString(Json.num(w, "count", 0)));
            out.add(o);
        }
        return call.ok(out);
    }

    /** Counts a searched word for the hot list. */
    static void countSearch(Call call, String word) {
        JsonObject w = call.col(HOT_SEARCHES).byId(word);
        if (w == null) {
            w = new JsonObject();
            w.addProperty("id", word);
            w.addProperty("count", 0);
            call.col(HOT_SEARCHES).add(w);
        }
        w.addProperty("count", Json.num(w, "count", 0) + 1);
    }

    /**
     * Items whose title, summary or source contains the keyword, one per manuscript, as a page:
     * live rooms only (live), subscription articles only (detailType 13), or the rest.
     */
    static Reply search(Call call, boolean live, boolean subscript) {
        String kw = keyword(call);
        if (!kw.isEmpty() && call.intParam("pageNum", 1) <= 1 && !live && !subscript) {
            countSearch(call, kw);
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : distinctItems(call)) {
            boolean isLive = LIVE_TYPES.contains(Json.str(o, "webSrcType", ""));
            boolean isSub = "13".equals(Json.str(o, "detailType"));
            if (isLive != live || isSub != subscript) {
                continue;
            }
            String text = Json.str(o, "webSrcTitle", "") + " " + Json.str(o, "webSrcSummary", "") + " " + Json.str(o, "webSrcSource", "");
            if (kw.isEmpty() || text.contains(kw)) {
                found.add(item(call, o));
            }
        }
        return call.ok(call.page(found));
    }

    /** Specials ({webSpId, webSpTitle, webSpLogo, webSpType, createTime}) whose title has the keyword. */
    static Reply searchSpecial(Call call) {
        String kw = keyword(call);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : call.col(SPECIALS).all()) {
            if (kw.isEmpty() || Json.str(s, "webSpTitle", "").contains(kw)) {
                found.add(Json.copy(s));
            }
        }
        return call.ok(call.page(found));
    }

    /**
     * The ten most read and liked manuscripts as {list}: those with a manuscript record (a body),
     * or, when there are none, any items that are not live rooms.
     */
    static Reply hotRank(Call call) {
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject o : distinctItems(call)) {
            if (call.col(MANUSCRIPTS).byId(Json.str(o, "webSoleId")) != null) {
                list.add(item(call, o));
            } else if (!LIVE_TYPES.contains(Json.str(o, "webSrcType", ""))) {
                others.add(item(call, o));
            }
        }
        if (list.isEmpty()) {
            list = others;
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> Json.num(o, "pageViews", 0) + 10 * Json.num(o, "likeCount", 0)).reversed());
        JsonObject data = new JsonObject();
        data.add("list", Json.array(list.subList(0, Math.min(10, list.size()))));
        return call.ok(data);
    }

    // ---- old column API (status / desc envelope) ----

    /**
     * The children of columnId in the old shape: {columnId, columnName, columnGroupStyle,
     * children: [{columnId, columnName, columnStyle, columnWebUrl, columnNum}]}.
     */
    static Reply oldColumnList(Call call) {
        JsonObject column = call.col(Columns.COLUMNS).byId(call.required("columnId"));
        if (column == null) {
            return call.fail("栏目不存在");
        }
        JsonArray children = new JsonArray();
        for (JsonObject child : Columns.children(call.store(), Json.str(column, "webColId"))) {
            JsonObject c = new JsonObject();
            c.addProperty("columnId", Json.str(child, "webColId"));
            c.addProperty("columnName", Json.str(child, "webColName"));
            c.addProperty("columnNum", Json.str(child, "webColNum"));
            c.addProperty("columnStyle", Json.num(child, "webColStyle", 0));
            JsonObject conf = Json.obj(child, "webColConf");
            c.addProperty("columnWebUrl", conf == null ? "" : Json.str(conf, "colJumpUrl", ""));
            children.add(c);
        }
        JsonObject conf = Json.obj(column, "webColConf");
        JsonObject data = new JsonObject();
        data.addProperty("columnId", Json.str(column, "webColId"));
        data.addProperty("columnName", Json.str(column, "webColName"));
        data.addProperty("columnGroupStyle", conf == null ? 0 : Json.num(conf, "groupStyle", 0));
        data.add("children", children);
        return call.ok((JsonElement) data);
    }
}
