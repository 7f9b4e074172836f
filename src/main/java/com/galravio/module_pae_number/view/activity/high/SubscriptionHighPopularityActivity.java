/*
 * Shows the subscription-account popularity ranking, with the first three entries in three fixed
 * podium slots and every later entry in a RecyclerView list. initView binds the views, makes this
 * activity the click listener for the back button and the three slots, and attaches the adapter to
 * the list field. initDatas then sends one GET request. Its success callback stores the full
 * response in dataList, fills as many podium slots as there are entries (up to three), and appends
 * entries from index 3 onward to list. A podium click opens the detail screen for the entry at
 * that slot's position in dataList, so slot clicks do nothing until the response has arrived.
 */
package com.galravio.module_pae_number.view.activity.high;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.kongzue.baseframework.util.JumpParameter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.GlideUtils;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_pae_number.R;
import com.galravio.module_pae_number.adapter.Sub_High_Popularity_Adapter;
import com.galravio.module_pae_number.bean.PopularityBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @描述: 订阅号人气榜
 */
@Route(path = "/module_pae_number/SubscriptionHighPopularityActivity")
public class SubscriptionHighPopularityActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Back button; onClick finishes the activity when it is tapped.
     */
    private ImageView subHighPopularityBack;
    //第二名的控件
    private LinearLayout subHighPopularityRanking02;
    private ImageView subHighPopularityRanking02Img;
    private TextView subHighPopularityRanking02Name;
    private TextView subHighPopularityRanking02Msg;

    //第一名的控件
    private LinearLayout subHighPopularityRanking01;
    private ImageView subHighPopularityRanking01Img;
    private TextView subHighPopularityRanking01Name;
    private TextView subHighPopularityRanking01Msg;

    //第三名的控件
    private LinearLayout subHighPopularityRanking03;
    private ImageView subHighPopularityRanking03Img;
    private TextView subHighPopularityRanking03Name;
    private TextView subHighPopularityRanking03Msg;

    /**
     * Holds the ranks below the podium, fed by the adapter from the list field.
     */
    private RecyclerView subHighPopularityRec;
    private Sub_High_Popularity_Adapter sub_high_popularity_adapter;

    //全部榜单数据
    private List<PopularityBean.DataBean> dataList;
    //前三名除外的榜单说数据
    private List<PopularityBean.DataBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_subscription_high_popularity;
    }

    @Override
    protected void initView() {
        subHighPopularityBack = findViewById(R.id.sub_high_popularity_back);

        subHighPopularityRanking02 = findViewById(R.id.sub_high_popularity_ranking_02);
        subHighPopularityRanking02Img = findViewById(R.id.sub_high_popularity_ranking_02_img);
        subHighPopularityRanking02Name = findViewById(R.id.sub_high_popularity_ranking_02_name);
        subHighPopularityRanking02Msg = findViewById(R.id.sub_high_popularity_ranking_02_msg);


        subHighPopularityRanking01 = findViewById(R.id.sub_high_popularity_ranking_01);
        subHighPopularityRanking01Img = findViewById(R.id.sub_high_popularity_ranking_01_img);
        subHighPopularityRanking01Name = findViewById(R.id.sub_high_popularity_ranking_01_name);
        subHighPopularityRanking01Msg = findViewById(R.id.sub_high_popularity_ranking_01_msg);


        subHighPopularityRanking03 = findViewById(R.id.sub_high_popularity_ranking_03);
        subHighPopularityRanking03Img = findViewById(R.id.sub_high_popularity_ranking_03_img);
        subHighPopularityRanking03Name = findViewById(R.id.sub_high_popularity_ranking_03_name);
        subHighPopularityRanking03Msg = findViewById(R.id.sub_high_popularity_ranking_03_msg);

        subHighPopularityRec = findViewById(R.id.sub_high_popularity_rec);


        subHighPopularityBack.setOnClickListener(this);

        subHighPopularityRanking02.setOnClickListener(this);
        subHighPopularityRanking01.setOnClickListener(this);
        subHighPopularityRanking03.setOnClickListener(this);

        // The adapter is built over the same list object that initDatas later appends to, so rows
        // appear only after the success callback adds data and calls notifyDataSetChanged.
        subHighPopularityRec.setLayoutManager(new LinearLayoutManager(me));
        sub_high_popularity_adapter = new Sub_High_Popularity_Adapter(me, list);
        subHighPopularityRec.setAdapter(sub_high_popularity_adapter);
    }

    @Override
    public void initDatas(JumpParameter parameter) {
        super.initDatas(parameter);
        // The ranking request sends no query parameters, so this map stays empty.
        HashMap<String, String> map = new HashMap<>();
        BaseServiceImp.getInstance().doGet(UrlConstant.SUBSCRIPT_POPULAR, map, new OnLoadListener<PopularityBean>() {
            @Override
            public void success(PopularityBean bean) {
                // A null bean or null data leaves the podium and list as inflated, with no message
                // shown.
                if (bean != null && bean.getData() != null) {
                    dataList = bean.getData();
                    // The branches cover sizes of three or more, exactly two, and exactly one. An
                    // empty list matches none of them, so nothing is drawn.
                    if (dataList != null && dataList.size() >= 3) {
                        setTop3Data();

                        // Ranks four onward go to the adapter. With 5 entries, subList(3, 5) holds
                        // indices 3 and 4, the fourth and fifth places. The first three are not
                        // repeated because they already fill the podium.
                        list.addAll(dataList.subList(3, dataList.size()));
                        sub_high_popularity_adapter.notifyDataSetChanged();
                    } else if (dataList != null && dataList.size() == 2) {
                        setTop2Data();
                        sub_high_popularity_adapter.notifyDataSetChanged();
                    } else if (dataList != null && dataList.size() == 1) {
                        setTop1Data();
                        sub_high_popularity_adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void fail(OkHttpException error) {
                // A failure leaves the screen as inflated and only shows the error message when an
                // error object is passed.
                if (error != null) {
                    ToastUtils.show(error.getEmsg());
                }
            }
        }, PopularityBean.class);
    }

    @Override
    public void onClick(View v) {
        // There is no return after finish(), but the later checks compare against other view ids
        // and so do not match the back button.
        if (v.getId() == R.id.sub_high_popularity_back) {
            finish();
        }
        if (v.getId() == R.id.sub_high_popularity_ranking_01) {
            // The click is dropped whenever ClickUtils.isFastClick() reports false, and this check
            // comes before the size check.
            if (!ClickUtils.isFastClick()) return;
            // This guards against a click before the response has arrived (dataList still null) or
            // when the response has too few entries for this slot. Index 0 is first place.
            if (dataList == null || dataList.size() < 1) return;
            ARouter.getInstance().build("/module_pae_number/SubscriptionNumInfoActivity")
                    .withString("subscriptionNumberId", dataList.get(0).getWebPlatId())
                    .navigation();
        }
        if (v.getId() == R.id.sub_high_popularity_ranking_02) {
            if (!ClickUtils.isFastClick()) return;
            // The second slot needs at least two entries and opens the entry at index 1.
            if (dataList == null || dataList.size() < 2) return;
            ARouter.getInstance().build("/module_pae_number/SubscriptionNumInfoActivity")
                    .withString("subscriptionNumberId", dataList.get(1).getWebPlatId())
                    .navigation();
        }
        if (v.getId() == R.id.sub_high_popularity_ranking_03) {
            if (!ClickUtils.isFastClick()) return;
            // The third slot needs at least three entries and opens the entry at index 2.
            if (dataList == null || dataList.size() < 3) return;
            ARouter.getInstance().build("/module_pae_number/SubscriptionNumInfoActivity")
                    .withString("subscriptionNumberId", dataList.get(2).getWebPlatId())
                    .navigation();
        }
    }

    /**
     * 如果有三个或三个以上的榜单数据
     */
    private void setTop3Data() {
        // Callers invoke this only when dataList holds three or more entries, which makes indices
        // 0 to 2 valid. The guard itself rejects only a null or empty list.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        PopularityBean.DataBean bean01 = this.dataList.get(0);
        PopularityBean.DataBean bean02 = this.dataList.get(1);
        PopularityBean.DataBean bean03 = this.dataList.get(2);

        String logo01 = bean01.getWebPlatLogo();
        // The image address is built by joining the file base URL, the entry's logo value and the
        // transcode suffix, in that order. A placeholder resource is passed alongside it for the
        // image helper.
        String logoURL01 = UrlConstant.FILE_BASE_URL + logo01 + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(me, subHighPopularityRanking01Img, logoURL01, AppResource.AppMipmap.perch_pic_small);

        String logo02 = bean02.getWebPlatLogo();
        String logoURL02 = UrlConstant.FILE_BASE_URL + logo02 + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(me, subHighPopularityRanking02Img, logoURL02, AppResource.AppMipmap.perch_pic_small);

        String logo03 = bean03.getWebPlatLogo();
        String logoURL03 = UrlConstant.FILE_BASE_URL + logo03 + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(me, subHighPopularityRanking03Img, logoURL03, AppResource.AppMipmap.perch_pic_small);

        subHighPopularityRanking01Name.setText(bean01.getWebPlatName());
        // Adding an empty string turns the fan count into text, so setText gets a CharSequence and
        // never an int, which TextView would treat as a resource id.
        subHighPopularityRanking01Msg.setText(bean01.getFansAmount() + "");

        subHighPopularityRanking02Name.setText(bean02.getWebPlatName());
        subHighPopularityRanking02Msg.setText(bean02.getFansAmount() + "");

        subHighPopularityRanking03Name.setText(bean03.getWebPlatName());
        subHighPopularityRanking03Msg.setText(bean03.getFansAmount() + "");
    }

    /**
     * 如果有两个或两个以上的榜单数据
     */
    private void setTop2Data() {
        // This is reached only when dataList holds exactly two entries, so indices 0 and 1 are
        // valid.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        PopularityBean.DataBean bean01 = this.dataList.get(0);
        PopularityBean.DataBean bean02 = this.dataList.get(1);

        String logo01 = bean01.getWebPlatLogo();
        String logoURL01 = UrlConstant.FILE_BASE_URL + logo01 + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(me, subHighPopularityRanking01Img, logoURL01, AppResource.AppMipmap.perch_pic_small);

        String logo02 = bean02.getWebPlatLogo();
        String logoURL02 = UrlConstant.FILE_BASE_URL + logo02 + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(me, subHighPopularityRanking02Img, logoURL02, AppResource.AppMipmap.perch_pic_small);

        subHighPopularityRanking01Name.setText(bean01.getWebPlatName());
        subHighPopularityRanking01Msg.setText(bean01.getFansAmount() + "");

        subHighPopularityRanking02Name.setText(bean02.getWebPlatName());
        subHighPopularityRanking02Msg.setText(bean02.getFansAmount() + "");
    }

    /**
     * 如果有一个榜单数据
     */
    private void setTop1Data() {
        // This is reached only when dataList holds exactly one entry, so only index 0 is read.
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        PopularityBean.DataBean bean01 = this.dataList.get(0);
        String logo01 = bean01.getWebPlatLogo();
        String logoURL01 = UrlConstant.FILE_BASE_URL + logo01 + UrlConstant.TYPE_TRANSCODE;
        GlideUtils.getInstance().setRoundImg(me, subHighPopularityRanking01Img, logoURL01, AppResource.AppMipmap.perch_pic_small);
        subHighPopularityRanking01Name.setText(bean01.getWebPlatName());
        subHighPopularityRanking01Msg.setText(bean01.getFansAmount() + "");
    }
}
