/*
 * Shows a vertical list of comment entries inside a pull-to-refresh container. initDatas needs
 * initViews to have run first, because initViews creates dataList and the adapter that receives
 * it. Entries show up by being added to that same list, followed by notifyDataSetChanged. The list
 * is filled with five entries built in code. Refresh and load-more only end their animations and
 * leave the data as it is.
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
import com.galravio.module_mine.adapter.MyCommentRecAdapter;
import com.galravio.module_mine.bean.CommentForMeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so it can be created by path lookup instead of by a
 * class reference.
 */
@Route(path = "/module_mine/CommentForMeFragment")
public class CommentForMeFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Passed to the adapter; changes to this list are what the adapter shows once it is notified.
     */
    private List<CommentForMeBean> dataList;

    private RecyclerView C4M_rec;
    private SmartRefreshLayout C4M_smart_refresh;
    private MyCommentRecAdapter<CommentForMeBean> commentForMeBeanMyCommentRecAdapter;
    private ImageView C4M_no_value_img;

    @Override
    public void setEvents() {

    }

    @Override
    protected int resetLayoutResId() {
        // Layout that holds the refresh container, the list and the empty-state image.
        return R.layout.fragment_comment_for_me;
    }

    @Override
    public void initViews() {
        C4M_smart_refresh = findViewById(R.id.C4M_smart_refresh);
        C4M_rec = findViewById(R.id.C4M_rec);
        C4M_no_value_img = findViewById(R.id.C4M_no_value_img);
        // Vertical and not reversed, so the first entry is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        C4M_rec.setLayoutManager(layoutManager);
        dataList = new ArrayList<>();
        // The adapter is given dataList, so the list has to be created on the line before.
        commentForMeBeanMyCommentRecAdapter = new MyCommentRecAdapter<>(me, dataList);
        // Sets the adapter's item style to ItemStyle_C4M before the adapter is attached to the
        // list.
        commentForMeBeanMyCommentRecAdapter.setItemStyle(commentForMeBeanMyCommentRecAdapter.ItemStyle_C4M);
        C4M_rec.setAdapter(commentForMeBeanMyCommentRecAdapter);
        // This fragment receives both callbacks, which is why it implements both listener
        // interfaces.
        C4M_smart_refresh.setOnRefreshListener(this);
        C4M_smart_refresh.setOnLoadMoreListener(this);
        // The header and footer are set explicitly: CustomHeader for pull-down and ClassicsFooter
        // for pull-up.
        C4M_smart_refresh.setRefreshHeader(new CustomHeader(getActivity()));
        C4M_smart_refresh.setRefreshFooter(new ClassicsFooter(getActivity()));
    }

    /**
     * Adds five entries that differ only in their source picture, then notifies once so the
     * adapter redraws all rows together.
     */
    @Override
    public void initDatas() {
        CommentForMeBean commentForMeBean1 = new CommentForMeBean();
        commentForMeBean1.setUserHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        commentForMeBean1.setUserName("疾风剑豪");
        commentForMeBean1.setLikeTime("1天前");
        commentForMeBean1.setMyComment("说得对");
        commentForMeBean1.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/25085113c3yv.png");
        commentForMeBean1.setSourceTitle("郑州大雾来袭");
        commentForMeBean1.setSourceAuthor("示例科技");
        commentForMeBean1.setSourceTime("3天前");
        dataList.add(commentForMeBean1);

        CommentForMeBean commentForMeBean2 = new CommentForMeBean();
        commentForMeBean2.setUserHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        commentForMeBean2.setUserName("疾风剑豪");
        commentForMeBean2.setLikeTime("1天前");
        commentForMeBean2.setMyComment("说得对");
        commentForMeBean2.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/25085113c3yv.png");
        commentForMeBean2.setSourceTitle("郑州大雾来袭");
        commentForMeBean2.setSourceAuthor("示例科技");
        commentForMeBean2.setSourceTime("3天前");
        dataList.add(commentForMeBean2);

        CommentForMeBean commentForMeBean3 = new CommentForMeBean();
        commentForMeBean3.setUserHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        commentForMeBean3.setUserName("疾风剑豪");
        commentForMeBean3.setLikeTime("1天前");
        commentForMeBean3.setMyComment("说得对");
        commentForMeBean3.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/25085113c3yv.png");
        commentForMeBean3.setSourceTitle("郑州大雾来袭");
        commentForMeBean3.setSourceAuthor("示例科技");
        commentForMeBean3.setSourceTime("3天前");
        dataList.add(commentForMeBean3);

        CommentForMeBean commentForMeBean4 = new CommentForMeBean();
        commentForMeBean4.setUserHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        commentForMeBean4.setUserName("疾风剑豪");
        commentForMeBean4.setLikeTime("1天前");
        commentForMeBean4.setMyComment("说得对");
        commentForMeBean4.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/07094312wljh.png");
        commentForMeBean4.setSourceTitle("郑州大雾来袭");
        commentForMeBean4.setSourceAuthor("示例科技");
        commentForMeBean4.setSourceTime("3天前");
        dataList.add(commentForMeBean4);

        CommentForMeBean commentForMeBean5 = new CommentForMeBean();
        commentForMeBean5.setUserHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        commentForMeBean5.setUserName("疾风剑豪");
        commentForMeBean5.setLikeTime("1天前");
        commentForMeBean5.setMyComment("说得对");
        commentForMeBean5.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/07094312wljh.png");
        commentForMeBean5.setSourceTitle("郑州大雾来袭");
        commentForMeBean5.setSourceAuthor("示例科技");
        commentForMeBean5.setSourceTime("3天前");
        dataList.add(commentForMeBean5);

        // Tells the adapter that all rows changed, after entries were added straight into the list
        // it was given.
        commentForMeBeanMyCommentRecAdapter.notifyDataSetChanged();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh animation at once; dataList is not touched.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ends the load-more animation at once; no entries are appended.
        refreshLayout.finishLoadMore();
    }
}
