/*
 * Lists the ScriptsBean items it is given in a vertical SwipeRecyclerView through
 * PlayImages_Recommend_Rec_Adapter. The page loads no data of its own.
 */
package com.galravio.module_base.view.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kongzue.baseframework.BaseFragment;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.PlayImages_Recommend_Rec_Adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 玩法 图册 页 --> 推荐Fragment
 */
public class Fragment_ImagesRecommend extends BaseFragment {

    private SwipeRecyclerView rec;
    private PlayImages_Recommend_Rec_Adapter adapter;
    private List<ScriptsBean> dataList;

    /**
     * Keeps the caller's list without copying it and hands it to the adapter in initViews.
     */
    public Fragment_ImagesRecommend(List<ScriptsBean> dataList) {
        this.dataList = dataList;
    }

    /**
     * Without a list the page shows empty, because initDatas fetches nothing.
     */
    public Fragment_ImagesRecommend() {
        this.dataList = new ArrayList<>();
    }

    @Override
    protected int resetLayoutResId() {
        return R.layout.fragment_images_recommend;
    }

    @Override
    public void initViews() {
        rec = (SwipeRecyclerView) findViewById(R.id.imagesRecommend_rec);

        rec.setLayoutManager(new LinearLayoutManager(me));
        adapter = new PlayImages_Recommend_Rec_Adapter(me, dataList);
        rec.setAdapter(adapter);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void setEvents() {

    }
}
