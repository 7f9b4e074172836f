// Stand-in backend server for the app's own server (not available here): one HTTP answer.
package standin.server;

import com.google.gson.JsonElement;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * What a handler answers: a status, a content type and a body, or a ready MockResponse for special
 * cases such as a WebSocket upgrade (MockResponse.withWebSocketUpgrade).
 */
public final class Reply {

    final int status;
    final String contentType;
    final byte[] body;
    final Map<String, String> headers = new LinkedHashMap<>();
    final MockResponse raw;

    private Reply(int status, String contentType, byte[] body, MockResponse raw) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
        this.raw = raw;
    }

    public static Reply json(JsonElement json) {
        return new Reply(200, "application/json; charset=utf-8",
                Json.GSON.toJson(json).getBytes(StandardCharsets.UTF_8), null);
    }

    public static Reply html(String html) {
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
    }

    public static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), null);
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, body, null);
    }

    public static Reply notFound(String what) {
        return text(404, "not found: " + what);
    }

    /** Hands a MockResponse straight to the client, e.g. a WebSocket upgrade. */
    public static Reply raw(MockResponse response) {
        return new Reply(0, null, null, response);
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    MockResponse toMockResponse() {
        if (raw != null) {
            return raw;
        }
        MockResponse response = new MockResponse().setResponseCode(status);
        if (contentType != null) {
            response.setHeader("Content-Type", contentType);
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            response.setHeader(e.getKey(), e.getValue());
        }
        response.setBody(new okio.Buffer().write(body == null ? new byte[0] : body));
        return response;
    }

    /** Thrown by a handler to stop and answer at once (e.g. login expired, bad parameter). */
    public static final class Halt extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Reply reply;

        public Halt(Reply reply) {
            super(null, null, false, false);
            this.reply = reply;
        }
    }
}
