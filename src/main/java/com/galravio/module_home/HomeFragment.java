/*
 * Builds the home screen: a title bar showing a logo image or the app name, a weather summary, and
 * a row of column tabs over swipeable pages. initView finds the views and registers with EventBus,
 * then initData sends two independent POST requests, one for weather and one for the column list.
 * The column reply is turned into parallel lists of tab titles and page fragments, handed to a
 * ViewPager and linked to a DslTabLayout. Whether those lists are empty decides if the tabs or the
 * no-content view are shown. EventBus events reload the columns or jump to a column, and the
 * subscription ends in onDestroyView.
 */
package com.galravio.module_home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.AppUtils;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.Bean.eventBusBean.DataSourceChangeBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.BDVoiceHelper;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galravio.module_base.constant.ComponentStyle;

/*Home page: title bar, weather and column tabs*/
public class HomeFragment extends Fragment {

    private RelativeLayout fragment_home_title_layout;//head
    private RelativeLayout fragment_home_no_data_relative;//No content display
    private RelativeLayout fragment_home_title_name_img_layout;//Logo
    private TextView fragment_home_title_name;//name
    private DslTabLayout fragment_home_tabLayout;//Column tabs
    private ViewPager fragment_home_viewPager;//Column pages
    private ImageView fragment_home_title_search;//search
    private LinearLayout main_head_gotoWeather;//weather
    private ImageView main_head_weatherImg;//Weather Icon
    private TextView main_head_weatherInfo;//Weather Info
    private ImageView fragment_home_title_name_img;//title
    private ImageView home_no_value_img;//Icon of no content display

    private View view;

    /**
     * Parallel lists: title i labels page i. setTopData rebuilds both on each successful reload,
     * and their size decides between the tab view and the no-content view.
     */
    final ArrayList<String> titlesList = new ArrayList<>();
    ArrayList<Fragment> pagesList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("CustomListFrag_01生命周期", "触发 onCreateView ");

        /*Load fragment view*/
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        /*Initialize view*/
        initView(view);

        /*Initialize Data*/
        initData();

        return view;
    }

    // initialize the component
    private void initView(View view) {
        // EventBus throws if the same subscriber registers twice, so the guard keeps a rebuilt
        // view from registering again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        fragment_home_title_layout = (RelativeLayout) view.findViewById(R.id.fragment_home_title_layout);
        fragment_home_no_data_relative = (RelativeLayout) view.findViewById(R.id.fragment_home_no_data_relative);
        fragment_home_title_name_img_layout = (RelativeLayout) view.findViewById(R.id.fragment_home_title_name_img_layout);
        fragment_home_title_name = (TextView) view.findViewById(R.id.fragment_home_title_name);
        fragment_home_tabLayout = (DslTabLayout) view.findViewById(R.id.fragment_home_tabLayout);
        fragment_home_viewPager = (ViewPager) view.findViewById(R.id.fragment_home_viewPager);
        fragment_home_title_search = (ImageView) view.findViewById(R.id.fragment_home_title_search);

        main_head_gotoWeather = (LinearLayout) view.findViewById(R.id.main_head_gotoWeather);
        main_head_weatherImg = (ImageView) view.findViewById(R.id.main_head_weatherImg);
        main_head_weatherInfo = (TextView) view.findViewById(R.id.main_head_weatherInfo);
        fragment_home_title_name_img = (ImageView) view.findViewById(R.id.fragment_home_title_name_img);
        home_no_value_img = (ImageView) view.findViewById(R.id.home_no_value_img);


        // head background
        fragment_home_title_layout.setBackgroundResource(AppResource.AppDrawable.app_color);
        //Logo layout fills the title height
        ((RelativeLayout.LayoutParams) fragment_home_title_name_img_layout.getLayoutParams()).height = RelativeLayout.LayoutParams.MATCH_PARENT;
        // Search button fills the title height
        ((RelativeLayout.LayoutParams) fragment_home_title_search.getLayoutParams()).height = RelativeLayout.LayoutParams.MATCH_PARENT;

        //app name or logo
        if (AppResource.AppMipmap.home_title_name > 0) {
            fragment_home_title_name.setVisibility(View.GONE);
            fragment_home_title_name_img_layout.setVisibility(View.VISIBLE);
            fragment_home_title_name_img.setImageResource(AppResource.AppMipmap.home_title_name);
        } else {
            fragment_home_title_name.setText(AppUtils.getAppName());
        }

        //Set the search button
        fragment_home_title_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigation goes by route path through ARouter, so this fragment holds no
                // reference to the search screen class.
                ARouter.getInstance().build("/module_base/SearchActivity").navigation();
            }
        });

        Log.d("HomeFragment", "非调试模式");
    }

    // initialize the data
    private void initData() {
        // set the weather data
        setWeatherData();

        // set top data
        setTopData();
    }

    /**
     * Any outcome other than a parsed status of 0 with a complete forecast hides the whole weather
     * block rather than showing partial data.
     */
    private void setWeatherData() {
        OkhttpUtils.getInstener().doPostJson(Api.WeatherInfo,null,new OnNetListener(){
            @Override
            public void OnSuccess(String string) {
                Log.d("HomeFragment","获取天气信息 成功 --> "+string);

                try{
                    JSONObject object= JSON.parseObject(string);

                    // A missing status unboxes to null and throws, which the catch below treats
                    // like a non-zero status.
                    if (object.getInteger("status")==0){
                        // Only the first forecast entry under data.data.forecast is read, for its
                        // type, high and low.
                        String weatherType=((JSONObject)object.getJSONObject("data").getJSONObject("data").getJSONArray("forecast").get(0)).getString("type");
                        String high=((JSONObject)object.getJSONObject("data").getJSONObject("data").getJSONArray("forecast").get(0)).getString("high");
                        String low=((JSONObject)object.getJSONObject("data").getJSONObject("data").getJSONArray("forecast").get(0)).getString("low");

                        // 晴 雪 雨 多云
                        if ("晴".equals(weatherType)){
                            main_head_weatherImg.setImageResource(R.mipmap.weather_qing);
                        }else if (weatherType.contains("雪")){
                            main_head_weatherImg.setImageResource(R.mipmap.weather_xue);
                        }else if (weatherType.contains("雨")){
                            main_head_weatherImg.setImageResource(R.mipmap.weather_xiayu);
                        }else if ("多云".equals(weatherType)){
                            main_head_weatherImg.setImageResource(R.mipmap.weather_yintain);
                        }else {
                            main_head_weatherImg.setImageResource(R.mipmap.weather_yin);
                        }

                        // Each value is split on spaces and its last token is kept. For example, a
                        // high of "H 28" and a low of "L 18" display as "18~28". A value without
                        // spaces is used whole.
                        String[] highParts=high.split(" ");
                        String[] lowParts=low.split(" ");
                        main_head_weatherInfo.setText(lowParts[lowParts.length-1]+"~"+highParts[highParts.length-1]);
                    } else {
                        main_head_gotoWeather.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    main_head_gotoWeather.setVisibility(View.GONE);
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("HomeFragment","获取天气信息 失败 --> "+errorMsg);
                main_head_gotoWeather.setVisibility(View.GONE);
            }
        });
    }

    private void setTopData() {
        Map<String,Object> httpBody=new HashMap<>();
        httpBody.put("columnId",AppResource.AppOther.Home_Default_ColumnId);
        // The request asks for the children of the configured default home column.
        httpBody.put("pageSize",0);
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, httpBody,new OnNetListener(){
            @Override
            public void OnSuccess(String string) {
                Log.d("HomeFragment","获取热点信息 成功 --> "+string);
                try{
                    Map<String,Object> result = GsonUtils.getInstance().fromJson(string);
                    // Numbers are compared and cast as double, so the parsed map must hold them as
                    // Double. Any other type throws and falls through to the catch at the end.
                    if (0.0 == (double)result.get("status")){
                        Map dataMap = (Map) result.get("data");
                        List list = (List)dataMap.get("children");

                        // every column must carry a numeric style before the old columns are dropped
                        for (Object column : list) {
                            // A missing or non-numeric style throws here, before the lists are
                            // cleared, so the catch keeps the previous tabs on screen.
                            double columnStyle = (double) ((Map) column).get("columnStyle");
                        }

                        // rebuild the columns from scratch on every reload
                        titlesList.clear();
                        pagesList.clear();

                        // Each column adds exactly one title and exactly one page, which keeps the
                        // two lists index-aligned.
                        for (int i=0;i<list.size();i++){
                            titlesList.add((String) ((Map) list.get(i)).get("columnName"));
                            if ((double) ((Map) list.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_ListPage){
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment((String) ((Map) list.get(i)).get("columnId"),0));

                            }else if ((double) ((Map) list.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_GroupPage){
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment((String) ((Map) list.get(i)).get("columnId"),0));

                            }else if ((double) ((Map) list.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_VideoGrid){
                                pagesList.add(PageUtils.getInstance().getVideoGridFragment((String) ((Map) list.get(i)).get("columnId"),0));

                            }else if ((double) ((Map) list.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_Web){
                                // Web columns are built from columnWebUrl instead of columnId.
                                pagesList.add(PageUtils.getInstance().getWebViewFragment((String) ((Map) list.get(i)).get("columnWebUrl"),0));

                            }else if ((double) ((Map) list.get(i)).get("columnStyle") == 1000006){
                                pagesList.add(PageUtils.getInstance().getBroadcastListFragment(0));

                            }else if ((double) ((Map) list.get(i)).get("columnStyle") == ComponentStyle.ColumnStyle_LBS) {
                                pagesList.add(PageUtils.getInstance().getLBSFragment((String) ((Map) list.get(i)).get("columnId"),0));

                            }else {
                                // An unrecognised style still gets a list page, built with column
                                // id "0", so it keeps its slot in the tab row.
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment("0",0));
                            }
                        }

                        // A fresh adapter on the child fragment manager is built on each reload,
                        // so the pages are nested inside this fragment.
                        FragmentViewPageAdapter adapter = new FragmentViewPageAdapter(getChildFragmentManager());
                        adapter.setData(pagesList);
                        // A limit equal to the column count keeps every page alive once created,
                        // so switching tabs does not rebuild it. With 5 columns, up to 5 pages
                        // stay on each side of the current one.
                        fragment_home_viewPager.setOffscreenPageLimit(titlesList.size());
                        fragment_home_viewPager.setAdapter(adapter);

                        try {
                            // A missing columnGroupStyle unboxes null and throws, which selects
                            // the same false flag as 0. Any non-zero value passes true.
                            if ((double) dataMap.get("columnGroupStyle") == 0.0){
                                DslTabUtils.setTabDataDefault(getActivity(),fragment_home_tabLayout,titlesList,false);
                            }else {
                                DslTabUtils.setTabDataDefault(getActivity(),fragment_home_tabLayout,titlesList,true);
                            }
                        }catch (Exception e){
                            DslTabUtils.setTabDataDefault(getActivity(),fragment_home_tabLayout,titlesList,false);
                        }

                        //link vp
                        ViewPager1Delegate.Companion.install(fragment_home_viewPager, fragment_home_tabLayout, true);

                        // An empty children list leaves both lists empty and shows the no-content
                        // view.
                        if (titlesList.size()!=0){
                            dataProcessing();
                        }else {
                            nonDataProcessing();
                        }

                    }else{
                        // A non-zero status leaves the lists untouched, so tabs from an earlier
                        // load stay visible. On the first load both lists are empty and the
                        // no-content view appears.
                        if (titlesList.size()!=0){
                            dataProcessing();
                        }else {
                            nonDataProcessing();
                        }
                    }
                }catch (Exception e){
                    Log.d("HomeFragment","获取热点信息 解析异常 --> "+e);
                    // An exception after the lists were cleared leaves whatever they hold at that
                    // point, and that decides which view is shown.
                    if (titlesList.size()!=0){
                        dataProcessing();
                    }else {
                        nonDataProcessing();
                    }
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("HomeFragment","获取热点信息 失败 --> "+errorMsg);

                // A network failure does not clear existing columns, so a failed reload keeps the
                // current tabs.
                if (titlesList.size()!=0){
                    dataProcessing();
                }else {
                    nonDataProcessing();
                }

            }
        });
    }

    //There is data to deal with
    private void dataProcessing() {
        fragment_home_tabLayout.setVisibility(View.VISIBLE);//tabs show up
        fragment_home_viewPager.setVisibility(View.VISIBLE);//pages show up
        fragment_home_no_data_relative.setVisibility(View.GONE);//no data view hidden
    }

    //No data
    private void nonDataProcessing() {
        fragment_home_tabLayout.setVisibility(View.GONE);//tabs hidden
        fragment_home_viewPager.setVisibility(View.GONE);//pages hidden
        fragment_home_no_data_relative.setVisibility(View.VISIBLE);//no data view shown
        // Network state only chooses which prompt image is shown. The no-content layout is shown
        // in both cases.
        if (NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE){
            //no net
            home_no_value_img.setImageResource(AppResource.PromptImg.wwl);
        }else {
            //no data
            home_no_value_img.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    //Reload the columns when the data source changes
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(DataSourceChangeBean dataSourceChangeBean) {
        // Runs on the main thread, since it rebuilds the adapter and tab views through setTopData.
        setTopData();
    }


    //change module receive
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB) {
        // Events for other modules are ignored. The tab selector and the pager are both moved to
        // the same column index so they stay in step.
        if (changeModuleEB.getModulsIndex() == AppResource.AppOther.ModuleHomeIndex){
            fragment_home_tabLayout.getDslSelector().selector(changeModuleEB.getColumnIndex(),true, true, false, false);
            fragment_home_viewPager.setCurrentItem(changeModuleEB.getColumnIndex());

        }
    }

    //life cycle
    @Override
    public void onPause() {
        //release speech resources
        BDVoiceHelper.pause();
        // Playback is stopped after pausing, so speech does not continue while the home page is in
        // the background.
        BDVoiceHelper.stop();
        super.onPause();

    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView, which runs on every onCreateView, so a
        // recreated view registers again.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
