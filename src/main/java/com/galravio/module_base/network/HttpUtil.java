/*
 * Sends the app's HTTP calls through one shared OkHttpClient: GETs with a hand-built query string,
 * form and JSON POSTs, and multipart uploads. Each method attaches the same headers and then
 * enqueues the call, so the caller's Callback runs on an OkHttp background thread. Those headers
 * are the tenant and project ids read once from UrlConstant when the class loads, a msgId from the
 * millisecond clock, the "userToken" value from BaseApp.userSP, osType "1" and a deviceId. doGet,
 * doPost, doPostBody and doPostBodyObg send DeviceUtils.getUniqueDeviceId(), while the NoPrivacy
 * variants and both uploads send an empty deviceId. The uploads wrap their body in
 * CustomMultipartBody and repost its progress and failure events to the main thread through
 * handler.
 */
package com.galravio.module_base.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.itkacher.okhttpprofiler.OkHttpProfilerInterceptor;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.BaseApp;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class HttpUtil {

    /**
     * Created on the first getInstance() call and returned by every later one, so all requests
     * share one client and its connection pool.
     */
    private static HttpUtil instance;
    private final OkHttpClient okHttpClient;
    private final Gson gson;
    /**
     * Bound to the main looper; the upload methods post listener calls through it so onFileUp and
     * onFileUpFailed run on the UI thread.
     */
    private final Handler handler;
    private static final String TAG = "HttpUtil";
    /**
     * Seconds, applied separately to the connect, read and write timeouts, so one call can take
     * longer than 30 seconds in total.
     */
    private static final int OUT_TIME = 30;
    /**
     * Read once from UrlConstant.getTenId() during class initialization and sent as the webTenId
     * header on every request; webProId below is fixed the same way.
     */
    public static final String webTenId = UrlConstant.getTenId();
    private static final String CONTENT_TYPE = "application/json";
    private static final String webProId = UrlConstant.getWebProId();
    private static final String osType = "1";
    /**
     * Every uploadImage file part is labelled with this type, whatever the file's real format.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");

    /**
     * Builds the only client; the SSL socket factory and trust manager both come from HttpsTools,
     * and OkHttpProfilerInterceptor sees every request and response.
     */
    private HttpUtil() {

        okHttpClient = new OkHttpClient.Builder()
                //设置连接超时时间
                .connectTimeout(OUT_TIME, TimeUnit.SECONDS)
                //设置读取超时时间
                .readTimeout(OUT_TIME, TimeUnit.SECONDS)
                //设置写的超时时间
                .writeTimeout(OUT_TIME, TimeUnit.SECONDS)
                .sslSocketFactory(HttpsTools.initSSLSocketFactory(), HttpsTools.initTrustManager())
                .addInterceptor(new OkHttpProfilerInterceptor())
                .build();

        gson = new Gson();
        handler = new Handler(Looper.getMainLooper());

    }


    /**
     * Returns the single instance, creating it on the first call.
     */
    public static HttpUtil getInstance() {

        if (instance == null) {

            instance = new HttpUtil();

        }

        return instance;

    }


    /**
     * Builds the query string by hand and appends keys as given and values URL-encoded (Uri.encode).
     * A null value becomes an empty string, an empty map leaves url unchanged, and params must not
     * be null. HashMap order is unspecified, so parameter order can vary. Example: "a" with {k=1,
     * m=null} gives "a?k=1&m=".
     */
    public void doGet(final String url, final Map<String, String> params, final Callback callback, boolean... cache) {

        StringBuilder stringBuilder = new StringBuilder(url);

        // i counts the entries appended so far: only the first is preceded by "?", and every later
        // one by "&".
        int i = 0;

        for (Map.Entry<String, String> entry : params.entrySet()) {

            if (entry != null) {

                if (i == 0) {

                    stringBuilder.append("?");
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append("=");
                    stringBuilder.append(Uri.encode(entry.getValue() != null ? entry.getValue() : ""));

                } else {

                    stringBuilder.append("&");
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append("=");
                    stringBuilder.append(Uri.encode(entry.getValue() != null ? entry.getValue() : ""));

                }

                i++;

            }

        }

        // Logs the full URL, including every encoded parameter value.
        Log.i(TAG, stringBuilder.toString() + "");

        // msgId is the current time in milliseconds as text, so two requests built in the same
        // millisecond carry equal ids; token falls back to an empty string when no "userToken" is
        // stored.
        Request request = new Request.Builder()
                .addHeader("Content-type", "application/json")
                .addHeader("webTenId", webTenId)
                .addHeader("msgId", System.currentTimeMillis() + "")
                .addHeader("token", BaseApp.userSP.getString("userToken", ""))
                .addHeader("osType", osType)
                .addHeader("webProId", webProId)
                .addHeader("deviceId", DeviceUtils.getUniqueDeviceId())

                .url(stringBuilder.toString())
                .build();

        // Returns at once; the response, or a connection or timeout error, reaches callback on an
        // OkHttp worker thread, not the main thread.
        okHttpClient.newCall(request).enqueue(callback);

    }

    /**
     * POST请求，
     *
     * @param url
     * @param params
     * @param callback
     */
    public void doPost(final String url, final Map<String, String> params, final Callback callback) {

        // Each entry becomes a form field, and a null value is sent as an empty string, e.g. {a=1,
        // b=null} gives a=1&b=; params must not be null because its entrySet is read directly.
        FormBody.Builder formBody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {

            if (entry != null) {

                formBody.add(entry.getKey(), entry.getValue() != null ? entry.getValue() :

                        "");

            }

        }

        Request request = new Request.Builder()
                .url(url)
                .post(formBody.build())
                .addHeader("Content-type", "application/json")
                .addHeader("webTenId", webTenId)
                .addHeader("msgId", System.currentTimeMillis() + "")
                .addHeader("token", BaseApp.userSP.getString("userToken", ""))
                .addHeader("osType", osType)
                .addHeader("webProId", webProId)
                .addHeader("deviceId",  DeviceUtils.getUniqueDeviceId())


                .build();

        okHttpClient.newCall(request).enqueue(callback);

    }

    /**
     * Sends params as a JSON object instead of form fields; for example {k=1} becomes the body
     * {"k":"1"}, since every value is a String.
     */
    public void doPostBody(final String url, final Map<String, String> params, final Callback callback) {

        String json = gson.toJson(params);

        // The charset in the media type makes OkHttp encode json as UTF-8 bytes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Content-type", "application/json")
                .addHeader("webTenId", webTenId)
                .addHeader("msgId", System.currentTimeMillis() + "")
                .addHeader("token", BaseApp.userSP.getString("userToken", ""))
                .addHeader("osType", osType)
                .addHeader("webProId", webProId)
                .addHeader("deviceId",  DeviceUtils.getUniqueDeviceId())


                .build();

        okHttpClient.newCall(request).enqueue(callback);

    }

    /**
     * Works like doPostBody but serializes any object with Gson's default rules, so the JSON keys
     * follow the object's field names; a null params is sent as the literal body null.
     */
    public void doPostBodyObg(final String url, final Object params, final Callback callback) {

        String json = gson.toJson(params);


        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .addHeader("Content-type", "application/json")
                .addHeader("webTenId", webTenId)
                .addHeader("msgId", System.currentTimeMillis() + "")
                .addHeader("token", BaseApp.userSP.getString("userToken", ""))
                .addHeader("osType", osType)
                .addHeader("webProId", webProId)
                .addHeader("deviceId",  DeviceUtils.getUniqueDeviceId())

                .build();

        okHttpClient.newCall(request).enqueue(callback);

    }


    /**
     * Identical to doPost except that the deviceId header is sent empty instead of
     * DeviceUtils.getUniqueDeviceId().
     */
    public void doPostNoPrivacy(final String url, final Map<String, String> params, final Callback callback) {

        FormBody.Builder formBody = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {

            if (entry != null) {

                formBody.add(entry.getKey(), entry.getValue() != null ? entry.getValue() :

                        "");

            }

        }

        Request request = new Request.Builder()
                .url(url)
                .post(formBody.build())
                .addHeader("Content-type", "application/json")
                .addHeader("webTenId", webTenId)
                .addHeader("msgId", System.currentTimeMillis() + "")
                .addHeader("token", BaseApp.userSP.getString("userToken", ""))
                .addHeader("osType", osType)
                .addHeader("webProId", webProId)
                .addHeader("deviceId", "")


                .build();

        okHttpClient.newCall(request).enqueue(callback);

    }

    /**
     * Builds the URL exactly as doGet does and sends the same headers except an empty deviceId; it
     * takes no cache argument.
     */
    public void doGetNoPrivacy(final String url, final Map<String, String> params, final Callback callback) {

        StringBuilder stringBuilder = new StringBuilder(url);

        int i = 0;

        for (Map.Entry<String, String> entry : params.entrySet()) {

            if (entry != null) {

                if (i == 0) {

                    stringBuilder.append("?");
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append("=");
                    stringBuilder.append(Uri.encode(entry.getValue() != null ? entry.getValue() : ""));

                } else {

                    stringBuilder.append("&");
                    stringBuilder.append(entry.getKey());
                    stringBuilder.append("=");
                    stringBuilder.append(Uri.encode(entry.getValue() != null ? entry.getValue() : ""));

                }

                i++;

            }

        }

        Log.i(TAG, stringBuilder.toString() + "");

        Request request = new Request.Builder()
                .addHeader("Content-type", "application/json")
                .addHeader("webTenId", webTenId)
                .addHeader("msgId", System.currentTimeMillis() + "")
                .addHeader("token", BaseApp.userSP.getString("userToken", ""))
                .addHeader("osType", osType)
                .addHeader("webProId", webProId)
                .addHeader("deviceId", "")

                .url(stringBuilder.toString())
                .build();

        okHttpClient.newCall(request).enqueue(callback);

    }

    /**
     * Sends one multipart/form-data POST with every params entry as a text part (null values as
     * empty strings), followed by every path in fileList as a file part. params and fileList may
     * be null, but url, callback and onFileUpListener are used without checks.
     */
    public void uploadImage(final String url, Map<String, String> params, List<String> fileList, final Callback callback, final OnFileUpListener onFileUpListener) {

        //创建请求体
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (params != null) {

            Set<String> keyList = params.keySet();

            for (String key : keyList) {

                builder.addFormDataPart(key, params.get(key) != null ? params.get(key) : "");

            }
        }


        if (fileList != null && fileList.size() > 0) {

            // The part name depends on the endpoint: "files" when url equals
            // UrlConstant.MoreFileUpload, otherwise "file"; three paths sent to MoreFileUpload
            // give three parts, all named "files".
            String name = url.equals(UrlConstant.MoreFileUpload) ? "files" : "file";

            for (int i = 0; i < fileList.size(); i++) {

                // Each path is wrapped as given; the file is read only when the body is written,
                // so a missing file fails during sending, not when the request is built.
                File filePic = new File(fileList.get(i));

                builder.addFormDataPart(name, filePic.getName(), RequestBody.create(MEDIA_TYPE_PNG, filePic));

            }

        }

        MultipartBody multipartBody = builder.build();

        // CustomMultipartBody reports progress and failures to this inner listener; each event is
        // reposted through handler so the caller's onFileUpListener always runs on the main
        // thread.
        CustomMultipartBody customMultipartBody = new CustomMultipartBody(multipartBody, new OnFileUpListener() {

            @Override
            public void onFileUp(final int progress) {

                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        onFileUpListener.onFileUp(progress);

                    }

                });


            }

            @Override
            public void onFileUpFailed(final Exception e) {

                handler.post(new Runnable() {

                    @Override
                    public void run() {

                        onFileUpListener.onFileUpFailed(e);

                    }

                });


            }

        });

        Request.Builder builders = new Request.Builder();

        builders.url(url);

        builders.post(customMultipartBody);

        // Headers are added after the body; Request.Builder call order does not matter, only the
        // final build().
        builders.addHeader("Content-type", "application/json")
                .addHeader("webTenId", webTenId)
                .addHeader("msgId", System.currentTimeMillis() + "")
                .addHeader("token", BaseApp.userSP.getString("userToken", ""))
                .addHeader("osType", osType)
                .addHeader("webProId", webProId).addHeader("deviceId", "");

        Request request = builders.build();

        okHttpClient.newCall(request).enqueue(callback);

    }

    /**
     * Uploads a raw byte array as one file part named "file" with the fixed filename "filename",
     * alongside params as text parts, and reports progress the same way uploadImage does.
     */
    public void uploadBlockFile(final String url, Map<String, String> params, final byte[] bytes, final Callback callback, final OnFileUpListener onFileUpListener) {

        // Writes bytes as they are, with no media type; contentLength is not overridden, so OkHttp
        // treats this part's length as unknown (-1).
        RequestBody requestBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return null;
            }

            @Override
            public void writeTo(BufferedSink bufferedSink) throws IOException {

                bufferedSink.write(bytes);

            }

        };

        //创建请求体
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        if (params != null) {

            Set<String> keyList = params.keySet();

            for (String key : keyList) {

                builder.addFormDataPart(key, params.get(key) != null ? params.get(key) : "");

            }
        }


        // When bytes is null the part is skipped and requestBody is never written, so only the
        // text fields are sent.
        if (bytes != null) {

            builder.addFormDataPart("file", "filename", requestBody);

        }

        MultipartBody multipartBody = builder.build();

        CustomMultipartBody customMultipartBody = new CustomMultipartBody(multipartBody, new OnFileUpListener() {

            @Override
            public void onFileUp(final int progress) {

                // HttpUtil.this.handler is the same main-thread handler that uploadImage uses.
                HttpUtil.this.handler.post(new Runnable() {

                    @Override
                    public void run() {

                        onFileUpListener.onFileUp(progress);

                    }

                });


            }

            @Override
            public void onFileUpFailed(final Exception e) {

                HttpUtil.this.handler.post(new Runnable() {

                    @Override
                    public void run() {

                        onFileUpListener.onFileUpFailed(e);

                    }

                });


            }

        });

        Request.Builder builders = new Request.Builder();

        builders.url(url);

        builders.post(customMultipartBody);

        builders.addHeader("Content-type", "application/json")
                .addHeader("webTenId", webTenId)
                .addHeader("msgId", System.currentTimeMillis() + "")
                .addHeader("token", BaseApp.userSP.getString("userToken", ""))
                .addHeader("osType", osType)
                .addHeader("webProId", webProId).addHeader("deviceId", "");

        Request request = builders.build();

        okHttpClient.newCall(request).enqueue(callback);

    }

}
