/*
 * Loads the list of subscription categories from the server when the view is created and turns it
 * into a tabbed pager. initView must run before initData so the tab layout and pager exist when
 * the asynchronous success callback hands them to setTabLayout. The callback builds two parallel
 * lists, titles and pages. Index 0 is a fixed recommendation tab and each later index matches one
 * server category. setTabLayout then binds both lists to the pager and the tab bar.
 */
package com.galravio.module_pae_number.view.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.bean.SubscriptionClassificationBean;

import java.util.ArrayList;

@Route(path = "/module_pae_number/SubscriptionNumMoreStyleFragment")
public class SubscriptionNumMoreStyleFragment extends Fragment {


    /**
     * Bound in initView, but only filled with tabs after a successful category response.
     */
    private DslTabLayout subscriptionNumMoreStyleTabLayout;
    private ViewPager subscriptionNumMoreStyleVp;

    /**
     * Parallel to titlesList: the page at each index belongs to the title at the same index. Both
     * lists are recreated on every successful response.
     */
    private ArrayList<Fragment> pagesList;
    private ArrayList<String> titlesList;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_subscription_num_more_style, container, false);
        initView(view);
        initData();
        return view;
    }


    private void initView(View view) {

        subscriptionNumMoreStyleTabLayout = view.findViewById(R.id.subscription_num_more_style_tabLayout);
        subscriptionNumMoreStyleVp = view.findViewById(R.id.subscription_num_more_style_vp);
    }




    private void initData() {

        OkhttpUtils.getInstener().doPostJson(Api.PaE_GetSubscription_Classification,null,new OnNetListener(){

            @Override
            public void OnSuccess(String string) {
                // The network reply can arrive after the fragment has been detached, and without
                // this check getChildFragmentManager below would throw.
                if (!isAdded()) {
                    return;
                }
                Log.d("SubscriptionNumMoreActi","获取订阅号分类 成功 --> "+string);
                SubscriptionClassificationBean subscriptionClassificationBean = JSON.parseObject(string, SubscriptionClassificationBean.class);
                // Tabs are built only when the code is 0 and there is at least one category; any
                // other reply leaves the pager empty. For example, 3 categories give 4 tabs, with
                // the recommendation page at index 0 and the categories at indexes 1 to 3.
                if (subscriptionClassificationBean.getCode() == 0 && subscriptionClassificationBean.getData().size()>0){
                    titlesList = new ArrayList<>();
                    pagesList = new ArrayList<>();
                    titlesList.add("推荐");
                    // The recommendation page is created through the router with isHideTJ set to
                    // true.
                    pagesList.add((Fragment) ARouter.getInstance().build("/module_pae_number/SubscriptionNumFragment").withBoolean("isHideTJ",true).navigation());
                    for (int i = 0; i < subscriptionClassificationBean.getData().size(); i++) {
                        titlesList.add(subscriptionClassificationBean.getData().get(i).getWebClasName());
                        // Each category page receives its category id as the type argument.
                        pagesList.add((Fragment) ARouter.getInstance().build("/module_pae_number/SubMoreGridDataFragment").withString("type",subscriptionClassificationBean.getData().get(i).getWebClasId()).navigation());
                    }
                    setTabLayout(getContext(),getChildFragmentManager(),titlesList,pagesList,subscriptionNumMoreStyleTabLayout,subscriptionNumMoreStyleVp);
                }
            }

            // Failures are only logged, so the view stays without tabs.
            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("SubscriptionNumMoreActi","获取订阅号分类 失败 --> "+errorMsg,errorMsg);
            }
        });

    }


    /**
     * Uses the child fragment manager passed in, so the pages are owned by this fragment rather
     * than by the activity.
     */
    private void setTabLayout(Context context, FragmentManager fragmentManager, final ArrayList<String> titlesList, ArrayList<Fragment> pagesList, DslTabLayout tabLayout, final ViewPager viewPager) {
        FragmentViewPageAdapter fragmentViewPageAdapter = new FragmentViewPageAdapter(fragmentManager);
        fragmentViewPageAdapter.setData(pagesList);

        viewPager.setAdapter(fragmentViewPageAdapter);
        // Setting the limit to the tab count keeps every page alive. For example, 4 tabs give a
        // limit of 4, so switching tabs never recreates a page.
        viewPager.setOffscreenPageLimit(titlesList.size());
        DslTabUtils.setTabStyle(context,//上下文
                tabLayout,//DslTabLayout id
                titlesList, //title
                true,//是否是导航TAB
                0,//imgRes
                R.dimen.dp_0,//imgWidth
                R.dimen.dp_0,//imgHeight
                R.dimen.dp_0,//imgMargin
                "#FFA442",//字体颜色
                "#333333",//字体颜色
                false,//是否显示标签
                false,//标签是否显示图片上
                false, //标签是否显示图片内
                0,//标签背景色
                R.dimen.dp_18,//标签高
                R.dimen.dp_11,//标签文字大小
                R.dimen.dp_11//圆角
        );
        // Links the pager to the tab bar so page swipes and tab selection stay in step.
        ViewPager1Delegate.Companion.install(viewPager, tabLayout,true);

    }


}
