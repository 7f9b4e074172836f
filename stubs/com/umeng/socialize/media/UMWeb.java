// Stand-in for Umeng share and third-party sign-in (com.umeng.socialize, not served by any registry
// here): a vendor service. No platform is reachable, so a share reports an error and a sign-in
// never succeeds.
package com.umeng.socialize.media;

/** A web link to share. */
public class UMWeb extends BaseMediaObject {
    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
