// Stand-in backend server for the app's own server (not available here): the column tree.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Columns ("columns" collection, id webColId, parent webColPid, order webColOrder) and the items
 * published in them ("publish" collection, column colId, order webPubOrder, highest first), shaped
 * as ColumnChildConfigBean: webColConf is held as a JSON object in the data and handed out as the
 * JSON text the app parses into ColumnConfigItemBean.
 */
public final class Columns {

    public static final String COLUMNS = "columns";
    public static final String PUBLISH = "publish";
    /** Items put into a column view when its colRowCount is 0. */
    public static final int DEFAULT_ITEMS = 10;

    private Columns() {
    }

    static void setUp(Store store) {
        store.col(COLUMNS).idField("webColId");
        store.col(PUBLISH).idField("webPubId");
    }

    /** The column asked for by webColId, else by webColNum, else the root (the app's bottom tabs). */
    public static JsonObject find(Store store, String webColId, String webColNum) {
        Store.Collection cols = store.col(COLUMNS);
        if (webColId != null && !webColId.isEmpty()) {
            return cols.byId(webColId);
        }
        if (webColNum != null && !webColNum.isEmpty()) {
            List<JsonObject> byNum = cols.where("webColNum", webColNum);
            return byNum.isEmpty() ? null : byNum.get(0);
        }
        return cols.first(c -> {
            String pid = Json.str(c, "webColPid");
            return pid == null || pid.isEmpty() || pid.equals("0");
        });
    }

    public static List<JsonObject> children(Store store, String webColId) {
        return Store.Collection.sortByNumber(store.col(COLUMNS).where("webColPid", webColId), "webColOrder", false);
    }

    /** The items published in a column, highest webPubOrder first. */
    public static List<JsonObject> items(Store store, String webColId) {
        return Store.Collection.sortByNumber(store.col(PUBLISH).where("colId", webColId), "webPubOrder", true);
    }

    /** The column with its children down to the given depth, each with its first items. */
    public static JsonObject view(Store store, JsonObject column, int depth) {
        JsonObject v = Json.copy(column);
        JsonElement conf = v.get("webColConf");
        if (conf != null && conf.isJsonObject()) {
            v.addProperty("webColConf", Json.GSON.toJson(conf));
        }
        String id = Json.str(column, "webColId");
        List<JsonObject> children = new ArrayList<>();
        if (depth > 0) {
            for (JsonObject child : children(store, id)) {
                children.add(view(store, child, depth - 1));
            }
        }
        v.add("children", Json.array(children));
        List<JsonObject> items = items(store, id);
        int limit = (int) Json.num(column, "colRowCount", 0);
        if (limit <= 0) {
            limit = DEFAULT_ITEMS;
        }
        v.add("webPublishAppEntities", Json.array(items.subList(0, Math.min(limit, items.size()))));
        return v;
    }
}
