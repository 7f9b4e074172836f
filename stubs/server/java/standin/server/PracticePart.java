// Stand-in backend server for the app's own server (not available here): the civilization practice centre.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The volunteer practice centre (module_practice_center): activities with enrolment and sign-in,
 * volunteers and their teams, positions ("bastions"), citizen orders with their review, dispatch
 * and service, rankings, service types, regions and dictionaries. Data: seed/practice.json.
 *
 * Times in the seed may be written relative to the server's start ("now+30m", "now-2d+3h"); they
 * become "yyyy-MM-dd HH:mm:ss" on the first request of this part, so the activity states (enrolment
 * open, sign-in window, ended) hold whenever the server runs. An activity's state (webActFlag) is
 * computed from its times: 2 not started, 3 enrolling, 4 enrolment closed, 5 running, 6 ended.
 *
 * Rules the app relies on: code 99997 = the user has no volunteer record; 99987 = no permission
 * (order centre: centre admins only; received orders: team leaders only). Enrolments, volunteer
 * and team applications start pending (0); the activity admin (the volunteer in webAdmId) approves
 * or rejects enrolments; volunteer and team applications are reviewed outside the app.
 */
final class PracticePart implements Routes.Part {

    static final String CLASSIFY = "platformClassify";
    static final String VOLUNTEERS = "pcVolunteers";
    static final String TEAMS = "pcTeams";
    static final String TEAM_APPLIES = "pcTeamApplies";
    static final String BASTIONS = "pcBastions";
    static final String ACTIVITIES = "pcActivities";
    static final String ENROLLS = "pcEnrolls";
    static final String SIGNS = "pcSigns";
    static final String ORDERS = "pcOrders";
    static final String ORDER_LOGS = "pcOrderLogs";
    static final String CENTER_ADMINS = "pcCenterAdmins";
    static final String REGIONS = "regions";
    static final String DICTIONARIES = "dictionaries";
    /** Shared with the user-post part (HoldersPart names it): volunteer-style posts have webPersonalnewsKind "1". */
    static final String FACTS = "facts";

    static final int NO_VOLUNTEER = 99997;
    static final int NO_PERMISSION = 99987;
    static final int TEAM_TYPE = 2;

    private static final String OP = "/web-operate/platform";
    private static final String FACT_LIST = "/web-terminal/webpersonalnews/app/page";
    private static final String FACT_ADD = "/web-terminal/webpersonalnews/add";
    private static final String PLATFORM_APPLY = OP + "/manager/apply";
    private static final Pattern RELATIVE = Pattern.compile("^now((?:[+-]\\d+[dhm])*)$");
    private static final Pattern STEP = Pattern.compile("([+-])(\\d+)([dhm])");

    private boolean normalized;

    @Override
    public void register(Routes routes, Store store) {
        store.col(CLASSIFY).idField("webClasId");
        store.col(VOLUNTEERS).idField("webVolId");
        store.col(TEAMS).idField("webPlatId");
        store.col(TEAM_APPLIES).idField("webApyId");
        store.col(BASTIONS).idField("webBtnId");
        store.col(ACTIVITIES).idField("webActId");
        store.col(ENROLLS).idField("webEnrId");
        store.col(SIGNS).idField("webSignId");
        store.col(ORDERS).idField("webOrdId");
        store.col(ORDER_LOGS).idField("logId");
        store.col(CENTER_ADMINS).idField("webUserId");
        store.col(REGIONS).idField("comRegId");
        store.col(DICTIONARIES).idField("comDicId");
        store.col(FACTS).idField("webPersonalnewsId");

        // shared paths: served here only when no earlier part serves them
        if (routes.match("GET", OP + "/classify/list") == null) {
            routes.get(OP + "/classify/list", this::classify);
        }
        if (routes.match("GET", FACT_LIST) == null) {
            routes.get(FACT_LIST, this::factList);
        }
        if (routes.match("POST", FACT_ADD) == null) {
            routes.post(FACT_ADD, this::factAdd);
        }
        // subscription accounts (other webPlatType) keep an earlier part's handler
        Routes.Match earlierApply = routes.match("POST", PLATFORM_APPLY);
        Routes.Handler otherApply = earlierApply == null ? null : earlierApply.route.handler;
        routes.post(PLATFORM_APPLY, call -> {
            if (call.intParam("webPlatType", -1) != TEAM_TYPE && otherApply != null) {
                return otherApply.handle(call);
            }
            return teamApply(call);
        });

        // activities
        routes.get(OP + "/activity/page", this::activityPage);
        routes.get(OP + "/activity/detail", this::activityDetail);
        routes.get(OP + "/activity/hotlist", this::hotList);
        routes.get(OP + "/activity/enroll/status", this::enrollStatus);
        routes.get(OP + "/activity/enroll/page", this::enrollPage);
        routes.post(OP + "/activity/enroll/add", this::enrollAdd);
        routes.post(OP + "/activity/enroll/edit", this::enrollEdit);
        routes.post(OP + "/activity/enroll/approve", this::enrollApprove);
        routes.get(OP + "/activity/sign/page", this::signPage);
        routes.get(OP + "/activity/sign/detailByVol", this::signDetail);
        routes.post(OP + "/activity/sign/edit", this::signEdit);
        routes.get(OP + "/activity/sign/pageByVol", this::signRecords);
        // volunteers
        routes.get(OP + "/volunteer/current", this::volunteerCurrent);
        routes.get(OP + "/volunteer/detail", this::volunteerDetail);
        routes.get(OP + "/volunteer/stat/index", this::volunteerRank);
        routes.get(OP + "/volunteer/statpage", this::volunteerRanking);
        routes.get(OP + "/volunteer/page", this::volunteerPage);
        routes.post(OP + "/volunteer/apply", this::volunteerApply);
        routes.post(OP + "/volunteer/resubmit", this::volunteerResubmit);
        routes.post(OP + "/volunteer/idPhoto", this::volunteerPhoto);
        // teams
        routes.get(OP + "/civilization/page", this::teamPage);
        routes.get(OP + "/civilization/detail", this::teamDetail);
        routes.get(OP + "/civilization/apply", this::teamApplyInfo);
        routes.post(OP + "/civilization/apply/join", this::teamJoin);
        routes.get(OP + "/civilization/name/list", this::teamNames);
        routes.get(OP + "/manager/current", this::teamCurrent);
        routes.post(OP + "/manager/resubmit", this::teamResubmit);
        routes.post(OP + "/manager/quit", this::teamQuit);
        routes.post(OP + "/manager/disband", this::teamDisband);
        routes.get(OP + "/manager/statpage", this::teamRanking);
        routes.get(OP + "/manager/stat/index", this::teamRank);
        // bastions
        routes.get(OP + "/bastion/page", this::bastionPage);
        routes.get(OP + "/bastion/tree", this::bastionTree);
        routes.get(OP + "/bastion/detail", this::bastionDetail);
        // orders
        routes.post(OP + "/order/add", this::orderAdd);
        routes.get(OP + "/order/page", this::orderPage);
        routes.get(OP + "/order/detail", this::orderDetail);
        routes.get(OP + "/order/center/page", this::orderCenterPage);
        routes.post(OP + "/order/pass", this::orderPass);
        routes.post(OP + "/order/back", this::orderBack);
        routes.post(OP + "/order/dispatch", this::orderDispatch);
        routes.post(OP + "/order/complete", this::orderComplete);
        routes.post(OP + "/order/score", this::orderScore);
        routes.get(OP + "/task/page", this::taskPage);
        routes.get(OP + "/task/detail", this::taskDetail);
        routes.post(OP + "/task/pass", this::taskPass);
        routes.post(OP + "/task/back", this::taskBack);
        routes.get("/web-basic/log/manager/civilization/order", this::orderLogs);
        // regions and dictionaries
        routes.get("/web-basic/common/region/province/list", this::provinces);
        routes.get("/web-basic/common/region/list", this::regionList);
        routes.get("/web-basic/common/dictionary/list", this::dictionary);
    }

    // ------------------------------------------------------------------ shared

    /** Service types and other platform categories, by webPlatType (2 = volunteer teams) and webPlatSign. */
    private Reply classify(Call call) {
        return call.ok(Json.array(call.filter(call.col(CLASSIFY).all(), "webPlatType", "webPlatSign")));
    }

    /** Volunteer-style posts and other user posts, newest first, filtered by kind, topic and author. */
    private Reply factList(Call call) {
        prepare(call);
        String kind = call.param("webPersonalnewsKind");
        String topic = call.param("webTopicId");
        String author = call.param("selectUserId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : call.col(FACTS).all()) {
            if (kind != null && !kind.isEmpty() && !kind.equals(Json.str(f, "webPersonalnewsKind", "0"))) {
                continue;
            }
            if (topic != null && !topic.isEmpty() && !topic.equals(Json.str(f, "webTopicId"))) {
                continue;
            }
            if (author != null && !author.isEmpty() && !author.equals(Json.str(f, "createUser"))) {
                continue;
            }
            out.add(factView(call, f));
        }
        out.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createTime", "")).reversed());
        return call.ok(call.page(out));
    }

    private JsonObject factView(Call call, JsonObject f) {
        JsonObject v = Json.copy(f);
        JsonObject user = call.sessions().users().byId(Json.str(f, "createUser"));
        if (user != null) {
            v.addProperty("webUserName", Json.str(user, "webUserName"));
            v.addProperty("webUserAvatar", Json.str(user, "webUserAvatar", ""));
        }
        String topic = Json.str(f, "webTopicId");
        if (topic != null) {
            JsonObject act = call.col(ACTIVITIES).byId(topic);
            if (act != null) {
                v.addProperty("webTopicName", Json.str(act, "webActName"));
            }
            v.addProperty("personalnewsCount", Integer.toString(call.col(FACTS).where("webTopicId", topic).size()));
        }
        Date created = parse(Json.str(f, "createTime"));
        v.addProperty("createTimeStamp", created == null ? 0 : created.getTime());
        return v;
    }

    /** Publishes a post; a volunteer-style post (kind 1) must name an activity as its topic. */
    private Reply factAdd(Call call) {
        prepare(call);
        JsonObject user = call.user();
        String kind = call.param("webPersonalnewsKind", "0");
        String topic = call.param("webTopicId");
        if ("1".equals(kind) && (topic == null || call.col(ACTIVITIES).byId(topic) == null)) {
            return call.fail("请选择关联的志愿活动");
        }
        JsonObject f = new JsonObject();
        f.addProperty("webPersonalnewsId", call.col(FACTS).nextId());
        for (String key : Arrays.asList("webPersonalnewsInfo", "webPersonalnewsType", "webPictureId", "webVideoId", "webVideoName",
                "webAudioId", "webAudioName", "webPersonalnewsDuration", "webPersonalnewsLocation", "webTopicId")) {
            f.addProperty(key, call.param(key));
        }
        f.addProperty("webPersonalnewsKind", kind);
        f.addProperty("webPersonalnewsStatus", 1);
        f.addProperty("createUser", Json.str(user, "webUserId"));
        f.addProperty("createTime", Json.now());
        f.addProperty("likeCount", 0);
        f.addProperty("commentCount", "0");
        f.addProperty("isLike", "0");
        call.fileStore().putFileInfo(f);
        call.col(FACTS).add(f);
        return call.ok();
    }

    // ------------------------------------------------------------------ activities

    private Reply activityPage(Call call) {
        prepare(call);
        String keyword = call.param("keyword");
        String flag = call.param("webActFlag");
        String clas = call.param("webClasId");
        String civ = call.param("webCivId");
        String vol = call.param("webVolId");
        Set<String> volActs = null;
        if (vol != null && !vol.isEmpty()) {
            volActs = new HashSet<>();
            for (JsonObject e : call.col(ENROLLS).where("webVolId", vol)) {
                volActs.add(Json.str(e, "webActId"));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : call.col(ACTIVITIES).all()) {
            if (keyword != null && !keyword.isEmpty() && !Json.str(a, "webActName", "").contains(keyword)) {
                continue;
            }
            if (flag != null && !flag.isEmpty() && !"0".equals(flag) && !flag.equals(Integer.toString(actFlag(a)))) {
                continue;
            }
            if (clas != null && !clas.isEmpty() && !clas.equals(Json.str(a, "webClasId"))) {
                continue;
            }
            if (civ != null && !civ.isEmpty() && !civ.equals(Json.str(a, "webCivId"))) {
                continue;
            }
            if (volActs != null && !volActs.contains(Json.str(a, "webActId"))) {
                continue;
            }
            out.add(actView(call, a));
        }
        out.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createTime", "")).reversed());
        return call.ok(call.page(out));
    }

    private Reply activityDetail(Call call) {
        prepare(call);
        JsonObject a = call.col(ACTIVITIES).byId(call.required("webActId"));
        return a == null ? call.fail("活动不存在") : call.ok(actView(call, a));
    }

    /** Activities as topics of volunteer-style posts, with their post counts, most posts first. */
    private Reply hotList(Call call) {
        prepare(call);
        String keyword = call.param("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : call.col(ACTIVITIES).all()) {
            if (keyword != null && !keyword.isEmpty() && !Json.str(a, "webActName", "").contains(keyword)) {
                continue;
            }
            JsonObject v = new JsonObject();
            v.addProperty("webActId", Json.str(a, "webActId"));
            v.addProperty("webActName", Json.str(a, "webActName"));
            v.addProperty("webTenId", "1");
            v.addProperty("createTime", Json.str(a, "createTime"));
            v.addProperty("personalnewsCount", Integer.toString(countPosts(call, Json.str(a, "webActId"))));
            out.add(v);
        }
        out.sort(Comparator.comparingLong((JsonObject o) -> Json.num(o, "personalnewsCount", 0)).reversed());
        return call.ok(Json.array(out));
    }

    private static int countPosts(Call call, String actId) {
        int n = 0;
        for (JsonObject f : call.col(FACTS).where("webTopicId", actId)) {
            if ("1".equals(Json.str(f, "webPersonalnewsKind"))) {
                n++;
            }
        }
        return n;
    }

    /** The signed-in volunteer's enrolment in an activity; webEnrStatus -2 when there is none. */
    private Reply enrollStatus(Call call) {
        prepare(call);
        call.user();
        String actId = call.required("webActId");
        JsonObject vol = resolveVolunteer(call, call.param("webVolId"));
        JsonObject data = new JsonObject();
        data.addProperty("webActId", actId);
        JsonObject enroll = vol == null ? null : enrollOf(call, actId, Json.str(vol, "webVolId"));
        if (enroll == null) {
            data.addProperty("webEnrStatus", -2);
        } else {
            data.addProperty("webEnrId", Json.str(enroll, "webEnrId"));
            data.addProperty("webVolId", Json.str(enroll, "webVolId"));
            data.addProperty("webEnrStatus", Json.num(enroll, "webEnrStatus", 0));
            data.addProperty("remark", Json.str(enroll, "remark"));
        }
        return call.ok(data);
    }

    private Reply enrollPage(Call call) {
        prepare(call);
        String actId = call.required("webActId");
        String status = call.param("webEnrStatus");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : call.col(ENROLLS).where("webActId", actId)) {
            if (status != null && !status.isEmpty() && !status.equals(Json.str(e, "webEnrStatus"))) {
                continue;
            }
            JsonObject vol = call.col(VOLUNTEERS).byId(Json.str(e, "webVolId"));
            if (vol == null) {
                continue;
            }
            JsonObject v = memberView(call, vol);
            v.addProperty("webEnrId", Json.str(e, "webEnrId"));
            v.addProperty("webActId", actId);
            v.addProperty("webEnrType", Json.str(e, "webEnrType", "1"));
            v.addProperty("webEnrStatus", Json.num(e, "webEnrStatus", 0));
            v.addProperty("createTime", Json.str(e, "createTime"));
            out.add(v);
        }
        return call.ok(call.page(out));
    }

    /** Enrols the signed-in volunteer (approved) in an activity that is taking enrolments; pending. */
    private Reply enrollAdd(Call call) {
        prepare(call);
        JsonObject vol = currentVolunteer(call);
        if (Json.num(vol, "webVolStatus", 0) != 1) {
            return call.fail("志愿者审核通过后才能报名");
        }
        JsonObject act = call.col(ACTIVITIES).byId(call.required("webActId"));
        if (act == null) {
            return call.fail("活动不存在");
        }
        if (actFlag(act) != 3) {
            return call.fail("当前不在报名时间");
        }
        String vid = Json.str(vol, "webVolId");
        if (enrollOf(call, Json.str(act, "webActId"), vid) != null) {
            return call.fail("您已报名该活动");
        }
        if (approvedCount(call, Json.str(act, "webActId")) >= Json.num(act, "webVolAmount", Long.MAX_VALUE)) {
            return call.fail("报名人数已满");
        }
        JsonObject e = new JsonObject();
        e.addProperty("webEnrId", call.col(ENROLLS).nextId());
        e.addProperty("webActId", Json.str(act, "webActId"));
        e.addProperty("webVolId", vid);
        e.addProperty("webEnrStatus", 0);
        e.addProperty("webEnrType", vid.equals(Json.str(act, "webAdmId")) ? "0" : "1");
        e.addProperty("createTime", Json.now());
        call.col(ENROLLS).add(e);
        return call.ok();
    }

    /** Enrols again after a rejection: the enrolment is pending once more. */
    private Reply enrollEdit(Call call) {
        prepare(call);
        JsonObject vol = currentVolunteer(call);
        JsonObject e = call.col(ENROLLS).byId(call.required("webEnrId"));
        if (e == null || !Json.str(vol, "webVolId").equals(Json.str(e, "webVolId"))) {
            return call.fail("报名信息不存在");
        }
        JsonObject act = call.col(ACTIVITIES).byId(Json.str(e, "webActId"));
        if (act == null || actFlag(act) != 3) {
            return call.fail("当前不在报名时间");
        }
        e.addProperty("webEnrStatus", 0);
        e.addProperty("remark", (String) null);
        return call.ok();
    }

    /** The activity admin approves (1) or rejects (-1, with a reason) an enrolment. */
    private Reply enrollApprove(Call call) {
        prepare(call);
        JsonObject user = call.user();
        JsonObject e = call.col(ENROLLS).byId(call.required("webEnrId"));
        if (e == null) {
            return call.fail("报名信息不存在");
        }
        JsonObject act = call.col(ACTIVITIES).byId(Json.str(e, "webActId"));
        if (!isActivityAdmin(call, user, act)) {
            return call.fail(NO_PERMISSION, "您没有审核权限");
        }
        int status = call.intParam("webEnrStatus", 99);
        if (status != 1 && status != -1) {
            return call.fail("审核结果无效");
        }
        if (status == -1 && call.param("remark", "").trim().isEmpty()) {
            return call.fail("请填写回绝理由");
        }
        e.addProperty("webEnrStatus", status);
        e.addProperty("remark", status == -1 ? call.param("remark").trim() : null);
        return call.ok();
    }

    private Reply signPage(Call call) {
        prepare(call);
        String actId = call.required("webActId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : call.col(SIGNS).where("webActId", actId)) {
            JsonObject vol = call.col(VOLUNTEERS).byId(Json.str(s, "webVolId"));
            if (vol == null) {
                continue;
            }
            JsonObject v = Json.copy(s);
            v.addProperty("webVolName", Json.str(vol, "webVolName"));
            v.addProperty("webUserAvatar", avatarOf(call, vol));
            JsonObject e = enrollOf(call, actId, Json.str(vol, "webVolId"));
            v.addProperty("webEnrType", e == null ? "1" : Json.str(e, "webEnrType", "1"));
            v.addProperty("webDuration", Json.num(s, "webDuration", 0));
            out.add(v);
        }
        return call.ok(call.page(out));
    }

    /** A volunteer's sign record for an activity; an empty record (no webSignId) before signing in. */
    private Reply signDetail(Call call) {
        prepare(call);
        call.user();
        String actId = call.required("webActId");
        JsonObject vol = resolveVolunteer(call, call.param("webVolId"));
        if (vol == null) {
            return call.fail(NO_VOLUNTEER, "您还不是志愿者");
        }
        String vid = Json.str(vol, "webVolId");
        JsonObject e = enrollOf(call, actId, vid);
        if (e == null || Json.num(e, "webEnrStatus", 0) != 1) {
            return call.fail("您未报名该活动或报名未通过");
        }
        JsonObject sign = signOf(call, actId, vid);
        JsonObject data = sign == null ? new JsonObject() : Json.copy(sign);
        data.addProperty("webActId", actId);
        data.addProperty("webVolId", vid);
        if (sign == null) {
            data.addProperty("webSignId", "");
        }
        return call.ok(data);
    }

    /**
     * Signs in or out (the volunteer, inside the activity's windows) or sets the times (the
     * activity admin, "时长发放"); the duration is the minutes between sign-in and sign-out.
     */
    private Reply signEdit(Call call) {
        prepare(call);
        JsonObject user = call.user();
        JsonObject act = call.col(ACTIVITIES).byId(call.required("webActId"));
        if (act == null) {
            return call.fail("活动不存在");
        }
        String actId = Json.str(act, "webActId");
        JsonObject vol = resolveVolunteer(call, call.param("webVolId"));
        if (vol == null) {
            return call.fail(NO_VOLUNTEER, "您还不是志愿者");
        }
        String vid = Json.str(vol, "webVolId");
        boolean self = Json.str(user, "webUserId").equals(Json.str(vol, "webUserId"));
        boolean admin = isActivityAdmin(call, user, act);
        if (!self && !admin) {
            return call.fail(NO_PERMISSION, "您没有签到权限");
        }
        JsonObject e = enrollOf(call, actId, vid);
        if (e == null || Json.num(e, "webEnrStatus", 0) != 1) {
            return call.fail("该志愿者未报名该活动或报名未通过");
        }
        String in = emptyToNull(call.param("signInTime"));
        String out = emptyToNull(call.param("signOutTime"));
        if (in != null && parse(in) == null || out != null && parse(out) == null) {
            return call.fail("时间格式应为 yyyy-MM-dd HH:mm:ss");
        }
        JsonObject sign = signOf(call, actId, vid);
        if (!admin) {
            // the volunteer's own sign: only inside the windows around the activity's times
            long now = System.currentTimeMillis();
            long begin = time(act, "actBeginTime");
            long end = time(act, "actEndTime");
            long inMs = Json.num(act, "webSignInMin", 0) * 60_000L;
            long outMs = Json.num(act, "webSignOutMin", 0) * 60_000L;
            boolean signingOut = out != null && (sign == null || !out.equals(Json.str(sign, "signOutTime")));
            if (signingOut && !(now > end && now - end <= outMs)) {
                return call.fail("当前不在签退时间段");
            }
            if (!signingOut && !(now < begin && begin - now <= inMs)) {
                return call.fail("当前不在签到时间段");
            }
            if (signingOut && sign != null && Json.str(sign, "signInTime") != null) {
                in = Json.str(sign, "signInTime");
            }
        }
        if (sign == null) {
            sign = new JsonObject();
            sign.addProperty("webSignId", call.col(SIGNS).nextId());
            sign.addProperty("webActId", actId);
            sign.addProperty("webVolId", vid);
            call.col(SIGNS).add(sign);
        }
        sign.addProperty("signInTime", in);
        sign.addProperty("signOutTime", out);
        long minutes = 0;
        if (in != null && out != null) {
            minutes = Math.max(0, (parse(out).getTime() - parse(in).getTime()) / 60_000L);
        }
        sign.addProperty("webDuration", minutes);
        return call.ok();
    }

    /** A volunteer's sign-in and sign-out events, newest first (signFlag 1 in, 2 out). */
    private Reply signRecords(Call call) {
        prepare(call);
        JsonObject vol = resolveVolunteer(call, call.param("webVolId"));
        List<JsonObject> out = new ArrayList<>();
        if (vol != null) {
            for (JsonObject s : call.col(SIGNS).where("webVolId", Json.str(vol, "webVolId"))) {
                JsonObject act = call.col(ACTIVITIES).byId(Json.str(s, "webActId"));
                if (act == null) {
                    continue;
                }
                for (int flag = 1; flag <= 2; flag++) {
                    String time = Json.str(s, flag == 1 ? "signInTime" : "signOutTime");
                    if (time == null || time.isEmpty()) {
                        continue;
                    }
                    JsonObject v = new JsonObject();
                    v.addProperty("webSignId", Json.str(s, "webSignId"));
                    v.addProperty("webActId", Json.str(act, "webActId"));
                    v.addProperty("webActLogo", Json.str(act, "webActLogo"));
                    v.addProperty("webActName", Json.str(act, "webActName"));
                    JsonObject team = call.col(TEAMS).byId(Json.str(act, "webCivId"));
                    v.addProperty("webCivName", team == null ? "" : Json.str(team, "webPlatName"));
                    v.addProperty("signFlag", flag);
                    v.addProperty("createTime", time);
                    out.add(v);
                }
            }
        }
        out.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createTime", "")).reversed());
        return call.ok(call.page(out));
    }

    // ------------------------------------------------------------------ volunteers

    /** The signed-in user's volunteer application; 99997 when there is none. */
    private Reply volunteerCurrent(Call call) {
        prepare(call);
        return call.ok(volView(call, currentVolunteer(call)));
    }

    /** A volunteer by webVolId, or the signed-in user's when webVolId is empty. */
    private Reply volunteerDetail(Call call) {
        prepare(call);
        JsonObject vol = resolveVolunteer(call, call.param("webVolId"));
        if (vol == null) {
            return call.fail(NO_VOLUNTEER, "志愿者不存在");
        }
        return call.ok(volView(call, vol));
    }

    /** The volunteer's place in the service-time ranking (1 = first), 0 when unranked. */
    private Reply volunteerRank(Call call) {
        prepare(call);
        JsonObject vol = resolveVolunteer(call, call.param("webVolId"));
        if (vol == null) {
            return call.ok(0);
        }
        List<JsonObject> ranked = rankedVolunteers(call);
        for (int i = 0; i < ranked.size(); i++) {
            if (Json.str(ranked.get(i), "webVolId").equals(Json.str(vol, "webVolId"))) {
                return call.ok(i + 1);
            }
        }
        return call.ok(0);
    }

    private Reply volunteerRanking(Call call) {
        prepare(call);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject vol : rankedVolunteers(call)) {
            JsonObject v = new JsonObject();
            v.addProperty("webVolId", Json.str(vol, "webVolId"));
            v.addProperty("webUserAvatar", avatarOf(call, vol));
            v.addProperty("webUserName", Json.str(vol, "webVolName"));
            JsonObject team = teamOfVolunteer(call, Json.str(vol, "webVolId"));
            v.addProperty("webCivName", team == null ? "" : Json.str(team, "webPlatName"));
            v.addProperty("actCount", Integer.toString(volActCount(call, Json.str(vol, "webVolId"))));
            v.addProperty("durCount", hours(volMinutes(call, Json.str(vol, "webVolId"))));
            out.add(v);
        }
        return call.ok(call.page(out));
    }

    private List<JsonObject> rankedVolunteers(Call call) {
        List<JsonObject> list = call.col(VOLUNTEERS).where(v -> Json.num(v, "webVolStatus", 0) == 1);
        list.sort(Comparator.comparingLong((JsonObject v) -> volMinutes(call, Json.str(v, "webVolId"))).reversed());
        return list;
    }

    /** A team's members, shaped like enrolment rows (the leader as webEnrType "0"). */
    private Reply volunteerPage(Call call) {
        prepare(call);
        JsonObject team = call.col(TEAMS).byId(call.param("webCivId"));
        List<JsonObject> out = new ArrayList<>();
        if (team != null) {
            for (JsonObject vol : members(call, Json.str(team, "webPlatId"))) {
                JsonObject v = memberView(call, vol);
                v.addProperty("webEnrType", Json.str(vol, "webUserId", "").equals(Json.str(team, "webUserId")) ? "0" : "1");
                v.addProperty("webEnrStatus", 1);
                out.add(v);
            }
        }
        return call.ok(call.page(out));
    }

    /** A new volunteer application for the signed-in user; pending review. */
    private Reply volunteerApply(Call call) {
        prepare(call);
        JsonObject user = call.user();
        String uid = Json.str(user, "webUserId");
        if (volunteerOfUser(call, uid) != null) {
            return call.fail("您已提交过志愿者申请");
        }
        String missing = missingVolunteerField(call);
        if (missing != null) {
            return call.fail("请填写" + missing);
        }
        JsonObject vol = new JsonObject();
        vol.addProperty("webVolId", call.col(VOLUNTEERS).nextId());
        vol.addProperty("webUserId", uid);
        fillVolunteer(call, vol);
        vol.addProperty("webVolStatus", 0);
        vol.addProperty("webVolType", 1);
        vol.addProperty("webLimit", 0);
        vol.addProperty("createTime", Json.now());
        call.col(VOLUNTEERS).add(vol);
        linkUser(call, uid, "webVolId", Json.str(vol, "webVolId"));
        return call.ok(Json.num(vol, "webVolId", 0));
    }

    /** Resubmits a rejected application (pending again) or edits an approved one (twice a year). */
    private Reply volunteerResubmit(Call call) {
        prepare(call);
        JsonObject vol = currentVolunteer(call);
        String missing = missingVolunteerField(call);
        if (missing != null) {
            return call.fail("请填写" + missing);
        }
        int status = (int) Json.num(vol, "webVolStatus", 0);
        if (status == 1) {
            if (!useEditChance(vol)) {
                return call.fail("今年的修改次数已用完");
            }
        } else if (status == -1) {
            vol.addProperty("webVolStatus", 0);
            vol.addProperty("remark", (String) null);
        } else {
            return call.fail("申请正在审核中");
        }
        fillVolunteer(call, vol);
        vol.addProperty("editTime", Json.now());
        return call.ok();
    }

    private static String missingVolunteerField(Call call) {
        String[][] required = {{"webVolName", "姓名"}, {"webVolCode", "身份证号"}, {"webVolPhone", "手机号"}, {"webRegId", "所在地区"}};
        for (String[] r : required) {
            if (call.param(r[0], "").trim().isEmpty()) {
                return r[1];
            }
        }
        return null;
    }

    private static void fillVolunteer(Call call, JsonObject vol) {
        for (String key : Arrays.asList("webVolName", "webVolCode", "webVolPhone", "webVolAddr", "webVolBrief", "comRegFullName")) {
            vol.addProperty(key, call.param(key, ""));
        }
        vol.addProperty("webRegId", (long) Json.num(jsonOf(call), "webRegId", 0));
        vol.addProperty("webVolGender", call.intParam("webVolGender", 0));
        int politics = call.intParam("webVolPolitics", 0);
        int diploma = call.intParam("webVolDiploma", 0);
        vol.addProperty("webVolPolitics", politics);
        vol.addProperty("webVolPoliticsName", dictName(call, "politics", politics));
        vol.addProperty("webVolDiploma", diploma);
        vol.addProperty("webVolDiplomaName", dictName(call, "diploma", diploma));
    }

    private static JsonObject jsonOf(Call call) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : call.params().entrySet()) {
            o.addProperty(e.getKey(), e.getValue());
        }
        return o;
    }

    private static String dictName(Call call, String type, int value) {
        for (JsonObject d : call.col(DICTIONARIES).where("comDicType", type)) {
            if (Integer.toString(value).equals(Json.str(d, "comDicValue"))) {
                return Json.str(d, "comDicName");
            }
        }
        return "";
    }

    /**
     * webLimit holds year * 100 + edits used that year; two edits a year. Returns false when none is
     * left, otherwise counts one.
     */
    static boolean useEditChance(JsonObject record) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        long limit = Json.num(record, "webLimit", 0);
        long used = limit / 100 == year ? limit % 100 : 0;
        if (used >= 2) {
            return false;
        }
        record.addProperty("webLimit", year * 100L + used + 1);
        return true;
    }

    /** Sets the certificate photo (an uploaded file id) of the signed-in volunteer. */
    private Reply volunteerPhoto(Call call) {
        prepare(call);
        JsonObject vol = currentVolunteer(call);
        String file = call.required("fileObjId");
        vol.addProperty("webVolIdPhoto", file);
        return call.ok();
    }

    // ------------------------------------------------------------------ teams

    private Reply teamPage(Call call) {
        prepare(call);
        String keyword = call.param("keyword");
        String clas = call.param("webClasId");
        String asubs = call.param("webAsubs");
        String btn = call.param("webBtnId");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : approvedTeams(call)) {
            if (keyword != null && !keyword.isEmpty() && !Json.str(t, "webPlatName", "").contains(keyword)) {
                continue;
            }
            if (clas != null && !clas.isEmpty() && !clas.equals(Json.str(t, "webClasId"))) {
                continue;
            }
            if (asubs != null && !asubs.isEmpty() && !asubs.equals(Json.str(t, "webAsubs", "0"))) {
                continue;
            }
            if (btn != null && !btn.isEmpty() && !btn.equals(Json.str(t, "webBtnId"))) {
                continue;
            }
            out.add(teamView(call, t));
        }
        return call.ok(call.page(out));
    }

    /** A team by webCivId, or the signed-in user's team when webCivId is empty. */
    private Reply teamDetail(Call call) {
        prepare(call);
        String id = call.param("webCivId");
        JsonObject team;
        if (id == null || id.isEmpty() || "-1".equals(id)) {
            JsonObject vol = resolveVolunteer(call, null);
            team = vol == null ? null : teamOfVolunteer(call, Json.str(vol, "webVolId"));
        } else {
            team = call.col(TEAMS).byId(id);
        }
        if (team == null || Json.num(team, "webPlatStatus", 0) == -2) {
            return call.fail("团队不存在");
        }
        return call.ok(teamView(call, team));
    }

    /**
     * The signed-in volunteer's standing with a team: -3 not applied, -2 already in another team,
     * -1 rejected (with remark), 0 pending, 1 member.
     */
    private Reply teamApplyInfo(Call call) {
        prepare(call);
        call.user();
        String civ = call.required("webCivId");
        JsonObject data = new JsonObject();
        data.addProperty("webCivId", civ);
        JsonObject vol = resolveVolunteer(call, null);
        int status = -3;
        if (vol != null) {
            String vid = Json.str(vol, "webVolId");
            JsonObject current = teamOfVolunteer(call, vid);
            JsonObject apply = applyOf(call, civ, vid);
            if (current != null && !civ.equals(Json.str(current, "webPlatId"))) {
                status = -2;
            } else if (apply != null) {
                status = (int) Json.num(apply, "webApyStatus", 0);
                data.addProperty("webApyId", Json.str(apply, "webApyId"));
                data.addProperty("remark", Json.str(apply, "remark"));
            }
        }
        data.addProperty("webApyStatus", status);
        return call.ok(data);
    }

    /** The signed-in approved volunteer applies to join a recruiting team; pending. */
    private Reply teamJoin(Call call) {
        prepare(call);
        JsonObject vol = currentVolunteer(call);
        if (Json.num(vol, "webVolStatus", 0) != 1) {
            return call.fail("志愿者审核通过后才能加入团队");
        }
        JsonObject team = call.col(TEAMS).byId(call.required("webCivId"));
        if (team == null || Json.num(team, "webPlatStatus", 0) != 1) {
            return call.fail("团队不存在");
        }
        if (Json.num(team, "webAsubs", 0) != 1) {
            return call.fail("该团队暂不招募");
        }
        String vid = Json.str(vol, "webVolId");
        if (teamOfVolunteer(call, vid) != null) {
            return call.fail("您已加入团队");
        }
        JsonObject apply = applyOf(call, Json.str(team, "webPlatId"), vid);
        if (apply != null && Json.num(apply, "webApyStatus", 0) == 0) {
            return call.fail("申请正在审核中");
        }
        if (apply == null) {
            apply = new JsonObject();
            apply.addProperty("webApyId", call.col(TEAM_APPLIES).nextId());
            apply.addProperty("webCivId", Json.str(team, "webPlatId"));
            apply.addProperty("webVolId", vid);
            call.col(TEAM_APPLIES).add(apply);
        }
        apply.addProperty("webApyStatus", 0);
        apply.addProperty("remark", (String) null);
        apply.addProperty("createTime", Json.now());
        return call.ok();
    }

    /**
     * Teams to dispatch an order to, with their first letter for the grouped list. With webOrdId
     * (a team passing its order on): the teams in the child positions of that team's position.
     */
    private Reply teamNames(Call call) {
        prepare(call);
        List<JsonObject> teams = approvedTeams(call);
        String ordId = call.param("webOrdId");
        if (ordId != null && !ordId.isEmpty()) {
            JsonObject order = call.col(ORDERS).byId(ordId);
            JsonObject owner = order == null ? null : call.col(TEAMS).byId(Json.str(order, "webCivId"));
            Set<String> children = new HashSet<>();
            if (owner != null) {
                for (JsonObject b : call.col(BASTIONS).where("webBtnPid", Json.str(owner, "webBtnId"))) {
                    children.add(Json.str(b, "webBtnId"));
                }
            }
            teams.removeIf(t -> !children.contains(Json.str(t, "webBtnId")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : teams) {
            JsonObject v = new JsonObject();
            for (String key : Arrays.asList("webPlatId", "webPlatName", "webPlatLogo", "webPlatOrder", "webBtnId", "webClasId")) {
                v.addProperty(key, Json.str(t, key));
            }
            JsonObject b = call.col(BASTIONS).byId(Json.str(t, "webBtnId"));
            v.addProperty("webBtnName", b == null ? "" : Json.str(b, "webBtnName"));
            v.addProperty("webClasName", clasName(call, Json.str(t, "webClasId")));
            v.addProperty("firstSpell", Json.str(t, "firstSpell", "#"));
            v.addProperty("name_py", Json.str(t, "name_py", Json.str(t, "webPlatName", "")));
            out.add(v);
        }
        out.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "name_py", "")));
        return call.ok(Json.array(out));
    }

    /** The team the signed-in user applied to create (led); fails when there is none. */
    private Reply teamCurrent(Call call) {
        prepare(call);
        JsonObject user = call.user();
        JsonObject team = ledTeam(call, Json.str(user, "webUserId"));
        if (team == null) {
            return call.fail("您还没有创建团队");
        }
        return call.ok(teamView(call, team));
    }

    /** A new team application (webPlatType 2) by an approved volunteer who leads no team; pending. */
    private Reply teamApply(Call call) {
        prepare(call);
        JsonObject user = call.user();
        String uid = Json.str(user, "webUserId");
        JsonObject vol = volunteerOfUser(call, uid);
        if (vol == null) {
            return call.fail(NO_VOLUNTEER, "您还不是志愿者");
        }
        if (Json.num(vol, "webVolStatus", 0) != 1) {
            return call.fail("志愿者审核通过后才能创建团队");
        }
        if (ledTeam(call, uid) != null) {
            return call.fail("您已申请过团队");
        }
        if (teamOfVolunteer(call, Json.str(vol, "webVolId")) != null) {
            return call.fail("您已加入团队，不能再创建团队");
        }
        String missing = missingTeamField(call);
        if (missing != null) {
            return call.fail("请填写" + missing);
        }
        JsonObject team = new JsonObject();
        team.addProperty("webPlatId", call.col(TEAMS).nextId());
        team.addProperty("webPlatType", TEAM_TYPE);
        team.addProperty("webUserId", uid);
        fillTeam(call, team);
        team.addProperty("webPlatStatus", 0);
        team.addProperty("webAsubs", 1);
        team.addProperty("webLimit", 0);
        team.addProperty("createTime", Json.now());
        call.col(TEAMS).add(team);
        return call.ok(Json.num(team, "webPlatId", 0));
    }

    /** Resubmits a rejected team application (pending again) or edits an approved team (twice a year). */
    private Reply teamResubmit(Call call) {
        prepare(call);
        JsonObject user = call.user();
        JsonObject team = ledTeam(call, Json.str(user, "webUserId"));
        if (team == null) {
            return call.fail("您还没有创建团队");
        }
        String missing = missingTeamField(call);
        if (missing != null) {
            return call.fail("请填写" + missing);
        }
        int status = (int) Json.num(team, "webPlatStatus", 0);
        if (status == 1) {
            if (!useEditChance(team)) {
                return call.fail("今年的修改次数已用完");
            }
        } else if (status == -1) {
            team.addProperty("webPlatStatus", 0);
            team.addProperty("remark", (String) null);
        } else {
            return call.fail("申请正在审核中");
        }
        fillTeam(call, team);
        team.addProperty("editTime", Json.now());
        return call.ok();
    }

    private static String missingTeamField(Call call) {
        String[][] required = {{"webPlatName", "团队名称"}, {"webPerName", "负责人"}, {"webPerPhone", "手机号"},
                {"webBtnId", "所属阵地"}, {"webClasId", "服务类别"}, {"webRegId", "所在地区"}};
        for (String[] r : required) {
            if (call.param(r[0], "").trim().isEmpty()) {
                return r[1];
            }
        }
        return null;
    }

    private static void fillTeam(Call call, JsonObject team) {
        for (String key : Arrays.asList("webPlatName", "webPerName", "webPerCode", "webPerPhone", "webPlatAddr", "webPlatBrief")) {
            team.addProperty(key, call.param(key, ""));
        }
        for (String key : Arrays.asList("webBtnId", "webClasId", "webRegId", "webPlatLogo")) {
            if (!call.param(key, "").isEmpty()) {
                team.addProperty(key, (long) Json.num(jsonOf(call), key, 0));
            }
        }
        JsonObject region = call.col(REGIONS).byId(call.param("webRegId"));
        team.addProperty("comRegFullName", region == null ? "" : Json.str(region, "comRegFullName"));
    }

    /** A member leaves the team (the leader disbands instead). */
    private Reply teamQuit(Call call) {
        prepare(call);
        JsonObject user = call.user();
        JsonObject team = call.col(TEAMS).byId(call.required("webPlatId"));
        if (team == null) {
            return call.fail("团队不存在");
        }
        if (Json.str(user, "webUserId").equals(Json.str(team, "webUserId"))) {
            return call.fail("团队负责人不能退出团队，可解散团队");
        }
        JsonObject vol = volunteerOfUser(call, Json.str(user, "webUserId"));
        JsonObject apply = vol == null ? null : applyOf(call, Json.str(team, "webPlatId"), Json.str(vol, "webVolId"));
        if (apply == null || Json.num(apply, "webApyStatus", 0) != 1) {
            return call.fail("您不是该团队成员");
        }
        call.col(TEAM_APPLIES).remove(apply);
        linkUser(call, Json.str(user, "webUserId"), "webCivId", "-1");
        return call.ok();
    }

    /** The leader disbands the team: it leaves the lists and its members are free to join others. */
    private Reply teamDisband(Call call) {
        prepare(call);
        JsonObject user = call.user();
        JsonObject team = call.col(TEAMS).byId(call.required("webPlatId"));
        if (team == null) {
            return call.fail("团队不存在");
        }
        if (!Json.str(user, "webUserId").equals(Json.str(team, "webUserId"))) {
            return call.fail(NO_PERMISSION, "只有团队负责人可以解散团队");
        }
        String tid = Json.str(team, "webPlatId");
        for (JsonObject apply : call.col(TEAM_APPLIES).where("webCivId", tid)) {
            JsonObject vol = call.col(VOLUNTEERS).byId(Json.str(apply, "webVolId"));
            if (vol != null && Json.str(vol, "webUserId") != null) {
                linkUser(call, Json.str(vol, "webUserId"), "webCivId", "-1");
            }
            call.col(TEAM_APPLIES).remove(apply);
        }
        team.addProperty("webPlatStatus", -2);
        return call.ok();
    }

    /** Teams ranked by their activity count (statType 0) or service time (other). */
    private Reply teamRanking(Call call) {
        prepare(call);
        boolean byActivities = "0".equals(call.param("statType", "0"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : approvedTeams(call)) {
            out.add(teamView(call, t));
        }
        out.sort(Comparator.comparingDouble((JsonObject o) -> Double.parseDouble(Json.str(o, byActivities ? "actCount" : "durCount", "0"))).reversed());
        return call.ok(call.page(out));
    }

    /** The team's place in the service-time ranking (1 = first), 0 when unranked. */
    private Reply teamRank(Call call) {
        prepare(call);
        String id = call.param("webPlatId", "");
        List<JsonObject> teams = approvedTeams(call);
        teams.sort(Comparator.comparingLong((JsonObject t) -> teamMinutes(call, Json.str(t, "webPlatId"))).reversed());
        for (int i = 0; i < teams.size(); i++) {
            if (id.equals(Json.str(teams.get(i), "webPlatId"))) {
                return call.ok(i + 1);
            }
        }
        return call.ok(0);
    }

    // ------------------------------------------------------------------ bastions

    private Reply bastionPage(Call call) {
        prepare(call);
        String keyword = call.param("keyword");
        String clas = call.param("webClasId");
        String pid = call.param("webBtnPid");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : call.col(BASTIONS).all()) {
            if (keyword != null && !keyword.isEmpty() && !Json.str(b, "webBtnName", "").contains(keyword)) {
                continue;
            }
            if (clas != null && !clas.isEmpty() && !clas.equals(Json.str(b, "webClasId"))) {
                continue;
            }
            // a picked position shows itself and the positions directly under it
            if (pid != null && !pid.isEmpty() && !pid.equals(Json.str(b, "webBtnPid")) && !pid.equals(Json.str(b, "webBtnId"))) {
                continue;
            }
            out.add(bastionView(call, b));
        }
        return call.ok(call.page(out));
    }

    private Reply bastionTree(Call call) {
        prepare(call);
        return call.ok(bastionChildren(call, "0", 0));
    }

    private JsonArray bastionChildren(Call call, String pid, int level) {
        JsonArray out = new JsonArray();
        for (JsonObject b : call.col(BASTIONS).where("webBtnPid", pid)) {
            JsonObject v = new JsonObject();
            v.addProperty("webBtnId", Json.num(b, "webBtnId", 0));
            v.addProperty("webBtnPid", Json.num(b, "webBtnPid", 0));
            v.addProperty("webBtnLevel", level);
            v.addProperty("webBtnNum", Json.str(b, "webBtnNum"));
            v.addProperty("webBtnName", Json.str(b, "webBtnName"));
            v.add("children", bastionChildren(call, Json.str(b, "webBtnId"), level + 1));
            out.add(v);
        }
        return out;
    }

    private Reply bastionDetail(Call call) {
        prepare(call);
        JsonObject b = call.col(BASTIONS).byId(call.required("webBtnId"));
        if (b == null) {
            return call.fail("阵地不存在");
        }
        JsonObject v = Json.copy(b);
        JsonObject parent = call.col(BASTIONS).byId(Json.str(b, "webBtnPid"));
        v.addProperty("webParentBtnName", parent == null ? "" : Json.str(parent, "webBtnName"));
        v.addProperty("webClasName", clasName(call, Json.str(b, "webClasId")));
        v.addProperty("webChildrenAmount", call.col(BASTIONS).where("webBtnPid", Json.str(b, "webBtnId")).size());
        v.addProperty("webCivAmount", teamsAt(call, Json.str(b, "webBtnId")));
        return call.ok(v);
    }

    private JsonObject bastionView(Call call, JsonObject b) {
        JsonObject v = new JsonObject();
        v.addProperty("webBtnId", Json.str(b, "webBtnId"));
        v.addProperty("webBtnPid", Json.str(b, "webBtnPid"));
        v.addProperty("webBtnName", Json.str(b, "webBtnName"));
        v.addProperty("webClasId", Json.str(b, "webClasId"));
        v.addProperty("webClasName", clasName(call, Json.str(b, "webClasId")));
        v.addProperty("webChildrenAmount", Integer.toString(call.col(BASTIONS).where("webBtnPid", Json.str(b, "webBtnId")).size()));
        v.addProperty("webCivAmount", Integer.toString(teamsAt(call, Json.str(b, "webBtnId"))));
        return v;
    }

    private int teamsAt(Call call, String btnId) {
        int n = 0;
        for (JsonObject t : approvedTeams(call)) {
            if (btnId.equals(Json.str(t, "webBtnId"))) {
                n++;
            }
        }
        return n;
    }

    // ------------------------------------------------------------------ orders

    /** A citizen places an order; it waits for the centre's review (status 0). */
    private Reply orderAdd(Call call) {
        prepare(call);
        JsonObject user = call.user();
        String[][] required = {{"webOrdName", "点单名称"}, {"webClasId", "服务类别"}, {"webPerName", "联系人"}, {"webPerPhone", "联系电话"}};
        for (String[] r : required) {
            if (call.param(r[0], "").trim().isEmpty()) {
                return call.fail("请填写" + r[1]);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("webOrdId", call.col(ORDERS).nextId());
        for (String key : Arrays.asList("webOrdName", "webOrdBrief", "webClasId", "webPerName", "webPerPhone", "webOrdAddr", "webLongitude", "webLatitude")) {
            o.addProperty(key, call.param(key, ""));
        }
        o.addProperty("webOrdStatus", "0");
        o.addProperty("createUser", Json.str(user, "webUserId"));
        o.addProperty("createTime", Json.now());
        call.col(ORDERS).add(o);
        log(call, o, "提交点单，等待审核", null);
        return call.ok();
    }

    /** Orders in the given states; checkOwn 1 = the signed-in user's own orders. */
    private Reply orderPage(Call call) {
        prepare(call);
        String own = null;
        if ("1".equals(call.param("checkOwn"))) {
            own = Json.str(call.user(), "webUserId");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : filteredOrders(call, call.col(ORDERS).all())) {
            if (own == null || own.equals(Json.str(o, "createUser"))) {
                out.add(orderView(call, o));
            }
        }
        return call.ok(call.page(out));
    }

    private Reply orderDetail(Call call) {
        prepare(call);
        JsonObject o = call.col(ORDERS).byId(call.required("webOrdId"));
        return o == null ? call.fail("点单不存在") : call.ok(orderView(call, o));
    }

    /** The order centre's list: centre admins only. */
    private Reply orderCenterPage(Call call) {
        prepare(call);
        if (!isCenterAdmin(call)) {
            return call.fail(NO_PERMISSION, "您没有点单中心的权限");
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : filteredOrders(call, call.col(ORDERS).all())) {
            out.add(orderView(call, o));
        }
        return call.ok(call.page(out));
    }

    /** The centre passes orders waiting for review (webOrdIds, comma separated). */
    private Reply orderPass(Call call) {
        prepare(call);
        if (!isCenterAdmin(call)) {
            return call.fail(NO_PERMISSION, "您没有审核权限");
        }
        List<JsonObject> orders = new ArrayList<>();
        for (String id : call.required("webOrdIds").split(",")) {
            JsonObject o = call.col(ORDERS).byId(id.trim());
            if (o == null || !"0".equals(Json.str(o, "webOrdStatus"))) {
                return call.fail("点单不在待审核状态");
            }
            orders.add(o);
        }
        for (JsonObject o : orders) {
            o.addProperty("webOrdStatus", "1");
            log(call, o, "点单审核通过，等待派单", null);
        }
        return call.ok();
    }

    /** The centre rejects an order waiting for review, with a reason. */
    private Reply orderBack(Call call) {
        prepare(call);
        if (!isCenterAdmin(call)) {
            return call.fail(NO_PERMISSION, "您没有审核权限");
        }
        JsonObject o = call.col(ORDERS).byId(call.required("webOrdId"));
        if (o == null || !"0".equals(Json.str(o, "webOrdStatus"))) {
            return call.fail("点单不在待审核状态");
        }
        String remark = call.required("remark");
        o.addProperty("webOrdStatus", "-1");
        o.addProperty("remark", remark);
        log(call, o, "点单未通过审核", remark);
        return call.ok();
    }

    /**
     * Dispatches an order to a team: the centre for a reviewed or waiting order; the receiving
     * team's leader (from "teamDispatch") to a team in a child position of its own.
     */
    private Reply orderDispatch(Call call) {
        prepare(call);
        JsonObject user = call.user();
        JsonObject o = call.col(ORDERS).byId(call.required("webOrdId"));
        JsonObject team = call.col(TEAMS).byId(call.required("webCivId"));
        if (o == null) {
            return call.fail("点单不存在");
        }
        if (team == null || Json.num(team, "webPlatStatus", 0) != 1) {
            return call.fail("团队不存在");
        }
        String status = Json.str(o, "webOrdStatus");
        if ("teamDispatch".equals(call.param("from"))) {
            JsonObject owner = call.col(TEAMS).byId(Json.str(o, "webCivId"));
            if (owner == null || !Json.str(user, "webUserId").equals(Json.str(owner, "webUserId"))) {
                return call.fail(NO_PERMISSION, "只有受单团队负责人可以指定团队");
            }
            if (!"2".equals(status)) {
                return call.fail("点单不在待接单状态");
            }
            JsonObject btn = call.col(BASTIONS).byId(Json.str(team, "webBtnId"));
            if (btn == null || !Json.str(owner, "webBtnId", "").equals(Json.str(btn, "webBtnPid"))) {
                return call.fail("只能指定下级阵地的团队");
            }
        } else {
            if (!isCenterAdmin(call)) {
                return call.fail(NO_PERMISSION, "您没有派单权限");
            }
            if (!"1".equals(status) && !"2".equals(status)) {
                return call.fail("点单不在可派单状态");
            }
        }
        o.addProperty("webCivId", Json.num(team, "webPlatId", 0));
        o.addProperty("webOrdStatus", "2");
        log(call, o, "点单已派给" + Json.str(team, "webPlatName") + "，等待接单", null);
        return call.ok();
    }

    /** The receiving team finishes the service (accepted → served). */
    private Reply orderComplete(Call call) {
        prepare(call);
        JsonObject o = ownTask(call);
        if (!"3".equals(Json.str(o, "webOrdStatus"))) {
            return call.fail("点单不在已接单状态");
        }
        o.addProperty("webOrdStatus", "4");
        log(call, o, "服务已完成，等待评价", null);
        return call.ok();
    }

    /** The citizen who placed a served order rates it (1 to 5 each) and comments. */
    private Reply orderScore(Call call) {
        prepare(call);
        JsonObject user = call.user();
        JsonObject o = call.col(ORDERS).byId(call.required("webOrdId"));
        if (o == null || !Json.str(user, "webUserId").equals(Json.str(o, "createUser"))) {
            return call.fail("只能评价自己的点单");
        }
        if (!"4".equals(Json.str(o, "webOrdStatus"))) {
            return call.fail("点单不在待评价状态");
        }
        for (String key : Arrays.asList("webEffect", "webAttitute", "webQuality")) {
            int v = call.intParam(key, 0);
            if (v < 1 || v > 5) {
                return call.fail("评分应为 1 到 5 星");
            }
            o.addProperty(key, v);
        }
        o.addProperty("webEvaluate", call.param("webEvaluate", ""));
        o.addProperty("webOrdStatus", "5");
        log(call, o, "点单已评价", call.param("webEvaluate"));
        return call.ok();
    }

    /** Orders dispatched to the team the signed-in user leads; 99987 for users who lead none. */
    private Reply taskPage(Call call) {
        prepare(call);
        JsonObject team = leaderTeam(call);
        List<JsonObject> mine = call.col(ORDERS).where("webCivId", Json.str(team, "webPlatId"));
        if (call.param("webOrdStatuses", "").isEmpty()) {
            mine.removeIf(o -> Json.num(o, "webOrdStatus", 0) < 2);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : filteredOrders(call, mine)) {
            out.add(orderView(call, o));
        }
        return call.ok(call.page(out));
    }

    private Reply taskDetail(Call call) {
        prepare(call);
        return call.ok(orderView(call, ownTask(call)));
    }

    /** The receiving team accepts an order waiting for it. */
    private Reply taskPass(Call call) {
        prepare(call);
        JsonObject o = ownTask(call);
        if (!"2".equals(Json.str(o, "webOrdStatus"))) {
            return call.fail("点单不在待接单状态");
        }
        o.addProperty("webOrdStatus", "3");
        log(call, o, "团队已接单", null);
        return call.ok();
    }

    /** The receiving team refuses an order: it goes back to the centre to be dispatched again. */
    private Reply taskBack(Call call) {
        prepare(call);
        JsonObject o = ownTask(call);
        if (!"2".equals(Json.str(o, "webOrdStatus"))) {
            return call.fail("点单不在待接单状态");
        }
        String team = Json.str(call.col(TEAMS).byId(Json.str(o, "webCivId")), "webPlatName");
        o.add("webCivId", null);
        o.addProperty("webOrdStatus", "1");
        log(call, o, team + "拒绝接单，等待重新派单", call.param("remark"));
        return call.ok();
    }

    private Reply orderLogs(Call call) {
        prepare(call);
        List<JsonObject> logs = call.col(ORDER_LOGS).where("webOrdId", call.required("webOrdId"));
        logs.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createTime", "")).reversed());
        return call.ok(Json.array(logs));
    }

    private List<JsonObject> filteredOrders(Call call, List<JsonObject> orders) {
        String statuses = call.param("webOrdStatuses");
        Set<String> wanted = statuses == null || statuses.isEmpty() ? null : new HashSet<>(Arrays.asList(statuses.split(",")));
        String clas = call.param("webClasId");
        String keyword = call.param("keyword");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : orders) {
            if (wanted != null && !wanted.contains(Json.str(o, "webOrdStatus"))) {
                continue;
            }
            if (clas != null && !clas.isEmpty() && !clas.equals(Json.str(o, "webClasId"))) {
                continue;
            }
            if (keyword != null && !keyword.isEmpty() && !Json.str(o, "webOrdName", "").contains(keyword)) {
                continue;
            }
            out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> Json.str(o, "createTime", "")).reversed());
        return out;
    }

    /** The order named by webOrdId, dispatched to the team the signed-in user leads. */
    private JsonObject ownTask(Call call) {
        JsonObject team = leaderTeam(call);
        JsonObject o = call.col(ORDERS).byId(call.required("webOrdId"));
        if (o == null || !Json.str(team, "webPlatId").equals(Json.str(o, "webCivId"))) {
            throw new Reply.Halt(call.fail("该点单不属于您的团队"));
        }
        return o;
    }

    private JsonObject leaderTeam(Call call) {
        JsonObject user = call.userOrNull();
        JsonObject team = user == null ? null : ledTeam(call, Json.str(user, "webUserId"));
        if (team == null || Json.num(team, "webPlatStatus", 0) != 1) {
            throw new Reply.Halt(call.fail(NO_PERMISSION, "只有团队负责人可以处理受单"));
        }
        return team;
    }

    private JsonObject orderView(Call call, JsonObject o) {
        JsonObject v = Json.copy(o);
        v.addProperty("webClasName", clasName(call, Json.str(o, "webClasId")));
        JsonObject team = call.col(TEAMS).byId(Json.str(o, "webCivId"));
        boolean children = false;
        if (team != null) {
            v.addProperty("webCivName", Json.str(team, "webPlatName"));
            v.addProperty("webCivPerName", Json.str(team, "webPerName"));
            v.addProperty("webCivPerPhone", Json.str(team, "webPerPhone"));
            v.addProperty("webBtnId", Json.str(team, "webBtnId"));
            children = !call.col(BASTIONS).where("webBtnPid", Json.str(team, "webBtnId")).isEmpty();
        }
        v.addProperty("hasChildrenBastion", children);
        return v;
    }

    private void log(Call call, JsonObject order, String content, String remark) {
        JsonObject l = new JsonObject();
        l.addProperty("logId", call.col(ORDER_LOGS).nextId());
        l.addProperty("webOrdId", Json.str(order, "webOrdId"));
        l.addProperty("content", content);
        l.addProperty("remark", remark);
        l.addProperty("createTime", Json.now());
        call.col(ORDER_LOGS).add(l);
    }

    private boolean isCenterAdmin(Call call) {
        JsonObject user = call.userOrNull();
        return user != null && call.col(CENTER_ADMINS).byId(Json.str(user, "webUserId")) != null;
    }

    // ------------------------------------------------------------------ regions, dictionaries

    private Reply provinces(Call call) {
        prepare(call);
        return call.ok(Json.array(call.col(REGIONS).where("comRegType", "1")));
    }

    private Reply regionList(Call call) {
        prepare(call);
        return call.ok(Json.array(call.col(REGIONS).where("comRegPid", call.required("comRegPid"))));
    }

    private Reply dictionary(Call call) {
        prepare(call);
        return call.ok(Json.array(call.filter(call.col(DICTIONARIES).all(), "comDicType")));
    }

    // ------------------------------------------------------------------ views and lookups

    private JsonObject actView(Call call, JsonObject a) {
        JsonObject v = Json.copy(a);
        v.addProperty("webActFlag", actFlag(a));
        v.addProperty("webClasName", clasName(call, Json.str(a, "webClasId")));
        JsonObject team = call.col(TEAMS).byId(Json.str(a, "webCivId"));
        if (team != null) {
            v.addProperty("webCivName", Json.str(team, "webPlatName"));
            JsonObject b = call.col(BASTIONS).byId(Json.str(team, "webBtnId"));
            v.addProperty("webBtnName", b == null ? "" : Json.str(b, "webBtnName"));
        }
        return v;
    }

    private JsonObject volView(Call call, JsonObject vol) {
        JsonObject v = Json.copy(vol);
        JsonObject user = call.sessions().users().byId(Json.str(vol, "webUserId"));
        v.addProperty("webUserAvatar", user == null ? "" : Json.str(user, "webUserAvatar", ""));
        v.addProperty("webUserName", user == null ? Json.str(vol, "webVolName") : Json.str(user, "webUserName"));
        v.addProperty("webUserMobile", user == null ? "" : Json.str(user, "webUserMobile", ""));
        JsonObject team = teamOfVolunteer(call, Json.str(vol, "webVolId"));
        JsonObject b = team == null ? null : call.col(BASTIONS).byId(Json.str(team, "webBtnId"));
        v.addProperty("webBtnName", b == null ? "" : Json.str(b, "webBtnName"));
        v.addProperty("actCount", Integer.toString(volActCount(call, Json.str(vol, "webVolId"))));
        v.addProperty("durCount", hours(volMinutes(call, Json.str(vol, "webVolId"))));
        return v;
    }

    /** A volunteer as a row of an enrolment or member list. */
    private JsonObject memberView(Call call, JsonObject vol) {
        String vid = Json.str(vol, "webVolId");
        JsonObject v = new JsonObject();
        v.addProperty("webVolId", vid);
        v.addProperty("webVolLogo", avatarOf(call, vol));
        v.addProperty("webVolName", Json.str(vol, "webVolName"));
        v.addProperty("webVolPhone", Json.str(vol, "webVolPhone"));
        JsonObject team = teamOfVolunteer(call, vid);
        v.addProperty("webCivName", team == null ? "" : Json.str(team, "webPlatName"));
        v.addProperty("durCount", hours(volMinutes(call, vid)));
        v.addProperty("actCount", Integer.toString(volActCount(call, vid)));
        return v;
    }

    private JsonObject teamView(Call call, JsonObject t) {
        String tid = Json.str(t, "webPlatId");
        JsonObject v = Json.copy(t);
        JsonObject b = call.col(BASTIONS).byId(Json.str(t, "webBtnId"));
        v.addProperty("webBtnName", b == null ? "" : Json.str(b, "webBtnName"));
        v.addProperty("webClasName", clasName(call, Json.str(t, "webClasId")));
        v.addProperty("actCount", Integer.toString(call.col(ACTIVITIES).where("webCivId", tid).size()));
        v.addProperty("durCount", hours(teamMinutes(call, tid)));
        v.addProperty("memberAmount", Integer.toString(members(call, tid).size()));
        return v;
    }

    private static String avatarOf(Call call, JsonObject vol) {
        JsonObject user = call.sessions().users().byId(Json.str(vol, "webUserId"));
        return user == null ? "" : Json.str(user, "webUserAvatar", "");
    }

    private static String clasName(Call call, String clasId) {
        JsonObject c = call.col(CLASSIFY).byId(clasId);
        return c == null ? "" : Json.str(c, "webClasName");
    }

    /** A volunteer by id; an empty or "-1" id means the signed-in user's (null when none). */
    private static JsonObject resolveVolunteer(Call call, String webVolId) {
        if (webVolId != null && !webVolId.isEmpty() && !"-1".equals(webVolId)) {
            return call.col(VOLUNTEERS).byId(webVolId);
        }
        JsonObject user = call.userOrNull();
        return user == null ? null : volunteerOfUser(call, Json.str(user, "webUserId"));
    }

    /** The signed-in user's volunteer record; stops with 99997 when there is none. */
    private static JsonObject currentVolunteer(Call call) {
        JsonObject vol = volunteerOfUser(call, Json.str(call.user(), "webUserId"));
        if (vol == null) {
            throw new Reply.Halt(call.fail(NO_VOLUNTEER, "您还不是志愿者"));
        }
        return vol;
    }

    private static JsonObject volunteerOfUser(Call call, String uid) {
        return uid == null ? null : call.col(VOLUNTEERS).first(v -> uid.equals(Json.str(v, "webUserId")));
    }

    private static JsonObject ledTeam(Call call, String uid) {
        return uid == null ? null : call.col(TEAMS).first(t -> uid.equals(Json.str(t, "webUserId")) && Json.num(t, "webPlatStatus", 0) != -2);
    }

    private static List<JsonObject> approvedTeams(Call call) {
        return call.col(TEAMS).where(t -> Json.num(t, "webPlatStatus", 0) == 1);
    }

    private static JsonObject teamOfVolunteer(Call call, String vid) {
        for (JsonObject apply : call.col(TEAM_APPLIES).where("webVolId", vid)) {
            if (Json.num(apply, "webApyStatus", 0) == 1) {
                JsonObject team = call.col(TEAMS).byId(Json.str(apply, "webCivId"));
                if (team != null && Json.num(team, "webPlatStatus", 0) == 1) {
                    return team;
                }
            }
        }
        return null;
    }

    private static List<JsonObject> members(Call call, String tid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject apply : call.col(TEAM_APPLIES).where("webCivId", tid)) {
            if (Json.num(apply, "webApyStatus", 0) == 1) {
                JsonObject vol = call.col(VOLUNTEERS).byId(Json.str(apply, "webVolId"));
                if (vol != null) {
                    out.add(vol);
                }
            }
        }
        return out;
    }

    private static JsonObject applyOf(Call call, String tid, String vid) {
        return call.col(TEAM_APPLIES).first(a -> tid.equals(Json.str(a, "webCivId")) && vid.equals(Json.str(a, "webVolId")));
    }

    private static JsonObject enrollOf(Call call, String actId, String vid) {
        return call.col(ENROLLS).first(e -> actId.equals(Json.str(e, "webActId")) && vid.equals(Json.str(e, "webVolId")));
    }

    private static JsonObject signOf(Call call, String actId, String vid) {
        return call.col(SIGNS).first(s -> actId.equals(Json.str(s, "webActId")) && vid.equals(Json.str(s, "webVolId")));
    }

    private static int approvedCount(Call call, String actId) {
        int n = 0;
        for (JsonObject e : call.col(ENROLLS).where("webActId", actId)) {
            if (Json.num(e, "webEnrStatus", 0) == 1) {
                n++;
            }
        }
        return n;
    }

    private static boolean isActivityAdmin(Call call, JsonObject user, JsonObject act) {
        if (act == null || user == null) {
            return false;
        }
        JsonObject vol = volunteerOfUser(call, Json.str(user, "webUserId"));
        return vol != null && Json.str(vol, "webVolId").equals(Json.str(act, "webAdmId"));
    }

    private static long volMinutes(Call call, String vid) {
        long sum = 0;
        for (JsonObject s : call.col(SIGNS).where("webVolId", vid)) {
            sum += Json.num(s, "webDuration", 0);
        }
        return sum;
    }

    private static int volActCount(Call call, String vid) {
        int n = 0;
        for (JsonObject e : call.col(ENROLLS).where("webVolId", vid)) {
            if (Json.num(e, "webEnrStatus", 0) == 1) {
                n++;
            }
        }
        return n;
    }

    private static long teamMinutes(Call call, String tid) {
        long sum = 0;
        for (JsonObject a : call.col(ACTIVITIES).where("webCivId", tid)) {
            for (JsonObject s : call.col(SIGNS).where("webActId", Json.str(a, "webActId"))) {
                sum += Json.num(s, "webDuration", 0);
            }
        }
        return sum;
    }

    /** Minutes as hours with at most one decimal: 90 → "1.5", 120 → "2". */
    static String hours(long minutes) {
        long tenths = Math.round(minutes / 6.0);
        return tenths % 10 == 0 ? Long.toString(tenths / 10) : (tenths / 10) + "." + (tenths % 10);
    }

    /** Records the volunteer or team id in the user's webUserDetailEntity, as the login answer carries it. */
    private static void linkUser(Call call, String uid, String key, String value) {
        JsonObject user = call.sessions().users().byId(uid);
        if (user == null) {
            return;
        }
        JsonObject detail = Json.obj(user, "webUserDetailEntity");
        if (detail == null) {
            detail = new JsonObject();
            user.add("webUserDetailEntity", detail);
        }
        detail.addProperty(key, value);
    }

    // ------------------------------------------------------------------ times

    /** The activity's state from its times and now: 2 not started .. 6 ended. */
    static int actFlag(JsonObject a) {
        long now = System.currentTimeMillis();
        if (now < time(a, "regBeginTime")) {
            return 2;
        }
        if (now <= time(a, "regEndTime")) {
            return 3;
        }
        if (now < time(a, "actBeginTime")) {
            return 4;
        }
        if (now <= time(a, "actEndTime")) {
            return 5;
        }
        return 6;
    }

    private static long time(JsonObject o, String field) {
        Date d = parse(Json.str(o, field));
        return d == null ? 0 : d.getTime();
    }

    static Date parse(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            f.setLenient(false);
            return f.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String emptyToNull(String s) {
        return s == null || s.trim().isEmpty() ? null : s.trim();
    }

    /** On the first request of this part: the seed's relative times ("now-2d+3h") become absolute. */
    private void prepare(Call call) {
        if (normalized) {
            return;
        }
        normalized = true;
        long start = System.currentTimeMillis();
        for (String name : Arrays.asList(ACTIVITIES, ENROLLS, SIGNS, ORDERS, ORDER_LOGS, VOLUNTEERS, TEAMS, TEAM_APPLIES, FACTS)) {
            for (JsonObject o : call.col(name).all()) {
                for (Map.Entry<String, JsonElement> e : new ArrayList<>(o.entrySet())) {
                    if (!e.getValue().isJsonPrimitive() || !e.getValue().getAsJsonPrimitive().isString()) {
                        continue;
                    }
                    String absolute = absoluteTime(e.getValue().getAsString(), start);
                    if (absolute != null) {
                        o.addProperty(e.getKey(), absolute);
                    }
                }
            }
        }
    }

    /** "now", "now+30m", "now-2d+3h" from the given moment, as "yyyy-MM-dd HH:mm:ss"; null for other text. */
    static String absoluteTime(String text, long from) {
        Matcher m = RELATIVE.matcher(text);
        if (!m.matches()) {
            return null;
        }
        long t = from;
        Matcher step = STEP.matcher(m.group(1));
        while (step.find()) {
            long n = Long.parseLong(step.group(2)) * ("d".equals(step.group(3)) ? 86_400_000L : "h".equals(step.group(3)) ? 3_600_000L : 60_000L);
            t += "-".equals(step.group(1)) ? -n : n;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(t));
    }
}
