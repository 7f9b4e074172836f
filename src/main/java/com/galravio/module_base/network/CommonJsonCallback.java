/*
 * OkHttp callback that reports each finished request to an OnLoadListener, always on the main
 * thread through a Handler. A successful HTTP reply whose JSON code is 200 goes to success as the
 * JSONObject or, when a result class is set, as a Gson-built object; other codes, empty bodies,
 * HTTP errors, timeouts and I/O failures go to fail as an OkHttpException. With the cache flag on,
 * each success parsed into the result class is saved in MMKV under an MD5 key of parameters and
 * URL, and most errors replay that saved body through getCacheData, which calls fail when nothing
 * is saved.
 */
package com.galravio.module_base.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.utils.Md5Util;
import com.galravio.module_base.utils.MmkvUtils;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class CommonJsonCallback implements Callback {

    private OnLoadListener mListener;
    private Class<?> mClass;
    private Handler mHandler;
    private Map<String, String> params;
    private String url;
    private boolean isCache = false;
    private String cacheKey;

    /**
     * Only b[0] counts; url, params and cacheKey are set only when it is true and stay null
     * otherwise. Example: params {"id":"7"} with url U and flag true give the MD5 of the text
     * {"id":"7"} followed by U.
     */
    public CommonJsonCallback(OnLoadListener mListener, Class<?> mClass,String _url, Map<String, String> params, boolean... b) {
        this.mListener = mListener;
        this.mClass = mClass;
        //实例化handler对象
        mHandler = new Handler(Looper.getMainLooper());
        if (b.length > 0 && b[0]) {
            isCache = true;
            url = _url;
            this.params = params;
            // The key follows Gson's output for the map, so the same entries in a different
            // iteration order give a different key.
            cacheKey = Md5Util.getMD5Str(new Gson().toJson(params) + url);
        }
    }

    /**
     * Delivers the stored response. When nothing was stored, the default empty string parses to
     * null and the given error is delivered through fail instead (nothing when it is null).
     */
    public void getCacheData(final OkHttpException error) {
        if (mHandler != null)
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Object str = MmkvUtils.getInstance().decode(cacheKey, "");
                    Object entity = new Gson().fromJson(str.toString(), mClass);
                    if (entity != null) {
                        mListener.success(entity);
                    } else if (error != null) {
                        mListener.fail(error);
                    }
                    Log.i("mmkv0000", "取出缓存: " + cacheKey);
                }
            });
    }

    @Override
    public void onFailure(final Call call, final IOException ioexception) {
        /**
         * 此时还在非UI线程，因此要转发
         */
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    // A timeout in cache mode shows a toast, then replays the stored reply or,
                    // when none exists, fails with TIME_OUT_INTER.
                    if (ioexception instanceof SocketTimeoutException) {
                        //判断超时异常
                        if (isCache) {
                            ToastUtils.show("请求超时");
                            getCacheData(new OkHttpException(StatusCode.TIME_OUT_INTER, "请求超时"));
                        } else {
                            mListener.fail(new OkHttpException(StatusCode.TIME_OUT_INTER, "请求超时"));
                        }
                    } else {
                        // With no network and the cache on, fail(706) runs first and the cached
                        // success (if one was stored) follows, because getCacheData posts once
                        // more. With a network present, fail(201) is called, by getCacheData when
                        // the cache is on and nothing was stored.
                        int state = NetUtil.getNetWorkStart(BaseApp.mContext);
                        if (isCache) {
                            getCacheData(state == NetUtil.NETWORK_NONE ? null : new OkHttpException(StatusCode.SUCCESS_NET_ERROR_STATE));
                        }
                        ioexception.printStackTrace();
                        if (state == NetUtil.NETWORK_NONE) {
                            mListener.fail(new OkHttpException(StatusCode.NO_INTER, "无网络"));
                        } else if (!isCache) {
                            mListener.fail(new OkHttpException(StatusCode.SUCCESS_NET_ERROR_STATE));
                        }
                    }

                }
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        // The body is read here, on OkHttp's thread, so the I/O stays off the main thread;
        // string() also closes the body.
        if (response.isSuccessful()) {
            final String result = response.body().string();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleResponse(result);
                }
            });
        } else {
            // The response is closed before posting; the posted task only reads response.code(),
            // which stays available after close.
            response.close();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        if (isCache)
                        {
                            ToastUtils.show(""+response.code());
                            getCacheData(new OkHttpException(response.code()));
                        } else {
                            mListener.fail(new OkHttpException(response.code()));
                        }
                    }
                }
            });
        }
    }



    private void handleResponse(Object responseObj) {
        // An empty or whitespace-only body counts as a failure with SUCCESS_NET_ERROR_STATE,
        // replaying the cache first when it is on.
        if (responseObj == null || responseObj.toString().trim().equals("")) {
            if (isCache) {
                ToastUtils.show("" + StatusCode.SUCCESS_NET_ERROR_STATE);
                getCacheData(new OkHttpException(StatusCode.SUCCESS_NET_ERROR_STATE));
            } else {
                mListener.fail(new OkHttpException(StatusCode.SUCCESS_NET_ERROR_STATE));
            }
            return;
        }
        try {
            //json是Object转换
            JSONObject jsonObj = new JSONObject(responseObj.toString());
            //这里需要判断的是 即服务器返回成功 但是数据返回不成功
            int code = jsonObj.optInt("code", -1);
            if (code != 200) {
                //得到服务器返回的具体错误信息
                String msg = jsonObj.getString("msg");
                // After the logout the method still goes on to the cache replay or fail, so the
                // listener hears of the token error too.
                if (code == StatusCode.TOKEN_EXCEPTION) {
                    ToastUtils.show(msg + "请重新登录", Gravity.CENTER);
                    UserStatusUtils.getInstance().loginOut();
                }
                if (isCache) {
                    ToastUtils.show(msg);
                    getCacheData(new OkHttpException(code, msg));
                } else {
                    mListener.fail(new OkHttpException(code, msg));
                }
                return;
            }
            //说明 code = 200
            if (mClass == null) {
                mListener.success(jsonObj);
            } else {
                //如果要将json转换成我们的实体Bean对象
                Object obj = new Gson().fromJson(responseObj.toString(), mClass);
                if (obj != null) {
                    mListener.success(obj);
                    // The whole raw body is stored, and only after success was delivered, so a
                    // replay parses the same JSON into mClass again.
                    if (isCache) {
                        MmkvUtils.getInstance().encode(cacheKey, responseObj.toString());
                        Log.i("mmkv0000", "存入缓存: " + cacheKey);
                    }
                } else {
                    mListener.fail(new OkHttpException(StatusCode.SUCCESS_NET_ERROR_STATE));
                }

            }

        } catch (Exception e) {
            mListener.fail(new OkHttpException(StatusCode.SUCCESS_NET_ERROR_STATE));
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }
}
