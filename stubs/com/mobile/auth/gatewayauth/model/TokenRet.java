// Stand-in for the Aliyun number-authentication SDK (com.mobile.auth.gatewayauth, not served by
// any registry here): one-click sign-in with the SIM's phone number. The environment check
// fails, so the app falls back to its own login.
package com.mobile.auth.gatewayauth.model;

/** A result as the listeners receive it in JSON: a code and, on success, a token. */
public class TokenRet {
    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
