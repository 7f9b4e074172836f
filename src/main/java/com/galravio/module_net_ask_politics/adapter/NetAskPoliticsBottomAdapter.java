/*
 * Binds each question in the politics list to a row showing a status icon, a status word, the
 * title, the asker, the creation time and the platform. The status code webBilStatus drives both
 * the word and the icon, but the two are mapped separately.
 */
package com.galravio.module_net_ask_politics.adapter;

import android.content.Context;

import com.galravio.module_base.adapter.MyRecyclerAdapter;
import com.galravio.module_base.adapter.RecyclerViewHolder;
import com.galravio.module_net_ask_politics.R;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;

import java.util.List;

public class NetAskPoliticsBottomAdapter extends MyRecyclerAdapter<PoliticsListBean.DataBean.ListBean> {

    public NetAskPoliticsBottomAdapter(Context context, List<PoliticsListBean.DataBean.ListBean> lists, int id) {
        super(context, lists, id);
    }

    @Override
    public void convert(RecyclerViewHolder holder, PoliticsListBean.DataBean.ListBean data, int position) {
        //webBilStatus
        /* 1 已解决
        2 未回复
        3 待回复
        4 已回复*/
        String status = "";
        // Codes outside 1 to 4 leave the status text empty.
        switch (data.getWebBilStatus()){
            case 1:
                status = "已解决";
                break;
            case 2:
                status = "未回复";
                break;
            case 3:
                status = "待回复";
                break;
            case 4:
                status = "已回复";
                break;
            default:
                break;
        }
        // The icon uses its own three-way choice: 2 gives whf, 4 gives yhf, and every other code
        // gives yji, including 1 and 3. The asker and the platform get fixed Chinese prefixes. The
        // setters are chained, so each call returns the holder.
        holder.setImageResource(R.id.item_net_ask_politics_bottom_img,data.getWebBilStatus()==2?R.mipmap.whf:data.getWebBilStatus()==4?R.mipmap.yhf:R.mipmap.yji)
                .setText(R.id.item_net_ask_politics_bottom_status,status)
                .setText(R.id.item_net_ask_politics_bottom_title,data.getWebBilTitle())
                .setText(R.id.item_net_ask_politics_bottom_questioner,"提问人："+data.getWebRealName())
                .setText(R.id.item_net_ask_politics_bottom_time,data.getCreateTime())
                .setText(R.id.item_net_ask_politics_bottom_unit,"问政单位："+data.getWebPlatName());
    }
}
