/*
 * Shows video items in a grid through Video_Grid_ViewHolder, which receives the whole list
 * together with the cell's position. Tapping a cell uses ARouter to open
 * /module_douyin/DouYinActivity, passing the full list, a copy of it, the column id and number,
 * the tapped position and the last item's webPubOrder. The like control calls doZan, which posts
 * the item's identifiers to the like endpoint if the user is logged in and otherwise opens login.
 */
package com.galravio.module_base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.ViewHolder.ViewHolderHelper;
import com.galravio.module_base.ViewHolder.ViewHolder_Grid.Video_Grid_ViewHolder;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.LoginUtils;
import com.galravio.module_base.utils.UserStatusUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoGridRecAdapter<T> extends RecyclerView.Adapter {
    private List<T> list;
    private Context mContext;
    /**
     * columnId and columnNum are not read here except to be passed unchanged to the activity on a
     * tap.
     */
    private String columnId;
    private String columnNum;

    //构造函数
    public VideoGridRecAdapter(Context mContext, List<T> data, String columnId, String columnNum) {
        this.mContext = mContext;
        this.list = data;
        this.columnId=columnId;
        this.columnNum=columnNum;
    }
    /**
     * 承载视图
     *
     * @param parent
     * @param viewType
     * @return
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return ViewHolderHelper.getInstance().getVideo_Grid_ViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_video_grid, parent, false));
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Video_Grid_ViewHolder holder1 = (Video_Grid_ViewHolder) holder;
        // The holder receives the whole list rather than a single element and selects its own item
        // by position.
        holder1.setData(list, position);
        // A fresh copy is built on every bind. The cast requires list to be an ArrayList at
        // runtime; any other List type throws ClassCastException.
        ArrayList<Object> dataList=new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            dataList.add(((ArrayList) list).get(i));
        }

        holder1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int finalPubOrder;
                // For the last of, say, 20 items, finalPubOrder is item 19's webPubOrder. The cast
                // requires that element to be a ScriptsBean, and an empty list sends 0 instead.
                if (list.size() > 0) {
                    finalPubOrder = ((ScriptsBean)((ArrayList) list).get(list.size()-1)).getWebPubOrder(); //当前页面的最后一个排序值，获取下一页pub_order值

                } else {
                    finalPubOrder = 0;
                }


                // withSerializable needs a Serializable value, which is why list is cast to
                // ArrayList; paramList and dataList carry the same elements.
                ARouter.getInstance()//activity=视频抖音页面
                        .build("/module_douyin/DouYinActivity")
                        .withSerializable("paramList", (ArrayList) list)
                        .withSerializable("dataList", dataList)
                        .withString("columnId", columnId)
                        .withString("columnNum", columnNum)
                        .withInt("position", position)
                        .withInt("finalPubOrder", finalPubOrder)
                        .navigation();
            }
        });
        // The like listener is set again on every bind so that it carries the current position.
        holder1.setZanClickListener(new Video_Grid_ViewHolder.ZanClickListener() {
            @Override
            public void onClick() {
                doZan(position);
            }
        });
    }

    /**
     * count
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every cell falls back to the default view type, so all holders come from the same grid
        // layout.
        return super.getItemViewType(position);
    }
    //点赞
    private void doZan(int position) {
        if (!UserStatusUtils.getInstance().checkLogingStatus()) {//未登录
            // mContext must be an AppCompatActivity here, or the cast throws before login can
            // open.
            LoginUtils.getInstance().toLogin((AppCompatActivity) mContext);
        } else {
            // The element at the bind-time position is cast to ScriptsBean, so every element must
            // be one.
            ScriptsBean bean = (ScriptsBean) list.get(position);
            // Every value is sent as a string, and numeric ids are turned into text by joining
            // them with an empty string.
            HashMap<String, String> parmMap = new HashMap<String, String>();
            parmMap.put("webSoleId", bean.getWebSoleId());//稿件的主题id
            parmMap.put("webSrcId", "" + bean.getWebSrcId());//稿件id
            parmMap.put("webSrcType", "" + bean.getWebSrcType());//稿件类型webSrcType", 类型编码
            parmMap.put("webPubId", bean.getWebPubId());//栏目id
            // Both callbacks are empty, so the like request has no effect on this adapter or its
            // cells.
            BaseServiceImp.getInstance().doPost(UrlConstant.MANUSCRIPT_OPERATE_LIKE, parmMap, new OnLoadListener<CommonBean>() {
                @Override
                public void success(CommonBean result) {

                }
                @Override
                public void fail(OkHttpException error) {

                }
            }, CommonBean.class);
        }

    }
}
