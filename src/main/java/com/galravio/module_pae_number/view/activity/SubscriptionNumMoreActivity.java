/*
 * Lists subscription accounts by category. initView wires the back button and views, then initData
 * posts to the category endpoint and parses the reply with fastjson. For each category it builds
 * one SubMoreGridDataFragment through ARouter, hands the fragments to a FragmentViewPageAdapter
 * and binds the category names as tabs. Every outcome (success, error code or failed request) ends
 * in either dataProcessing, which shows the tabs and pager, or nonDataProcessing, which shows a
 * placeholder image.
 */
package com.galravio.module_pae_number.view.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.bean.SubscriptionClassificationBean;

import java.util.ArrayList;

/*
 * 全部订阅号页面
 * */
@Route(path = "/module_pae_number/SubscriptionNumMoreActivity")
public class SubscriptionNumMoreActivity extends BaseAppCompatActivity {

    private ImageView subscription_more_back;

    private DslTabLayout subscription__tabLayout;
    private ViewPager subscription__viewPager;

    /**
     * Starts empty and is replaced only when a non-empty category list arrives, so the size checks
     * in both callbacks see 0 on a first load that fails or returns nothing.
     */
    private ArrayList<String> titlesList = new ArrayList<>();

    private ImageView subscription_no_value_img;//无数据时的背景

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_subscription_num_more;
    }

    @Override
    protected void initView() {
        subscription_more_back = (ImageView) findViewById(R.id.subscription_more_back);
        subscription_no_value_img = (ImageView) findViewById(R.id.subscription_no_value_img);
        subscription_more_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        subscription__tabLayout = (DslTabLayout) findViewById(R.id.subscription__tabLayout);
        subscription__viewPager = (ViewPager) findViewById(R.id.subscription__ViewPager);

        initData();
    }

    private void initData(){
        // Declared final so the anonymous listener can capture it.
        final String tag = "SubscriptionNumMoreActi";
        Log.d(tag, "获取订阅号分类 接口 Api.PaE_GetSubscription_Classification --> " + Api.PaE_GetSubscription_Classification);
        // Sends no request body; the listener below handles both the parsed reply and a failed
        // request.
        OkhttpUtils.getInstener().doPostJson(Api.PaE_GetSubscription_Classification, null, new OnNetListener() {
            @Override
            public void OnSuccess(String jsonResult) {
                Log.d(tag, "获取订阅号分类 成功 --> " + jsonResult);
                SubscriptionClassificationBean classificationBean = JSON.parseObject(jsonResult, SubscriptionClassificationBean.class);
                // Code 0 is the only case that builds pages; any other code falls to the else
                // branch, which keeps whatever tabs already exist.
                if (classificationBean.getCode() == 0){
                    if (classificationBean.getData().size() > 0){
                        titlesList = new ArrayList<>();
                        ArrayList<Fragment> pagesList = new ArrayList<>();

                        // Titles and fragments are appended in the same loop, so tab i always
                        // matches page i; for example, categories A and B give titles [A, B] and
                        // pages [grid A, grid B].
                        for (int i = 0; i < classificationBean.getData().size(); i++){
                            titlesList.add(classificationBean.getData().get(i).getWebClasName());
                            // Each page is a separate instance of the same routed fragment, told
                            // apart only by the category id passed as the string argument type.
                            pagesList.add((Fragment) ARouter.getInstance().build("/module_pae_number/SubMoreGridDataFragment")
                                    .withString("type", classificationBean.getData().get(i).getWebClasId())
                                    .navigation());
                        }

                        setTabLayout(SubscriptionNumMoreActivity.this,getSupportFragmentManager(),titlesList,pagesList,subscription__tabLayout,subscription__viewPager);

                    }

                    // Decides visibility from titlesList rather than from the response, so a
                    // successful reply with an empty list shows the placeholder.
                    if (titlesList.size() != 0) {
                        dataProcessing();
                    }else {
                        nonDataProcessing();
                    }
                }else {
                    if (titlesList.size() != 0) {
                        dataProcessing();
                    }else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void OnFailed(Exception e) {
                // Passes the exception to Log.d as well, so the stack trace is logged.
                Log.d(tag, "获取订阅号分类 失败 --> " + e, e);
                if (titlesList.size() != 0) {
                    dataProcessing();
                }else {
                    nonDataProcessing();
                }
            }
        });
    }

    /**
     * 为 ViewPager 设置页面，并与 tabLayout 绑定
     */
    private void setTabLayout(Context context, FragmentManager fm, final ArrayList<String> titlesList, ArrayList<Fragment> pagesList,
                              DslTabLayout tabLayout, final ViewPager viewPager) {
        //加载数据
        FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(fm);
        adapter.setData(pagesList);
        // The adapter is attached before the tabs are filled and the delegate is installed, so the
        // tab layout is bound to a pager that already has its pages.
        viewPager.setAdapter(adapter);
        DslTabUtils.setTabDataDefault(this,tabLayout,titlesList);
        ViewPager1Delegate.Companion.install(viewPager, tabLayout, true);
    }

    private void dataProcessing(){
        subscription__tabLayout.setVisibility(View.VISIBLE);
        subscription__viewPager.setVisibility(View.VISIBLE);

        subscription_no_value_img.setVisibility(View.GONE);
    }

    private void nonDataProcessing(){
        subscription__tabLayout.setVisibility(View.GONE);
        subscription__viewPager.setVisibility(View.GONE);
        subscription_no_value_img.setVisibility(View.VISIBLE);

        // Chooses the placeholder by network state: one image when NetUtil reports NETWORK_NONE
        // and another otherwise, so being offline and having no categories look different.
        if (NetUtil.getNetWorkStart(this) == NetUtil.NETWORK_NONE){
            subscription_no_value_img.setImageResource(AppResource.PromptImg.wwl);
        }else {
            subscription_no_value_img.setImageResource(AppResource.PromptImg.wsj);
        }
    }
}
