/*
 * Shows a vertical list of the user's comments inside a pull-to-refresh container. initViews finds
 * the views, creates an empty list, wraps it in a MyCommentRecAdapter and registers this fragment
 * as the refresh and load-more listener. initDatas then fills that same list with five hard-coded
 * MyCommentBean entries and tells the adapter to redraw. Both gesture callbacks end their
 * animation at once without changing the list.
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
import com.galravio.module_mine.bean.MyCommentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter registers the fragment under this path string, so code that looks it up by path must use
 * exactly this value.
 */
@Route(path = "/module_mine/MyCommentFragment")
public class MyCommentFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private SmartRefreshLayout myComment_smart_refresh;
    private RecyclerView myComment_rec;
    /**
     * Created in initViews and handed to the adapter; initDatas appends to this same object
     * instead of replacing it.
     */
    private List<MyCommentBean>dataList;
    /**
     * Holds the only adapter; initDatas calls it after filling dataList so the rows appear.
     */
    private MyCommentRecAdapter<MyCommentBean> myCommentBeanMyCommentRecAdapter;
    private ImageView myComment_no_value_img;

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_my_comment;
    }

    /**
     * Must run before initDatas, which writes into dataList and calls the adapter; both are null
     * until this method has run.
     */
    @Override
    public void initViews() {
        myComment_smart_refresh=(SmartRefreshLayout)findViewById(R.id.myComment_smart_refresh);
        myComment_rec=(RecyclerView)findViewById(R.id.myComment_rec);
        myComment_no_value_img=(ImageView)findViewById(R.id.myComment_no_value_img);
        // The false argument keeps normal top-to-bottom order, so the first item added is the
        // first row shown.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        myComment_rec.setLayoutManager(linearLayoutManager);
        dataList=new ArrayList<>();
        myCommentBeanMyCommentRecAdapter=new MyCommentRecAdapter<>(me,dataList);
        // Picks the comment row layout from the adapter's own ItemStyle_MyComment constant; it is
        // set before the adapter is attached, so the first bind already uses it.
        myCommentBeanMyCommentRecAdapter.setItemStyle(myCommentBeanMyCommentRecAdapter.ItemStyle_MyComment);
        myComment_rec.setAdapter(myCommentBeanMyCommentRecAdapter);
        myComment_rec.setAdapter(myCommentBeanMyCommentRecAdapter);

        // Both gestures are handled by this fragment's onRefresh and onLoadMore below.
        myComment_smart_refresh.setOnRefreshListener(this);
        myComment_smart_refresh.setOnLoadMoreListener(this);
        // CustomHeader from the base module draws the pull-down indicator; the load-more footer
        // uses the library's ClassicsFooter.
        myComment_smart_refresh.setRefreshHeader(new CustomHeader(getActivity()));
        myComment_smart_refresh.setRefreshFooter(new ClassicsFooter(getActivity()));

    }

    /**
     * Builds five beans with the same field values except the source picture, whose path differs
     * for the last two; each is added in order, so the list grows from 0 to 5 rows.
     */
    @Override
    public void initDatas() {
        MyCommentBean myCommentBean = new MyCommentBean();
        myCommentBean.setMyHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        myCommentBean.setMyName("疾风剑豪");
        myCommentBean.setCommentTime("1天前");
        myCommentBean.setMyCommentMsg("说得对");
        myCommentBean.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/25085113c3yv.png");
        myCommentBean.setSourceTitle("郑州大雾来袭");
        myCommentBean.setSourceAuthor("示例资讯");
        myCommentBean.setSourceTime("3天前");
        dataList.add(myCommentBean);
        MyCommentBean myCommentBean1 = new MyCommentBean();
        myCommentBean1.setMyHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        myCommentBean1.setMyName("疾风剑豪");
        myCommentBean1.setCommentTime("1天前");
        myCommentBean1.setMyCommentMsg("说得对");
        myCommentBean1.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/25085113c3yv.png");
        myCommentBean1.setSourceTitle("郑州大雾来袭");
        myCommentBean1.setSourceAuthor("示例资讯");
        myCommentBean1.setSourceTime("3天前");
        dataList.add(myCommentBean1);
        MyCommentBean myCommentBean2 = new MyCommentBean();
        myCommentBean2.setMyHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        myCommentBean2.setMyName("疾风剑豪");
        myCommentBean2.setCommentTime("1天前");
        myCommentBean2.setMyCommentMsg("说得对");
        myCommentBean2.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/25085113c3yv.png");
        myCommentBean2.setSourceTitle("郑州大雾来袭");
        myCommentBean2.setSourceAuthor("示例资讯");
        myCommentBean2.setSourceTime("3天前");
        dataList.add(myCommentBean2);
        MyCommentBean myCommentBean3 = new MyCommentBean();
        myCommentBean3.setMyHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        myCommentBean3.setMyName("疾风剑豪");
        myCommentBean3.setCommentTime("1天前");
        myCommentBean3.setMyCommentMsg("说得对");
        myCommentBean3.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/07094312wljh.png");
        myCommentBean3.setSourceTitle("郑州大雾来袭");
        myCommentBean3.setSourceAuthor("示例资讯");
        myCommentBean3.setSourceTime("3天前");
        dataList.add(myCommentBean3);
        MyCommentBean myCommentBean4 = new MyCommentBean();
        myCommentBean4.setMyHead("https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=3970943489,2054628732&fm=26&gp=0.jpg");
        myCommentBean4.setMyName("疾风剑豪");
        myCommentBean4.setCommentTime("1天前");
        myCommentBean4.setMyCommentMsg("说得对");
        myCommentBean4.setSourcePic("http://www.zhengzhou.gov.cn/u/cms/www/202101/07094312wljh.png");
        myCommentBean4.setSourceTitle("郑州大雾来袭");
        myCommentBean4.setSourceAuthor("示例资讯");
        myCommentBean4.setSourceTime("3天前");
        dataList.add(myCommentBean4);
        // The adds happen on the list without telling the adapter, so this single call is what
        // makes the RecyclerView rebind all five rows.
        myCommentBeanMyCommentRecAdapter.notifyDataSetChanged();
    }

    @Override
    public void setEvents() {

    }

    /**
     * Calling finishRefresh right away stops the header animation; without it the layout would
     * stay in its refreshing state. No data is reloaded.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refreshLayout.finishRefresh();
    }

    /**
     * Same pattern for the footer: finishLoadMore ends the loading state and nothing is appended
     * to dataList.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.finishLoadMore();
    }
}
