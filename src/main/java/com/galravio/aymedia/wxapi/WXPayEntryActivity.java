/*
 * Receives WeChat payment results: the SDK handle in BaseApp.wxapi parses the launching or
 * re-delivered intent and calls back onResp. onResp turns a pay response into a WXPayStatusBean
 * carrying the raw error code. For success, cancel and generic failure it shows a toast where
 * there is one, posts the bean on the default EventBus and finishes the activity.
 */
package com.galravio.aymedia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.galravio.aymedia.R;
import com.galravio.module_base.Bean.PayBean.WXPayStatusBean;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        // BaseApp.wxapi must already be set, or this line throws. The SDK reads the intent and
        // calls onResp or onReq on this activity.
        BaseApp.wxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the result being handled when
        // the activity is reused.
        setIntent(intent);
        BaseApp.wxapi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "微信支付 支付状态码 --> "+resp.errCode);
        WXPayStatusBean wxPayStatusBean = new WXPayStatusBean();
        wxPayStatusBean.setStatusCode(resp.errCode);
        // Responses that are not pay responses are logged above but otherwise ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){

            switch (resp.errCode){

                case BaseResp.ErrCode.ERR_OK:
                    ToastUtils.show("支付成功");
                    EventBus.getDefault().post(wxPayStatusBean);
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.show("支付取消");
                    EventBus.getDefault().post(wxPayStatusBean);
                    finish();
                    break;

                case BaseResp.ErrCode.ERR_COMM:
                    EventBus.getDefault().post(wxPayStatusBean);
                    finish();
                    break;

                    // Any other code posts nothing and leaves the activity open on its layout.
                    default:
                        break;
            }


        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }
}
