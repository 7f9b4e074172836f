// Stand-in backend server for the app's own server (not available here): likes, collects, follows.
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * On/off marks a user puts on a target, per kind ("like", "collect", "follow", "commentLike", ...),
 * counted per target; plus plain named counters (app starts, views, shares).
 */
public final class Toggles {

    /** Kind names shared by the parts. */
    public static final String LIKE = "like";
    public static final String COLLECT = "collect";
    public static final String FOLLOW = "follow";

    /** kind -> target -> users, in the order they marked it. */
    private final Map<String, Map<String, Set<String>>> marks = new HashMap<>();
    private final Map<String, Long> counters = new HashMap<>();

    private Set<String> users(String kind, String target) {
        return marks.computeIfAbsent(kind, k -> new LinkedHashMap<>()).computeIfAbsent(target, t -> new LinkedHashSet<>());
    }

    /** Flips the mark and returns the new state (true = now on). */
    public boolean toggle(String kind, String user, String target) {
        Set<String> users = users(kind, target);
        if (users.remove(user)) {
            return false;
        }
        users.add(user);
        return true;
    }

    public void set(String kind, String user, String target, boolean on) {
        if (on) {
            users(kind, target).add(user);
        } else {
            users(kind, target).remove(user);
        }
    }

    public boolean isOn(String kind, String user, String target) {
        return user != null && users(kind, target).contains(user);
    }

    /** How many users have marked the target. */
    public int count(String kind, String target) {
        return users(kind, target).size();
    }

    /** The targets this user has marked, in the order the targets were first marked by anyone. */
    public List<String> targetsOf(String kind, String user) {
        List<String> out = new ArrayList<>();
        Map<String, Set<String>> byTarget = marks.get(kind);
        if (byTarget != null && user != null) {
            for (Map.Entry<String, Set<String>> e : byTarget.entrySet()) {
                if (e.getValue().contains(user)) {
                    out.add(e.getKey());
                }
            }
        }
        return out;
    }

    /** The users who marked the target. */
    public List<String> usersOf(String kind, String target) {
        return new ArrayList<>(users(kind, target));
    }

    public long increment(String counter) {
        return counters.merge(counter, 1L, Long::sum);
    }

    public long counter(String counter) {
        return counters.getOrDefault(counter, 0L);
    }
}
