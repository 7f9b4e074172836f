/*
 * Turns a stored resource path into an absolute URL, choosing between pass-through, file-id and
 * server-relative forms by the shape of the trimmed text.
 */
package com.galravio.module_base.utils;

import android.text.TextUtils;

import com.galravio.module_base.Api.UrlConstant;

/**
 * 资源路径转完整地址：http(s) 开头的原样返回；纯数字视为文件 id，取 FILE_BASE_URL + id + /transcode；
 * 其他视为服务器上的相对路径，拼在服务器地址后面。空路径返回 ""。
 */
public class PathUtils {

    public static String getFileUrl(String path) {
        if (TextUtils.isEmpty(path) || "null".equals(path)) {
            return "";
        }
        path = path.trim();
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        // Only an all-digit string counts as a file id, so 12a or -5 go to the relative branch.
        if (TextUtils.isDigitsOnly(path)) {
            return UrlConstant.FILE_BASE_URL + path + UrlConstant.TYPE_TRANSCODE;
        }
        String base = UrlConstant.getBaseUrl();
        // One trailing slash is dropped from the base and one leading slash is ensured on the
        // path. So base x/ with path a/b and base x with path /a/b both give x/a/b.
        if (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + (path.startsWith("/") ? "" : "/") + path;
    }
}
