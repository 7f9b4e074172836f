/*
 * Detail panel for a radio broadcast. It has a header with cover, name and remark, a play/pause
 * control for the audio player, and a tabbed pager whose pages come from a menu fetched from the
 * server. The constructor packs the detail map and ids into the arguments, onCreate restores them,
 * and initView fills the header through setData, which starts the menu request. When that request
 * succeeds, each enabled menu entry of a known type becomes a page built through ARouter.
 * setTabData then attaches the pages and their titles to the pager and the tab layout.
 */
package com.fentato.module_broadcast;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.launcher.ARouter;
import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.freedom.lauzy.playpauseviewlib.PlayPauseView;
import com.kongzue.baseokhttp.util.JsonMap;
import com.lzx.starrysky.StarrySky;
import com.fentato.module_broadcast.bean.MenuTabBean;
import com.fentato.module_broadcast.bean.MenuTabDataBean;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.livetab.LiveCommentFragment;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.DimenUtils;
import com.galravio.module_base.utils.DslTabUtils;
import com.galravio.module_base.utils.FloatingViewUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.ScreenUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.view.fragment.LazyFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlayBroadcastDetailFragment extends LazyFragment {
    private JsonMap data;
    private TextView play_broadcast_detail_content;
    private TextView play_broadcast_detail_count;
    private TextView play_broadcast_detail_name;
    private ImageView play_broadcast_detail_pic;
    private DslTabLayout broadcast_tab;
    private ViewPager2 broadcast_vp2;
    private String releaseSourceId;
    private String roomId;
    /**
     * Sent as liveType in the menu request and to every comment page.
     */
    private static final int LIVE_TYPE = 2;
    /**
     * Parallel to pagesList: title i labels page i, which the guard in loadMenuData keeps true.
     */
    private List<String> titleDataList = new ArrayList<>();
    ArrayList<Fragment> pagesList = new ArrayList<>();
    private LiveCommentFragment chatFragment;
    private BroadcastIntroductionFragment introductionFragment;
    private LiveCommentFragment commentFragment;
    private BroadcastProgramFragment programFragment;
    public PlayPauseView play_broadcast_detail_ctrl;
    public ImageView play_broadcast_detail_ctrl_img;
    
    /**
     * Used by the system when it re-creates the panel; data, releaseSourceId and roomId come back
     * from the arguments in onCreate.
     */
    public PlayBroadcastDetailFragment() {
    }
    
    /**
     * tvDetail must not be null, since its toString is stored; both ids may be null and come back
     * as null.
     */
    public PlayBroadcastDetailFragment(JsonMap tvDetail, String releaseSourceId, String roomId) {
        Bundle args = new Bundle();
        args.putString("tvDetail", tvDetail.toString());
        args.putString("releaseSourceId", releaseSourceId);
        args.putString("roomId", roomId);
        setArguments(args);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed each time the fragment is created, so a re-created panel gets the same detail it
        // was built with.
        data = JsonMap.parse(getArguments().getString("tvDetail"));
        releaseSourceId = getArguments().getString("releaseSourceId");
        roomId = getArguments().getString("roomId");
    }
    
    @Override
    protected int getLayoutRes() {
        return R.layout.play_broadcast_detail_layout;
    }
    
    @Override
    protected void initView(View view) {
        play_broadcast_detail_pic = view.findViewById(R.id.play_broadcast_detail_pic);
        play_broadcast_detail_name = view.findViewById(R.id.play_broadcast_detail_name);
        play_broadcast_detail_content = view.findViewById(R.id.play_broadcast_detail_content);
        play_broadcast_detail_count = view.findViewById(R.id.play_broadcast_detail_count);
        setData();
        broadcast_tab = view.findViewById(R.id.play_broadcast_detail_tab);
        broadcast_vp2 = view.findViewById(R.id.play_broadcast_detail_vp2);
        
        setBottomLayout();
        
        play_broadcast_detail_ctrl = view.findViewById(R.id.play_broadcast_detail_ctrl);
        play_broadcast_detail_ctrl_img = view.findViewById(R.id.play_broadcast_detail_ctrl_img);
        
        // The control starts in the playing state; this happens before the listener is attached,
        // so this call cannot reach the listener below.
        play_broadcast_detail_ctrl.play();
        // While playing, the image shows broadcast_play_btn, and while paused it shows
        // broadcast_pause_btn, as the listener below keeps it.
        play_broadcast_detail_ctrl_img.setBackgroundResource(R.mipmap.broadcast_play_btn);
        play_broadcast_detail_ctrl.setPlayPauseListener(new PlayPauseView.PlayPauseListener() {
            @Override
            public void play() {
                // Resuming restores the player, posts the string event "radioPlay" on the default
                // EventBus and tells the floating view it is not paused; pause below mirrors each
                // step.
                StarrySky.with().restoreMusic();
                play_broadcast_detail_ctrl_img.setBackgroundResource(R.mipmap.broadcast_play_btn);
                EventBus.getDefault().post("radioPlay");
                FloatingViewUtils.pauseOrStartRadio(false);
            }
            
            @Override
            public void pause() {
                StarrySky.with().pauseMusic();
                play_broadcast_detail_ctrl_img.setBackgroundResource(R.mipmap.broadcast_pause_btn);
                EventBus.getDefault().post("radioPause");
                FloatingViewUtils.pauseOrStartRadio(true);
            }
        });
    }
    
    private void setBottomLayout() {
        // The pager gets a bottom margin equal to the navigation bar's height only when that bar
        // shows; the cast requires the pager's parent to be a LinearLayout.
        if (ScreenUtils.isShowNavBar(getActivity())) {
            int navigationBarHeight = ScreenUtils.getNavigationBarHeight(getActivity());
            LinearLayout.LayoutParams vpLayoutParams = (LinearLayout.LayoutParams) broadcast_vp2.getLayoutParams();
            vpLayoutParams.bottomMargin = navigationBarHeight;
            broadcast_vp2.setLayoutParams(vpLayoutParams);
        }
    }
    
    public void setData() {
        // The cover URL joins the file base, the stored cover path and the transcode suffix in
        // that order.
        String avatar = UrlConstant.FILE_BASE_URL + data.getString("liveTvCoverimgPath") + UrlConstant.TYPE_TRANSCODE;
        // The corner radius is the dp_4 dimension converted to pixels.
        GlideUtils.getInstance().setRadiusImg(getActivity(), play_broadcast_detail_pic, avatar, R.mipmap.perch_pic_small, DimenUtils.getInstance().getPX(com.galravio.module_base.R.dimen.dp_4));
        String name = data.getString("liveTvName");
        String remark = data.getString("remark");
        play_broadcast_detail_name.setText(name);
        play_broadcast_detail_content.setText(remark);
        loadMenuData();
    }
    
    private void loadMenuData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("liveId", releaseSourceId);
        params.put("liveType", LIVE_TYPE + "");
        BaseServiceImp.getInstance().doGet(UrlConstant.LIVE_MENU_URL, params, new OnLoadListener<MenuTabBean>() {
            @Override
            public void success(MenuTabBean loadBean) {
                // Both lists are cleared before refilling, so a repeated load does not append a
                // second set of tabs.
                titleDataList.clear();
                pagesList.clear();
                if (loadBean != null) {
                    List<MenuTabDataBean> data = loadBean.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            MenuTabDataBean bean = data.get(i);
                            // Only entries with rowStatus 1 produce a page; types other than 0, 1,
                            // 6 and 7 add nothing.
                            if (bean.getRowStatus() == 1) {
                                int liveMenuType = bean.getLiveMenuType();
                                
                                //当前动态
                                if (liveMenuType == 0) {
                                    // Types 0 and 6 build the same comment page with identical
                                    // arguments; only the field each is kept in differs.
                                    chatFragment = (LiveCommentFragment) ARouter.getInstance().build("/module_base/LiveCommentFragment").withString("id", releaseSourceId).withString("roomId", roomId).withInt("liveType", LIVE_TYPE).navigation();
                                    pagesList.add(chatFragment);
                                }
                                //详情介绍
                                if (liveMenuType == 1) {
                                    introductionFragment = (BroadcastIntroductionFragment) ARouter.getInstance().build("/module_broadcast/BroadcastIntroductionFragment").withString("msg", bean.getLiveMenuContent()).navigation();
                                    pagesList.add(introductionFragment);
                                }
                                //评论
                                if (liveMenuType == 6) {
                                    commentFragment = (LiveCommentFragment) ARouter.getInstance().build("/module_base/LiveCommentFragment").withString("id", releaseSourceId).withString("roomId", roomId).withInt("liveType", LIVE_TYPE).navigation();
                                    pagesList.add(commentFragment);
                                }
                                //节目表
                                if (liveMenuType == 7) {
                                    // Qualified with the outer class because the local list named
                                    // data hides the detail map field here.
                                    JsonMap liveData = PlayBroadcastDetailFragment.this.data;
                                    String playUrl;
                                    // The stream URL is liveHlsPlayPath unless liveRetweetedFlag
                                    // is present with a value other than "1", in which case
                                    // livePullPath is used.
                                    if (liveData.containsKey("liveRetweetedFlag")) {
                                        if ("1".equals(liveData.getString("liveRetweetedFlag"))) {
                                            playUrl = liveData.getString("liveHlsPlayPath");
                                        } else {
                                            playUrl = liveData.getString("livePullPath");
                                        }
                                    } else {
                                        playUrl = liveData.getString("liveHlsPlayPath");
                                    }
                                    
                                    // The programme page gets the channel's liveTvId and the
                                    // stream URL chosen above.
                                    programFragment = (BroadcastProgramFragment) ARouter.getInstance().build("/module_broadcast/BroadcastProgramFragment").withString("msg", liveData.getString("liveTvId")).withString("livePlayUrl", playUrl).navigation();
                                    pagesList.add(programFragment);
                                }
                                
                                // Adds a title only when this entry added a page. For types [1, 3,
                                // 7], the pages are [introduction, programme] and the titles are
                                // the names of the type 1 and type 7 entries, never the type 3
                                // one.
                                if (titleDataList.size() < pagesList.size()) {
                                    titleDataList.add(bean.getLiveMenuName());
                                }
                            }
                        }
                    }
                    // Runs even when no entry qualified, leaving the pager with no pages.
                    setTabData();
                } else {
                    if (loadBean != null) {
                        ToastUtils.show(loadBean.getMsg());
                    }
                }
            }
            
            @Override
            public void fail(OkHttpException failuer) {
                // On failure only a toast is shown; the tabs and pager stay unset.
                ToastUtils.show(failuer.getEmsg());
            }
        }, MenuTabBean.class);
    }
    
    private void setTabData() {
        // A fresh adapter on each call replaces whatever pages an earlier load attached.
        VP2FragmentAdapter adapter = new VP2FragmentAdapter(getActivity());
        adapter.setData(pagesList);
        broadcast_vp2.setAdapter(adapter);
        
        DslTabUtils.setTabDataDefault(getActivity(), broadcast_tab, titleDataList, true);
        // Links the pager and the tab layout, so a swipe selects the matching tab and a tab tap
        // turns the page.
        ViewPager2Delegate.Companion.install(broadcast_vp2, broadcast_tab, true);
    }
    
    /**
     * Nothing loads here; initView has already started the menu request through setData.
     */
    @Override
    protected void initData(boolean isFristTime) {
        
    }
    
    public interface playStatusCallback {
        void playStatus(int status);
    }
    
}
