/*
 * Builds the home practice tab. It pushes the content below the title bar, wires a banner, two
 * lists and nine navigation entries, and then starts two separate requests whose callbacks fill
 * those views. Activity data feeds both the banner (at most the first three items) and the
 * activity list. Style data feeds only the style list. Banner taps and list taps both go through
 * openActivity, so the detail page gets the same actId and actLogo extras from either source. Both
 * callbacks check isAdded() before touching views, because a response can arrive after the
 * fragment has been detached.
 */
package com.galravio.module_practice_center;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.FactListBean;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_practice_center.adapter.ActivitiesBannerAdapter;
import com.galravio.module_practice_center.adapter.HomeVolunteerActivitiesAdapter;
import com.galravio.module_practice_center.adapter.HomeVolunteerStyleAdapter;
import com.galravio.module_practice_center.bean.ActivitiesListBean;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页的“文明实践”栏目（栏目样式 1000011）：活动轮播、各功能入口、最新志愿活动与志愿风采。
 * marginTop 为标题栏高度，内容从其下开始。
 */
@Route(path = "/module_practice_center/CivilizationPracticeCenterFragment")
public class CivilizationPracticeCenterFragment extends Fragment {

    /**
     * The banner is typed on the activity row and its adapter, so the click listener receives a
     * ListDTO without a cast.
     */
    private Banner<ActivitiesListBean.DataBean.ListDTO, ActivitiesBannerAdapter> banner;
    private ActivitiesBannerAdapter bannerAdapter;
    private HomeVolunteerActivitiesAdapter activitiesAdapter;
    private HomeVolunteerStyleAdapter styleAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.pc_fragment_practice_center, container, false);
        // Missing arguments and a missing key both give 0, which leaves the top padding as the
        // layout set it.
        int marginTop = getArguments() == null ? 0 : getArguments().getInt("marginTop", 0);
        View content = root.findViewById(R.id.pc_home_content);
        // Adds the offset to the existing top padding instead of replacing it. For example, a
        // layout top padding of 12 and a marginTop of 48 give 60.
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop() + marginTop, content.getPaddingRight(), content.getPaddingBottom());

        banner = root.findViewById(R.id.pc_home_banner);
        // Starts with an empty list; getActivities later supplies the items through
        // banner.setDatas.
        bannerAdapter = new ActivitiesBannerAdapter(getContext(), new ArrayList<>());
        bannerAdapter.setAdapterStyle(true, false);
        banner.setAdapter(bannerAdapter);
        // Registers the banner against this fragment's lifecycle, so it follows the fragment
        // rather than the host activity.
        banner.addBannerLifecycleObserver(this);
        banner.setOnBannerListener((data, position) -> openActivity(data));

        // Some destinations have two entry views, a section entry and a "more" link, so the same
        // path appears twice below.
        route(root, R.id.pc_home_activities, "/module_practice_center/VolunteerActivitiesActivity");
        route(root, R.id.pc_home_activities_more, "/module_practice_center/VolunteerActivitiesActivity");
        route(root, R.id.pc_home_teams, "/module_practice_center/VolunteerTeamActivity");
        route(root, R.id.pc_home_bastions, "/module_practice_center/BastionDisplayActivity");
        route(root, R.id.pc_home_style, "/module_practice_center/VolunteerStyleActivity");
        route(root, R.id.pc_home_style_more, "/module_practice_center/VolunteerStyleActivity");
        route(root, R.id.pc_home_volunteer_rank, "/module_practice_center/VolunteerRankingListActivity");
        route(root, R.id.pc_home_team_rank, "/module_practice_center/TeamRankingListActivity");
        route(root, R.id.pc_home_orders, "/module_practice_center/CrowdOrderActivity");

        RecyclerView activities = root.findViewById(R.id.pc_home_activities_recycler);
        activities.setLayoutManager(new LinearLayoutManager(getContext()));
        activitiesAdapter = new HomeVolunteerActivitiesAdapter();
        activities.setAdapter(activitiesAdapter);
        // The position indexes the adapter's current data, so a tap always resolves against the
        // most recent setList.
        activitiesAdapter.setOnItemClickListener((a, view, position) -> openActivity(activitiesAdapter.getData().get(position)));

        RecyclerView styles = root.findViewById(R.id.pc_home_style_recycler);
        styles.setLayoutManager(new LinearLayoutManager(getContext()));
        styleAdapter = new HomeVolunteerStyleAdapter();
        styles.setAdapter(styleAdapter);
        // The style row is handed over whole as the serializable extra dataBean, not as an id.
        styleAdapter.setOnItemClickListener((a, view, position) ->
                ARouter.getInstance().build("/module_practice_center/StyleDetailActivity")
                        .withSerializable("dataBean", styleAdapter.getData().get(position))
                        .navigation());

        // Both requests start together and may finish in either order; each callback touches only
        // its own views.
        getActivities();
        getStyles();
        return root;
    }

    /**
     * Finds the view once and binds a click that builds and navigates the route each time it
     * fires.
     */
    private void route(View root, int id, String path) {
        root.findViewById(id).setOnClickListener(v -> ARouter.getInstance().build(path).navigation());
    }

    /**
     * Shared by banner clicks and activity list clicks, so both open the same detail route with
     * the same two extras.
     */
    private void openActivity(ActivitiesListBean.DataBean.ListDTO item) {
        ARouter.getInstance().build("/module_practice_center/ActivitiesDetailActivity")
                .withString("actId", item.getWebActId())
                .withString("actLogo", item.getWebActLogo())
                .navigation();
    }

    /** 最新的志愿活动：前 3 个进轮播，前 5 个进列表。 */
    private void getActivities() {
        // Page 1 with size 5 yields at most five activities. The list shows all of them, and the
        // banner takes no more than three.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "5");
        map.put("webBtnStatuses", "1");
        BaseServiceImp.getInstance().doGet(UrlConstant.ACTIVITY_LIST, map, new OnLoadListener<ActivitiesListBean>() {
            @Override
            public void success(ActivitiesListBean bean) {
                // Returns without changes when the fragment is detached or any level of the
                // response is null, so the views keep whatever they showed before.
                if (!isAdded() || bean == null || bean.getData() == null || bean.getData().getList() == null) {
                    return;
                }
                List<ActivitiesListBean.DataBean.ListDTO> list = bean.getData().getList();
                // Copies the sublist into a new ArrayList so the banner does not hold a view
                // backed by the response list. With 2 items, min(3, 2) = 2 and subList(0, 2) takes
                // both; with 0 items the banner gets an empty list.
                banner.setDatas(new ArrayList<>(list.subList(0, Math.min(3, list.size()))));
                // An empty page hides the banner instead of leaving an empty carousel on screen.
                banner.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
                // The list gets the whole page of up to five items, including the ones already
                // shown in the banner.
                activitiesAdapter.setList(list);
            }

            @Override
            public void fail(OkHttpException error) {
            }
        }, ActivitiesListBean.class);
    }

    /** 最新的志愿风采（webPersonalnewsKind 1）。 */
    private void getStyles() {
        // Page 1 with size 4 gives at most four style entries on the home tab.
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "4");
        map.put("webPersonalnewsKind", "1");
        BaseServiceImp.getInstance().doGet(UrlConstant.FACT_LIST, map, new OnLoadListener<FactListBean>() {
            @Override
            public void success(FactListBean bean) {
                // Only the fragment state and the top two levels are checked; getList() goes to
                // setList even when it is null.
                if (isAdded() && bean != null && bean.getData() != null) {
                    styleAdapter.setList(bean.getData().getList());
                }
            }

            @Override
            public void fail(OkHttpException error) {
            }
        }, FactListBean.class);
    }
}
