package com.galravio.module_base.net;

/**
 * OkhttpUtils 的请求回调，两个方法都在主线程回调。
 * OnSuccess 收到的是服务器返回的原文（{status, desc, data}），由调用方自己解析。
 */
public interface OnNetListener {

    void OnSuccess(String body);

    void OnFailed(Exception e);
}
