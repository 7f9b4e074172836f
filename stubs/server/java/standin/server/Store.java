// Stand-in backend server for the app's own server (not available here): in-memory data.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Named collections of JSON records: filled from the seed files at start, changed by what the app
 * writes, kept in memory only. The server runs every handler under one lock, so handlers need no
 * locking of their own.
 */
public final class Store {

    private final Map<String, Collection> collections = new LinkedHashMap<>();

    /** The collection of that name; created empty on first use. */
    public synchronized Collection col(String name) {
        return collections.computeIfAbsent(name, Collection::new);
    }

    public synchronized List<String> names() {
        return new ArrayList<>(collections.keySet());
    }

    /** One collection: records in insertion order, looked up by an id field. */
    public static final class Collection {
        public final String name;
        private String idField = "id";
        private final List<JsonObject> items = new ArrayList<>();

        Collection(String name) {
            this.name = name;
        }

        /** Names the field that holds each record's id (default "id"). */
        public Collection idField(String field) {
            this.idField = field;
            return this;
        }

        public String idField() {
            return idField;
        }

        /** The records themselves (live objects); copy before handing out a changed view. */
        public List<JsonObject> all() {
            return new ArrayList<>(items);
        }

        public List<JsonObject> where(Predicate<JsonObject> test) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : items) {
                if (test.test(o)) {
                    out.add(o);
                }
            }
            return out;
        }

        /** Records whose field, as text, equals value. */
        public List<JsonObject> where(String field, String value) {
            return where(o -> value != null && value.equals(Json.str(o, field)));
        }

        public JsonObject first(Predicate<JsonObject> test) {
            for (JsonObject o : items) {
                if (test.test(o)) {
                    return o;
                }
            }
            return null;
        }

        public JsonObject byId(String id) {
            return id == null ? null : first(o -> id.equals(Json.str(o, idField)));
        }

        /** Adds a record; gives it the next numeric id when it has none. Returns the record. */
        public JsonObject add(JsonObject record) {
            if (Json.str(record, idField) == null || Json.str(record, idField).isEmpty()) {
                record.addProperty(idField, Long.toString(nextId()));
            }
            items.add(record);
            return record;
        }

        public boolean remove(String id) {
            JsonObject o = byId(id);
            return o != null && items.remove(o);
        }

        public boolean remove(JsonObject record) {
            return items.remove(record);
        }

        public int size() {
            return items.size();
        }

        /** One more than the largest numeric id in use (ids start at 1). */
        public long nextId() {
            long max = 0;
            for (JsonObject o : items) {
                max = Math.max(max, Json.num(o, idField, 0));
            }
            return max + 1;
        }

        /** Sorts a list by a numeric field, largest first when descending. */
        public static List<JsonObject> sortByNumber(List<JsonObject> list, String field, boolean descending) {
            Comparator<JsonObject> c = Comparator.comparingLong(o -> Json.num(o, field, 0));
            list.sort(descending ? c.reversed() : c);
            return list;
        }
    }
}
