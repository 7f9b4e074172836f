// Stand-in backend server for the app's own server (not available here): JSON helpers.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Small helpers over Gson's tree model. */
public final class Json {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    public static JsonElement parse(String text) {
        return JsonParser.parseString(text);
    }

    /** A field as text: strings as they are, numbers and booleans printed, null/absent/objects as null. */
    public static String str(JsonObject o, String field) {
        if (o == null || !o.has(field) || o.get(field).isJsonNull()) {
            return null;
        }
        JsonElement e = o.get(field);
        if (!e.isJsonPrimitive()) {
            return e.toString();
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            // 12.0 prints as 12, so numeric ids compare equal to the app's string ids.
            double d = p.getAsDouble();
            if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) {
                return Long.toString((long) d);
            }
        }
        return p.getAsString();
    }

    public static String str(JsonObject o, String field, String def) {
        String s = str(o, field);
        return s == null ? def : s;
    }

    public static long num(JsonObject o, String field, long def) {
        String s = str(o, field);
        if (s == null || s.isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static JsonObject obj(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    public static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o);
        }
        return a;
    }

    /** Sets a field from a request string, keeping a number a number when the old value was one. */
    public static void setLike(JsonObject o, String field, String value) {
        JsonElement old = o.get(field);
        if (value != null && old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber()) {
            try {
                double d = Double.parseDouble(value);
                o.addProperty(field, d == Math.rint(d) ? (Number) (long) d : (Number) d);
                return;
            } catch (NumberFormatException ignored) {
                // not a number: stored as text below
            }
        }
        o.addProperty(field, value);
    }

    /** A copy of the tree with every occurrence of "from" in its text values replaced by "to". */
    public static JsonElement replaceText(JsonElement e, String from, String to) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isString() && p.getAsString().contains(from) ? new JsonPrimitive(p.getAsString().replace(from, to)) : p;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(replaceText(item, from, to));
            }
            return out;
        }
        JsonObject out = new JsonObject();
        for (java.util.Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
            out.add(entry.getKey(), replaceText(entry.getValue(), from, to));
        }
        return out;
    }

    /** Current time as the backend writes it: "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
