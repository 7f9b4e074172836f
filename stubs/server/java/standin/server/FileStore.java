// Stand-in backend server for the app's own server (not available here): stored files.
package standin.server;

import com.google.gson.JsonObject;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import javax.imageio.ImageIO;

/**
 * Files by numeric id: the seed's files (read from the class path) and whatever the app uploads.
 * A file may name other files as its "transcode" or "cover" form; without one the original is
 * served for that form too.
 */
public final class FileStore {

    public static final class StoredFile {
        public final long id;
        public final String name;
        public final String contentType;
        public final byte[] bytes;
        public Long transcodeId;
        public Long coverId;

        StoredFile(long id, String name, String contentType, byte[] bytes) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private final Map<Long, StoredFile> files = new HashMap<>();
    /** Chunked uploads in progress, by the md5 the app sends: chunk index -> bytes. */
    private final Map<String, TreeMap<Integer, byte[]>> chunks = new HashMap<>();
    private long nextId = 1;

    public StoredFile get(long id) {
        return files.get(id);
    }

    /** The file for a form: "resource" (original), "transcode" or "cover". */
    public StoredFile get(long id, String form) {
        StoredFile f = files.get(id);
        if (f == null) {
            return null;
        }
        Long other = "transcode".equals(form) ? f.transcodeId : "cover".equals(form) ? f.coverId : null;
        StoredFile alt = other == null ? null : files.get(other);
        return alt != null ? alt : f;
    }

    /** Stores a file under a new id. */
    public StoredFile put(String name, String contentType, byte[] bytes) {
        return put(nextId, name, contentType, bytes);
    }

    /** Stores a file under the given id (seed files keep their ids). */
    public StoredFile put(long id, String name, String contentType, byte[] bytes) {
        String type = contentType == null || contentType.isEmpty() ? guessType(name) : contentType;
        StoredFile f = new StoredFile(id, name, type, bytes);
        files.put(id, f);
        nextId = Math.max(nextId, id + 1);
        return f;
    }

    /**
     * Takes one chunk of a chunked upload (index from 0). Returns the stored file once all chunks
     * of that md5 have arrived, otherwise null.
     */
    public StoredFile putChunk(String md5, int index, int count, String name, String contentType, byte[] bytes) {
        TreeMap<Integer, byte[]> parts = chunks.computeIfAbsent(md5, k -> new TreeMap<>());
        parts.put(index, bytes);
        if (parts.size() < count) {
            return null;
        }
        chunks.remove(md5);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] part : parts.values()) {
            all.write(part, 0, part.length);
        }
        return put(name, contentType, all.toByteArray());
    }

    /** Loads a class-path resource as a file with the given id. */
    public StoredFile putResource(long id, String name, String contentType, String resource) throws IOException {
        try (InputStream in = FileStore.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IOException("seed file resource missing: " + resource);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return put(id, name, contentType, out.toByteArray());
        }
    }

    /**
     * Gives a post its fileInfo as the backend does: v_json is the width and height of its first
     * stored picture (webPictureId, ids comma-separated), else of its video (webVideoId, an MP4's
     * video track); a post with no such file, or one whose size can't be read, gets none.
     */
    public void putFileInfo(JsonObject post) {
        String pictureIds = Json.str(post, "webPictureId");
        String ids = pictureIds == null || pictureIds.isEmpty() ? Json.str(post, "webVideoId") : pictureIds;
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            StoredFile f;
            try {
                f = get((long) Double.parseDouble(id.trim()));
            } catch (NumberFormatException e) {
                continue;
            }
            if (f != null) {
                int[] size = size(f.bytes);
                if (size != null) {
                    JsonObject v = new JsonObject();
                    v.addProperty("width", size[0]);
                    v.addProperty("height", size[1]);
                    JsonObject info = new JsonObject();
                    info.add("v_json", v);
                    post.add("fileInfo", info);
                }
                return;
            }
        }
    }

    private static int[] size(byte[] bytes) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image != null) {
                return new int[]{image.getWidth(), image.getHeight()};
            }
        } catch (IOException e) {
            // not a picture: perhaps a video
        }
        return trackSize(ByteBuffer.wrap(bytes), 0, bytes.length);
    }

    /** Width and height (16.16 fixed point, at the end of a tkhd box) of the first track that has them. */
    private static int[] trackSize(ByteBuffer b, int from, int to) {
        for (int at = from; at + 8 <= to; ) {
            long size = b.getInt(at) & 0xffffffffL;
            String type = new String(b.array(), at + 4, 4, StandardCharsets.ISO_8859_1);
            if (size == 0) {
                size = to - at;
            }
            if (size < 8 || at + size > to) {
                return null;
            }
            int end = (int) (at + size);
            if (type.equals("moov") || type.equals("trak")) {
                int[] found = trackSize(b, at + 8, end);
                if (found != null) {
                    return found;
                }
            } else if (type.equals("tkhd") && size >= 92 && b.getInt(end - 8) >>> 16 > 0 && b.getInt(end - 4) >>> 16 > 0) {
                return new int[]{b.getInt(end - 8) >>> 16, b.getInt(end - 4) >>> 16};
            }
            at = end;
        }
        return null;
    }

    public static String guessType(String name) {
        String n = name == null ? "" : name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".m3u8")) return "application/vnd.apple.mpegurl";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".txt")) return "text/plain; charset=utf-8";
        return "application/octet-stream";
    }
}
