// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served by
// any registry here): one-click sign-in with the SIM's phone number. The environment check
// fails, so the app falls back to its own login.
package com.mobile.auth.gatewayauth;

/** Result of pre-fetching the phone number for the sign-in page. */
public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
