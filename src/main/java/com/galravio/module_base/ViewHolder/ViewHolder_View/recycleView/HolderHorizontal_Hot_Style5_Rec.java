/*
 * Binds a column bean to a recycled row with a title bar above a DslTabLayout linked to a
 * ViewPager2, giving one tab and one page per child column. setData clears four parallel lists:
 * titles, unselected logo URLs, selected logo URLs and page fragments. It refills them in child
 * order, so index i in each list describes the same child. setTabData then builds the pager
 * adapter, the tab views and the pager-tab link from those lists. A selection listener swaps each
 * tab between its plain and selected logo images.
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

public class HolderHorizontal_Hot_Style5_Rec extends RecyclerView.ViewHolder {

    private Context context;
    /**
     * titlesList, logoUrlList, selectLogoUrlList and pagesList are cleared together and each gets
     * one entry per child, so they stay the same length and in matching order when setTabData
     * reads them.
     */
    private ArrayList<String> titlesList = new ArrayList<>();
    private ArrayList<String> logoUrlList = new ArrayList<>();
    private ArrayList<String> selectLogoUrlList = new ArrayList<>();

    private RelativeLayout component_Rec_H_title_layout;
    private TextView component_Rec_H_title_name;
    private LinearLayout component_Rec_H_title_more;

    private TextView component_Rec_H_title_more_txt;
    private ImageView component_Rec_H_title_more_img;


    private DslTabLayout news_hot_style2_tab;
    private ViewPager2  news_hot_style2_ViewPager;

    ArrayList<Fragment> pagesList = new ArrayList<>();

    public HolderHorizontal_Hot_Style5_Rec(Context context, View itemView) {
        super(itemView);
        this.context = context;
        component_Rec_H_title_layout = (RelativeLayout) itemView.findViewById(R.id.component_Rec_H_title_layout);
        component_Rec_H_title_name = (TextView) itemView.findViewById(R.id.component_Rec_H_title_name);
        component_Rec_H_title_more = (LinearLayout) itemView.findViewById(R.id.component_Rec_H_title_more);

        news_hot_style2_tab = (DslTabLayout) itemView.findViewById(R.id.news_hot_style2_tab);
        news_hot_style2_ViewPager = (ViewPager2) itemView.findViewById(R.id.news_hot_style2_ViewPager);

        component_Rec_H_title_more_txt = (TextView) itemView.findViewById(R.id.component_Rec_H_title_more_txt);
        component_Rec_H_title_more_img = (ImageView) itemView.findViewById(R.id.component_Rec_H_title_more_img);

    }

    /**
     * Clears the lists first because holders are reused. With a null bean or null children,
     * setTabData is not called, so the tab layout and pager keep whatever the previous bind set
     * up.
     */
    public void setData(ColumnChildConfigBean bean){
        titlesList.clear();
        logoUrlList.clear();
        selectLogoUrlList.clear();

        pagesList.clear();

        if(bean != null){
            String webColConf = bean.getWebColConf();
            // Read from the parent column and passed unchanged to every child page.
            int colRowCount = bean.getColRowCount();
            Gson gson = new Gson();
            ColumnConfigItemBean webColConfBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);

            // colNameIsShow equal to 1 shows the title bar. Any non-zero colShowMore also shows
            // the "more" link, whose replaced listener passes this bean to
            // PageUtils.toNewsHotActivity.
            if (webColConfBean.getColNameIsShow() == 1) {
                component_Rec_H_title_layout.setVisibility(View.VISIBLE);
                component_Rec_H_title_name.setText(bean.getWebColName());
                if (webColConfBean.getColShowMore() == 0) {//不显示更多
                    component_Rec_H_title_more.setVisibility(View.GONE);
                } else {
                    component_Rec_H_title_more.setVisibility(View.VISIBLE);
                    component_Rec_H_title_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PageUtils.getInstance().toNewsHotActivity(bean);
                        }
                    });
                }
            } else {
                component_Rec_H_title_layout.setVisibility(View.GONE);
            }

            List<ColumnChildConfigBean> cbList = bean.getChildren();

            // colBottomShowMore is mapped to a text flag: 0 gives "0" and any other value gives
            // "1". The same flag goes to every page.
            String isShowMore = webColConfBean.getColBottomShowMore() == 0 ? "0" : "1";

            if (cbList != null) {
                for (int i = 0; i < cbList.size(); i++) {
                    ColumnChildConfigBean childBean = cbList.get(i);
                    String itemTitle = childBean.getWebColName();
                    String webColConf1 = childBean.getWebColConf();
                    // Each child has its own webColConf JSON, parsed with the same Gson instance,
                    // which supplies that child's two logo paths.
                    ColumnConfigItemBean webColConfBean1 = gson.fromJson(webColConf1, ColumnConfigItemBean.class);

                    // Concatenating with "" turns each logo value into a String; a null value
                    // becomes the text "null".
                    String unselectedLogo = "" + webColConfBean1.getUnselectedLogo();
                    String selectedLogo = "" + webColConfBean1.getSelectedLogo();
                    // Full URLs are built as FILE_BASE_URL + path + TYPE_TRANSCODE. For example, a
                    // path "a.png" becomes FILE_BASE_URL followed by "a.png" followed by
                    // TYPE_TRANSCODE.
                    unselectedLogo = UrlConstant.FILE_BASE_URL + unselectedLogo + UrlConstant.TYPE_TRANSCODE;
                    selectedLogo = UrlConstant.FILE_BASE_URL + selectedLogo + UrlConstant.TYPE_TRANSCODE;

                    logoUrlList.add(unselectedLogo);
                    selectLogoUrlList.add(selectedLogo);

                    List<ScriptsBean> scriptList = childBean.getWebPublishAppEntities();
                    titlesList.add(itemTitle);

                    // ARouter's navigation() returns an Object, which is cast to Fragment. Each
                    // page gets the child's script list as JSON text, the child bean as a
                    // Serializable, the show-more flag and the parent's colRowCount.
                    pagesList.add((Fragment) ARouter.getInstance().build("/module_base/NewsHotSubjectStyleItemFragment")
                            .withString("scriptsList", new Gson().toJson(scriptList))
                            .withSerializable("columnChildBean", childBean)
                            .withString("isShowMore", isShowMore)
                            .withInt("colRowCount", colRowCount).navigation());
                }

                // Runs after the loop, so the tabs and pages are built from complete lists.
                setTabData();

                news_hot_style2_ViewPager.setFocusableInTouchMode(false);
                news_hot_style2_ViewPager.requestFocus();
            }
        }
    }

    /**
     * Rebuilds the tab strip from scratch on each call: old tab views are removed and a new
     * VP2FragmentAdapter over pagesList replaces the pager's adapter. Context is cast to
     * FragmentActivity, so the holder must be constructed with an activity context.
     */
    private void setTabData() {
        news_hot_style2_tab.removeAllViews();
        VP2FragmentAdapter vp2FragmentAdapter = new VP2FragmentAdapter((FragmentActivity) context);
        vp2FragmentAdapter.setData(pagesList);
        news_hot_style2_ViewPager.setAdapter(vp2FragmentAdapter);

        // Creates one tab per entry, pairing titlesList[i] with logoUrlList[i] and
        // selectLogoUrlList[i].
        DslTabUtils.setTabNewsHotSpecial2(context, news_hot_style2_tab, titlesList, logoUrlList, selectLogoUrlList, false);

        // Links the pager and the tab layout so their selections follow each other.
        ViewPager2Delegate.Companion.install(news_hot_style2_ViewPager, news_hot_style2_tab, true);

        // The Kotlin Function1 and Function4 callbacks are implemented from Java, and returning
        // null takes the place of Kotlin's Unit result.
        news_hot_style2_tab.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                dslTabLayoutConfig.setOnSelectViewChange(new Function4<View, List<? extends View>, Boolean, Boolean, Unit>() {
                    @Override
                    public Unit invoke(View fromView, List<? extends View> selectViewList, Boolean reselect, Boolean fromUser) {
                        // fromView is the tab losing selection and may be null. It is switched
                        // back to its plain image.
                        if (fromView != null) {

                            LinearLayout view = (LinearLayout) fromView.findViewById(R.id.ll_tab_hot_style);
                            // The old tab's container takes the reselect flag as its selected
                            // state, so it is cleared unless the same tab was picked again.
                            view.setSelected(reselect);

                            ImageView tab_hot_style_iv_typeImg = (ImageView) fromView.findViewById(R.id.tab_hot_style_iv);
                            ImageView tab_hot_style_iv_select_TypeImg = (ImageView) fromView.findViewById(R.id.tab_hot_style_iv_select);

                            tab_hot_style_iv_select_TypeImg.setVisibility(View.GONE);
                            tab_hot_style_iv_typeImg.setVisibility(View.VISIBLE);

                        }

                        // Only the first view in selectViewList is switched to its selected image.
                        // The listener reads index 0, so the list must hold at least one view.
                        View view = selectViewList.get(0);
                        if (view != null) {

                            ImageView tab_hot_style_iv_typeImg = (ImageView) view.findViewById(R.id.tab_hot_style_iv);
                            ImageView tab_hot_style_iv_select_TypeImg = (ImageView) view.findViewById(R.id.tab_hot_style_iv_select);

                            tab_hot_style_iv_select_TypeImg.setVisibility(View.VISIBLE);
                            tab_hot_style_iv_typeImg.setVisibility(View.GONE);
                        }
                        return null;
                    }

                });
                return null;
            }
        });
    }

}
