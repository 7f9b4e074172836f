/*
 * Builds a swipeable banner of live TV channels for one column. Below the pager sits a strip of
 * channel tabs, plus a programme-guide button that opens a dialog of the current channel's
 * programmes. setData fetches all channels, keeps those the column config names, then builds the
 * pages with initVP2 and the tabs with initTvTab. Pages and tabs are built from the same list, so
 * page index equals tab index. `nowPlayPosition`, `pagesList` and `selectData` are shared by the
 * page callback, the tab listener, the guide dialog and resumePlay. A tab tap also calls
 * loadMenuData, which decides whether the guide button stays visible.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.DslTabLayoutConfig;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.google.gson.Gson;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.kongzue.dialog.v3.CustomDialog;
import com.youth.banner.transformer.ScaleInTransformer;
import com.youth.banner.util.BannerUtils;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.MenuTabBean;
import com.galravio.module_base.Bean.MenuTabDataBean;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.VP2FragmentAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_base.utils.kzdialog.KZDialogInter;
import com.galravio.module_base.utils.kzdialog.KZDialogUtils;
import com.galravio.module_base.view.fragment.Fragment_VP_TV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public class TV_Playbill_Banner_Holder extends RecyclerView.ViewHolder {

    private final ViewPager2 tvPlaybill_vp2;
    private final AppCompatTextView tvPlaybill_programmeTitle;
    private final LinearLayoutCompat tvPlaybill_playbill;
    private final ImageView tvPlaybill_image;
    private final DslTabLayout tvPlaybill_tvTab;
    private final TextView tvPlaybill_title;

    private Context context;
    private ArrayList<Fragment> pagesList;
    /**
     * Programme chosen in the guide dialog for the current page; it is passed back when the dialog
     * reopens and reset on every page change.
     */
    private JsonMap selectData;
    private JsonList programmeList=new JsonList();
    /**
     * Index of the visible page; the guide button, the dialog callback and resumePlay all read it.
     */
    private int nowPlayPosition = 0;
    /**
     * Kept so a rebuild can unregister the previous callback before adding a new one.
     */
    private ViewPager2.OnPageChangeCallback pageChangeCallback;

    public TV_Playbill_Banner_Holder(@NonNull Context context, View itemView) {
        super(itemView);
        this.context=context;
        tvPlaybill_vp2 = (ViewPager2)itemView. findViewById(R.id.tvPlaybill_vp2);
        tvPlaybill_programmeTitle = (AppCompatTextView)itemView. findViewById(R.id.tvPlaybill_programmeTitle);
        tvPlaybill_playbill = (LinearLayoutCompat)itemView. findViewById(R.id.tvPlaybill_playbill);
        tvPlaybill_image = (ImageView)itemView. findViewById(R.id.tvPlaybill_image);
        tvPlaybill_tvTab = (DslTabLayout)itemView. findViewById(R.id.tvPlaybill_tvTab);
        tvPlaybill_title = (TextView)itemView. findViewById(R.id.tvPlaybill_title);

        // 按16:9设置轮播高度
        ViewGroup.LayoutParams layoutParams = tvPlaybill_vp2.getLayoutParams();
        // Height is 16:9 of the screen width minus 28dp, matching the 14dp side padding in
        // initVP2. For example, a 1080px width at 3x density gives (1080 - 84) / 16 * 9 = 560px;
        // float division keeps the fraction until the final cast.
        layoutParams.height= (int) (((float)ScreenUtils.getScreenWidth()-BannerUtils.dp2px(28)) / 16 * 9);
    }
    public void setData(ColumnChildConfigBean bean) {

        if (bean != null) {
            String webColConf = bean.getWebColConf();
            Gson gson = new Gson();
            ColumnConfigItemBean webColConfBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);

            if (1 == webColConfBean.getColNameIsShow()) {
                tvPlaybill_title.setVisibility(View.VISIBLE);
                tvPlaybill_title.setText(bean.getWebColName());
            } else {
                tvPlaybill_title.setVisibility(View.GONE);
            }
        }
        //获取电视频道列表，只保留本栏目配置的频道
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "999");
        BaseServiceImp.getInstance().doGet(UrlConstant.TV_NO_TOKEN_LIST, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean response) {
                String dataStr = new Gson().toJson(response);
                JsonMap map = JsonMap.parse(dataStr);
                JsonList newJsonList = new JsonList();


                List<ScriptsBean> webPublishAppEntities = bean != null ? bean.getWebPublishAppEntities() : new ArrayList<ScriptsBean>();
                JsonMap dataMap = map.getJsonMap("data");
                JsonList list = dataMap.getList("list");
                // Matching keeps config order: each configured webSrcId takes the first channel
                // with an equal liveTvId, and unmatched ids are skipped.
                for (int j = 0; j < webPublishAppEntities.size(); j++) {
                    String webSrcId = webPublishAppEntities.get(j).getWebSrcId();
                    for (int i = 0; i < list.size(); i++) {
                        JsonMap channelMap = JsonMap.parse(list.get(i).toString());
                        if (webSrcId.equals(channelMap.getString("liveTvId"))) {
                            newJsonList.add(list.get(i));
                            break;
                        }
                    }
                }


                initVP2(newJsonList);
                initTvTab(newJsonList);

                tvPlaybill_playbill.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!ClickUtils.isFastClick()) {
                            return;
                        }
                        // Guards against the position falling outside the channel list, for
                        // example when no channels matched.
                        if (newJsonList.size() > nowPlayPosition) {
                            tvPlaybill_image.setBackgroundResource(R.mipmap.arrow_up);
                            // The context is cast to BaseAppCompatActivity, so this holder must be
                            // created with such an activity.
                            KZDialogUtils.getInstance().show_TvPlayBill((BaseAppCompatActivity) context, newJsonList.getJsonMap(nowPlayPosition), selectData, new KZDialogInter() {
                                @Override
                                public void onChildViewClick(CustomDialog popDailog, String depict, JsonMap data) {
                                    selectData = data;
                                    if (popDailog != null) popDailog.doDismiss();
                                    tvPlaybill_image.setBackgroundResource(R.mipmap.arrow_down);
                                    Fragment_VP_TV tv = (Fragment_VP_TV) pagesList.get(nowPlayPosition);
                                    // A programme with a nonempty playPath plays on the current
                                    // page. "playLive" uses the plain path, and any other depict
                                    // appends TYPE_TRANSCODE. Without a path, the page is told
                                    // onShow(false).
                                    if (selectData != null && !selectData.getString("playPath").isEmpty()) {
                                        if ("playLive".equals(depict)) {
                                            tv.playOtherVideoPath(UrlConstant.FILE_BASE_URL + selectData.getString("playPath"));
                                        } else {
                                            tv.playOtherVideoPath(UrlConstant.FILE_BASE_URL + selectData.getString("playPath") + UrlConstant.TYPE_TRANSCODE);
                                        }

                                    } else {
                                        tv.onShow(false);
                                    }
                                }
                            }, new KZDialogUtils.OnShowListener() {
                                @Override
                                public void dismissListener() {
                                    tvPlaybill_image.setBackgroundResource(R.mipmap.arrow_down);
                                }
                                @Override
                                public void onBackClickListener() {
                                    tvPlaybill_image.setBackgroundResource(R.mipmap.arrow_down);
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void fail(OkHttpException error) {
            }
        }, CommonBean.class);

    }


    private void initVP2(JsonList list) {
        // Resets to the first page because a rebuild replaces every page.
        nowPlayPosition = 0;
        if (list.size() > 0) {
            // Keeping every channel page offscreen means swiping never recreates a page's
            // fragment.
            tvPlaybill_vp2.setOffscreenPageLimit(list.size());
            // The guide button shows whenever channels exist; loadMenuData may hide it later after
            // a tab tap.
            tvPlaybill_playbill.setVisibility(View.VISIBLE);
        } else {
            tvPlaybill_programmeTitle.setText("");
            tvPlaybill_playbill.setVisibility(View.GONE);
        }
        //设置比例页之间间隔
        CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
        tvPlaybill_vp2.setPageTransformer(compositePageTransformer);

        // A 7dp margin between pages plus the 14dp padding without clipping lets neighbouring
        // pages peek in at the edges; the scale transformer is given 1.0f.
        compositePageTransformer.addTransformer(new MarginPageTransformer(BannerUtils.dp2px(7)));
        compositePageTransformer.addTransformer(new ScaleInTransformer(1.0f));
        setRecyclerViewPadding(BannerUtils.dp2px(14), BannerUtils.dp2px(14));

        pagesList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            // One fragment per matched channel, in list order, so pagesList indexes line up with
            // tab indexes.
            pagesList.add(new Fragment_VP_TV(list.getJsonMap(i)));
        }

        VP2FragmentAdapter adapter = new VP2FragmentAdapter((BaseAppCompatActivity) context);
        adapter.setData(pagesList);
        tvPlaybill_vp2.setAdapter(adapter);
        // 设置 ViewPager2 的滑动监听，同步滑动切换 Tab
        if (pageChangeCallback != null) {
            // Without this, every rebind would stack another callback on the same pager.
            tvPlaybill_vp2.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                nowPlayPosition = position;
                Fragment_VP_TV tv = (Fragment_VP_TV) pagesList.get(nowPlayPosition);
                tv.onShow(true);
                tvPlaybill_tvTab.getDslSelector().selector(position, true, true, false, false);
                if (list.size() > 0 && list.size() > nowPlayPosition) {
                    JsonMap jsonMap = list.getJsonMap(nowPlayPosition);
                    tvPlaybill_programmeTitle.setText(jsonMap.getString("liveTvName"));
                } else {
                    tvPlaybill_programmeTitle.setText("");
                }
                selectData = null;
            }
        };
        tvPlaybill_vp2.registerOnPageChangeCallback(pageChangeCallback);
    }

    private void setRecyclerViewPadding(int leftItemPadding, int rightItemPadding) {
        // A ViewPager2's first child is its internal RecyclerView, which is where the padding has
        // to go.
        RecyclerView rv = (RecyclerView) tvPlaybill_vp2.getChildAt(0);
        if (tvPlaybill_vp2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL)
            rv.setPadding(leftItemPadding, 0, rightItemPadding, 0);
        else
            rv.setPadding(0, leftItemPadding, 0, rightItemPadding);
        rv.setClipToPadding(false);
    }
    private void initTvTab(JsonList list) {

        // Old tabs are removed first so a rebind shows only the new channel set, in the same order
        // as the pages.
        tvPlaybill_tvTab.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            addViewToTab(list.getJsonMap(i));
        }

        tvPlaybill_tvTab.configTabLayoutConfig(new Function1<DslTabLayoutConfig, Unit>() {
            @Override
            public Unit invoke(DslTabLayoutConfig dslTabLayoutConfig) {
                dslTabLayoutConfig.setOnSelectViewChange(new Function4<View, List<? extends View>, Boolean, Boolean, Unit>() {
                    @Override
                    public Unit invoke(View fromView, List<? extends View> selectItemViewList, Boolean reselect, Boolean fromUser) {
                        // fromView：unSelector时的View
                        // selectItemViewList：selector时的View列表
                        if (fromView != null) {
                            AppCompatImageView tab_tv_back_pic = fromView.findViewById(R.id.tab_tv_back_pic);
                            tab_tv_back_pic.setImageResource(R.mipmap.tab_tv_no_select_back);
                        }

                        // When no tab is selected, get(0) throws, and the exception is swallowed
                        // so the listener still returns.
                        try {
                            AppCompatImageView tab_tv_back_pic = selectItemViewList.get(0).findViewById(R.id.tab_tv_back_pic);
                            tab_tv_back_pic.setImageResource(R.drawable.tab_tv_select_bg);
                        } catch (Exception e) {
                        }
                        return null;
                    }
                });

                // 监听点击后，允许选择，使自己更加灵活匹配业务
                dslTabLayoutConfig.setOnSelectItemView(new Function4<View, Integer, Boolean, Boolean, Boolean>() {
                    @Override
                    public Boolean invoke(View itemView, Integer index, Boolean select, Boolean fromUser) {
                        // fromUser: 是否来着用户的点击
                        if (fromUser) {
                            Log.d("MainActivity", "Tab选择 下标 --> " + index);
                            // A user tap moves the pager, and its page callback then syncs the
                            // tab. Only taps, not swipes, trigger loadMenuData, so swiping leaves
                            // the guide button as it was.
                            tvPlaybill_vp2.setCurrentItem(index);
                            JsonMap data = JsonMap.parse(list.get(index).toString());
                            String scrId = data.getString("liveTvId");
                            loadMenuData(scrId);
                        }

                        // 返回值: true-> 允许选择, false-> 不允许选择
                        return false;
                    }
                });

                return null;
            }
        });
    }

    /**
     * The guide button shows only if some menu entry has rowStatus 1 and liveMenuType 7. A null,
     * empty or non-matching response hides it, and a failure leaves it unchanged and shows a toast
     * with the error.
     */
    private void loadMenuData(String scrId) {//获取直播菜单，判断是否显示节目单
        HashMap<String, String> params = new HashMap<>();
        params.put("liveId", scrId);
        params.put("liveType", "1");
        BaseServiceImp.getInstance().doGet(UrlConstant.LIVE_MENU_URL, params, new OnLoadListener<MenuTabBean>() {
            @Override
            public void success(MenuTabBean tabBean) {
                if (tabBean != null) {
                    List<MenuTabDataBean> data = tabBean.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            MenuTabDataBean menuTabDataBean = data.get(i);
                            if (menuTabDataBean.getRowStatus() == 1 && menuTabDataBean.getLiveMenuType() == 7) {
                                tvPlaybill_playbill.setVisibility(View.VISIBLE);
                                return;
                            }

                        }
                    }
                }
                tvPlaybill_playbill.setVisibility(View.GONE);
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, MenuTabBean.class);
    }

    private void addViewToTab(JsonMap map) {

        View item_tvTab_item = View.inflate(context, R.layout.tab_item_tv_playbill, null);
        AppCompatImageView tab_tv_back_pic = item_tvTab_item.findViewById(R.id.tab_tv_back_pic);
        AppCompatImageView tab_tv_pic = item_tvTab_item.findViewById(R.id.tab_tv_pic);
        tab_tv_back_pic.setImageResource(R.mipmap.tab_tv_no_select_back);
        // Cover URL is FILE_BASE_URL + liveTvCoverimgPath + TYPE_TRANSCODE, loaded rounded with a
        // small placeholder; each tab starts with the unselected background.
        String imgPath = UrlConstant.FILE_BASE_URL + map.getString("liveTvCoverimgPath") + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(context, tab_tv_pic, imgPath, R.mipmap.perch_pic_small);
        tvPlaybill_tvTab.addView(item_tvTab_item);
    }
    /**
     * 延迟播放
     */
    public void resumePlay() {
        // After one second on the UI thread, the current page is restarted. Before the first
        // successful load, pagesList is null and nothing happens.
        ThreadUtils.runOnUiThreadDelayed(new java.lang.Runnable() {
            @Override
            public void run() {
                if (pagesList != null && pagesList.size() > nowPlayPosition) {
                    Fragment_VP_TV tv = (Fragment_VP_TV) pagesList.get(nowPlayPosition);
                    tv.onShow(true);
                }
            }
        }, 1000);
    }
}
