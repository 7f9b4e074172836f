/*
 * Displays a refreshable list of LikeForMeBean items, each holding a user, a like time, a comment
 * and a source item, filled with five hardcoded entries. initViews binds the SmartRefreshLayout
 * and RecyclerView, builds the adapter over dataList, and registers this fragment for
 * pull-to-refresh and load-more. initDatas then fills dataList and notifies the adapter once. The
 * refresh and load-more callbacks only end their indicators and fetch nothing.
 */
package com.galravio.module_mine.view.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kongzue.baseframework.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galravio.module_base.view.MyWidgetView.custom.CustomHeader;
import com.galravio.module_mine.R;
import com.galravio.module_mine.adapter.LikeForMeRecAdapter;
import com.galravio.module_mine.bean.LikeForMeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The ARouter path lets other modules look up this fragment by that string instead of referencing
 * the class.
 */
@Route(path = "/module_mine/LikeForMeFragment")
public class LikeForMeFragment extends BaseFragment implements OnRefreshListener , OnLoadMoreListener {

    private SmartRefreshLayout L4M_smart_refresh;
    private RecyclerView L4M_rec;
    //无数据
    private ImageView L4M_no_value_img;

    /**
     * Owned here and handed to the adapter. initDatas appends to it, so initViews must create it
     * first.
     */
    private List<LikeForMeBean> dataList;
    private LikeForMeRecAdapter likeForMeRecAdapter;


    /**
     * Supplies the layout resource to BaseFragment; initViews then looks up that layout's views by
     * id.
     */
    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_like_for_me;
    }

    @Override
    public void initViews() {
        L4M_smart_refresh = findViewById(R.id.L4M_smart_refresh);
        L4M_rec = findViewById(R.id.L4M_rec);
        L4M_no_value_img = findViewById(R.id.L4M_no_value_img);

        // The layout is vertical and not reversed, so the first entry added to dataList sits at
        // the top.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        L4M_rec.setLayoutManager(manager);

        dataList = new ArrayList<>();
        likeForMeRecAdapter = new LikeForMeRecAdapter(me,dataList);
        L4M_rec.setAdapter(likeForMeRecAdapter);

        // This fragment itself handles both gestures through onRefresh and onLoadMore below.
        L4M_smart_refresh.setOnRefreshListener(this);
        L4M_smart_refresh.setOnLoadMoreListener(this);
        // The header and footer are the views the layout shows while a refresh or load-more is in
        // progress.
        L4M_smart_refresh.setRefreshHeader(new CustomHeader(getActivity()));
        L4M_smart_refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
    }

    /**
     * 测试数据
     */
    @Override
    public void initDatas() {
        // Each of the five entries is built the same way with setters. The last two share a source
        // picture that differs from the one used by the first three.
        LikeForMeBean bean = new LikeForMeBean();
        bean.setUserHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        bean.setUserName("疾风剑豪");
        bean.setLikeTime("1天前");
        bean.setMyComment("说得对");
        bean.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/25085113c3yv.png");
        bean.setSourceTitle("郑州大雾来袭");
        bean.setSourceAuthor("示例媒体");
        bean.setSourceTime("3天前");
        dataList.add(bean);

        LikeForMeBean bean1 = new LikeForMeBean();
        bean1.setUserHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        bean1.setUserName("疾风剑豪");
        bean1.setLikeTime("1天前");
        bean1.setMyComment("说得对");
        bean1.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/25085113c3yv.png");
        bean1.setSourceTitle("郑州大雾来袭");
        bean1.setSourceAuthor("示例媒体");
        bean1.setSourceTime("3天前");
        dataList.add(bean1);

        LikeForMeBean bean2 = new LikeForMeBean();
        bean2.setUserHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        bean2.setUserName("疾风剑豪");
        bean2.setLikeTime("1天前");
        bean2.setMyComment("说得对");
        bean2.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/25085113c3yv.png");
        bean2.setSourceTitle("郑州大雾来袭");
        bean2.setSourceAuthor("示例媒体");
        bean2.setSourceTime("3天前");
        dataList.add(bean2);

        LikeForMeBean bean3 = new LikeForMeBean();
        bean3.setUserHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        bean3.setUserName("疾风剑豪");
        bean3.setLikeTime("1天前");
        bean3.setMyComment("说得对");
        bean3.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/07094312wljh.png");
        bean3.setSourceTitle("郑州大雾来袭");
        bean3.setSourceAuthor("示例媒体");
        bean3.setSourceTime("3天前");
        dataList.add(bean3);

        LikeForMeBean bean4 = new LikeForMeBean();
        bean4.setUserHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        bean4.setUserName("疾风剑豪");
        bean4.setLikeTime("1天前");
        bean4.setMyComment("说得对");
        bean4.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/07094312wljh.png");
        bean4.setSourceTitle("郑州大雾来袭");
        bean4.setSourceAuthor("示例媒体");
        bean4.setSourceTime("3天前");
        dataList.add(bean4);
        // One notify after all five appends is enough, because it redraws the adapter's whole data
        // set at once.
        likeForMeRecAdapter.notifyDataSetChanged();
    }

    /**
     * No events are registered here, since the refresh and load-more listeners were already set in
     * initViews.
     */
    @Override
    public void setEvents() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh indicator at once. dataList is not reloaded, so the same five entries
        // remain.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ends the load-more indicator at once without appending rows, so pulling up never grows
        // the list.
        refreshLayout.finishLoadMore();
    }
}
