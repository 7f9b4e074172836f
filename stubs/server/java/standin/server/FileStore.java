// Stand-in backend server for the app's own server (not available here): stored files.
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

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
