// Stand-in backend server for the app's own server (not available here): path registry.
package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paths and their handlers. A pattern is a path whose segments may be "{name}" (one segment, read
 * with Call.pathVar) or end in "{name...}" (the rest of the path). The method is "GET", "POST" or
 * "*" for any. A later registration of the same method and pattern replaces the earlier one, so a
 * part may take over a path.
 */
public final class Routes {

    /** Handles one request; may throw Reply.Halt to answer early. */
    @FunctionalInterface
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** A part of the app registers its paths (and sets up its collections) here. */
    public interface Part {
        void register(Routes routes, Store store);
    }

    static final class Route {
        final String method;
        final String pattern;
        final String[] segments;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.segments = split(pattern);
            this.handler = handler;
        }
    }

    static final class Match {
        final Route route;
        final Map<String, String> vars;

        Match(Route route, Map<String, String> vars) {
            this.route = route;
            this.vars = vars;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Routes get(String pattern, Handler handler) {
        return add("GET", pattern, handler);
    }

    public Routes post(String pattern, Handler handler) {
        return add("POST", pattern, handler);
    }

    /** Any method: the app reaches some paths with both GET and POST. */
    public Routes any(String pattern, Handler handler) {
        return add("*", pattern, handler);
    }

    public synchronized Routes add(String method, String pattern, Handler handler) {
        routes.removeIf(r -> r.method.equals(method) && r.pattern.equals(pattern));
        routes.add(new Route(method, pattern, handler));
        return this;
    }

    /** The registered patterns, for the server's index page. */
    public synchronized List<String> list() {
        List<String> out = new ArrayList<>();
        for (Route r : routes) {
            out.add(r.method + " " + r.pattern);
        }
        return out;
    }

    /** The route for a request: an exact method wins over "*", a literal segment over a variable. */
    synchronized Match match(String method, String path) {
        String[] segs = split(path);
        Match best = null;
        int bestScore = -1;
        for (Route r : routes) {
            if (!r.method.equals("*") && !r.method.equalsIgnoreCase(method)) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            int score = score(r.segments, segs, vars);
            if (score < 0) {
                continue;
            }
            score = score * 2 + (r.method.equals("*") ? 0 : 1);
            if (score > bestScore) {
                best = new Match(r, vars);
                bestScore = score;
            }
        }
        return best;
    }

    private static int score(String[] pattern, String[] path, Map<String, String> vars) {
        int literal = 0;
        for (int i = 0; i < pattern.length; i++) {
            String p = pattern[i];
            if (p.startsWith("{") && p.endsWith("...}")) {
                vars.put(p.substring(1, p.length() - 4), String.join("/", java.util.Arrays.copyOfRange(path, Math.min(i, path.length), path.length)));
                return literal;
            }
            if (i >= path.length) {
                return -1;
            }
            if (p.startsWith("{") && p.endsWith("}")) {
                vars.put(p.substring(1, p.length() - 1), path[i]);
            } else if (p.equals(path[i])) {
                literal++;
            } else {
                return -1;
            }
        }
        return pattern.length == path.length ? literal : -1;
    }

    private static String[] split(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.isEmpty() ? new String[0] : p.split("/");
    }
}
