/*
 * Binds one row of the subscription ranking list and lets the user follow or unfollow the account
 * from it. setData stores the item in a field and wires two listeners. The follow button calls
 * doSubscription with the opposite of the current isFollow value, and a row tap routes through
 * ARouter to the account's article list with its id. doSubscription starts the login flow when no
 * user is signed in. Otherwise it posts the id to the follow endpoint and, on success, updates
 * isFollow, shows a toast and broadcasts a SubscriptionStatusEB on the default EventBus.
 */
package com.galravio.module_pae_number.view.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.eventBusBean.SubscriptionStatusEB;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.UserStatusUtils;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.view.fragment.high.SubscriptPageListBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 订阅指数排行(推荐,热度)
 */
public class Sub_High_A_R_Recommend_Rec_Holder extends RecyclerView.ViewHolder {

    private Context context;
    public View itemView;

    private ImageView itemARRImg;//头像
    private ImageView authStatus;//实名认证状态(0：未认证，1：个人认证，2：企业认证)
    private TextView itemARRName;//名字
    private ImageView itemARRRecommend;//推荐订阅（1：已订阅，其他：未订阅）

    /**
     * The bound item is kept in a field because the click handlers read it after setData returns.
     * They always see whichever item was bound last.
     */
    private SubscriptPageListBean.DataBean.ListBean bean;

    public Sub_High_A_R_Recommend_Rec_Holder(Context context, View view) {
        super(view);

        this.context = context;
        this.itemView = view;

        itemARRImg = itemView.findViewById(R.id.item_A_R_R_Img);
        authStatus = itemView.findViewById(R.id.item_auth_status);
        itemARRName = itemView.findViewById(R.id.item_A_R_R_Name);
        itemARRRecommend = itemView.findViewById(R.id.item_A_R_R_Recommend);
    }

    public <T>void setData(T data) {
        if (data == null){
            return;
        }
        // Only ListBean items are bound. Any other type leaves the row untouched, including its
        // listeners.
        if (data instanceof SubscriptPageListBean.DataBean.ListBean){
            bean = (SubscriptPageListBean.DataBean.ListBean) data;//获取数据bean

            int webPlatSign = bean.getWebPlatSign();//实名认证状态(0：未认证，1：个人认证，2：企业认证)
            if (webPlatSign == 0){
                authStatus.setVisibility(View.GONE);
            }else if (webPlatSign == 1){
                authStatus.setVisibility(View.VISIBLE);
                authStatus.setImageResource(R.mipmap.personal_auth_icon);
            }else if (webPlatSign == 2){
                authStatus.setVisibility(View.VISIBLE);
                authStatus.setImageResource(R.mipmap.enterprise_auth_icon);
            }

            //头像
            String imgUrl = UrlConstant.FILE_BASE_URL + bean.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context, itemARRImg, imgUrl, AppResource.AppMipmap.perch_pic_small);
            //名字
            itemARRName.setText(bean.getWebPlatName());
            //推荐订阅（1：已订阅，其他：未订阅）
            if ("1".equals(bean.getIsFollow())){
                itemARRRecommend.setImageResource(R.mipmap.is_subscription);
            }else {
                itemARRRecommend.setImageResource(R.mipmap.no_subscription);
            }
            //推荐订阅按钮点击事件
            itemARRRecommend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The state is read when tapped, so the button asks to unfollow a followed
                    // item and to follow any other.
                    if ("1".equals(bean.getIsFollow())){
                        //已订阅
                        doSubscription(false);
                    }else {
                        //未订阅
                        doSubscription(true);
                    }
                }
            });
            //item点击事件
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //订阅号文章列表页面
                    ARouter.getInstance().build("/module_pae_number/SubscriptionNumInfoActivity")
                            .withString("subscriptionNumberId", bean.getWebPlatId())
                            .navigation();
                }
            });
        }
    }

    /**
     * 订阅 / 取消订阅
     */
    private void doSubscription(final boolean isSubscription) {
        // The login branch casts context, so this holder must be built with an AppCompatActivity.
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {
            LoginUtils.getInstance().toLogin((AppCompatActivity) context);
        } else {
            // Copying the field into a final local lets the callback keep the tapped item even if
            // the holder is rebound before the response arrives.
            final SubscriptPageListBean.DataBean.ListBean item = bean;
            HashMap<String, String> params = new HashMap<>();
            // The endpoint receives this single account id under the key webSubsIds.
            params.put("webSubsIds", item.getWebPlatId());
            BaseServiceImp.getInstance().doPost(UrlConstant.SUBSCRIPT_FOLLOW, params, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean bean) {

                    SubscriptionStatusEB eb = new SubscriptionStatusEB();
                    // The item bound when the request was made is used, not the current field.
                    eb.setSubscriptionNumberId(item.getWebPlatId());
                    // Flag 2 marks an unsubscribe and flag 1 a subscribe, and the event carries
                    // the account id, so receivers can tell which account changed and how.
                    if (!isSubscription) {
                        Toast.makeText(context, "取消订阅成功", Toast.LENGTH_SHORT).show();
                        item.setIsFollow("0");
                        eb.setFlag(2);
                    } else {
                        item.setIsFollow("1");
                        Toast.makeText(context, "订阅成功", Toast.LENGTH_SHORT).show();
                        eb.setFlag(1);
                    }
                    // The event is posted only on success. This row's icon is redrawn only when
                    // setData runs again and reads the updated isFollow.
                    EventBus.getDefault().post(eb);
                }

                @Override
                public void fail(OkHttpException error) {
                    // On failure the item is left unchanged and only the server's message is
                    // shown.
                    ToastUtils.show(error.getEmsg());
                }
            }, CommonBean.class);
        }

    }

}
