// Stand-in for Umeng share and third-party sign-in (com.umeng.socialize, not served by any registry
// here): a vendor service. No platform is reachable, so a share reports an error and a sign-in
// never succeeds.
package com.umeng.socialize;

/** Platform app keys; accepted and unused, since no platform SDK is present. */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setSinaFileProvider(String authority) {
    }
}
