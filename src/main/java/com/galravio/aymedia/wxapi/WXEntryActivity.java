/*
 * An activity that takes all its behaviour from the social SDK's WeChat callback activity and adds
 * nothing.
 */
package com.galravio.aymedia.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
