// Stand-in backend server for the app's own server (not available here): entry point.
package standin.server;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * A small working replacement for the app's backend, reached by the app over HTTP through its
 * stored "baseUrl". It listens on the given port and also on port 9100 (the app's TV programme
 * URLs append ":9100" to the base URL), with the same paths on both. The data is the seed JSON
 * (seed/*.json on the class path) plus what the app writes while it runs, in memory only.
 * Requests are handled one at a time under one lock.
 */
public final class StandInServer {

    public static final int TV_PORT = 9100;
    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());

    final Store store = new Store();
    final Sessions sessions = new Sessions(store);
    final Toggles toggles = new Toggles();
    final FileStore files = new FileStore();
    final Routes routes = new Routes();
    private final Object lock = new Object();
    private final List<MockWebServer> servers = new ArrayList<>();
    private final boolean verbose = Boolean.getBoolean("standin.server.verbose");
    private String host;
    private int port;
    private int tvPort;

    private StandInServer() {
    }

    /** Starts on host:port and on host:9100 for the TV paths. Port 0 picks a free port. */
    public static StandInServer start(String host, int port) throws IOException {
        return start(host, port, TV_PORT);
    }

    /** Starts on host:port and, when tvPort > 0, also on host:tvPort. */
    public static StandInServer start(String host, int port, int tvPort) throws IOException {
        MOCK_LOG.setLevel(Level.WARNING);
        StandInServer s = new StandInServer();
        // Parts first: they name their collections' id fields before the seed records arrive.
        for (Routes.Part part : Parts.all()) {
            part.register(s.routes, s.store);
        }
        for (String seed : Seed.load(s.store, s.files)) {
            System.out.println("[stand-in server] seed " + seed);
        }
        s.host = host;
        try {
            s.port = s.listen(host, port);
            s.tvPort = tvPort > 0 ? s.listen(host, tvPort) : -1;
        } catch (IOException e) {
            s.stop();
            throw e;
        }
        return s;
    }

    private int listen(String host, int port) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // MockWebServer keeps every request for takeRequest(); drop them to bound memory.
                while (server.takeRequest(0, TimeUnit.MILLISECONDS) != null) {
                    // discard
                }
                return handle(request);
            }
        });
        server.start(InetAddress.getByName(host), port);
        servers.add(server);
        return server.getPort();
    }

    /** "http://host" on port 80, otherwise "http://host:port": the value for AppSp "baseUrl". */
    public String baseUrl() {
        String h = "0.0.0.0".equals(host) ? "127.0.0.1" : host;
        return port == 80 ? "http://" + h : "http://" + h + ":" + port;
    }

    public int port() {
        return port;
    }

    public Routes routes() {
        return routes;
    }

    public Store store() {
        return store;
    }

    public Sessions sessions() {
        return sessions;
    }

    public Toggles toggles() {
        return toggles;
    }

    public FileStore files() {
        return files;
    }

    public void stop() {
        for (MockWebServer server : servers) {
            try {
                server.shutdown();
            } catch (IOException ignored) {
                // already closed
            }
        }
        servers.clear();
    }

    /** The base for links handed to the app: the Host it used, unless it came in on the TV port. */
    String publicBaseUrl(String hostHeader) {
        if (hostHeader == null || hostHeader.isEmpty() || hostHeader.endsWith(":" + tvPort)) {
            return baseUrl();
        }
        return "http://" + hostHeader;
    }

    private MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "/" : url.encodedPath();
        Routes.Match match = routes.match(request.getMethod(), path);
        Reply reply;
        if (match == null) {
            System.out.println("[stand-in server] no route: " + request.getMethod() + " " + path);
            reply = Reply.notFound(request.getMethod() + " " + path);
        } else {
            synchronized (lock) {
                try {
                    reply = match.route.handler.handle(new Call(this, request, path, match.vars));
                } catch (Reply.Halt halt) {
                    reply = halt.reply;
                } catch (Exception | Error e) {
                    System.out.println("[stand-in server] error in " + request.getMethod() + " " + path + ": " + e);
                    e.printStackTrace(System.out);
                    reply = Reply.text(500, "server error: " + e);
                }
            }
        }
        if (verbose) {
            System.out.println("[stand-in server] " + request.getMethod() + " " + request.getPath() + " -> "
                    + (reply.raw != null ? "raw" : Integer.toString(reply.status)));
        }
        try {
            return reply.toMockResponse();
        } catch (RuntimeException e) {
            System.out.println("[stand-in server] bad reply for " + request.getMethod() + " " + path + ": " + e);
            return Reply.text(500, "server error: " + e).toMockResponse();
        }
    }

    /** Runs until killed. Arguments: [port (default 80)] [host (default 127.0.0.1)]. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 80;
        String host = args.length > 1 ? args[1] : "127.0.0.1";
        StandInServer server = start(host, port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("[stand-in server] running at " + server.baseUrl()
                + " (TV paths also on port " + TV_PORT + "); store this as AppSp \"baseUrl\"");
        Thread.currentThread().join();
    }
}
