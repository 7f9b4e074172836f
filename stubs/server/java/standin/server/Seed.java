// Stand-in backend server for the app's own server (not available here): seed data loader.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Reads every "seed/*.json" on the class path, in file-name order. Each file is one JSON object
 * whose keys are collection names and whose values are arrays of records; records of the same
 * collection from several files are added together. The key "files" is special: its records
 * {fileId, name, contentType, resource, transcodeId, coverId} put class-path resources (under
 * seed/files/) into the file store under their ids.
 */
final class Seed {

    static final String DIR = "seed";

    private Seed() {
    }

    static List<String> load(Store store, FileStore files) throws IOException {
        List<String> loaded = new ArrayList<>();
        for (String resource : list()) {
            try (InputStream in = Seed.class.getClassLoader().getResourceAsStream(resource)) {
                String text = new String(readAll(in), StandardCharsets.UTF_8);
                JsonObject root = Json.parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                    if (!e.getValue().isJsonArray()) {
                        continue; // e.g. a "_comment" string
                    }
                    for (JsonElement item : e.getValue().getAsJsonArray()) {
                        if (!item.isJsonObject()) {
                            continue;
                        }
                        if (e.getKey().equals("files")) {
                            addFile(files, item.getAsJsonObject());
                        } else {
                            store.col(e.getKey()).add(item.getAsJsonObject());
                        }
                    }
                }
            } catch (RuntimeException e) {
                throw new IOException("bad seed file " + resource + ": " + e.getMessage(), e);
            }
            loaded.add(resource);
        }
        return loaded;
    }

    private static void addFile(FileStore files, JsonObject f) throws IOException {
        long id = Json.num(f, "fileId", -1);
        FileStore.StoredFile stored = files.putResource(id, Json.str(f, "name"), Json.str(f, "contentType"),
                DIR + "/files/" + Json.str(f, "resource"));
        long transcode = Json.num(f, "transcodeId", -1);
        long cover = Json.num(f, "coverId", -1);
        stored.transcodeId = transcode > 0 ? transcode : null;
        stored.coverId = cover > 0 ? cover : null;
    }

    /** The seed JSON resources, from class-path directories and jars. */
    static List<String> list() throws IOException {
        TreeSet<String> names = new TreeSet<>();
        Enumeration<URL> dirs = Seed.class.getClassLoader().getResources(DIR);
        for (URL url : Collections.list(dirs)) {
            if ("file".equals(url.getProtocol())) {
                File[] children = new File(URLDecoder.decode(url.getPath(), "UTF-8")).listFiles();
                if (children != null) {
                    for (File f : children) {
                        if (f.isFile() && f.getName().endsWith(".json")) {
                            names.add(f.getName());
                        }
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    for (JarEntry entry : Collections.list(jar.entries())) {
                        String n = entry.getName();
                        if (n.startsWith(DIR + "/") && n.endsWith(".json") && n.indexOf('/', DIR.length() + 1) < 0) {
                            names.add(n.substring(DIR.length() + 1));
                        }
                    }
                }
            }
        }
        List<String> out = new ArrayList<>();
        for (String n : names) {
            out.add(DIR + "/" + n);
        }
        return out;
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
