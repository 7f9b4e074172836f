/*
 * Binds one column bean into a list row made of an optional title bar and a tab strip whose tabs
 * switch pages of a ViewPager2, one page per child column. setData parses the column's JSON config
 * to decide whether the title and its more button show. It then turns each child into a tab title
 * and a fragment obtained through ARouter, kept in two parallel lists. setTabData hands those
 * fragments to a fresh pager adapter, builds text-only tabs from the titles and links tab strip
 * and pager. setData must fill the lists before setTabData reads them.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.google.gson.Gson;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * @描述：横向滑动_热点
 */
@Deprecated
public class HolderHorizontal_Hot_Style00_Rec extends RecyclerView.ViewHolder {
    /**
     * Must be a FragmentActivity, because setTabData casts it to build the pager adapter and any
     * other context throws ClassCastException there.
     */
    private Context context;
    private RelativeLayout component_Rec_H_title_layout;//标题整体布局
    private TextView component_Rec_H_title_name;//标题组件名称
    private LinearLayout component_Rec_H_title_more; //更多按钮
    private DslTabLayout news_hot_style2_tab;
    private ViewPager2 news_hot_style2_ViewPager;
    private TextView component_Rec_H_title_more_txt;//更多按钮显示文字
    private ImageView component_Rec_H_title_more_img;//更多按钮显示图标
    /**
     * Tab titles, index-aligned with pagesList: child j supplies entry j of both, so tab j opens
     * page j.
     */
    private ArrayList<String> titlesList = new ArrayList<>();
    ArrayList<Fragment> pagesList = new ArrayList<>();

    public HolderHorizontal_Hot_Style00_Rec(Context context, View itemView) {
        super(itemView);
        this.context = context;
        component_Rec_H_title_layout = itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = itemView.findViewById(R.id.component_Rec_H_title_more);
        news_hot_style2_tab = itemView.findViewById(R.id.news_hot_style2_tab);
        news_hot_style2_ViewPager = itemView.findViewById(R.id.news_hot_style2_ViewPager);
        component_Rec_H_title_more_txt = itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = itemView.findViewById(R.id.component_Rec_H_title_more_img);
    }

    public void setData(ColumnChildConfigBean bean){
        // Both lists are emptied first because a recycled holder is rebound with other columns,
        // and add only appends, so the earlier bind's tabs and pages would otherwise stay ahead of
        // the new ones.
        titlesList.clear();
        pagesList.clear();
        if(bean!=null){
            String webColConf = bean.getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf,ColumnConfigItemBean.class);
            // Only the exact value 1 shows the title bar; 0 or 2 hide the whole bar, more button
            // included.
            if(columnConfigItemBean.getColNameIsShow()==1){
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());
                // Any non-zero value, such as 1 or 2, shows the more button; only 0 hides it.
                if(columnConfigItemBean.getColShowMore()!=0){
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    // The listener is set again on each bind, so a click opens the column page for
                    // the bean bound now rather than one from an earlier use of this holder.
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageUtils pageUtils = PageUtils.getInstance();
                            pageUtils.toColumnActivity(bean,false);
                        }
                    });
                }else{
                    component_Rec_H_title_more.setVisibility(View.GONE);
                }
            }else{
                component_Rec_H_title_layout.setVisibility(View.GONE);
            }
            List<ColumnChildConfigBean> columncountAppchilds = bean.getChildren();
            // The null test sits in the loop condition, so a column with no children list yields
            // zero tabs and pages.
            for(int j=0;columncountAppchilds!=null && j<columncountAppchilds.size();j++){
                ColumnChildConfigBean columncountAppcolumn =  columncountAppchilds.get(j);
                String webColName = columncountAppcolumn.getWebColName();
                List<ScriptsBean> columncountApppublishs = columncountAppcolumn.getWebPublishAppEntities();
                titlesList.add(webColName);
                ARouter aRouter = ARouter.getInstance();
                // ARouter builds the fragment registered at this path, passing the child's scripts
                // as a JSON string, the child bean itself and a more flag that is "1" here
                // whatever the parent's colShowMore holds.
                Fragment fragment =(Fragment) aRouter.build("/module_base/NewsHotStyle2ItemFragment")
                        .withString("scriptsList",new Gson().toJson(columncountApppublishs))
                        .withSerializable("columnChildBean",columncountAppcolumn)
                        .withString("isShowMore","1")
                        .navigation();
                pagesList.add(fragment);
            }

            // Runs even when the loop added nothing, so the pager then gets an adapter over an
            // empty page list.
            setTabData();
            // With focus in touch mode off, touching the pager does not give it focus; the request
            // below can take effect only outside touch mode, such as with key or D-pad navigation.
            news_hot_style2_ViewPager.setFocusableInTouchMode(false);
            news_hot_style2_ViewPager.requestFocus();
        }
    }

    //======================================================分割线以下为配置tab=========================================================

    private void setTabData(){
        // Drops tab views left by a previous bind before the new titles are laid out.
        news_hot_style2_tab.removeAllViews();
        FragmentActivity fragmentActivity = (FragmentActivity) context;
        VP2FragmentAdapter adapter = new VP2FragmentAdapter(fragmentActivity);
        adapter.setData(pagesList);
        news_hot_style2_ViewPager.setAdapter(adapter);
        // Null logo lists, so the tabs carry titles only.
        DslTabUtils.setTabNewsHotSpecial(context,news_hot_style2_tab,titlesList,null,null,false);
        // Links pager and tab strip so a swipe selects the matching tab and a tab tap moves the
        // pager.
        ViewPager2Delegate.Companion.install(news_hot_style2_ViewPager, news_hot_style2_tab, true);
        news_hot_style2_tab.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig config) {
                // Called for a tab whose selection changes; it sets the tab's container selected
                // to match the select flag, so its look follows the current tab.
                config.setOnSelectItemView(new Function4<View, Integer, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(View view, Integer index, Boolean select, Boolean fromUser) {
                        if (view != null) {
                            LinearLayout ll_tab_hot_style = (LinearLayout) view.findViewById(R.id.ll_tab_hot_style);//标题
                            ll_tab_hot_style.setSelected(select);
                        }
                        return false;
                    }
                });
                return null;
            }
        });
    }
}
