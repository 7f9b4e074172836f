/*
 * Wraps an image URL for Glide so that the cache key is only the part after the host, which keeps
 * images cached when the scheme or host changes.
 */
package com.galravio.module_base.utils.glide;

import com.bumptech.glide.load.model.GlideUrl;

/**
 * Glide 地址：缓存键只取地址中主机之后的部分（路径和参数），服务器地址改了（换环境）时
 * 仍命中同一份缓存。
 */
public class RetargetableGlideUrl extends GlideUrl {

    private final String url;

    public RetargetableGlideUrl(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public String getCacheKey() {
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        return path < 0 ? url : url.substring(path);
    }
}
