// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served by
// any registry here): one-click sign-in with the SIM's phone number. The environment check
// fails, so the app falls back to its own login.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-click sign-in needs the carrier's gateway behind the SIM's mobile data connection, which
 * this stand-in has no access to. The environment check, the number pre-fetch and the token
 * request therefore all fail; results reach the listeners on the main thread after the call
 * returns, as JSON with a code and a message.
 */
public class PhoneNumberAuthHelper {
    /** The stand-in's failure code for "this device cannot use one-click sign-in". */
    private static final String CODE_ENV_UNAVAILABLE = "600008";
    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TokenResultListener tokenListener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context,
                                                                 TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.tokenListener = listener;
        return instance;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    public void checkEnvAvailable(int serviceType) {
        failToken();
    }

    public void accelerateLoginPage(int timeoutMillis, final PreLoginResultListener listener) {
        if (listener == null) {
            return;
        }
        final String ret = failure();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("", ret);
            }
        });
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        failToken();
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    /** The sign-in page is never open, so there is nothing to close. */
    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    private void failToken() {
        final TokenResultListener listener = tokenListener;
        if (listener == null) {
            return;
        }
        final String ret = failure();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed(ret);
            }
        });
    }

    private static String failure() {
        try {
            return new JSONObject()
                    .put("code", CODE_ENV_UNAVAILABLE)
                    .put("msg", "one-click sign-in is not available on this device")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
