/*
 * When NetUtil reports NETWORK_NONE for BaseApp.mContext, the Cache-Control header is replaced
 * with only-if-cached and max-stale 60 seconds, so OkHttp answers from its cache, or with a 504,
 * instead of the network.
 */
package com.galravio.module_base.network;

import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.utils.NetUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在无网络的情况下，读取缓存数据
 */
public class OfflineCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        if (NetUtil.getNetWorkStart(BaseApp.mContext) == NetUtil.NETWORK_NONE) {

            request = request.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60)
                    .build();

        }

        return chain.proceed(request);

    }

}
