// Stand-in backend server for the app's own server (not available here): files, uploads, H5 pages.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

/**
 * Paths every part relies on: the file store (FILE_BASE_URL + id + "/resource" | "/transcode" |
 * "/cover"), the two upload paths, the H5 pages of the "pages" collection and an index at "/".
 */
final class CorePart implements Routes.Part {

    static final String FILES = "/web-manager/file/manager/redirect/{id}/{form}";
    static final String UPLOAD = "/web-manager/file/manager/upload/hide";
    static final String UPLOAD_MANY = "/web-manager/file/manager/uploads/hide";
    /** Pages collection: {pageKey, title, body}; "{AppName}" in them becomes the AppName parameter. */
    static final String PAGES = "pages";

    @Override
    public void register(Routes routes, Store store) {
        store.col(PAGES).idField("pageKey");
        routes.get(FILES, CorePart::file);
        // The same file under a name of its own, for links whose ending names the type (".pdf").
        routes.get(FILES + "/{name}", CorePart::file);
        routes.post(UPLOAD, CorePart::upload);
        routes.post(UPLOAD_MANY, CorePart::uploadMany);
        routes.get("/h5/page/{key}", CorePart::page);
        routes.get("/", call -> index(routes));
    }

    /** Serves a stored file, honouring a single "Range: bytes=a-b" for media players. */
    static Reply file(Call call) {
        long id;
        try {
            id = (long) Double.parseDouble(call.pathVar("id"));
        } catch (NumberFormatException e) {
            return Reply.notFound("file " + call.pathVar("id"));
        }
        String form = call.pathVar("form");
        if (!Arrays.asList("resource", "transcode", "cover").contains(form)) {
            return Reply.notFound("file form " + form);
        }
        FileStore.StoredFile f = call.fileStore().get(id, form);
        if (f == null) {
            return Reply.notFound("file " + id);
        }
        String range = call.header("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",") && f.bytes.length > 0) {
            String[] ab = range.substring(6).split("-", -1);
            try {
                long len = f.bytes.length;
                long a = ab[0].isEmpty() ? len - Long.parseLong(ab[1]) : Long.parseLong(ab[0]);
                long b = ab[0].isEmpty() || ab[1].isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(ab[1]));
                if (a >= 0 && a <= b) {
                    return Reply.bytes(206, f.contentType, Arrays.copyOfRange(f.bytes, (int) a, (int) b + 1))
                            .header("Content-Range", "bytes " + a + "-" + b + "/" + len)
                            .header("Accept-Ranges", "bytes");
                }
            } catch (NumberFormatException ignored) {
                // falls back to the whole file
            }
        }
        return Reply.bytes(200, f.contentType, f.bytes)
                .header("Accept-Ranges", "bytes")
                .header("Content-Disposition", "inline; filename=\"" + asciiName(f.name) + "\"");
    }

    /** Header values must be printable ASCII; other characters of a file name become '_'. */
    private static String asciiName(String name) {
        return (name == null ? "file" : name).replaceAll("[^\\x20-\\x7e]|\"", "_");
    }

    /**
     * One file in part "file" (name from originalFileName), or one chunk of a chunked upload
     * (chunkCount, curChunk from 0, md5). Answers the new file id; a chunk before the last
     * answers null.
     */
    static Reply upload(Call call) {
        List<Multipart.Part> parts = call.files();
        if (parts.isEmpty()) {
            return call.fail("没有上传文件");
        }
        Multipart.Part part = parts.get(0);
        String name = call.param("originalFileName", part.filename);
        FileStore.StoredFile f;
        if (call.param("chunkCount") != null && call.param("md5") != null) {
            f = call.fileStore().putChunk(call.param("md5"), call.intParam("curChunk", 0),
                    call.intParam("chunkCount", 1), name, null, part.bytes);
            if (f == null) {
                return call.ok();
            }
        } else {
            f = call.fileStore().put(name, contentType(part, name), part.bytes);
        }
        return call.ok(f.id);
    }

    /** Several files in parts "files"; answers {list: [file id, ...]} as strings. */
    static Reply uploadMany(Call call) {
        List<Multipart.Part> parts = call.files();
        if (parts.isEmpty()) {
            return call.fail("没有上传文件");
        }
        String[] names = call.param("originalFileNames", "").split(",");
        JsonArray ids = new JsonArray();
        for (int i = 0; i < parts.size(); i++) {
            Multipart.Part part = parts.get(i);
            String name = i < names.length && !names[i].trim().isEmpty() ? names[i].trim() : part.filename;
            ids.add(Long.toString(call.fileStore().put(name, contentType(part, name), part.bytes).id));
        }
        JsonObject data = new JsonObject();
        data.add("list", ids);
        return call.ok(data);
    }

    /** The app labels every upload image/png; the file name says better when it has an extension. */
    private static String contentType(Multipart.Part part, String name) {
        String guessed = FileStore.guessType(name);
        return guessed.equals("application/octet-stream") && part.contentType != null ? part.contentType : guessed;
    }

    static Reply page(Call call) {
        JsonObject page = call.col(PAGES).byId(call.pathVar("key"));
        if (page == null) {
            return Reply.notFound("page " + call.pathVar("key"));
        }
        String appName = escape(call.param("AppName", ""));
        String title = escape(Json.str(page, "title", "")).replace("{AppName}", appName);
        String body = Json.str(page, "body", "").replace("{AppName}", appName);
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>" + title + "</title></head><body><h2>" + title + "</h2>" + body + "</body></html>");
    }

    static Reply index(Routes routes) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>stand-in server</title></head><body><h3>stand-in server paths</h3><ul>");
        for (String r : routes.list()) {
            sb.append("<li>").append(escape(r)).append("</li>");
        }
        return Reply.html(sb.append("</ul></body></html>").toString());
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
