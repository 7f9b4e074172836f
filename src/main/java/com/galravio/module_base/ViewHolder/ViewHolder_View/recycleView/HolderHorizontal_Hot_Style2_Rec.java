/*
 * Binds one column bean into a list row made of an optional title bar and an icon tab strip
 * driving a ViewPager2, one page per child column. setData parses the parent's JSON config for the
 * title and more button. For each child it then parses the child's own config into unselected and
 * selected icon URLs and collects a title and an ARouter fragment, keeping all four lists
 * index-aligned. setTabData, called only after that loop, puts the fragments in a new pager
 * adapter, builds tabs from titles and icon URLs, links tabs and pager, and swaps a tab's two
 * icons when the selection moves.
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
import com.galravio.module_base.Api.UrlConstant;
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
public class HolderHorizontal_Hot_Style2_Rec extends RecyclerView.ViewHolder{
    /**
     * Must be a FragmentActivity, because setTabData casts it to build the pager adapter.
     */
    private Context context;
    private RelativeLayout component_Rec_H_title_layout;//标题整体布局
    private TextView component_Rec_H_title_name;//标题组件名称
    private LinearLayout component_Rec_H_title_more; //更多按钮
    private DslTabLayout news_hot_style2_tab;
    private ViewPager2 news_hot_style2_ViewPager;
    private TextView component_Rec_H_title_more_txt;//更多按钮显示文字
    private ImageView component_Rec_H_title_more_img;//更多按钮显示图标
    private ArrayList<String> titlesList = new ArrayList<>();
    /**
     * Unselected icon URL per child, index-aligned with titlesList, selectLogoUrlList and
     * pagesList.
     */
    private ArrayList<String> logoUrlList = new ArrayList<>();
    private ArrayList<String> selectLogoUrlList = new ArrayList<>();
    ArrayList<Fragment> pagesList = new ArrayList<>();

    public HolderHorizontal_Hot_Style2_Rec(Context context, View itemView) {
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
        // All four lists are emptied together so they stay aligned when this recycled holder is
        // bound to another column.
        titlesList.clear();
        logoUrlList.clear();
        selectLogoUrlList.clear();
        pagesList.clear();
        if(bean!=null){
            String webColConf = bean.getWebColConf();
            ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf,ColumnConfigItemBean.class);
            // Exactly 1 shows the title bar; for the more button any non-zero value counts.
            if(columnConfigItemBean.getColNameIsShow()==1){
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());
                if(columnConfigItemBean.getColShowMore()!=0){
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    // Set again on each bind, so the click opens the news hot page for the bean
                    // bound now.
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageUtils pageUtils = PageUtils.getInstance();
                            pageUtils.toNewsHotActivity(bean);
                        }
                    });
                }else{
                    component_Rec_H_title_more.setVisibility(View.GONE);
                }
            }else{
                component_Rec_H_title_layout.setVisibility(View.GONE);
            }

            List<ColumnChildConfigBean> columncountAppchilds = bean.getChildren();
            // Derived once from the parent: colShowMore 0 gives "0", and any other value, such as
            // 1 or 2, gives "1"; every child page receives this same flag.
            String isShowMore = columnConfigItemBean.getColShowMore()!=0?"1":"0";
            // With a null children list both the loop and setTabData are skipped, so tabs and
            // pager are not rebuilt for this bind.
            if(columncountAppchilds!=null){
                for(int j=0;j<columncountAppchilds.size();j++){
                    ColumnChildConfigBean columncountAppcolumn =  columncountAppchilds.get(j);
                    String webColName = columncountAppcolumn.getWebColName();
                    String webColConf1 = columncountAppcolumn.getWebColConf();
                    // Each child carries its own JSON config, read here only for its two logo
                    // paths.
                    ColumnConfigItemBean columnConfigItemBean1 = new Gson().fromJson(webColConf1,ColumnConfigItemBean.class);
                    // A logo path becomes a full URL with FILE_BASE_URL before it and
                    // TYPE_TRANSCODE after it.
                    String unselectedLogo = UrlConstant.FILE_BASE_URL+columnConfigItemBean1.getUnselectedLogo()+ UrlConstant.TYPE_TRANSCODE;//未选中图标url
                    String selectedLogo = UrlConstant.FILE_BASE_URL+columnConfigItemBean1.getSelectedLogo()+ UrlConstant.TYPE_TRANSCODE;//选中时图标url
                    logoUrlList.add(unselectedLogo);
                    selectLogoUrlList.add(selectedLogo);
                    List<ScriptsBean> columncountApppublishs = columncountAppcolumn.getWebPublishAppEntities();
                    titlesList.add(webColName);
                    ARouter aRouter = ARouter.getInstance();
                    // ARouter builds the fragment registered at this path, passing the child's
                    // scripts as JSON, the child bean and the flag shared by all children.
                    Fragment fragment =(Fragment) aRouter.build("/module_base/NewsHotStyle2ItemFragment")
                            .withString("scriptsList",new Gson().toJson(columncountApppublishs))
                            .withSerializable("columnChildBean",columncountAppcolumn)
                            .withString("isShowMore",isShowMore)
                            .navigation();
                    pagesList.add(fragment);
                }

                setTabData();
                news_hot_style2_ViewPager.setFocusableInTouchMode(false);
                news_hot_style2_ViewPager.requestFocus();
            }
        }
    }
    //======================================================分割线以下为配置tab=========================================================

    private void setTabData(){
            // Drops tab views left by a previous bind before the new tabs are laid out.
            news_hot_style2_tab.removeAllViews();
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            // A new adapter per bind, fed the pages setData just built.
            VP2FragmentAdapter adapter = new VP2FragmentAdapter(fragmentActivity);
            adapter.setData(pagesList);
            news_hot_style2_ViewPager.setAdapter(adapter);
            // The URL lists go in beside the titles, so tab j uses logoUrlList entry j when
            // unselected and selectLogoUrlList entry j when selected.
            DslTabUtils.setTabNewsHotSpecial(context,news_hot_style2_tab,titlesList,logoUrlList,selectLogoUrlList,false);
            // Links pager and tab strip so a swipe selects the matching tab and a tab tap moves
            // the pager.
            ViewPager2Delegate.Companion.install(news_hot_style2_ViewPager, news_hot_style2_tab, true);
            news_hot_style2_tab.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
                @Override
                public Unit invoke(DslTabLayoutConfig config) {
                    // Called when the selection moves; the tab left behind shows its plain icon
                    // and hides its selected one.
                    config.setOnSelectViewChange(new Function4<View, List<? extends View>, Boolean, Boolean, Unit>() {
                        @Override
                        public Unit invoke(View unSelectItemView, List<? extends View> selectViewList, Boolean reselect, Boolean fromUser) {
                            if (unSelectItemView != null) {
                                LinearLayout ll_tab_hot_style = (LinearLayout) unSelectItemView.findViewById(R.id.ll_tab_hot_style);//标题
                                // That tab's container takes the reselect flag as its selected
                                // state.
                                ll_tab_hot_style.setSelected(reselect);
                                ImageView iv = (ImageView) unSelectItemView.findViewById(R.id.tab_hot_style_iv);
                                ImageView iv_select = (ImageView) unSelectItemView.findViewById(R.id.tab_hot_style_iv_select);
                                iv_select.setVisibility(View.GONE);
                                iv.setVisibility(View.VISIBLE);
                            }
                            // Only the first view of the new selection is handled; it shows the
                            // selected icon and hides the plain one.
                            View selectItemView = selectViewList.get(0);
                            if(selectItemView!=null){
                                ImageView iv = (ImageView) selectItemView.findViewById(R.id.tab_hot_style_iv);
                                ImageView iv_select = (ImageView) selectItemView.findViewById(R.id.tab_hot_style_iv_select);
                                iv_select.setVisibility(View.VISIBLE);
                                iv.setVisibility(View.GONE);
                            }
                            return null;
                        }
                    });
                    return null;
                }
            });
    }

}
