/*
 * Shows the channel screen for one tab as a four-column grid: a "my channels" title row, the
 * my-channel entries, an "other channels" title row, then the other entries, all read from LitePal
 * ChannelTabBean rows for the current base URL and tabIndex. initView wires the grid, the adapter
 * and the drag helper around one shared list, then initData fills that list. Tapping a channel
 * posts a ChangeSelectTabBean carrying its column name over EventBus and closes the screen. The
 * injected fields fixSize, myChannelSize and tabIndex are read in initView and initData, so they
 * must be set before initView runs.
 */
package com.galravio.module_home.channel;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.galravio.module_base.Bean.eventBusBean.ChangeSelectTabBean;
import com.galravio.module_base.Bean.litePalTable.ChannelTabBean;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_home.R;
import com.galravio.module_home.adapter.ChannelAdapter;
import com.galravio.module_home.bean.ChannelBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

@Route(path = "/module_home/ChannelActivity")
public class ChannelActivity extends BaseAppCompatActivity implements View.OnClickListener, ChannelAdapter.onItemRangeChangeListener {

    private ImageView channelBackImg;
    private RecyclerView channelRec;
    private GridLayoutManager manager;
    private ChannelAdapter channelAdapter;

    /**
     * Holds title and channel rows in display order; the span lookup and the adapter both read
     * this same list.
     */
    private List<ChannelBean> mList;
    /**
     * Package-private so the ARouter injector can assign these three fields directly from the
     * intent extras.
     */
    int fixSize;
    int myChannelSize;
    String tabIndex;


    /**
     * 获取layout id
     */
    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.activity_channel;
    }

    @Override
    protected void initView() {
        channelBackImg = findViewById(R.id.channel_back_img);
        channelRec = findViewById(R.id.channel_rec);
        channelBackImg.setOnClickListener(this);
        mList = new ArrayList<>();
        manager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        // Title rows use span 4 and fill a whole grid row, while channel rows use span 1, so up to
        // four channels share a row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return mList.get(position).getSpanSize();
            }
        });

        channelRec.setLayoutManager(manager);
        // Moves animate over 300 ms so dragged channels slide into place, while removals use 0 ms
        // so removed items disappear at once.
        final DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setMoveDuration(300);
        defaultItemAnimator.setRemoveDuration(0);
        channelRec.setItemAnimator(defaultItemAnimator);
        // The adapter gets mList itself rather than a copy made here, so the rows initData appends
        // at the end of initView are the ones it shows.
        channelAdapter = new ChannelAdapter(this, mList, tabIndex);
        channelAdapter.setFixSize(fixSize);
        channelAdapter.setSelectedSize(myChannelSize);
        channelAdapter.setOnItemRangeChangeListener(this);
        channelAdapter.setOnItemClickListener(new ChannelAdapter.OnItemClickListener() {
            @Override
            public void itemClickListener(ChannelBean bean) {
                // A null bean is ignored, and the screen then stays open.
                if (bean != null) {
                    ChangeSelectTabBean changeSelectTabBean = new ChangeSelectTabBean();
                    changeSelectTabBean.setTabName(bean.getColumnName());
                    EventBus.getDefault().post(changeSelectTabBean);
                    // The screen closes right after the event is posted, so any subscriber
                    // receives the chosen tab name from here.
                    finish();
                }
            }
        });
        channelRec.setAdapter(channelAdapter);
        // ItemTouchHelper sends the gestures it detects to ItemDragCallback, which is built around
        // the adapter.
        final ItemDragCallback callback = new ItemDragCallback(channelAdapter);
        new ItemTouchHelper(callback).attachToRecyclerView(channelRec);
        // Runs last because the span lookup and the adapter already refer to mList.
        initData();
    }

    /**
     * Appends four sections in order: title style 1, rows flagged isMyChannelData 1, title style
     * 2, then rows flagged 0. A logged-in user's rows for this tab are used; if that user has
     * none, the guest rows stored with an empty userId are used instead. For example, 3 mine and 5
     * other rows give 10 entries and five grid rows: title, 3 channels, title, 4 channels, 1
     * channel.
     */
    private void initData() {
        ChannelBean myChannelBean = new ChannelBean();
        myChannelBean.setLayoutId(R.layout.item_channel_title);
        myChannelBean.setSpanSize(4);
        myChannelBean.setTitleStyle(1);
        mList.add(myChannelBean);
        // A non-empty userId in userSP counts as logged in.
        if (!"".equals(BaseApp.userSP.getString("userId", ""))) {
            List<ChannelTabBean> channelTabBeanLists = LitePal.where("userId = ? and baseUrl = ?", BaseApp.userSP.getString("userId", ""), BaseApp.baseUrl).find(ChannelTabBean.class);
            // Filters on user, base URL and tab, so only this tab's channels for this user are
            // listed.
            List<ChannelTabBean> mChannelTabBeanList = LitePal.where("userId = ? and baseUrl = ? and tabIndex = ?", BaseApp.userSP.getString("userId", ""), BaseApp.baseUrl, tabIndex).find(ChannelTabBean.class);
            // No rows for this user and tab means the user's list is empty, so the guest rows are
            // used.
            if (mChannelTabBeanList.size() > 0) {
                for (int i = 0; i < mChannelTabBeanList.size(); i++) {
                    // Only rows flagged 1 go in the my-channels section, each with span 1 and the
                    // item_channel layout.
                    if (1 == mChannelTabBeanList.get(i).getIsMyChannelData() && tabIndex.equals(mChannelTabBeanList.get(i).getTabIndex())) {
                        //我的频道列表
                        mList.add(new ChannelBean(mChannelTabBeanList.get(i).getColumnName(), mChannelTabBeanList.get(i).getColumnStyle(), mChannelTabBeanList.get(i).getColumnId(), mChannelTabBeanList.get(i).getColumnWebUrl(), mChannelTabBeanList.get(i).getIsMyChannelData(), 1, R.layout.item_channel));
                    }
                }
            } else {
                // Guest rows are stored with an empty userId.
                List<ChannelTabBean> myChannelTabBeanList = LitePal.where("userId = '' and baseUrl = ?  and tabIndex = ?", BaseApp.baseUrl, tabIndex).find(ChannelTabBean.class);
                for (int i = 0; i < myChannelTabBeanList.size(); i++) {
                    if (1 == myChannelTabBeanList.get(i).getIsMyChannelData() && tabIndex.equals(myChannelTabBeanList.get(i).getTabIndex())) {
                        //我的频道列表
                        mList.add(new ChannelBean(myChannelTabBeanList.get(i).getColumnName(), myChannelTabBeanList.get(i).getColumnStyle(), myChannelTabBeanList.get(i).getColumnId(), myChannelTabBeanList.get(i).getColumnWebUrl(), myChannelTabBeanList.get(i).getIsMyChannelData(), 1, R.layout.item_channel));
                    }
                }
            }
        } else {
            // When no one is logged in, only guest rows for this base URL and tab are read.
            List<ChannelTabBean> channelTabBeanList = LitePal.where("userId = '' and baseUrl = ? and tabIndex = ?", BaseApp.baseUrl, tabIndex).find(ChannelTabBean.class);

            for (int i = 0; i < channelTabBeanList.size(); i++) {
                if (1 == channelTabBeanList.get(i).getIsMyChannelData() && tabIndex.equals(channelTabBeanList.get(i).getTabIndex())) {
                    //我的频道列表
                    mList.add(new ChannelBean(channelTabBeanList.get(i).getColumnName(), channelTabBeanList.get(i).getColumnStyle(), channelTabBeanList.get(i).getColumnId(), channelTabBeanList.get(i).getColumnWebUrl(), channelTabBeanList.get(i).getIsMyChannelData(), 1, R.layout.item_channel));
                }
            }
        }

        // The second title row, style 2, opens the other-channels section.
        ChannelBean otherChannelBean = new ChannelBean();
        otherChannelBean.setLayoutId(R.layout.item_channel_title);
        otherChannelBean.setSpanSize(4);
        otherChannelBean.setTitleStyle(2);
        mList.add(otherChannelBean);
        // Runs the same user query again, so this section falls back to guest rows in exactly the
        // case the my-channels section did.
        if (!"".equals(BaseApp.userSP.getString("userId", ""))) {
            List<ChannelTabBean> otherTabBeanList = LitePal.where("userId = ? and baseUrl = ? and tabIndex = ?", BaseApp.userSP.getString("userId", ""), BaseApp.baseUrl, tabIndex).find(ChannelTabBean.class);
            if (otherTabBeanList.size() > 0) {
                for (int i = 0; i < otherTabBeanList.size(); i++) {
                    // Rows flagged 0 are the channels not yet chosen.
                    if (otherTabBeanList.get(i).getIsMyChannelData() == 0 && tabIndex.equals(otherTabBeanList.get(i).getTabIndex())) {
                        //其他频道列表
                        mList.add(new ChannelBean(otherTabBeanList.get(i).getColumnName(), otherTabBeanList.get(i).getColumnStyle(), otherTabBeanList.get(i).getColumnId(), otherTabBeanList.get(i).getColumnWebUrl(), otherTabBeanList.get(i).getIsMyChannelData(), 1, R.layout.item_channel));
                    }
                }
            } else {
                List<ChannelTabBean> otherChannelTabBeanList = LitePal.where("userId = '' and baseUrl = ? and tabIndex = ?", BaseApp.baseUrl, tabIndex).find(ChannelTabBean.class);
                for (int i = 0; i < otherChannelTabBeanList.size(); i++) {
                    if (otherChannelTabBeanList.get(i).getIsMyChannelData() == 0 && tabIndex.equals(otherChannelTabBeanList.get(i).getTabIndex())) {
                        //其他频道列表
                        mList.add(new ChannelBean(otherChannelTabBeanList.get(i).getColumnName(), otherChannelTabBeanList.get(i).getColumnStyle(), otherChannelTabBeanList.get(i).getColumnId(), otherChannelTabBeanList.get(i).getColumnWebUrl(), otherChannelTabBeanList.get(i).getIsMyChannelData(), 1, R.layout.item_channel));
                    }
                }
            }

        } else {
            //没登陆获取的是游客的id的数据
            List<ChannelTabBean> channelTabBeanList = LitePal.where("userId = '' and baseUrl = ? and tabIndex = ?", BaseApp.baseUrl, tabIndex).find(ChannelTabBean.class);
            // Same filter as the logged-in branch, applied to the guest rows.
            for (int i = 0; i < channelTabBeanList.size(); i++) {
                if (channelTabBeanList.get(i).getIsMyChannelData() == 0 && tabIndex.equals(channelTabBeanList.get(i).getTabIndex())) {
                    //其他频道列表
                    mList.add(new ChannelBean(channelTabBeanList.get(i).getColumnName(), channelTabBeanList.get(i).getColumnStyle(), channelTabBeanList.get(i).getColumnId(), channelTabBeanList.get(i).getColumnWebUrl(), channelTabBeanList.get(i).getIsMyChannelData(), 1, R.layout.item_channel));
                }
            }
        }
    }

    /**
     * 返回按钮的点击事件
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        //通过view的id来区分点击事件
        if (view.getId() == R.id.channel_back_img) {
            // Closes without posting any event, so the selected tab stays the same.
            finish();
        }
    }

    @Override
    public void refreshItemDecoration() {
        // Called by the adapter when its item range changes; invalidating the decorations makes
        // the RecyclerView measure and draw them again for the new positions.
        channelRec.invalidateItemDecorations();
    }
}
