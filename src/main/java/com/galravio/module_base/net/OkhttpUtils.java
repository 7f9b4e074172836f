/*
 * Provides the HTTP calls for the older endpoints through a single instance. post turns a
 * parameter map into a JSON body, adds the common headers from headers(), enqueues the call and
 * passes the raw response text or an exception to an OnNetListener. download streams a response
 * body into a file and reports progress in percent. Every listener callback is posted to the
 * main-thread handler, so callers can update views directly, and a null listener is accepted
 * everywhere.
 */
package com.galravio.module_base.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.DeviceUtils;
import com.google.gson.Gson;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.network.HttpsTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 旧接口（Api.*）用的网络请求：参数以 JSON 放在请求体里 POST，带和 HttpUtil 一样的请求头，
 * 返回的原文（{status, desc, data}）交给 OnNetListener，回调都切回主线程。
 * 另有文件下载（带进度）。
 */
public class OkhttpUtils {

    private static final String TAG = "OkhttpUtils";
    /**
     * Media type of every POST body built in post.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily in getInstener and kept from then on, so each client is built only once.
     */
    private static OkhttpUtils instance;

    private final OkHttpClient client;
    /** doPostJson10 用：10 秒超时 */
    private final OkHttpClient client10;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    private OkhttpUtils() {
        // The SSL socket factory and trust manager come from HttpsTools. Every request, downloads
        // included, goes through this client or client10.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .sslSocketFactory(HttpsTools.initSSLSocketFactory(), HttpsTools.initTrustManager())
                .build();
        // newBuilder starts from the first client's settings and shares its connection pool, so
        // client10 differs only in its 10-second timeouts.
        client10 = client.newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    /**
     * synchronized makes the null check and the creation one step, so concurrent first calls still
     * get the same instance.
     */
    public static synchronized OkhttpUtils getInstener() {
        if (instance == null) {
            instance = new OkhttpUtils();
        }
        return instance;
    }

    /** POST，参数转成 JSON 作为请求体；params 可为 null（发送 {}） */
    public void doPostJson(String url, Map<String, ?> params, OnNetListener listener) {
        post(client, url, params, listener);
    }

    /** 同 doPostJson，超时 10 秒 */
    public void doPostJson10(String url, Map<String, ?> params, OnNetListener listener) {
        post(client10, url, params, listener);
    }

    private void post(OkHttpClient okHttpClient, String url, Map<String, ?> params, final OnNetListener listener) {
        // A null map is serialized as an empty HashMap, giving the body {}. Gson writes each map
        // entry as a JSON key.
        String json = gson.toJson(params == null ? new HashMap<String, Object>() : params);
        Log.i(TAG, url + " " + json);
        Request request;
        try {
            // url() throws IllegalArgumentException for a malformed or empty address. The catch
            // below turns that into a failure callback instead of a crash.
            request = headers(new Request.Builder())
                    .url(url)
                    .post(RequestBody.create(JSON, json))
                    .build();
        } catch (final IllegalArgumentException e) {
            // 地址不合法（例如配置还没拿到时为空）
            failed(listener, e);
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellations arrive here on an OkHttp thread,
                // and failed forwards them to the main thread.
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return for
                // a non-2xx status.
                try (ResponseBody body = response.body()) {
                    // Any status outside 200–299 becomes an IOException such as "HTTP 500", so
                    // OnSuccess only sees bodies of successful responses.
                    if (!response.isSuccessful()) {
                        failed(listener, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // string() reads and consumes the body here on the background thread, so only
                    // the finished text is posted. A missing body becomes "".
                    final String text = body == null ? "" : body.string();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.OnSuccess(text);
                            }
                        }
                    });
                } catch (IOException e) {
                    failed(listener, e);
                }
            }
        });
    }

    /**
     * 下载文件到 dirPath/fileName（目录不存在时创建），进度按百分比回调。
     */
    public void download(String url, final String dirPath, final String fileName, final OnDownloadListener listener) {
        Request request;
        try {
            // The common headers, including the token, are not added to download requests.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            downloadFailed(listener, e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                downloadFailed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body becomes an IOException and ends in
                    // onDownloadFailed.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    File dir = new File(dirPath);
                    // mkdirs also creates missing parent directories. If it returns false and the
                    // directory is still absent, the download fails.
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dirPath);
                    }
                    final File file = new File(dir, fileName);
                    // contentLength is -1 when the server sends no length, and the total > 0 check
                    // below then skips every intermediate progress callback.
                    long total = body.contentLength();
                    long done = 0;
                    // Starting at -1 makes sure the first computed percentage is reported, even
                    // when it is 0.
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // done * 100 is computed as a long, so large files do not
                                // overflow. For example, with total 20000, reading 8192 bytes
                                // gives 40, then 16384 gives 81, and 20000 gives 100.
                                final int progress = (int) (done * 100 / total);
                                // Only changed values are posted, so a file read in many small
                                // chunks produces at most 101 progress callbacks rather than one
                                // per chunk.
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (listener != null) {
                                                listener.onDownloading(progress);
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }
                    // Posted after both streams are closed, so the file is complete when
                    // onDownloadSuccess runs. 100 is sent first even when the length was unknown,
                    // so a listener can receive 100 twice.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDownloading(100);
                                listener.onDownloadSuccess(file);
                            }
                        }
                    });
                } catch (IOException e) {
                    downloadFailed(listener, e);
                }
            }
        });
    }

    private Request.Builder headers(Request.Builder builder) {
        // userSP can be null, and the token header is then an empty string instead of a crash.
        String token = BaseApp.userSP == null ? "" : BaseApp.userSP.getString("userToken", "");
        return builder
                .addHeader("Content-type", "application/json")
                .addHeader("webTenId", UrlConstant.getTenId())
                .addHeader("msgId", System.currentTimeMillis() + "")
                .addHeader("token", token)
                .addHeader("osType", "1")
                .addHeader("webProId", UrlConstant.getWebProId())
                .addHeader("deviceId", DeviceUtils.getUniqueDeviceId());
    }

    /**
     * Logs the exception, then posts OnFailed to the main thread, so failures reach the listener
     * on the same thread as OnSuccess.
     */
    private void failed(final OnNetListener listener, final Exception e) {
        Log.e(TAG, "request failed", e);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.OnFailed(e);
                }
            }
        });
    }

    /**
     * Logs the exception and posts onDownloadFailed to the main thread, which gives download the
     * same failure path whether the error comes from the URL, the network, the status or file
     * writing.
     */
    private void downloadFailed(final OnDownloadListener listener, final Exception e) {
        Log.e(TAG, "download failed", e);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownloadFailed(e);
                }
            }
        });
    }
}
