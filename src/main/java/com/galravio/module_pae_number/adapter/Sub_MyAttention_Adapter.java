/*
 * Renders the followed subscription accounts as tiles and turns the last tile into an add button.
 * For real accounts it loads the logo, name and verification badge and opens the account's info
 * screen on tap. The add tile opens the recommendation screen. Each branch sets every view it
 * uses, because holders are recycled between the two kinds of tile.
 */
package com.galravio.module_pae_number.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.bean.SubscriptionListBean;

import java.util.List;

//订阅号我的关注
public class Sub_MyAttention_Adapter extends MyRecyclerAdapter<SubscriptionListBean.DataBean>{

    /**
     * Same list reference that was given to the base adapter.
     */
    private List<SubscriptionListBean.DataBean> list;
    public Sub_MyAttention_Adapter(Context context, List<SubscriptionListBean.DataBean> mList, int mLayoutId){
        super(context, mList, mLayoutId);
        list = mList;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final SubscriptionListBean.DataBean data, int position) {
        ImageView pic = holder.getView(R.id.item_subscription_pic);
        ImageView ts = holder.getView(R.id.item_subscription_top_tag);
        LinearLayout normal = holder.getView(R.id.item_subscription_normal);
        ImageView authStatus = holder.getView(R.id.item_subscription_auth_status);

        // The last position, getItemCount() - 1, is always the add tile and its data is ignored;
        // with a count of 5, positions 0 to 3 show accounts and 4 shows the button.
        if((position + 1) == getItemCount()){
            //展示添加按钮
            GlideUtils.getInstance().setImg(context,pic,R.mipmap.add_subscript_icon,
                    AppResource.AppMipmap.perch_pic_small);
            // Cleared so a recycled account tile does not keep its old name under the add icon.
            holder.setText(R.id.item_subscription_name, "");
            //置顶标记设置：不可见
            ts.setVisibility(View.GONE);
            //设置点击事件：跳转到订阅推荐页面
            normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到订阅页面
                    ARouter.getInstance().build("/module_pae_number/SubHighMyRecommendActivity").navigation();
                }
            });
            //隐藏用户类型
            authStatus.setVisibility(View.GONE);
        }else{
            // The logo path from the bean sits between the base file URL and the transcode suffix.
            String picUrl = UrlConstant.FILE_BASE_URL + data.getWebPlatLogo() + UrlConstant.TYPE_TRANSCODE;
            GlideUtils.getInstance().setRoundImg(context,pic,picUrl,
                    AppResource.AppMipmap.perch_pic_small);
            holder.setText(R.id.item_subscription_name, data.getWebPlatName());
            //置顶标记设置：可见
            ts.setVisibility(View.VISIBLE);
            // The listener is replaced on each bind, so a recycled tile opens only the account it
            // now shows.
            normal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //携带数据跳转至查看界面
                    ARouter.getInstance().build("/module_pae_number/SubscriptionNumInfoActivity")
                            .withString("subscriptionNumberId",""+data.getWebPlatId())
                            .navigation();
                }
            });
            //设置渲染用户类型
            int sign = data.getWebPlatSign();
            // Sign 0 hides the badge, 1 shows the personal icon, and 2 shows the enterprise icon;
            // any other value leaves the badge as the recycled view last had it.
            if(sign == 0){
                authStatus.setVisibility(View.GONE);
            }else if(sign == 1){
                //个人用户
                authStatus.setVisibility(View.VISIBLE);
                authStatus.setImageResource(R.mipmap.personal_auth_icon);
            }else if(sign == 2){
                //企业用户
                authStatus.setVisibility(View.VISIBLE);
                authStatus.setImageResource(R.mipmap.enterprise_auth_icon);
            }
        }
    }
}
