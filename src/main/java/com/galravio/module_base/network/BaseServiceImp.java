/*
 * Implements BaseService by forwarding each request to the HttpUtil singleton, with a fresh
 * CommonJsonCallback per call that carries the listener, target class, URL, parameters and cache
 * flags and later parses the reply and reports to the listener on the main thread. No request
 * logic lives here.
 */
package com.galravio.module_base.network;

import java.util.HashMap;
import java.util.Map;
import java.util.List;

public class BaseServiceImp implements BaseService {

    private static BaseServiceImp instance;

    /**
     * Lazily creates the shared instance on the first call and returns that same one afterwards;
     * the class holds no other state.
     */
    public static BaseServiceImp getInstance() {
        if (instance == null) {
            instance = new BaseServiceImp();
        }
        return instance;
    }

    @Override
    public void uploadImage(final String requestUrl, Map<String, String> param, List<String> filePaths, OnLoadListener listener, Class<?> clazz, OnFileUpListener onFileUpListener) {
        // No showCache flags are given to the callback, so upload replies are never cached or
        // replayed.
        HttpUtil.getInstance().uploadImage(requestUrl, param, filePaths, new CommonJsonCallback(listener, clazz,requestUrl,param),onFileUpListener);
    }

    @Override
    public void uploadBlockFile(final String requestUrl, Map<String, String> param, byte[] data, OnLoadListener listener, Class<?> clazz, OnFileUpListener onFileUpListener) {
        HttpUtil.getInstance().uploadBlockFile(requestUrl,param,data,new CommonJsonCallback(listener, clazz,requestUrl,param),onFileUpListener);
    }

    @Override
    public void doPost(String requestUrl, Map<String, String> param, OnLoadListener listener, Class<?> clazz, boolean... showCache) {
        HttpUtil.getInstance().doPost(requestUrl, param, new CommonJsonCallback(listener, clazz,requestUrl,param,showCache));
    }

    @Override
    public void doPostBody(String requestUrl, Map<String, String> param, OnLoadListener listener, Class<?> clazz, boolean... showCache) {
        HttpUtil.getInstance().doPostBody(requestUrl, param, new CommonJsonCallback(listener, clazz,requestUrl,param,showCache));
    }

    @Override
    public void doPostBodyObj(String requestUrl, Object param, OnLoadListener listener, Class<?> clazz, boolean... showCache) {
        // The params handed to the callback are null, so with caching on the key is built from
        // Gson's "null" text plus the URL, and every object posted to one URL shares one cache
        // entry.
        HttpUtil.getInstance().doPostBodyObg(requestUrl, param, new CommonJsonCallback(listener, clazz,requestUrl,null,showCache));
    }

    @Override
    public void doGet(String requestUrl, Map<String, String> param, OnLoadListener listener, Class<?> clazz, boolean... showCache) {
        // Unlike the other methods, showCache also goes to HttpUtil.doGet itself, not only to the
        // callback.
        HttpUtil.getInstance().doGet(requestUrl, param, new CommonJsonCallback(listener, clazz,requestUrl,param,showCache),showCache);
    }

    @Override
    public void doPostNoPrivacyJson(String requestUrl, Map<String, String> param, OnLoadListener listener, Class<?> clazz, boolean... showCache) {
        HttpUtil.getInstance().doPostNoPrivacy(requestUrl, param, new CommonJsonCallback(listener, clazz,requestUrl,param,showCache));
    }

    @Override
    public void doGetNoPrivacy(String requestUrl, Map<String, String> param, OnLoadListener listener, Class<?> clazz, boolean... showCache) {
        HttpUtil.getInstance().doGetNoPrivacy(requestUrl, param, new CommonJsonCallback(listener, clazz,requestUrl,param,showCache));
    }
}
