// Stand-in for Umeng share and third-party sign-in (com.umeng.socialize, not served by any registry
// here): a vendor service. No platform is reachable, so a share reports an error and a sign-in
// never succeeds.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat opens to return a share or sign-in result. No request was ever sent to
 * WeChat, so there is nothing to deliver and it closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
