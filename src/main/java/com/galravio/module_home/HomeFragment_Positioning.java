/*
 * Runs the home screen's title bar and column tabs for a chosen city. The stored city code is sent
 * to the server to find a parent column. That column's first children set the global home, video
 * and service column ids, and the home column's children become the tabs and pages of a ViewPager.
 * Control moves through network callbacks in a fixed chain: getParentColumnId calls
 * getClassificationChildren, which posts a DataSourceChangeBean on EventBus; loadData receives it
 * and calls setTopData. Column ids are shared with other code through AppResource.AppOther fields,
 * and one wait dialog opened at the start of the chain is dismissed in its callbacks.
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate.ViewPager1Delegate;
import com.blankj.utilcode.util.AppUtils;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Bean.ColumnBean;
import com.galravio.module_base.Bean.eventBusBean.ChangeModuleEB;
import com.galravio.module_base.Bean.eventBusBean.DataSourceChangeBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.adapter.FragmentViewPageAdapter;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.GsonUtils;
import com.galravio.module_base.utils.NetUtil;
import com.galravio.module_base.utils.PageUtils;
import com.galravio.module_base.utils.PermissionsUtils;
import com.galravio.module_home.Position.PositionPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galravio.module_base.constant.ComponentStyle;

/**
 * The tabs and pager are filled only after the network chain finishes, so until then the pager's
 * adapter holds whatever pagesList contained when it was set.
 */
public class HomeFragment_Positioning extends Fragment {
    private View view;
    private RelativeLayout fragment_home_title_layout;
    private ImageView fragment_home_title_search;
    private TextView fragment_home_title_name;

    private LinearLayout fragment_home_title_name_Positioning_Layout;
    private TextView fragment_home_title_name_Positioning;

    private ViewPager fragment_home_viewPager;
    private DslTabLayout fragment_home_tabLayout;

    private RelativeLayout fragment_home_no_data_relative;
    private ImageView home_no_value_img;

    private FragmentViewPageAdapter fragmentViewPageAdapter;
    /**
     * Tab titles, filled in step with pagesList in setTopData: each child column adds one title
     * and one page, so tab i shows page i.
     */
    final ArrayList<String> titlesList = new ArrayList<>();
    /**
     * Passed to the adapter once in initView; setTopData empties and refills it, then calls
     * notifyDataSetChanged.
     */
    ArrayList<Fragment> pagesList = new ArrayList<>();

    /**
     * Assigned only in getParentColumnId, so setTopData's callbacks, which also dismiss it, expect
     * the chain to have started there, as initData does.
     */
    private TipDialog waitDialog;

    // The default parent column id, taken before any child id replaces Home_Default_ColumnId.
    private static final String DEFAULT_PARENT_COLUMN_ID = AppResource.AppOther.Home_Default_ColumnId;

    private RelativeLayout fragment_home_title_name_img_layout;
    private ImageView fragment_home_title_name_img;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d("CustomListFrag_01生命周期", "触发 onCreateView ");
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Views must be bound before initData, whose callbacks and setPositioningData write to
        // them.
        initView(view);
        initData();
        return view;
    }

    private LinearLayout main_head_gotoWeather;

    private void initView(View view) {
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        fragment_home_title_layout = view.findViewById(R.id.fragment_home_title_layout);

        //跳转天气图标  此版本隐藏
        main_head_gotoWeather = view.findViewById(R.id.main_head_gotoWeather);

        fragment_home_no_data_relative = view.findViewById(R.id.fragment_home_no_data_relative);

        fragment_home_title_name_Positioning_Layout = view.findViewById(R.id.fragment_home_title_name_Positioning_Layout);
        fragment_home_title_name_Positioning = view.findViewById(R.id.fragment_home_title_name_Positioning);
        fragment_home_title_name = view.findViewById(R.id.fragment_home_title_name);
        fragment_home_tabLayout = view.findViewById(R.id.fragment_home_tabLayout);
        fragment_home_viewPager = view.findViewById(R.id.fragment_home_viewPager);
        fragment_home_title_search = view.findViewById(R.id.fragment_home_title_search);
        fragment_home_title_name_img_layout = view.findViewById(R.id.fragment_home_title_name_img_layout);
        fragment_home_title_name_img = view.findViewById(R.id.fragment_home_title_name_img);
        home_no_value_img = view.findViewById(R.id.home_no_value_img);

        fragment_home_title_layout.setBackgroundResource(AppResource.AppDrawable.app_color);

        // The existing params object is changed in place so the search icon fills the title bar's
        // height at the next layout pass.
        RelativeLayout.LayoutParams layParams = (RelativeLayout.LayoutParams) fragment_home_title_search.getLayoutParams();
        layParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

        // A positive resource id means an image title is configured and replaces the text title;
        // otherwise the text title shows the app name.
        if (AppResource.AppMipmap.home_title_name > 0) {
            fragment_home_title_name.setVisibility(View.GONE);
            fragment_home_title_name_img_layout.setVisibility(View.VISIBLE);
            fragment_home_title_name_img.setImageResource(AppResource.AppMipmap.home_title_name);
        } else {
            fragment_home_title_name.setText(AppUtils.getAppName());
        }

        //点击进入搜索栏
        fragment_home_title_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/module_base/SearchActivity").navigation();
            }
        });

        if (AppResource.AppOther.Debug) {
            fragment_home_title_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            Log.d("HomeFragment", "非调试模式");
        }


        // The child fragment manager is used because the pages are nested inside this fragment.
        fragmentViewPageAdapter = new FragmentViewPageAdapter(getChildFragmentManager());

        fragmentViewPageAdapter.setData(pagesList);

        fragment_home_viewPager.setAdapter(fragmentViewPageAdapter);
    }

    private void initData() {
        // Starts the network chain that ends in setTopData; the city label and permission request
        // are set up while it runs.
        getParentColumnId();
        setPositioningData();
    }

    private void setPositioningData() {
        main_head_gotoWeather.setVisibility(View.GONE);
        fragment_home_title_name_Positioning_Layout.setVisibility(View.VISIBLE);
        // The city label shows the name saved under cityAdName, or the default position name
        // before any city has been saved.
        fragment_home_title_name_Positioning.setText(BaseApp.AppSp.getString("cityAdName", AppResource.AppString.position_default_name));
        fragment_home_title_name_Positioning_Layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/module_base/PositioningActivity").navigation();
            }
        });
        // When the location permissions are not reported as granted, both fine and coarse location
        // are requested; the result is not handled in this class.
        if (!PermissionsUtils.getInstance().checkPermissions(getActivity(),

                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")) {
            PermissionsUtils.getInstance().getPermissions(getActivity(),
                    new String[]{"android.permission.ACCESS_FINE_LOCATION",
                    "android.permission.ACCESS_COARSE_LOCATION"}
            );
        }
    }

    /**
     * Shows a city-choice popup anchored below the city label; cityAdCode is captured here and
     * saved with whatever name the popup reports.
     */
    private void showChangeCityDialog(String cityName, String cityAdCode) {
        final PositionPopupWindow positionPopupWindow = new PositionPopupWindow((AppCompatActivity) getActivity(), cityName);
        positionPopupWindow.getContentView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus closes the popup, so tapping elsewhere dismisses it.
                if (!hasFocus) {
                    positionPopupWindow.dismiss();
                }
            }
        });
        positionPopupWindow.setFocusable(true);
        positionPopupWindow.showAsDropDown(fragment_home_title_name_Positioning, 0, 0);
        positionPopupWindow.setOnItemClickListener(new PositionPopupWindow.OnChangeClickListener() {
            @Override
            public void onChangeClick(String cityName) {
                // Name and code are written before getParentColumnId runs, because that method
                // reads cityAdCode from the same preferences to pick the parent column.
                BaseApp.AppSp.edit().
                        putString("cityAdName", cityName).
                        putString("cityAdCode", cityAdCode).
                        commit();
                getParentColumnId();
                fragment_home_title_name_Positioning.setText(cityName);
                positionPopupWindow.dismiss();
            }
        });
    }

    /**
     * 根据地区编码获取父节点Id
     */
    private void getParentColumnId() {
        // Opens the wait dialog that spans the whole chain; each failure callback and the end of
        // getClassificationChildren dismiss it.
        waitDialog = WaitDialog.show((AppCompatActivity) getActivity(), "加载中...");

        Map<String, Object> map = new HashMap<>();
        // The city code comes from the preferences written by the city choice, so the parent
        // column follows the selected city.
        map.put("cityAdCode", BaseApp.AppSp.getString("cityAdCode", ""));
        Log.d("HomeFragment_Positionin", "根据地区编码(ADCode)获取父节点Id Api.findColumnIdByCityCode --> " + Api.findColumnIdByCityCode);
        OkhttpUtils.getInstener().doPostJson(Api.findColumnIdByCityCode, map, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                Log.d("HomeFragment_Positionin", "根据地区编码(ADCode)获取父节点Id 成功 --> " + string);
                Map<String, Object> map = GsonUtils.getInstance().fromJson(string);
                // The parsed map yields numbers as Double, hence the cast; status 0 means data
                // holds the parent column id as a string.
                if (((Double) map.get("status")) == 0) {
                    getClassificationChildren((String) map.get("data"));
                } else {
                    // On a non-zero status the fallback is the default parent column id, kept
                    // apart from Home_Default_ColumnId, which getClassificationChildren may
                    // already have overwritten with an earlier child id.
                    getClassificationChildren(DEFAULT_PARENT_COLUMN_ID);
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                // A failure here ends the chain: no child ids change and the tabs keep their
                // previous content.
                waitDialog.doDismiss();
                Log.d("HomeFragment_Positionin", "根据地区编码(ADCode)获取父节点Id 异常 --> " + errorMsg);
            }
        });
    }

    /**
     * 根据父节点获取子节点
     */
    private void getClassificationChildren(String parentColumnId) {
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", parentColumnId);
        //获取几条子节点
        map.put("pageSize", 1);
        Log.d("HomeFragment_Positionin", "根据栏目ID获取子栏目信息 参数 columnId --> " + parentColumnId);
        Log.d("HomeFragment_Positionin", "根据栏目ID获取子栏目信息 接口 --> " + Api.Home_GetClassificationChildren);
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, map, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                Log.d("HomeFragment_Positionin", "根据栏目ID获取子栏目信息 成功 --> " + string);
                ColumnBean columnBean = JSON.parseObject(string, ColumnBean.class);
                if (columnBean.getStatus() == 0) {
                    if (columnBean.getData().getChildren() != null) {
                        // Children are mapped by position: index 0 sets the home column, 1 the
                        // video column, 2 the service column, and later ones are ignored. With two
                        // children, for example, Home and Video ids change and ServiceColumnId
                        // keeps its old value.
                        for (int i = 0; i < columnBean.getData().getChildren().size(); i++) {
                            if (i == 0) {//首页地址
                                AppResource.AppOther.Home_Default_ColumnId = columnBean.getData().getChildren().get(i).getColumnId();
                            } else if (i == 1) {//视频地址
                                AppResource.AppOther.VideoColumnId = columnBean.getData().getChildren().get(i).getColumnId();
                            } else if (i == 2) {//服务地址
                                AppResource.AppOther.ServiceColumnId = columnBean.getData().getChildren().get(i).getColumnId();
                            }
                        }
                        // Only this branch posts the event, so setTopData runs only when the
                        // server returned status 0 with a children list; loadData in this fragment
                        // receives it.
                        DataSourceChangeBean dataSourceChangeBean = new DataSourceChangeBean();
                        dataSourceChangeBean.setChangeStatus(0);
                        EventBus.getDefault().post(dataSourceChangeBean);
                    }
                }
                // Reached on every success response, whatever the status, so the dialog closes
                // even when no event was posted.
                waitDialog.doDismiss();
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                waitDialog.doDismiss();
                Log.d("HomeFragment_Positionin", "根据栏目ID获取子栏目信息 异常 --> " + errorMsg);
            }
        });
    }

    /**
     * Rebuilds the tabs and pages from the children of the current Home_Default_ColumnId, which
     * getClassificationChildren sets just before posting the event.
     */
    private void setTopData() {
        //先去除_可能存在的数据
        fragmentViewPageAdapter.reMoveAll();
        fragmentViewPageAdapter.clearAll();
        titlesList.clear();
        pagesList.clear();
        Map<String, Object> map = new HashMap<>();
        map.put("columnId", AppResource.AppOther.Home_Default_ColumnId);
        //获取几条子节点
        map.put("pageSize", 0);
        Log.d("HomeFragment_Positionin", "获取热点信息 参数 --> " + AppResource.AppOther.Home_Default_ColumnId);
        Log.d("HomeFragment_Positionin", "获取热点信息 接口 --> " + Api.Home_GetClassificationChildren);
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, map, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                Log.d("HomeFragment", "获取热点信息 成功 --> " + string);
                try {
                    Map<String, Object> map = GsonUtils.getInstance().fromJson(string);
                    if (0 == ((Double) map.get("status"))) {
                        Map dataMap = ((Map) map.get("data"));
                        List list = ((List) dataMap.get("children"));
                        for (int i = 0; i < list.size(); i++) {
                            titlesList.add((String) ((Map) list.get(i)).get("columnName"));
                            // Each columnStyle picks one page factory; the column id, or the web
                            // URL for web pages, is passed through with a second argument of 0.
                            if (((Double) ((Map) list.get(i)).get("columnStyle")) == ComponentStyle.ColumnStyle_ListPage) {
                                //组件页面
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment((String) ((Map) list.get(i)).get("columnId"), 0));
                            } else if (((Double) ((Map) list.get(i)).get("columnStyle")) == ComponentStyle.ColumnStyle_GroupPage) {
                                //组合页面
                                pagesList.add(PageUtils.getInstance().getComponentViewGroupFragment((String) ((Map) list.get(i)).get("columnId"), 0));
                            } else if (((Double) ((Map) list.get(i)).get("columnStyle")) == ComponentStyle.ColumnStyle_VideoGrid) {
                                //视频宫格页面
                                pagesList.add(PageUtils.getInstance().getVideoGridFragment((String) ((Map) list.get(i)).get("columnId"), 0));
                            } else if (((Double) ((Map) list.get(i)).get("columnStyle")) == ComponentStyle.ColumnStyle_Web) {
                                //弹出页面(webView)
                                pagesList.add(PageUtils.getInstance().getWebViewFragment((String) ((Map) list.get(i)).get("columnWebUrl"), 0));
                            } else if (((Double) ((Map) list.get(i)).get("columnStyle")) == 1000006) {
                                //广播列表
                                pagesList.add(PageUtils.getInstance().getBroadcastListFragment(0));
                            } else if (((Double) ((Map) list.get(i)).get("columnStyle")) == ComponentStyle.ColumnStyle_LBS) {
                                //LBS
                                pagesList.add(PageUtils.getInstance().getLBSFragment((String) ((Map) list.get(i)).get("columnId"), 0));
                            } else {
                                // An unrecognised style still adds a page, keeping pagesList the
                                // same length as titlesList.
                                pagesList.add(PageUtils.getInstance().getComponentViewFragment("0", 0));
                            }
                        }

                        // Old tab views are removed before DslTabUtils adds the new ones, so tabs
                        // from an earlier load do not remain.
                        fragment_home_tabLayout.removeAllViews();

                        try {
                            // A columnGroupStyle of 0 passes false and any other value passes
                            // true; if the key is missing, unboxing null throws and the catch
                            // falls back to false.
                            if (((Double) dataMap.get("columnGroupStyle")) == 0) {
                                DslTabUtils.setTabDataDefault(getActivity(), fragment_home_tabLayout, titlesList, false);
                            } else {
                                DslTabUtils.setTabDataDefault(getActivity(), fragment_home_tabLayout, titlesList, true);
                            }
                        } catch (Exception e) {
                            DslTabUtils.setTabDataDefault(getActivity(), fragment_home_tabLayout, titlesList, false);
                        }

                        Log.d("HomeFragment_Positionin", "pagesList.size():" + pagesList.size());

                        fragmentViewPageAdapter.notifyDataSetChanged();
                        // Keeps every page alive off-screen; with 4 titles the limit is 4, so
                        // switching tabs does not recreate pages.
                        fragment_home_viewPager.setOffscreenPageLimit(titlesList.size());
                        // Ties the tab layout to the pager so that selecting a tab and swiping
                        // pages follow each other.
                        ViewPager1Delegate.Companion.install(fragment_home_viewPager, fragment_home_tabLayout, true);

                        if (titlesList.size() != 0) {
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }
                    } else {
                        // titlesList was emptied when the request was made, so this branch depends
                        // on what the shared list holds when the response arrives.
                        if (titlesList.size() != 0) {
                            dataProcessing();
                        } else {
                            nonDataProcessing();
                        }
                    }
                } catch (Exception e) {
                    Log.d("HomeFragment", "获取热点信息 解析异常 --> " + e);
                    // A parse error partway through the loop can leave some titles added. The
                    // adapter is told about the pages added so far; the tabs are not rebuilt.
                    fragmentViewPageAdapter.notifyDataSetChanged();
                    if (titlesList.size() != 0) {
                        dataProcessing();
                    } else {
                        nonDataProcessing();
                    }
                }
                // Dismissed on every success path, after the tab or no-data views are set.
                waitDialog.doDismiss();
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("HomeFragment", "获取热点信息 失败 --> " + errorMsg);
                waitDialog.doDismiss();
                // The lists were emptied before the request, so a network failure here usually
                // leads to the no-data view.
                if (titlesList.size() != 0) {
                    dataProcessing();
                } else {
                    nonDataProcessing();
                }
            }
        });
    }

    /**
     * Shows the tabs and pager and hides the empty-state layout; nonDataProcessing does the
     * reverse.
     */
    private void dataProcessing() {
        fragment_home_tabLayout.setVisibility(View.VISIBLE);
        fragment_home_viewPager.setVisibility(View.VISIBLE);
        fragment_home_no_data_relative.setVisibility(View.GONE);
    }

    private void nonDataProcessing() {
        fragment_home_tabLayout.setVisibility(View.GONE);
        fragment_home_viewPager.setVisibility(View.GONE);
        fragment_home_no_data_relative.setVisibility(View.VISIBLE);
        // The empty-state image depends on connectivity: one prompt image when there is no
        // network, another when the network is up but no columns came back.
        if (NetUtil.getNetWorkStart(getContext()) == NetUtil.NETWORK_NONE) {
            home_no_value_img.setImageResource(AppResource.PromptImg.wwl);
        } else {
            home_no_value_img.setImageResource(AppResource.PromptImg.wsj);
        }
    }

    // ===========================================================
    // 其它方法
    // ===========================================================
    //接受改变数据源
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(DataSourceChangeBean dataSourceChangeBean) {
        // An event with an empty city name keeps the current label; either way the tabs are
        // rebuilt.
        if (dataSourceChangeBean.getCityName().length() > 0) {
            fragment_home_title_name_Positioning.setText(dataSourceChangeBean.getCityName());
        }
        setTopData();
    }

    //解绑EventBus
    @Override
    public void onDestroy() {
        // Pairs with the registration in initView so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeModule(ChangeModuleEB changeModuleEB) {
        // Acts only when the event targets the home module; the tab selector and the pager are
        // both moved to the same column index so they stay in step.
        if (changeModuleEB.getModulsIndex() == AppResource.AppOther.ModuleHomeIndex) {
            fragment_home_tabLayout.getDslSelector().selector(changeModuleEB.getColumnIndex(), true, true, false, false);
            fragment_home_viewPager.setCurrentItem(changeModuleEB.getColumnIndex());
        }
    }
}
