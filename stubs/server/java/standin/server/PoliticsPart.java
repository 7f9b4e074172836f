// Stand-in backend server for the app's own server (not available here): petitions, subscription accounts, user posts.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * What module_net_ask_politics, module_pae_number and module_fact ask for. Data: seed/politics.json.
 *
 * Petitions (网络问政): politics units are platforms of webPlatType 1; a petition ("bill") names its
 * unit as webPolId and moves 2 待分配 -> 3 待回复 -> 4 已回复 -> 1 已解决, or -1 驳回. Only its author
 * (the logged-in user whose mobile is the bill's webUserMobile) may reply to it, mark it solved
 * (from 3 or 4) and rate it once (1-5, only when solved). Leaving a message needs the SMS code
 * issued to the bill's mobile. A unit's reply rate is its bills answered (4 or 1) over its
 * bills not rejected; its satisfaction rate is its bills rated 4 or 5 over its rated bills.
 *
 * Subscription accounts (订阅号) are platforms of webPlatType 0; following one is Toggles kind
 * HoldersPart.SUBSCRIBE; posting webSubsIds flips each account named. Their articles are items
 * of the shared "publish" collection with detailType "13" and webSubsId (ContentPart serves their
 * detail), paged by the webPubOrder of the last item the app holds.
 *
 * User posts (随手拍) are the shared "facts" collection: like, follow author and delete are
 * HoldersPart's, the follow list is UserPart's; the list, detail, publishing, topics and the
 * upload check are here. Volunteer-style posts (webPersonalnewsKind "1") and team applications
 * (webPlatType 2) go to the handler that was registered before this part (PracticePart).
 */
final class PoliticsPart implements Routes.Part {

    static final String PLATFORMS = "platforms";
    static final String BILLS = "politicsBills";
    static final String APPLIES = "platformApplies";
    static final String TOPICS = "factTopics";
    static final String FACTS = HoldersPart.FACTS;
    static final String CLASSIFY = PracticePart.CLASSIFY;

    static final int UNIT_TYPE = 1;
    static final int SUBSCRIPT_TYPE = 0;
    static final String SUBSCRIBE = HoldersPart.SUBSCRIBE;
    /** Chunk size the upload check asks the app to send (bytes). */
    static final int CHUNK_BYTES = 512 * 1024;
    static final String MOBILE = "1[3-9]\\d{9}";
    static final String[] BILL_TYPES = {"咨询", "建议", "投诉", "求助", "其他"};

    private static final String OP = "/web-operate/platform";
    private static final String FACT_LIST = "/web-terminal/webpersonalnews/app/page";
    private static final String FACT_ADD = "/web-terminal/webpersonalnews/add";

    private boolean marksApplied;
    private boolean factsPrimed;

    @Override
    public void register(Routes routes, Store store) {
        store.col(PLATFORMS).idField("webPlatId");
        store.col(BILLS).idField("webBilId");
        store.col(APPLIES).idField("webApplyId");
        store.col(TOPICS).idField("webTopicId");
        store.col(FACTS).idField("webPersonalnewsId");
        store.col(CLASSIFY).idField("webClasId");

        // petitions
        routes.get("/web-basic/configuration/manager/tenant/json", PoliticsPart::configGroup);
        routes.get(OP + "/classify/list", PoliticsPart::classify);
        routes.get(OP + "/manager/page", PoliticsPart::platformPage);
        routes.get(OP + "/politics/rank/reply", call -> unitRank(call, "replyPercent"));
        routes.get(OP + "/politics/rank/satisfy", call -> unitRank(call, "satisfyPercent"));
        routes.get(OP + "/politics/rank/bill", call -> unitRank(call, "billAmount"));
        routes.get(OP + "/politics/app/newest/bill", PoliticsPart::newestBills);
        routes.get(OP + "/politics/page", PoliticsPart::billPage);
        routes.get(OP + "/politics/my/page", PoliticsPart::myBills);
        routes.get(OP + "/politics/detail", PoliticsPart::billDetail);
        routes.post(OP + "/politics/add", PoliticsPart::addBill);
        routes.post(OP + "/politics/reply", PoliticsPart::replyBill);
        routes.post(OP + "/politics/solve", PoliticsPart::solveBill);
        routes.post(OP + "/politics/score", PoliticsPart::scoreBill);
        routes.post("/api/app/politics/unit", PoliticsPart::apiUnits);
        routes.post("/api/app/politics/list", PoliticsPart::apiBills);
        routes.post("/api/app/politics/createquestion", PoliticsPart::apiCreateQuestion);

        // subscription accounts
        routes.get(OP + "/subscript/page", this::subscriptPage);
        routes.get(OP + "/subscript/commend", this::subscriptRecommend);
        routes.get(OP + "/subscript/follow", this::mySubscripts);
        routes.post(OP + "/subscript/follow", this::toggleSubscripts);
        routes.get(OP + "/subscript/detail", this::subscriptDetail);
        routes.get(OP + "/subscript/cache/popular", this::subscriptPopular);
        routes.get("/web-publish/publish/subscript/cache/hot", PoliticsPart::hotArticles);
        routes.get("/web-publish/publish/subscript/cache/content", call -> articles(call, call.required("webSubsId")));
        routes.get("/web-publish/publish/subscript/cache/comment", call -> articles(call, null));
        routes.get("/web-publish/publish/subscript/follow", this::followedArticles);
        routes.get("/web-publish/publish/app/cache/banner", PoliticsPart::bannerArticles);
        routes.post("/api/app/subscriptionnumber/classify/getAllChilren", PoliticsPart::apiSubscriptClasses);
        Routes.Match earlierApply = routes.match("POST", OP + "/manager/apply");
        Routes.Handler otherApply = earlierApply == null ? null : earlierApply.route.handler;
        routes.post(OP + "/manager/apply", call -> {
            if (call.intParam("webPlatType", -1) == PracticePart.TEAM_TYPE && otherApply != null) {
                return otherApply.handle(call);
            }
            return apply(call, false);
        });
        routes.post(OP + "/manager/edit", call -> apply(call, true));

        // user posts
        Routes.Match earlierList = routes.match("GET", FACT_LIST);
        Routes.Handler otherList = earlierList == null ? null : earlierList.route.handler;
        routes.get(FACT_LIST, call -> factList(call, otherList, false));
        routes.get("/web-terminal/webpersonalnews/app/page/relation", call -> factList(call, otherList, true));
        routes.get("/web-terminal/webpersonalnews/detail", this::factDetail);
        Routes.Match earlierAdd = routes.match("POST", FACT_ADD);
        Routes.Handler otherAdd = earlierAdd == null ? null : earlierAdd.route.handler;
        routes.post(FACT_ADD, call -> {
            if ("1".equals(call.param("webPersonalnewsKind")) && otherAdd != null) {
                return otherAdd.handle(call);
            }
            return addFact(call);
        });
        routes.get("/web-terminal/project/topic/app/hot", PoliticsPart::topics);
        routes.post("/web-manager/file/manager/upload/hide/check", PoliticsPart::uploadCheck);
        routes.post("/web-manager/file/manager/hide/save", PoliticsPart::saveFile);
    }

    // ------------------------------------------------------------------ petitions

    /** Config rows of one comConfType as {key: value, keyRowStatus: n} (PoliticsConfigDataBean). */
    static Reply configGroup(Call call) {
        String type = call.required("comConfType");
        JsonObject data = new JsonObject();
        for (JsonObject row : call.col(StartPart.CONFIG).where("comConfType", type)) {
            String key = Json.str(row, "comConfKey");
            JsonElement value = row.get("comConfValue");
            data.add(key, value == null ? null : value.deepCopy());
            data.addProperty(key + "RowStatus", (int) Json.num(row, "rowStatus", 1));
        }
        return call.ok(data);
    }

    /** Categories by webPlatType and webPlatSign; a category without the field matches any value. */
    static Reply classify(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : call.col(CLASSIFY).all()) {
            if (matches(call, c, "webPlatType") && matches(call, c, "webPlatSign")) {
                out.add(c);
            }
        }
        return call.ok(Json.array(Store.Collection.sortByNumber(out, "webClasOrder", false)));
    }

    private static boolean matches(Call call, JsonObject o, String field) {
        String want = call.param(field);
        String have = Json.str(o, field);
        return want == null || want.isEmpty() || have == null || want.equals(have);
    }

    /** Platforms by webClasId, webPlatType and webPlatStatus (UnitBean rows, with billAmount). */
    static Reply platformPage(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : sortedPlatforms(call, call.filter(call.col(PLATFORMS).all(), "webClasId", "webPlatType", "webPlatStatus"))) {
            out.add(Json.num(p, "webPlatType", -1) == UNIT_TYPE ? unitView(call, p) : subscriptView(call, p));
        }
        return call.ok(call.page(out));
    }

    static List<JsonObject> sortedPlatforms(Call call, List<JsonObject> list) {
        return Store.Collection.sortByNumber(list, "webPlatOrder", false);
    }

    static List<JsonObject> units(Call call) {
        return sortedPlatforms(call, call.col(PLATFORMS).where(p -> Json.num(p, "webPlatType", -1) == UNIT_TYPE
                && Json.num(p, "webPlatStatus", 1) == 1));
    }

    /** A unit with its bill count and its reply and satisfaction rates (fractions as text). */
    static JsonObject unitView(Call call, JsonObject unit) {
        JsonObject v = Json.copy(unit);
        String id = Json.str(unit, "webPlatId");
        int all = 0;
        int counted = 0;
        int replied = 0;
        int rated = 0;
        int satisfied = 0;
        for (JsonObject b : call.col(BILLS).where("webPolId", id)) {
            all++;
            long status = Json.num(b, "webBilStatus", 2);
            if (status != -1) {
                counted++;
            }
            if (status == 1 || status == 4) {
                replied++;
            }
            long score = Json.num(b, "webGsScore", 0);
            if (score > 0) {
                rated++;
                if (score >= 4) {
                    satisfied++;
                }
            }
        }
        v.addProperty("billAmount", Integer.toString(all));
        v.addProperty("replyPercent", fraction(replied, counted));
        v.addProperty("satisfyPercent", fraction(satisfied, rated));
        JsonObject clas = call.col(CLASSIFY).byId(Json.str(unit, "webClasId"));
        v.addProperty("webClasName", clas == null ? "" : Json.str(clas, "webClasName", ""));
        return v;
    }

    static String fraction(int part, int whole) {
        return whole == 0 ? "0" : String.format(Locale.ROOT, "%.4f", part / (double) whole);
    }

    /** Units ranked by a field of their view, highest first (ties by order); one page. */
    static Reply unitRank(Call call, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : units(call)) {
            out.add(unitView(call, u));
        }
        out.sort(Comparator.comparingDouble((JsonObject o) -> Double.parseDouble(Json.str(o, field, "0"))).reversed());
        return call.ok(call.page(out));
    }

    /** A bill as the lists read it: type name, unit name, and no score or reply entities. */
    static JsonObject billView(Call call, JsonObject bill) {
        JsonObject v = Json.copy(bill);
        JsonObject unit = call.col(PLATFORMS).byId(Json.str(bill, "webPolId"));
        v.addProperty("webPlatName", unit == null ? "" : Json.str(unit, "webPlatName", ""));
        int type = (int) Json.num(bill, "webBilType", 4);
        v.addProperty("webClasName", BILL_TYPES[type >= 0 && type < BILL_TYPES.length ? type : 4]);
        return v;
    }

    static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createTime", "")).reversed());
        return list;
    }

    static Reply billList(Call call, List<JsonObject> bills) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : newestFirst(bills)) {
            out.add(billView(call, b));
        }
        return call.ok(call.page(out));
    }

    static Reply newestBills(Call call) {
        return billList(call, call.col(BILLS).where(b -> Json.num(b, "webBilStatus", 2) != -1));
    }

    /** Bills filtered by webBilStatus and webPolId. */
    static Reply billPage(Call call) {
        return billList(call, call.filter(call.col(BILLS).all(), "webBilStatus", "webPolId"));
    }

    /** The caller's bills: written by them or under their mobile. */
    static Reply myBills(Call call) {
        JsonObject user = call.user();
        String id = Json.str(user, "webUserId");
        String mobile = Json.str(user, "webUserMobile", "");
        return billList(call, call.col(BILLS).where(b -> id.equals(Json.str(b, "createUser"))
                || (!mobile.isEmpty() && mobile.equals(Json.str(b, "webUserMobile")))));
    }

    /** ChatListBean.DataBean: the bill with its unit, author avatar, progress and replies. */
    static Reply billDetail(Call call) {
        JsonObject bill = call.col(BILLS).byId(call.required("webBilId"));
        if (bill == null) {
            return call.fail("留言不存在");
        }
        JsonObject v = billView(call, bill);
        JsonObject author = call.sessions().users().byId(Json.str(bill, "createUser"));
        v.addProperty("createUserName", author == null ? Json.str(bill, "webRealName", "") : Json.str(author, "webUserName", ""));
        v.addProperty("createUserAvatar", author == null ? "" : Json.str(author, "webUserAvatar", ""));
        v.addProperty("webGsScore", Json.str(bill, "webGsScore", ""));
        for (String list : new String[]{"fileObjIds", "rateList", "webPoliticsReplyEntities"}) {
            if (!v.has(list) || !v.get(list).isJsonArray()) {
                v.add(list, new JsonArray());
            }
        }
        if (!v.has("webAttType")) {
            v.addProperty("webAttType", "0");
        }
        return call.ok(v);
    }

    /**
     * Leaves a message (AddPoliticsBillRequestBean as JSON): unit, type 0-4, title, content of
     * 20-500 characters, name, mobile and the SMS code issued to it; attachments are up to nine
     * pictures (webAttType 4) or one video (2) already uploaded. The bill starts 待分配 (2).
     */
    static Reply addBill(Call call) {
        JsonObject user = call.userOrNull();
        String unitId = call.required("webPolId");
        JsonObject unit = call.col(PLATFORMS).byId(unitId);
        if (unit == null || Json.num(unit, "webPlatType", -1) != UNIT_TYPE) {
            return call.fail("请选择留言单位");
        }
        int type = call.intParam("webBilType", -1);
        if (type < 0 || type >= BILL_TYPES.length) {
            return call.fail("请选择留言类型");
        }
        String title = call.required("webBilTitle");
        String content = call.required("webBilContent");
        if (content.length() < 20 || content.length() > 500) {
            return call.fail("留言内容为20-500字");
        }
        String name = call.required("webRealName");
        String mobile = call.required("webUserMobile");
        if (!mobile.matches(MOBILE)) {
            return call.fail("手机号格式不正确");
        }
        JsonArray files = new JsonArray();
        JsonElement body = call.json();
        if (body.isJsonObject() && body.getAsJsonObject().has("fileObjIds") && body.getAsJsonObject().get("fileObjIds").isJsonArray()) {
            for (JsonElement e : body.getAsJsonObject().getAsJsonArray("fileObjIds")) {
                String id = e.getAsString();
                if (fileMissing(call, id)) {
                    return call.fail("附件不存在：" + id);
                }
                files.add(id);
            }
        }
        int attType = call.intParam("webAttType", 0);
        if ((attType == 4 && files.size() > 9) || (attType == 2 && files.size() > 1)) {
            return call.fail("最多上传9张图片或1个视频");
        }
        if (!call.sessions().useSmsCode(mobile, call.param("smsCode"))) {
            return call.fail("验证码错误或已过期");
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("webBilId", Long.toString(Math.max(4401, call.col(BILLS).nextId())));
        bill.addProperty("webPolId", unitId);
        bill.addProperty("webBilType", type);
        bill.addProperty("webBilStatus", 2);
        bill.addProperty("webBilTitle", title);
        bill.addProperty("webBilContent", content);
        bill.addProperty("webRealName", name);
        bill.addProperty("webUserMobile", mobile);
        bill.addProperty("createUser", user == null ? null : Json.str(user, "webUserId"));
        bill.addProperty("createTime", Json.now());
        bill.addProperty("webAttType", files.size() == 0 ? 0 : attType);
        bill.add("fileObjIds", files);
        bill.addProperty("webGsScore", "");
        JsonArray rates = new JsonArray();
        rates.add(rate("留言已提交"));
        bill.add("rateList", rates);
        bill.add("webPoliticsReplyEntities", new JsonArray());
        call.col(BILLS).add(bill);
        return call.ok(Json.str(bill, "webBilId"));
    }

    static boolean fileMissing(Call call, String id) {
        try {
            return call.fileStore().get((long) Double.parseDouble(id)) == null;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    static JsonObject rate(String message) {
        JsonObject r = new JsonObject();
        r.addProperty("time", Json.now());
        r.addProperty("message", message);
        return r;
    }

    /** The bill, when the caller is its author (logged in with the bill's mobile); otherwise halts. */
    static JsonObject ownBill(Call call, String id) {
        JsonObject user = call.user();
        JsonObject bill = call.col(BILLS).byId(id);
        if (bill == null) {
            throw new Reply.Halt(call.fail("留言不存在"));
        }
        String mobile = Json.str(user, "webUserMobile", "");
        if (mobile.isEmpty() || !mobile.equals(Json.str(bill, "webUserMobile"))) {
            throw new Reply.Halt(call.fail("只能处理自己的留言"));
        }
        return bill;
    }

    /** The author adds a reply (webRpyContent) to an open bill. */
    static Reply replyBill(Call call) {
        JsonObject bill = ownBill(call, call.required("webBilId"));
        String content = call.required("webRpyContent");
        long status = Json.num(bill, "webBilStatus", 2);
        if (status == -1 || status == 1) {
            return call.fail("留言已办结，不能再回复");
        }
        JsonObject user = call.user();
        JsonObject r = new JsonObject();
        JsonArray replies = bill.has("webPoliticsReplyEntities") ? bill.getAsJsonArray("webPoliticsReplyEntities") : new JsonArray();
        r.addProperty("webRpyId", Json.str(bill, "webBilId") + (replies.size() + 1));
        r.addProperty("createTime", Json.now());
        r.addProperty("responder", Json.str(user, "webUserName", Json.str(bill, "webRealName", "")));
        r.addProperty("portrait", Json.str(user, "webUserAvatar", ""));
        r.addProperty("webRpyType", 0);
        r.addProperty("webRpyContent", content);
        replies.add(r);
        bill.add("webPoliticsReplyEntities", replies);
        return call.ok();
    }

    /** The author marks bills (webBilIds) solved; each must be 待回复 (3) or 已回复 (4). */
    static Reply solveBill(Call call) {
        List<JsonObject> bills = new ArrayList<>();
        for (String id : call.required("webBilIds").split(",")) {
            JsonObject bill = ownBill(call, id.trim());
            long status = Json.num(bill, "webBilStatus", 2);
            if (status != 3 && status != 4) {
                return call.fail("当前状态不能标记为已解决");
            }
            bills.add(bill);
        }
        for (JsonObject bill : bills) {
            bill.addProperty("webBilStatus", 1);
            bill.addProperty("solveTime", Json.now());
            JsonArray rates = bill.has("rateList") ? bill.getAsJsonArray("rateList") : new JsonArray();
            rates.add(rate("留言人确认已解决"));
            bill.add("rateList", rates);
        }
        return call.ok(bills.size());
    }

    /** The author rates a solved bill once (webGsScore 1-5). */
    static Reply scoreBill(Call call) {
        JsonObject bill = ownBill(call, call.required("webBilId"));
        if (Json.num(bill, "webBilStatus", 2) != 1) {
            return call.fail("留言解决后才能评价");
        }
        if (Json.num(bill, "webGsScore", 0) > 0) {
            return call.fail("已经评价过了");
        }
        int score = call.intParam("webGsScore", 0);
        if (score < 1 || score > 5) {
            return call.fail("评分为1-5星");
        }
        bill.addProperty("webGsScore", Integer.toString(score));
        return call.ok(score);
    }

    /** Old home: recommended units {index, pageSize} as {list} (status 0). */
    static Reply apiUnits(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : units(call)) {
            out.add(unitView(call, u));
        }
        return call.ok(oldPage(call, out));
    }

    /** Old home: bills {index, pageSize[, questionerId]} as {list}. */
    static Reply apiBills(Call call) {
        String questioner = call.param("questionerId");
        List<JsonObject> bills = call.col(BILLS).where(b -> Json.num(b, "webBilStatus", 2) != -1
                && (questioner == null || questioner.equals(Json.str(b, "createUser"))));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : newestFirst(bills)) {
            out.add(billView(call, b));
        }
        return call.ok(oldPage(call, out));
    }

    /** One page by the old paths' index (from 1) and pageSize. */
    static JsonObject oldPage(Call call, List<JsonObject> items) {
        int index = Math.max(1, call.intParam("index", 1));
        int size = Math.max(1, call.intParam("pageSize", 10));
        int from = Math.min(items.size(), (index - 1) * size);
        JsonObject page = new JsonObject();
        page.add("list", Json.array(items.subList(from, Math.min(items.size(), from + size))));
        page.addProperty("total", items.size());
        return page;
    }

    /** Old consulting question: title, content, unit, name, phone and the code sent to the phone. */
    static Reply apiCreateQuestion(Call call) {
        JsonObject unit = call.col(PLATFORMS).byId(call.required("politicsUnitId"));
        if (unit == null || Json.num(unit, "webPlatType", -1) != UNIT_TYPE) {
            return call.fail("请选择咨询部门");
        }
        String title = call.required("politicsTitle");
        String content = call.required("politicsContent");
        String name = call.required("questionerFullname");
        String phone = call.required("phone");
        if (!phone.matches(MOBILE)) {
            return call.fail("手机号格式不正确");
        }
        if (!call.sessions().useSmsCode(phone, call.param("authCode"))) {
            return call.fail("验证码错误或已过期");
        }
        JsonObject bill = new JsonObject();
        bill.addProperty("webBilId", Long.toString(Math.max(4401, call.col(BILLS).nextId())));
        bill.addProperty("webPolId", Json.str(unit, "webPlatId"));
        bill.addProperty("webBilType", 0);
        bill.addProperty("webBilStatus", 2);
        bill.addProperty("webBilTitle", title);
        bill.addProperty("webBilContent", content);
        bill.addProperty("webRealName", name);
        bill.addProperty("webUserMobile", phone);
        String questioner = call.param("questionerId");
        bill.addProperty("createUser", questioner == null || questioner.isEmpty() ? null : questioner);
        bill.addProperty("createTime", Json.now());
        bill.addProperty("webAttType", 0);
        bill.add("fileObjIds", new JsonArray());
        bill.addProperty("webGsScore", "");
        JsonArray rates = new JsonArray();
        rates.add(rate("咨询已提交"));
        bill.add("rateList", rates);
        bill.add("webPoliticsReplyEntities", new JsonArray());
        call.col(BILLS).add(bill);
        return call.ok(Json.str(bill, "webBilId"));
    }

    // ------------------------------------------------------------------ subscription accounts

    /** Seeded marks ("userMarks": kind, webUserId, target) go into Toggles once. */
    private void applyMarks(Call call) {
        if (marksApplied) {
            return;
        }
        marksApplied = true;
        for (JsonObject m : call.col(UserPart.USER_MARKS).all()) {
            call.toggles().set(Json.str(m, "kind"), Json.str(m, "webUserId"), Json.str(m, "target"), true);
        }
    }

    static String viewerId(Call call) {
        JsonObject user = call.userOrNull();
        return user == null ? null : Json.str(user, "webUserId");
    }

    static List<JsonObject> subscripts(Call call) {
        return sortedPlatforms(call, call.col(PLATFORMS).where(p -> Json.num(p, "webPlatType", -1) == SUBSCRIPT_TYPE
                && Json.num(p, "webPlatStatus", 1) == 1));
    }

    /** An account with fansAmount, publishAmount and isFollow (1/0) for the caller. */
    static JsonObject subscriptView(Call call, JsonObject p) {
        JsonObject v = Json.copy(p);
        String id = Json.str(p, "webPlatId");
        v.addProperty("fansAmount", Json.num(p, "baseFans", 0) + call.toggles().count(SUBSCRIBE, id));
        v.addProperty("publishAmount", articlesOf(call, id).size());
        v.addProperty("isFollow", call.toggles().isOn(SUBSCRIBE, viewerId(call), id) ? 1 : 0);
        v.addProperty("webAsubs", 1);
        return v;
    }

    private Reply subscriptPage(Call call) {
        applyMarks(call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : call.filter(subscripts(call), "webClasId")) {
            out.add(subscriptView(call, p));
        }
        return call.ok(call.page(out));
    }

    /**
     * Recommended accounts (recommend 1) the caller does not follow, pageSize of them; each call
     * starts one further along the list, so "换一换" shows others.
     */
    private Reply subscriptRecommend(Call call) {
        applyMarks(call);
        String me = viewerId(call);
        List<JsonObject> candidates = new ArrayList<>();
        for (JsonObject p : subscripts(call)) {
            if (Json.num(p, "recommend", 0) == 1 && !call.toggles().isOn(SUBSCRIBE, me, Json.str(p, "webPlatId"))) {
                candidates.add(p);
            }
        }
        int size = Math.max(1, call.intParam("pageSize", 6));
        List<JsonObject> out = new ArrayList<>();
        if (!candidates.isEmpty()) {
            int start = (int) (call.toggles().increment("subscriptRecommend") % candidates.size());
            for (int i = 0; i < Math.min(size, candidates.size()); i++) {
                out.add(subscriptView(call, candidates.get((start + i) % candidates.size())));
            }
        }
        return call.ok(Json.array(out));
    }

    /** The accounts the caller follows (SubscriptionListBean). */
    private Reply mySubscripts(Call call) {
        applyMarks(call);
        String me = call.userId();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : subscripts(call)) {
            if (call.toggles().isOn(SUBSCRIBE, me, Json.str(p, "webPlatId"))) {
                out.add(subscriptView(call, p));
            }
        }
        return call.ok(Json.array(out));
    }

    /** Flips the caller's follow of each account in webSubsIds (comma separated). */
    private Reply toggleSubscripts(Call call) {
        applyMarks(call);
        String me = call.userId();
        List<String> ids = new ArrayList<>();
        for (String id : call.required("webSubsIds").split(",")) {
            id = id.trim();
            if (id.isEmpty()) {
                continue;
            }
            JsonObject p = call.col(PLATFORMS).byId(id);
            if (p == null || Json.num(p, "webPlatType", -1) != SUBSCRIPT_TYPE) {
                return call.fail("订阅号不存在");
            }
            ids.add(id);
        }
        if (ids.isEmpty()) {
            return call.fail("请选择订阅号");
        }
        JsonArray out = new JsonArray();
        for (String id : ids) {
            JsonObject r = new JsonObject();
            r.addProperty("webSubsId", id);
            r.addProperty("isFollow", call.toggles().toggle(SUBSCRIBE, me, id) ? 1 : 0);
            out.add(r);
        }
        return call.ok(out);
    }

    /** SubscriptDetailBean of webSubsId. */
    private Reply subscriptDetail(Call call) {
        applyMarks(call);
        JsonObject p = call.col(PLATFORMS).byId(call.required("webSubsId"));
        if (p == null || Json.num(p, "webPlatType", -1) != SUBSCRIPT_TYPE) {
            return call.fail("订阅号不存在");
        }
        return call.ok(subscriptView(call, p));
    }

    /** The accounts with the most fans first (人气榜). */
    private Reply subscriptPopular(Call call) {
        applyMarks(call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : subscripts(call)) {
            out.add(subscriptView(call, p));
        }
        return call.ok(Json.array(Store.Collection.sortByNumber(out, "fansAmount", true)));
    }

    /** Subscription articles (publish items with detailType 13), of one account when given. */
    static List<JsonObject> articlesOf(Call call, String subsId) {
        return call.col(Columns.PUBLISH).where(o -> "13".equals(Json.str(o, "detailType"))
                && (subsId == null || subsId.equals(Json.str(o, "webSubsId"))));
    }

    static JsonObject articleView(Call call, JsonObject pub) {
        JsonObject v = ContentPart.item(call, pub);
        v.addProperty("detailType", "13");
        return v;
    }

    /** Newest first; with webPubOrder > 0 only the items after that cursor; pageSize of them. */
    static Reply cursorPage(Call call, List<JsonObject> items) {
        Store.Collection.sortByNumber(items, "webPubOrder", true);
        long cursor = call.intParam("webPubOrder", 0);
        int size = Math.max(1, call.intParam("pageSize", 10));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (out.size() >= size) {
                break;
            }
            if (cursor <= 0 || Json.num(o, "webPubOrder", 0) < cursor) {
                out.add(articleView(call, o));
            }
        }
        return call.ok(Json.array(out));
    }

    static Reply articles(Call call, String subsId) {
        return cursorPage(call, articlesOf(call, subsId));
    }

    /** Articles of the accounts the caller follows. */
    private Reply followedArticles(Call call) {
        applyMarks(call);
        String me = call.userId();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject o : articlesOf(call, null)) {
            if (call.toggles().isOn(SUBSCRIBE, me, Json.str(o, "webSubsId"))) {
                items.add(o);
            }
        }
        return cursorPage(call, items);
    }

    /** The most read subscription articles (热文榜), ten at most. */
    static Reply hotArticles(Call call) {
        List<JsonObject> items = Store.Collection.sortByNumber(articlesOf(call, null), "pageViews", true);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items.subList(0, Math.min(10, items.size()))) {
            out.add(articleView(call, o));
        }
        return call.ok(Json.array(out));
    }

    /** The subscription home's banner: articles marked subscriptBanner 1. */
    static Reply bannerArticles(Call call) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Store.Collection.sortByNumber(articlesOf(call, null), "webPubOrder", true)) {
            if (Json.num(o, "subscriptBanner", 0) == 1) {
                out.add(articleView(call, o));
            }
        }
        return call.ok(Json.array(out));
    }

    /** Old path: all subscription categories as [{webClasId, webClasName}] (status 0). */
    static Reply apiSubscriptClasses(Call call) {
        List<JsonObject> out = call.col(CLASSIFY).where(c -> Json.num(c, "webPlatType", -1) == SUBSCRIPT_TYPE);
        return call.ok(Json.array(Store.Collection.sortByNumber(out, "webClasOrder", false)));
    }

    /**
     * Applies to open an account (PlatformApplyRequestBean as JSON), or edits the caller's
     * application (webPlatId), one per type and sign: name, category of that type, logo; a personal account (sign 1)
     * needs the owner's name, an 18-character ID number, both ID photos and a mobile; an
     * organisation (sign 2) its name, code and licence photo. Applications start pending (0).
     */
    private Reply apply(Call call, boolean edit) {
        JsonObject user = call.user();
        String uid = Json.str(user, "webUserId");
        JsonObject record;
        if (edit) {
            record = call.col(APPLIES).first(a -> uid.equals(Json.str(a, "webUserId"))
                    && call.param("webPlatId", "").equals(Json.str(a, "webPlatId")));
            if (record == null) {
                return call.fail("入驻申请不存在");
            }
        } else {
            int type = call.intParam("webPlatType", 0);
            int kind = call.intParam("webPlatSign", 0);
            JsonObject existing = call.col(APPLIES).first(a -> uid.equals(Json.str(a, "webUserId"))
                    && Json.num(a, "webPlatType", 0) == type && Json.num(a, "webPlatSign", 0) == kind);
            if (existing != null) {
                return call.fail("已提交过入驻申请，请等待审核");
            }
            record = new JsonObject();
        }
        String name = call.required("webPlatName");
        JsonObject clas = call.col(CLASSIFY).byId(call.required("webClasId"));
        if (clas == null || Json.num(clas, "webPlatType", -1) != call.intParam("webPlatType", 0)) {
            return call.fail("请选择类型");
        }
        requireFile(call, "webPlatLogo", "请上传Logo");
        int sign = call.intParam("webPlatSign", 0);
        if (sign == 1) {
            call.required("webPerName");
            if (call.required("webPerCode").length() != 18) {
                return call.fail("请输入正确的身份证号");
            }
            if (!call.required("webPerPhone").matches(MOBILE)) {
                return call.fail("请输入正确的手机号");
            }
            requireFile(call, "webPerFront", "请上传身份证正面照片");
            requireFile(call, "webPerBack", "请上传身份证反面照片");
        } else {
            call.required("webCoName");
            call.required("webCoCode");
            requireFile(call, "webCoImg", "请上传营业执照");
        }
        for (String key : call.params().keySet()) {
            Json.setLike(record, key, call.param(key));
        }
        record.addProperty("webPlatName", name);
        record.addProperty("webUserId", uid);
        record.addProperty("webPlatStatus", 0);
        record.addProperty("createTime", Json.str(record, "createTime", Json.now()));
        if (!edit) {
            record.addProperty("webPlatId", Long.toString(4250 + call.col(APPLIES).size()));
            call.col(APPLIES).add(record);
        }
        return call.ok(Json.str(record, "webPlatId"));
    }

    /** Halts with the message unless the parameter names an uploaded file (ids are above 0). */
    static void requireFile(Call call, String key, String message) {
        String id = call.param(key);
        if (id == null || id.trim().isEmpty() || id.trim().equals("0") || fileMissing(call, id.trim())) {
            throw new Reply.Halt(call.fail(message));
        }
    }

    // ------------------------------------------------------------------ user posts

    /** A post as FactListBean / FactDetailBean read it, for the caller. */
    private JsonObject factView(Call call, JsonObject f) {
        JsonObject v = Json.copy(f);
        String id = Json.str(f, "webPersonalnewsId");
        String author = Json.str(f, "createUser");
        String me = viewerId(call);
        JsonObject user = call.sessions().users().byId(author);
        if (user != null) {
            v.addProperty("webUserName", Json.str(user, "webUserName", ""));
            v.addProperty("webUserAvatar", Json.str(user, "webUserAvatar", ""));
        }
        String topicId = Json.str(f, "webTopicId");
        if (topicId != null && !topicId.isEmpty() && Json.str(f, "webTopicName") == null) {
            JsonObject topic = call.col(TOPICS).byId(topicId);
            JsonObject act = topic == null ? call.col(PracticePart.ACTIVITIES).byId(topicId) : null;
            if (topic != null) {
                v.addProperty("webTopicName", Json.str(topic, "webTopicName", ""));
                v.addProperty("webTopicTag", Json.str(topic, "webTopicTagName", ""));
            } else if (act != null) {
                v.addProperty("webTopicName", Json.str(act, "webActName", ""));
            }
        }
        if (topicId != null && !topicId.isEmpty()) {
            v.addProperty("personalnewsCount", Integer.toString(call.col(FACTS).where("webTopicId", topicId).size()));
        }
        v.addProperty("isLike", call.toggles().isOn(HoldersPart.FACT_LIKE, me, id) ? "1" : "0");
        v.addProperty("isRelation", call.toggles().isOn(Toggles.FOLLOW, me, author) ? "1" : "0");
        int comments = call.col(HoldersPart.COMMENTS).where(c -> id.equals(Json.str(c, "webOwnerId"))
                && Json.num(c, "rowStatus", 1) == 1).size();
        v.addProperty("commentCount", Integer.toString(comments));
        v.addProperty("webPersonalnewsAddress", Json.str(f, "webPersonalnewsLocation", ""));
        v.addProperty("createTimeStamp", seconds(Json.str(f, "createTime")));
        return v;
    }

    static long seconds(String time) {
        try {
            Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(time);
            return d.getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Posts newest first, filtered by webTopicId, selectUserId (author) and webPersonalnewsKind;
     * only the caller's followed authors for the relation list. Volunteer-style lists (kind 1) are
     * the earlier handler's, which is also asked once first so its own data setup runs.
     */
    private Reply factList(Call call, Routes.Handler other, boolean followed) throws Exception {
        applyMarks(call);
        if (other != null && (!factsPrimed || "1".equals(call.param("webPersonalnewsKind")))) {
            factsPrimed = true;
            Reply earlier = other.handle(call);
            if (!followed && "1".equals(call.param("webPersonalnewsKind"))) {
                return earlier;
            }
        }
        String me = followed ? call.userId() : viewerId(call);
        String topic = call.param("webTopicId");
        String author = call.param("selectUserId");
        String kind = call.param("webPersonalnewsKind");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : call.col(FACTS).all()) {
            if (Json.num(f, "webPersonalnewsStatus", 1) != 1 && !Json.str(f, "createUser", "").equals(me)) {
                continue;
            }
            if (topic != null && !topic.isEmpty() && !topic.equals(Json.str(f, "webTopicId"))) {
                continue;
            }
            if (author != null && !author.isEmpty() && !author.equals(Json.str(f, "createUser"))) {
                continue;
            }
            if (kind != null && !kind.isEmpty() && !kind.equals(Json.str(f, "webPersonalnewsKind", "0"))) {
                continue;
            }
            if (followed && !call.toggles().isOn(Toggles.FOLLOW, me, Json.str(f, "createUser"))) {
                continue;
            }
            out.add(factView(call, f));
        }
        return call.ok(call.page(newestFirst(out)));
    }

    private Reply factDetail(Call call) {
        applyMarks(call);
        JsonObject f = call.col(FACTS).byId(call.required("webPersonalnewsId"));
        if (f == null) {
            return call.fail("内容不存在或已删除");
        }
        return call.ok(factView(call, f));
    }

    /**
     * Publishes a post: type 0 text (not empty), 1 pictures (webPictureId, 1-9 uploaded files),
     * 2 video (webVideoId, one file), 3 voice (webAudioId, one file, with webPersonalnewsDuration);
     * text of at most 500 characters; a topic, when named, must exist.
     */
    private Reply addFact(Call call) {
        JsonObject user = call.user();
        String type = call.param("webPersonalnewsType", "0");
        String info = call.param("webPersonalnewsInfo", "");
        if (info.length() > 500) {
            return call.fail("内容不能超过500字");
        }
        String media;
        switch (type) {
            case "0":
                if (info.trim().isEmpty()) {
                    return call.fail("整点料再发布吧~");
                }
                media = null;
                break;
            case "1":
                media = "webPictureId";
                break;
            case "2":
                media = "webVideoId";
                break;
            case "3":
                media = "webAudioId";
                break;
            default:
                return call.fail("发布类型不正确");
        }
        if (media != null) {
            String[] ids = call.required(media).split(",");
            if (ids.length > ("1".equals(type) ? 9 : 1)) {
                return call.fail("1".equals(type) ? "最多9张图片" : "只能上传一个文件");
            }
            for (String id : ids) {
                if (fileMissing(call, id.trim())) {
                    return call.fail("文件不存在：" + id.trim());
                }
            }
        }
        String topicId = call.param("webTopicId");
        if (topicId != null && !topicId.isEmpty() && call.col(TOPICS).byId(topicId) == null) {
            return call.fail("话题不存在");
        }
        JsonObject f = new JsonObject();
        f.addProperty("webPersonalnewsId", Long.toString(Math.max(4501, call.col(FACTS).nextId())));
        for (String key : new String[]{"webPersonalnewsInfo", "webPersonalnewsType", "webPictureId", "webVideoId", "webVideoName",
                "webAudioId", "webAudioName", "webPersonalnewsDuration", "webPersonalnewsLocation", "webTopicId"}) {
            String value = call.param(key);
            if (value != null && !value.isEmpty()) {
                f.addProperty(key, value);
            }
        }
        f.addProperty("webPersonalnewsType", type);
        f.addProperty("webPersonalnewsKind", call.param("webPersonalnewsKind", "0"));
        f.addProperty("webPersonalnewsStatus", 1);
        f.addProperty("createUser", Json.str(user, "webUserId"));
        f.addProperty("createTime", Json.now());
        f.addProperty("likeCount", 0);
        f.addProperty("commentCount", "0");
        call.fileStore().putFileInfo(f);
        call.col(FACTS).add(f);
        return call.ok(Json.str(f, "webPersonalnewsId"));
    }

    /** Topics whose name contains keyword, hottest first; pageSize 0 asks for all. */
    static Reply topics(Call call) {
        String keyword = call.param("keyword", "").trim();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : call.col(TOPICS).all()) {
            if (keyword.isEmpty() || Json.str(t, "webTopicName", "").contains(keyword)) {
                out.add(t);
            }
        }
        return call.ok(call.page(Store.Collection.sortByNumber(out, "webTopicHot", true)));
    }

    /**
     * Before a chunked upload (fileObjName, md5): the chunk size to use, the chunk to start from
     * (0: this server keeps no partial uploads across requests) and the id of a stored file with
     * the same md5 ("fileMd5s" records {md5, fileId}), else -1.
     */
    static Reply uploadCheck(Call call) {
        call.required("fileObjName");
        String md5 = call.required("md5");
        JsonObject known = call.col("fileMd5s").first(m -> md5.equalsIgnoreCase(Json.str(m, "md5", "")));
        JsonObject data = new JsonObject();
        data.addProperty("chunkByte", CHUNK_BYTES);
        data.addProperty("curChunk", 0);
        long id = known == null ? -1 : Json.num(known, "fileId", -1);
        data.addProperty("fileResId", id > 0 && !fileMissing(call, Long.toString(id)) ? id : -1);
        return call.ok(data);
    }

    /** Reuses a stored file (fileResId) under a name (fileObjName); answers the file id. */
    static Reply saveFile(Call call) {
        String id = call.required("fileResId");
        call.required("fileObjName");
        if (fileMissing(call, id)) {
            return call.fail("文件不存在");
        }
        return call.ok((long) Double.parseDouble(id));
    }
}
