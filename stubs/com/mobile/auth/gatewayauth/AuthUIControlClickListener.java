// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served by
// any registry here): one-click sign-in with the SIM's phone number. The environment check
// fails, so the app falls back to its own login.
package com.mobile.auth.gatewayauth;

import android.content.Context;

/** Clicks on the sign-in page's own controls. */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonObj);
}
