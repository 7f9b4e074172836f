// Stand-in backend server for the app's own server (not available here): the start path.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * What the app asks for while it starts: tenant configuration (InitActivity), bottom-tab columns
 * (MainActivity), splash adverts, version check, start/install counts, user refresh and the
 * integral task list. Data: seed/start.json.
 */
final class StartPart implements Routes.Part {

    static final String CONFIG = "config";
    static final String ADVERTS = "adverts";
    static final String VERSIONS = "versions";
    static final String STATISTICS = "appStatistics";
    static final String TASKS = "integralTasks";
    /** Points earned: {webUserId, comDicValue, createTime, ...}; the integral part writes them. */
    static final String POINTS_RECORDS = "pointsRecords";

    @Override
    public void register(Routes routes, Store store) {
        store.col(CONFIG).idField("comConfId");
        store.col(ADVERTS).idField("webAdvertId");
        store.col(VERSIONS).idField("webVerId");
        store.col(STATISTICS).idField("statId");
        store.col(TASKS).idField("webTaskId");
        store.col(POINTS_RECORDS).idField("recId");
        Columns.setUp(store);

        routes.get("/web-conf/configuration/manager/tenant/map", StartPart::config);
        routes.get("/web-publish/publish/app/cache/column", StartPart::column);
        routes.get("/web-terminal/advert/manager/app/page", StartPart::adverts);
        routes.get("/web-terminal/project/version/app/newest", StartPart::newestVersion);
        routes.post("/web-statistic/statistic/manager/app/start", call -> count(call, "start"));
        routes.post("/web-statistic/statistic/manager/app/install", call -> count(call, "install"));
        routes.get("/web-conf/user/manager/my/detail", StartPart::myDetail);
        routes.get("/web-terminal/points/manager/page", StartPart::integralTasks);
    }

    /**
     * Config rows {comConfType, comConfKey, comConfValue, rowStatus} grouped by the comConfTypes
     * asked for: {"12": {"ZsCloudUmAppKey": value, "ZsCloudUmAppKeyRowStatus": 0, ...}, ...}.
     */
    static Reply config(Call call) {
        JsonObject data = new JsonObject();
        for (String type : call.param("comConfTypes", "").split(",")) {
            type = type.trim();
            if (type.isEmpty()) {
                continue;
            }
            JsonObject group = new JsonObject();
            for (JsonObject row : call.col(CONFIG).where("comConfType", type)) {
                String key = Json.str(row, "comConfKey");
                JsonElement value = row.get("comConfValue");
                group.add(key, value == null ? null : value.deepCopy());
                group.addProperty(key + "RowStatus", (int) Json.num(row, "rowStatus", 1));
            }
            data.add(type, group);
        }
        return call.ok(data);
    }

    /** A column by webColId / webColNum, or the root column whose children are the bottom tabs. */
    static Reply column(Call call) {
        JsonObject column = Columns.find(call.store(), call.param("webColId"), call.param("webColNum"));
        if (column == null) {
            return call.fail("栏目不存在");
        }
        return call.ok(Columns.view(call.store(), column, 2));
    }

    /** Adverts filtered by status, area and type, in webAdvertOrder. */
    static Reply adverts(Call call) {
        List<JsonObject> list = call.filter(call.col(ADVERTS).all(), "webAdvertStatus", "webAdvertArea", "webAdvertType");
        return call.ok(call.page(Store.Collection.sortByNumber(list, "webAdvertOrder", false)));
    }

    /**
     * The highest published version (webVerStatus 1) for the device type in the osType header
     * (1 = Android). null data when there is none.
     */
    static Reply newestVersion(Call call) {
        String os = call.header("osType");
        JsonObject best = null;
        for (JsonObject v : call.col(VERSIONS).all()) {
            if (Json.num(v, "webVerStatus", 0) != 1) {
                continue;
            }
            String dev = Json.str(v, "webDevType");
            if (os != null && dev != null && !os.equals(dev)) {
                continue;
            }
            if (best == null || compareVersions(Json.str(v, "webVerNum", "0"), Json.str(best, "webVerNum", "0")) > 0) {
                best = v;
            }
        }
        return call.ok(best);
    }

    /** Dotted numeric comparison: "3.10" is newer than "3.9". */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int i) {
        try {
            return i < parts.length ? Long.parseLong(parts[i].replaceAll("\\D", "")) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Records an app start or install (device from the deviceId header, user when logged in).
     * Answers the count so far: all starts, or distinct installing devices.
     */
    static Reply count(Call call, String type) {
        JsonObject rec = new JsonObject();
        rec.addProperty("type", type);
        rec.addProperty("deviceId", call.header("deviceId"));
        JsonObject user = call.userOrNull();
        rec.addProperty("webUserId", user == null ? null : Json.str(user, "webUserId"));
        rec.addProperty("createTime", Json.now());
        call.col(STATISTICS).add(rec);
        List<JsonObject> all = call.col(STATISTICS).where("type", type);
        if (type.equals("start")) {
            return call.ok(all.size());
        }
        Set<String> devices = new HashSet<>();
        for (JsonObject r : all) {
            devices.add(Json.str(r, "deviceId", ""));
        }
        return call.ok(devices.size());
    }

    /** The logged-in user with the session token and follow counts; 99995 without a valid token. */
    static Reply myDetail(Call call) {
        JsonObject user = call.user();
        String id = Json.str(user, "webUserId");
        JsonObject v = call.sessions().view(user, call.token());
        v.addProperty("followCount", call.toggles().targetsOf(Toggles.FOLLOW, id).size());
        v.addProperty("fansCount", call.toggles().count(Toggles.FOLLOW, id));
        return call.ok(v);
    }

    /**
     * The integral tasks, each with todayFinishCount for the logged-in user (0 when not logged
     * in): today's records for daily tasks ("日常任务"), all records for the others.
     */
    static Reply integralTasks(Call call) {
        JsonObject user = call.userOrNull();
        String uid = user == null ? null : Json.str(user, "webUserId");
        String today = Json.today();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject task : call.filter(call.col(TASKS).all(), "taskStatus", "comIdxName")) {
            JsonObject t = Json.copy(task);
            boolean daily = "日常任务".equals(Json.str(task, "comIdxName"));
            String value = Json.str(task, "comDicValue");
            int done = 0;
            if (uid != null) {
                for (JsonObject r : call.col(POINTS_RECORDS).where("webUserId", uid)) {
                    if (value != null && value.equals(Json.str(r, "comDicValue"))
                            && (!daily || Json.str(r, "createTime", "").startsWith(today))) {
                        done++;
                    }
                }
            }
            t.addProperty("todayFinishCount", done);
            out.add(t);
        }
        return call.ok(call.page(out));
    }
}
