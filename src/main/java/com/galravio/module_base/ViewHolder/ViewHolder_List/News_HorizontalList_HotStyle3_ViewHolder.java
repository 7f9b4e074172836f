/*
 * Binds one column of hot entries into a block with the column name, up to five titled rows and an
 * optional "more" area. setData reads the ColumnChildConfigBean's entry list and shows one row for
 * each present entry, in list order, hiding the rest, so items after the fifth are never shown.
 * Each visible title opens its entry through PageUtils. The more area either opens the column's
 * configured link as an external-link page or opens the column page itself. Every row's visibility
 * is rewritten on each bind, so a recycled holder does not keep the previous column's row layout.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_List;

import com.galravio.module_base.constant.ComponentStyle;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.List;

/**
 * zt资讯 -> 热点推荐 -> 第三种风格
 */
public class News_HorizontalList_HotStyle3_ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shadows RecyclerView.ViewHolder's own itemView field and holds the same view passed to
     * super.
     */
    public View itemView;

    //五条标题
    private LinearLayout item_listitem_1_layout;
    private LinearLayout item_listitem_2_layout;
    private LinearLayout item_listitem_3_layout;
    private LinearLayout item_listitem_4_layout;
    private LinearLayout item_listitem_5_layout;
    /**
     * The clickable "more" area; its listener is set or cleared on each bind that has data.
     */
    private LinearLayout ll_item_listitem_more;

    private TextView item_listitem_title;
    private TextView item_listitem_title_1_txt;
    private TextView item_listitem_title_2_txt;
    private TextView item_listitem_title_3_txt;
    private TextView item_listitem_title_4_txt;
    private TextView item_listitem_title_5_txt;
    /**
     * Only this icon's visibility follows isShowMore; the click target is ll_item_listitem_more.
     */
    private ImageView more;//图标



    private Context context;

    /**
     * Every view is looked up once here, so repeated binds on a recycled holder reuse these
     * references.
     */
    public News_HorizontalList_HotStyle3_ViewHolder(Context context, View itemView){
        super(itemView);
        this.itemView=itemView;
        this.context=context;

        item_listitem_1_layout=itemView.findViewById(R.id.item_listitem_1_layout);
        item_listitem_2_layout=itemView.findViewById(R.id.item_listitem_2_layout);
        item_listitem_3_layout=itemView.findViewById(R.id.item_listitem_3_layout);
        item_listitem_4_layout=itemView.findViewById(R.id.item_listitem_4_layout);
        item_listitem_5_layout=itemView.findViewById(R.id.item_listitem_5_layout);


        item_listitem_title=itemView.findViewById(R.id.item_listitem_title);
        item_listitem_title_1_txt=itemView.findViewById(R.id.item_listitem_title_1_txt);
        item_listitem_title_2_txt=itemView.findViewById(R.id.item_listitem_title_2_txt);
        item_listitem_title_3_txt=itemView.findViewById(R.id.item_listitem_title_3_txt);
        item_listitem_title_4_txt=itemView.findViewById(R.id.item_listitem_title_4_txt);
        item_listitem_title_5_txt=itemView.findViewById(R.id.item_listitem_title_5_txt);
        ll_item_listitem_more=itemView.findViewById(R.id.ll_item_listitem_more);
        more=itemView.findViewById(R.id.item_listitem_title_more);


    }

    /**
     * isShowMore is applied before the null check, so the icon updates even when data is null.
     * When data is given, it must be a ColumnChildConfigBean because it is cast unchecked.
     */
    public <T> void setData(final T data,boolean isShowMore){


        if(isShowMore){
            more.setVisibility(View.VISIBLE);
        }else{
            more.setVisibility(View.GONE);
        }

        if(data!=null){


            final ColumnChildConfigBean dataBean=(ColumnChildConfigBean)data;


            // The column name fills the block's heading.
            item_listitem_title.setText(dataBean.getWebColName());


            // The list may be null: each size check below then throws, the empty catch swallows
            // it, the slot stays null and all five rows end up hidden.
            List<ScriptsBean> beanList=dataBean.getWebPublishAppEntities();

            // A slot is filled only when the list is long enough; for example, a three-item list
            // fills first to third and leaves fourth and fifth null.
            ScriptsBean first=null;
            try{
                if(beanList.size()>0){
                    first=beanList.get(0);
                }

            }catch (Exception e){}

            ScriptsBean second=null;
            try{
                if(beanList.size()>1){
                    second=beanList.get(1);
                }
            }catch (Exception e){}

            ScriptsBean third=null;
            try{
                if(beanList.size()>2){
                    third=beanList.get(2);
                }
            }catch (Exception e){}

            ScriptsBean fourth=null;
            try{
                if(beanList.size()>3){
                    fourth=beanList.get(3);
                }
            }catch (Exception e){}

            ScriptsBean fifth=null;
            try{
                if(beanList.size()>4){
                    fifth=beanList.get(4);
                }
            }catch (Exception e){}

            // A present entry makes its row visible and binds its title and click target; an
            // absent entry hides the whole row, title included.
            if(first!=null){

                item_listitem_1_layout.setVisibility(View.VISIBLE);

                item_listitem_title_1_txt.setText(first.getWebSrcTitle());
                // Copied into a final local so the anonymous listener can capture this entry,
                // since first itself is reassigned above.
                final ScriptsBean finalData=first;
                item_listitem_title_1_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The entry opens only when ClickUtils.isFastClick() returns true.
                        if(!ClickUtils.isFastClick()){
                            return;
                        }
                        PageUtils.getInstance().selectPage(context, finalData, PageUtils.getInstance().PageType_Activity);
                    }
                });
            }else{
                item_listitem_1_layout.setVisibility(View.GONE);
            }

            if(second!=null){
                item_listitem_2_layout.setVisibility(View.VISIBLE);
                item_listitem_title_2_txt.setText(second.getWebSrcTitle());
                // Each row captures its own entry, so a tap on row two always opens the second
                // list item.
                final ScriptsBean finalData=second;
                item_listitem_title_2_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickUtils.isFastClick()){
                            return;
                        }
                        PageUtils.getInstance().selectPage(context, finalData, PageUtils.getInstance().PageType_Activity);
                    }
                });
            }else{
                item_listitem_2_layout.setVisibility(View.GONE);
            }

            if(third!=null){
                item_listitem_3_layout.setVisibility(View.VISIBLE);
                item_listitem_title_3_txt.setText(third.getWebSrcTitle());
                final ScriptsBean finalData=third;
                item_listitem_title_3_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickUtils.isFastClick()){
                            return;
                        }
                        PageUtils.getInstance().selectPage(context, finalData, PageUtils.getInstance().PageType_Activity);
                    }
                });
            }else{
                item_listitem_3_layout.setVisibility(View.GONE);
            }

            if(fourth!=null){
                item_listitem_4_layout.setVisibility(View.VISIBLE);
                item_listitem_title_4_txt.setText(fourth.getWebSrcTitle());
                // The same pattern applies to rows four and five: the row's title opens the entry
                // captured at bind time.
                final ScriptsBean finalData=fourth;
                item_listitem_title_4_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickUtils.isFastClick()){
                            return;
                        }
                        PageUtils.getInstance().selectPage(context, finalData, PageUtils.getInstance().PageType_Activity);
                    }
                });
            }else{
                item_listitem_4_layout.setVisibility(View.GONE);
            }

            if(fifth!=null){
                item_listitem_5_layout.setVisibility(View.VISIBLE);
                item_listitem_title_5_txt.setText(fifth.getWebSrcTitle());
                final ScriptsBean finalData=fifth;
                item_listitem_title_5_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(!ClickUtils.isFastClick()){
                            return;
                        }
                        PageUtils.getInstance().selectPage(context, finalData, PageUtils.getInstance().PageType_Activity);
                    }
                });
            }else{
                item_listitem_5_layout.setVisibility(View.GONE);
            }


            // When isShowMore is false, any listener set by an earlier bind of this holder is
            // cleared from ll_item_listitem_more.
            if(isShowMore){
                ll_item_listitem_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The column configuration JSON is read and parsed only when the area is
                        // tapped, so the bean's value at click time is used.
                        String columnConfig=dataBean.getWebColConf();
                        String URL = new Gson().fromJson(columnConfig, ColumnConfigItemBean.class).getColLink();
                        // A non-empty colLink opens as an external link, wrapped in a new
                        // ScriptsBean that carries only the link and the external-link type.
                        if (!TextUtils.isEmpty(URL))
                        {

                            ScriptsBean scriptsBean = new ScriptsBean();
                            scriptsBean.setWebSrcLink(URL);
                            scriptsBean.setWebSrcType(ComponentStyle.SourceTypeExternalLinks);
                            PageUtils.getInstance().selectActivity(context, scriptsBean);

                        }else{

                            // With no configured link, the column itself opens, using its bean and
                            // false.
                            PageUtils.getInstance().toColumnActivity(dataBean,false);

                        }




                    }
                });
            }else{
                ll_item_listitem_more.setOnClickListener(null);
            }

        }
    }


}
