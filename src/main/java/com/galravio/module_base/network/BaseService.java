/*
 * Contract for the app's HTTP calls: each method takes a URL, parameters, an OnLoadListener that
 * receives the outcome and a Class<?> for the result type. In BaseServiceImp the first element of
 * the trailing boolean varargs turns on response caching, while the upload methods take no such
 * flag and report progress through an OnFileUpListener instead.
 */
package com.galravio.module_base.network;

import java.util.HashMap;
import java.util.Map;
import java.util.List;

public interface BaseService {

    //图片上传
    void uploadImage(final String requestUrl, Map<String, String> param, List<String> filePaths, OnLoadListener listener, Class<?> clazz, OnFileUpListener onFileUpListener);
    //大文件
    void uploadBlockFile(final String requestUrl, Map<String, String> param, byte[] data, OnLoadListener listener, Class<?> clazz, OnFileUpListener onFileUpListener);

    //普通的 post 请求
    void doPost(final String requestUrl, Map<String, String> param, OnLoadListener listener, Class<?> clazz, boolean... showCache);
    void doPostBody(final String requestUrl, Map<String, String> param, OnLoadListener listener, Class<?> clazz, boolean... showCache);
    //普通的 post 请求 用 对象
    void doPostBodyObj(final String requestUrl, Object param, OnLoadListener listener, Class<?> clazz, boolean... showCache);
    /**
     * Only this method's implementation also hands the flags on to the HTTP layer itself, besides
     * the callback.
     */
    void doGet(final String requestUrl, Map<String, String> param, OnLoadListener listener, Class<?> clazz, boolean... showCache);

    //POST请求 NoPrivacy
    void doPostNoPrivacyJson(final String requestUrl, Map<String, String> param, OnLoadListener listener, Class<?> clazz, boolean... showCache);

    //GET请求 NoPrivacy
    void doGetNoPrivacy(final String requestUrl, Map<String, String> param, OnLoadListener listener, Class<?> clazz, boolean... showCache);
}
