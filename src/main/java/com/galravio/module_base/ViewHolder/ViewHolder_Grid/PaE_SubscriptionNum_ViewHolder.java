/*
 * Binds one subscription-account list row and lets the user subscribe or unsubscribe from it.
 * setData stores the row's bean in a field, fills in the name, logo, type badge and status icon,
 * and attaches two click handlers. A click on the row opens the account's detail page through
 * ARouter, and a click on the status icon calls doSubscription. doSubscription posts the new flag
 * to the server. Only when the reply's status is zero does it update the icon and the bean's flag
 * and post the change on the default EventBus. Both handlers read the bean field at click time, so
 * they act on the most recently bound item.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_Grid;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.Bean.module_pae_number_bean.SubscriptionBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.FrescoUtils;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PaE_SubscriptionNum_ViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private View itemView;

    private final SimpleDraweeView subscription_pic;
    private final ImageView subscription_type;
    private final TextView subscription_name;
    private final ImageView subscription_status;

    /**
     * Set by setData and read later by both click handlers and by the network callback, so a row
     * must be bound before any click can work.
     */
    private SubscriptionBean.DataBean.ListBean bean;

    public PaE_SubscriptionNum_ViewHolder(Context mContext,View itemView) {
        super(itemView);
        this.itemView=itemView;
        this.mContext=mContext;

        subscription_pic = itemView.findViewById(R.id.subscription_pic);
        subscription_type = itemView.findViewById(R.id.subscription_type);
        subscription_name = itemView.findViewById(R.id.subscription_name);
        subscription_status = itemView.findViewById(R.id.subscription_status);
    }

    /**
     * Does nothing for null or for any object that is not a ListBean, so the row keeps its
     * previous content and listeners.
     */
    public <T> void  setData(T data) {
        if (null != data && data instanceof SubscriptionBean.DataBean.ListBean){
            bean = (SubscriptionBean.DataBean.ListBean) data;

            subscription_name.setText(bean.getSubscriptionNumberName());

            // If an icon URL exists, it is passed together with the logo URL; otherwise an empty
            // string takes its place. With no logo URL, no real address is passed, only the
            // perch_pic_small resource.
            if (bean.getSubscriptionNumberLogoUrl() != null && bean.getSubscriptionNumberLogoUrl().length() > 0) {
                if (bean.getSubscriptionNumberLogoIconUrl() != null && bean.getSubscriptionNumberLogoIconUrl().length() > 0) {
                    FrescoUtils.setFrescoImg(subscription_pic, bean.getSubscriptionNumberLogoIconUrl(), bean.getSubscriptionNumberLogoUrl(), AppResource.AppMipmap.perch_pic_small);
                }else{
                    FrescoUtils.setFrescoImg(subscription_pic,"",bean.getSubscriptionNumberLogoUrl(),AppResource.AppMipmap.perch_pic_small);
                }
            }else{
                FrescoUtils.setFrescoImg(subscription_pic,"","null",AppResource.AppMipmap.perch_pic_small);
            }

            // Codes 11 and 12, and any code not listed, show authentication_v; only 21, 22 and 23
            // show authentication_guanfang. The type must be non-null, since equals is called on
            // it.
            if (bean.getSubscriptionNumberType().equals("11") || bean.getSubscriptionNumberType().equals("12")) {
                subscription_type.setImageResource(R.mipmap.authentication_v);
            }else if(bean.getSubscriptionNumberType().equals("21") || bean.getSubscriptionNumberType().equals("22") || bean.getSubscriptionNumberType().equals("23")){
                subscription_type.setImageResource(R.mipmap.authentication_guanfang);
            }else{
                subscription_type.setImageResource(R.mipmap.authentication_v);
            }

            // A flag of "1" means subscribed; any other value, including null, shows the
            // not-subscribed icon.
            if ("1".equals(bean.getFlag())) {
                subscription_status.setImageResource(AppResource.AppMipmap.is_subscription);
            }else{
                subscription_status.setImageResource(AppResource.AppMipmap.no_subscription);
            }

            subscription_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is read when the icon is clicked, not when the row is bound, so
                    // after a successful toggle the next click reverses it.
                    if ("1".equals(bean.getFlag())) {
                        doSubscription(false);
                    }else{
                        doSubscription(true);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page receives the id as a String extra, built by concatenation
                    // whatever type the getter returns.
                    ARouter.getInstance().build("/module_pae_number/SubscriptionNumInfoActivity")
                            .withString("subscriptionNumberId",""+bean.getSubscriptionNumberId())
                            .navigation();
                }
            });
        }
    }


    /**
     * True asks to subscribe and false to unsubscribe. A logged-out user is sent to login and no
     * request is made; in that case mContext must be an AppCompatActivity or the cast throws.
     */
    private void doSubscription(boolean isSubscription) {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin((AppCompatActivity) mContext);
            return;
        }

        Map<String, Object> map = new HashMap<>();
        map.put("userId", BaseApp.userSP.getString("userId", ""));
        map.put("followObjectId", bean.getSubscriptionNumberId());
        // The request flag follows the bean's own convention: "1" subscribes and "2" unsubscribes.
        if (!isSubscription) {
            map.put("flag","2");
            Log.d("SubscriptionNumInfoActi", "订阅&取消订阅 参数 flag --> "+"2");
        }else{
            map.put("flag","1");
            Log.d("SubscriptionNumInfoActi", "订阅&取消订阅 参数 flag --> "+"1");
        }
        Log.d("SubscriptionNumInfoActi", "订阅&取消订阅 参数 userId --> "+ BaseApp.userSP.getString("userId", ""));
        Log.d("SubscriptionNumInfoActi", "订阅&取消订阅 参数 followObjectId --> "+ bean.getSubscriptionNumberId());
        Log.d("SubscriptionNumInfoActi", "订阅&取消订阅 接口 Api.PaE_Subscription --> "+ Api.PaE_Subscription);

        OkhttpUtils.getInstener().doPostJson(Api.PaE_Subscription, map, new OnNetListener() {
            @Override
            public void OnSuccess(String s) {
                Log.d("SubscriptionNumInfoActi", "订阅&取消订阅 成功 --> "+ s);
                Map<String, Object> maps = GsonUtils.getInstance().fromJson(s);
                // Only a status of 0 counts as success, and the cast expects the parsed number to
                // be a Double. Any other status leaves the icon and the bean unchanged and shows
                // no message.
                if (((Double) maps.get("status")).doubleValue() == 0.0) {
                    SubscriptionStatusEB eb = new SubscriptionStatusEB();
                    eb.setSubscriptionNumberId(""+bean.getSubscriptionNumberId());
                    if (!isSubscription) {
                        Toast.makeText(mContext, "取消订阅成功", Toast.LENGTH_SHORT).show();
                        subscription_status.setImageResource(AppResource.AppMipmap.no_subscription);
                        // Updating the bean keeps the click handler's next choice in step with the
                        // icon now shown.
                        bean.setFlag("2");
                        eb.setFlag(2);
                    }else{
                        bean.setFlag("1");
                        subscription_status.setImageResource(AppResource.AppMipmap.is_subscription);
                        Toast.makeText(mContext, "订阅成功", Toast.LENGTH_SHORT).show();
                        eb.setFlag(1);
                    }
                    // Posted only after the local state has changed, carrying the id as a String
                    // and the flag as the int 1 or 2.
                    EventBus.getDefault().post(eb);
                }
            }

            @Override
            public void OnFailed(Exception e) {
                // Failures are only logged; the icon and flag keep their earlier values, so the
                // user can simply click again.
                Log.d("SubscriptionNumInfoActi", "订阅&取消订阅 失败 --> "+ e, e);
            }
        });
    }
}
