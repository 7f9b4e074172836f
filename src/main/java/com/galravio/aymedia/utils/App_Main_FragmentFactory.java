/*
 * Keeps the main screen's fragments in static fields and switches which one is visible in a
 * container. getFragment returns a cached instance for each FragmentType, except news pages, which
 * are created fresh with their column config. switchPager adds the target if needed, hides the
 * fragment recorded in cacheFragment and shows the target. showFragmentAndRemoveLast removes the
 * recorded fragment instead of hiding it, and removeFragmentCache just forgets it. All state is
 * static and process-wide, so callers share one notion of the current fragment.
 */
package com.galravio.aymedia.utils;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.aymedia.fragment.HomeCenterFragment;
import com.galravio.aymedia.fragment.InteractFragment;
import com.galravio.aymedia.fragment.ServiceFragmentNew;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_home.HomeFragment_Default;
import com.galravio.module_mine.MineFragment;
import com.galravio.module_mine.MineFragment2;
import com.galravio.module_video.VideoFragment_Default;

import java.util.ArrayList;
import java.util.Map;

public class App_Main_FragmentFactory {
    private static HomeFragment_Default home_Fragment;
    private static InteractFragment interactFragment;
    private static VideoFragment_Default video_Fragment;
    /**
     * Holds the HomeCenterFragment created for fact_Fragment, hence the plain Fragment type.
     */
    private static Fragment fact_Fragment;
    private static ServiceFragmentNew service_Fragment;
    private static MineFragment mine_Fragment;
    private static MineFragment2 mine_Fragment2;
    /**
     * The fragment currently shown by switchPager; null means the next switch takes the first-show
     * path without hiding anything.
     */
    private static Fragment cacheFragment;

    public static Fragment getNowFragment(){
        return cacheFragment;
    }

    /**
     * targetFragment is the fragment to show. The first call adds it if not yet added and shows it. Later calls hide the
     * current one and show it. Passing the current fragment does nothing.
     */
    public static void switchPager(Fragment targetFragment,int id_contentLayout,FragmentManager fragmentManager) {
        // First-show path: nothing is recorded to hide, so the target is only shown, or added and
        // shown when not yet attached.
        if (cacheFragment == null){
            // Adding an already added fragment throws IllegalStateException, so attached fragments
            // are only shown.
            if (targetFragment.isAdded()){
                fragmentManager.beginTransaction()
                        .show(targetFragment)
                        .commitAllowingStateLoss();
            } else {
            fragmentManager.beginTransaction()
                    .add(id_contentLayout,targetFragment)
                    .show(targetFragment)
                    .commitAllowingStateLoss();
            }
            cacheFragment = targetFragment;
        }else{
            // Switching to the fragment already shown is a no-op, so no empty transaction is
            // committed.
            if(cacheFragment == targetFragment) {
                return;
            }
            // The target is added in its own transaction before a second transaction hides the
            // current fragment and shows the target.
            if (!targetFragment.isAdded()){
                fragmentManager.beginTransaction()
                        .add(id_contentLayout,targetFragment)
                        .commit();
            }
            fragmentManager.beginTransaction()
                .hide(cacheFragment)
                .show(targetFragment)
                .commitAllowingStateLoss();
            cacheFragment = targetFragment;
        }
    }
    /**
     * 创建 栏目子页面 时进行页面 单例调用
     */
    public static Fragment getFragment(FragmentType fragmentType, ColumnChildConfigBean columnChildConfigBean, String pageRegion, String pageType){
        Fragment fragment = null;
        // Switching on a null fragmentType throws a NullPointerException. News pages are built new
        // on each call with the given config, region and type; every other type is created once
        // and then reused.
        switch (fragmentType){
            case news_Fragment:
                fragment = new HomeFragment_Default(columnChildConfigBean, pageRegion, pageType);
                break;
            case video_Fragment:
                if(video_Fragment == null){
                    video_Fragment = new VideoFragment_Default();
                }
                fragment = video_Fragment;
                break;
            case fact_Fragment:
                if(fact_Fragment == null){
                    fact_Fragment = new HomeCenterFragment();
                }
                fragment = fact_Fragment;
                break;
            case interact_Fragment:
                if(interactFragment == null){
                    interactFragment = new InteractFragment();
                }
                fragment = interactFragment;
                break;
            case service_Fragment:
                if(service_Fragment == null){
                    service_Fragment = new ServiceFragmentNew();
                }
                fragment = service_Fragment;
                break;
            case mine_Fragment:
                if(mine_Fragment == null){
                    mine_Fragment = new MineFragment();
                }
                fragment = mine_Fragment;
                break;
            case mine_Fragment2:
                if(mine_Fragment2 == null){
                    mine_Fragment2 = new MineFragment2();
                }
                fragment = mine_Fragment2;
                break;
        }
        return fragment;
    }

    /**
     * 获取 行业中心
     */
    private static Fragment getFactFragment() {
        // Builds parallel tab-name and route lists from permission flags. The service tab is
        // always present, so with only the event flag set the tabs are 服务 then 投票.
        ArrayList<String> tabNamesList = new ArrayList<>();
        ArrayList<String> pagePathList = new ArrayList();
        if(BaseApp.AppSp.getBoolean("Module_Pae_Number_Permission", false)){
            tabNamesList.add("订阅号");
            pagePathList.add("/module_pae_number/SubscriptionNum_High_Fragment");
        }
        if(BaseApp.AppSp.getBoolean("Module_Net_Ask_Politics_Permission", false)){
            tabNamesList.add("问政");
            pagePathList.add("/module_net_ask_politics/NetAskPolitics_High_Fragment");
        }
        tabNamesList.add("服务");
        pagePathList.add("/module_service/ServiceFragmentDefault");
        if(BaseApp.AppSp.getBoolean("Module_Event_Permission", false)) {
            tabNamesList.add("投票");
            pagePathList.add("/module_event/EventFragment");
        }

        return (Fragment) ARouter.getInstance()
                .build("/module_fact/CentreFragment")
                .withStringArrayList("titlesList", tabNamesList)
                .withStringArrayList("pagePathList", pagePathList)
                .navigation();
    }

    public static void addFragment(Context context, RelativeLayout relativeLayout, Fragment fragment, FragmentManager fragmentManager, Map<String ,Object> weightParams){
        Log.d("FragmentFactory","layout.getId():" + relativeLayout.getId());
    }
    // 清除当前fragment缓存
    public static void removeFragmentCache() {
        // The next switchPager call then treats its target as the first fragment and hides
        // nothing.
        cacheFragment = null;
    }
    // 显示fragment 并移除最后一个fragment
    public static void showFragmentAndRemoveLast(int id_contentLayout, FragmentManager fragmentManager, Fragment showFragment) {
        // Removes the previous fragment only when one exists and differs from the target. Clearing
        // cacheFragment then sends switchPager down the first-show path.
        if(cacheFragment != showFragment && cacheFragment != null){
            fragmentManager.beginTransaction()
                    .remove(cacheFragment)
                    .commit();
            cacheFragment = null;
        }
        switchPager(showFragment, id_contentLayout, fragmentManager);
    }
    public enum FragmentType{
        news_Fragment,interact_Fragment,video_Fragment,
        fact_Fragment, service_Fragment, mine_Fragment,mine_Fragment2
    }
}
