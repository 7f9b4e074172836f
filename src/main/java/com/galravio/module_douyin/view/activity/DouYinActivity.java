/*
 * Plays a vertical feed of short videos one per screen, starting at the item the caller picked.
 * initView builds the adapter, jumps to that position and attaches a PagerSnapHelper so each fling
 * stops on a single item, then installs a scroll listener. When scrolling stops on a different
 * item, all players are released and the centred one starts looping. When the last item is fully
 * visible, the next page after finalPubOrder is fetched and appended to dataList. Pausing,
 * resuming and leaving the screen are announced to other parts of the app through EventBus.
 */
package com.galravio.module_douyin.view.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.socialize.UMShareAPI;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ColumnContentBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.PathUtils;
import com.galravio.module_douyin.R;
import com.galravio.module_douyin.adapter.DouYinRecAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 抖音界面
 */
@Route(path = "/module_douyin/DouYinActivity")
public class DouYinActivity extends BaseAppCompatActivity implements View.OnClickListener {

    private RecyclerView DouYin_dataRec;
    private ImageView douyin_back;
    private LinearLayoutManager linearLayoutManager;
    private PagerSnapHelper pagerSnapHelper; //处理RecyclerView滚动的类，可实现item居中

    private RecyclerView.ViewHolder viewHolder; //当前滚动到的ViewHolder
    /**
     * Adapter position of the item centred when scrolling last stopped; it is compared with the
     * new snap position to decide whether playback must change.
     */
    private int currentPosition; //当前的item下标

    ArrayList<ScriptsBean> paramList;
    ArrayList<ScriptsBean> dataList;
    String columnId;
    int finalPubOrder;
    int paramPosition;
    String columnNum;

    private DouYinRecAdapter douYinRecAdapter;
    private boolean hasResumed = false;
    /**
     * Holder whose thumbnail is shown again and whose pause icon is hidden when another item takes
     * the centre.
     */
    private RecyclerView.ViewHolder currentHolder;

    private boolean isCollection = false;
    /**
     * Set while a next-page request is in flight, so the repeated scroll callbacks at the end of
     * the list send only one request.
     */
    private boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dou_yin;
    }

    @Override
    public void initView() {
        DouYin_dataRec = findViewById(R.id.DouYin_dataRec);
        douyin_back = findViewById(R.id.douyin_back);
        douyin_back.setOnClickListener(this);

        linearLayoutManager = new LinearLayoutManager(this);
        DouYin_dataRec.setLayoutManager(linearLayoutManager);


        // The layout manager is set before initData so its scrollToPosition has something to act
        // on; the snap helper and scroll listener are added only after the adapter is in place.
        initData();

        pagerSnapHelper = new PagerSnapHelper(); //实现RecyclerView滚动后的item居中
        pagerSnapHelper.attachToRecyclerView(DouYin_dataRec);
        autoPlayInRec();

    }

    private void initData() {
        Log.d("DouYinActivity", "数据----------------------------->"+dataList.toString());
        Log.d("DouYinActivity", "数据  paramPosition---------------------->"+paramPosition);
        douYinRecAdapter = new DouYinRecAdapter(this,dataList,paramList,paramPosition);
        currentPosition = paramPosition;
        DouYin_dataRec.scrollToPosition(paramPosition);
        DouYin_dataRec.setAdapter(douYinRecAdapter);

    }

    private void autoPlayInRec() {
        DouYin_dataRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager){
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // This runs on every scroll callback while the last item is completely
                    // visible, not once per page. Each run requests the page after finalPubOrder
                    // unless a request is still pending.
                    if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == recyclerView.getAdapter().getItemCount()-1){
                        //滚动到最后一条时加载下一页视频
                        loadData();
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Work is done only once the snap has settled, when findSnapView returns the view
                // nearest the centre.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //获取滚动后居中的View
                    View view = pagerSnapHelper.findSnapView(linearLayoutManager);
                    //获取滚动后的ViewHolder下标
                    int childAdapterPosition = recyclerView.getChildAdapterPosition(view);

                    Log.d("DouYinActivity", "滚动后的旧下标 --> "+currentPosition+"      滚动后的新下标 --> "+childAdapterPosition);
                    viewHolder = recyclerView.getChildViewHolder(view); //获取ViewHolder
                    // Playback is set up again only when the centred item changes. currentPosition
                    // starts at the opening position.
                    if (currentPosition != childAdapterPosition) { //判断位置是否改变
                        // Releasing every player first stops the previous item's playback before
                        // the centred one is set up.
                        GSYVideoManager.releaseAllVideos();

                        if (viewHolder != null && viewHolder instanceof DouYinRecAdapter.ViewHolder) {
                            //当存在并是ViewHolder时,需要播放视频
                            String url = "";
                            // A non-empty stored file path is turned into a full URL by PathUtils;
                            // otherwise the item's direct link is used as it is.
                            if (!TextUtils.isEmpty(dataList.get(childAdapterPosition).getWebSrcFilePath())) {
                                //有视频文件路径
                                url = PathUtils.getFileUrl(dataList.get(childAdapterPosition).getWebSrcFilePath());
                            }else {
                                //没有视频文件路径时使用视频链接
                                url = dataList.get(childAdapterPosition).getWebSrcLink();
                            }

                            Log.i("999999", "onBindViewHolder: "+ Thread.currentThread().getName());

                            ((DouYinRecAdapter.ViewHolder) viewHolder).video_player.setUp(url,true,null);
                            ((DouYinRecAdapter.ViewHolder) viewHolder).video_player.setLooping(true);
                            ((DouYinRecAdapter.ViewHolder) viewHolder).video_player.startPlayLogic();
                            ((DouYinRecAdapter.ViewHolder) viewHolder).video_player_Pause.setVisibility(View.GONE);

                            if (currentHolder!=null){
                                ((DouYinRecAdapter.ViewHolder) currentHolder).video_player_Thumb.setVisibility(View.VISIBLE);
                                ((DouYinRecAdapter.ViewHolder) currentHolder).video_player_Pause.setVisibility(View.GONE);
                                currentHolder = (DouYinRecAdapter.ViewHolder)viewHolder;
                            }else{
                                // On the first change of position currentHolder is still null, so
                                // the adapter's first holder is reset and stored instead, and the
                                // newly centred holder is stored only at the next change. Any
                                // exception from the cast or a missing holder is swallowed.
                                try {
                                    currentHolder =(DouYinRecAdapter.ViewHolder) douYinRecAdapter.getFirstHolder();
                                    ((DouYinRecAdapter.ViewHolder) currentHolder).video_player_Thumb.setVisibility(View.VISIBLE);
                                    ((DouYinRecAdapter.ViewHolder) currentHolder).video_player_Pause.setVisibility(View.GONE);
                                }catch ( Exception e){}
                            }

                        }
                    }
                    // Updated even when the position did not change, so it tracks the last snapped
                    // item.
                    currentPosition = childAdapterPosition;
                }
            }
        });
    }



    // 发生于activity 开始 / 暂停
    @Override
    protected void onPause() {
        super.onPause();
        // hasResumed is only set at the end of the first onResume. Pauses from then on post "020" on
        // the default EventBus.
        if (hasResumed){
            Log.e("DouYinActivity", "暂停方法");
            EventBus.getDefault().post("020");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first onResume posts nothing because hasResumed is still false; only later resumes
        // post "010", pairing with the "020" sent on pause.
        if (hasResumed){
            Log.e("DouYinActivity", "开始方法");
            EventBus.getDefault().post("010");
        }

        hasResumed = true;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter is unregistered here as well as the activity, so neither receives bus events
        // once the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().unregister(douYinRecAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.douyin_back){
            // Before closing, the result of the adapter's refreshListData is posted on the bus;
            // the hardware back key does the same in onKeyDown.
            EventBus.getDefault().post(douYinRecAdapter.refreshListData());
            Log.d("DouYinActivity", "数据 抖音页面销毁");
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            EventBus.getDefault().post(douYinRecAdapter.refreshListData());
            Log.d("DouYinActivity", "数据 抖音页面销毁");
            this.finish();
            // Returning false after finish skips the superclass back handling, so closing goes
            // only through the path above.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to UMShareAPI so that share flows started from this screen receive
        // their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }

    private void loadData() {
        // Returns at once while a request is pending; isLoading is cleared in both success and
        // fail, so after a failure the next scroll to the end tries again.
        if (isLoading) {
            return;
        }
        isLoading = true;
        HashMap params = new HashMap<>();
        //参数
        params.put("webColId", columnId);
        params.put("webColNum", columnNum);
        // finalPubOrder is sent as text and is updated from the last item of each page that
        // arrives, so repeated calls move forward through the column ten items at a time.
        params.put("webPubOrder", ""+finalPubOrder);  // 发布次序获取
        params.put("isCache", String.valueOf(true));//是否启用缓存
        params.put("pageSize", "10");
        //请求数据
        BaseServiceImp.getInstance().doGet(UrlConstant.COLUMN_CONTENT_MORE, params, new OnLoadListener<ColumnContentBean>() {
            @Override
            public void success(ColumnContentBean columnBeanLoadMore) {
                isLoading = false;
                if (columnBeanLoadMore != null) {
                    if (columnBeanLoadMore.getData() != null ) {
                        // A page is appended only when its viewsMap is non-empty; otherwise the
                        // response is dropped and finalPubOrder stays as it was.
                        if(columnBeanLoadMore.getData().getViewsMap()!=null && columnBeanLoadMore.getData().getViewsMap().size()>0){
                                dataList.addAll(columnBeanLoadMore.getData().getWebPublishAppEntities());
                            if (dataList.size()>0){
                                ScriptsBean scriptsBean = dataList.get(dataList.size()-1);
                                // Example: if the appended page ends with an item whose
                                // webPubOrder is 130, the next request sends "130".
                                finalPubOrder = scriptsBean.getWebPubOrder();
                            }
                            douYinRecAdapter.notifyDataSetChanged();
                            }
                    }
                }
            }

            @Override
            public void fail(OkHttpException failuer) {
                isLoading = false;

            }
        }, ColumnContentBean.class);
    }

}
