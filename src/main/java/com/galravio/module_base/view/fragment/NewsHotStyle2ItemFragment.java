/*
 * Shows one page of the hot-picks block. The stories arrive as a JSON string, are parsed by Gson
 * into ScriptsBean objects, and are listed vertically by NewsHotStyle2ItemAdapter. A "view more"
 * button appears only when isShowMore is "1" and a columnChildBean was passed. Tapping it parses
 * the column's configuration JSON and either opens its colLink through PageUtils.selectActivity or
 * opens the column's more page through toColumnActivity.
 */
package com.galravio.module_base.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.NewsHotStyle2ItemAdapter;
import com.galravio.module_base.utils.PageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 热点精选 40002 的一页（HolderHorizontal_Hot_Style2_Rec / Style00 按子栏目建）：
 * scriptsList（ScriptsBean 列表的 JSON）用 NewsHotStyle2ItemAdapter 显示成标题列表；
 * isShowMore 为 "1" 时显示“查看更多”，有 colLink 时按链接打开，否则打开 columnChildBean 栏目的更多页。
 */
@Route(path = "/module_base/NewsHotStyle2ItemFragment")
public class NewsHotStyle2ItemFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_hot_style2_item_fragment, container, false);
        // Missing arguments become an empty Bundle, so every lookup below yields null instead of
        // failing on the Bundle.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        final ColumnChildConfigBean columnChildBean = (ColumnChildConfigBean) args.getSerializable("columnChildBean");

        RecyclerView recycler = view.findViewById(R.id.news_hot_style2_item_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        NewsHotStyle2ItemAdapter adapter = new NewsHotStyle2ItemAdapter();
        recycler.setAdapter(adapter);
        // A missing scriptsList makes Gson return null, which the adapter receives as is.
        List<ScriptsBean> scripts = new Gson().fromJson(args.getString("scriptsList"), new TypeToken<List<ScriptsBean>>() {
        }.getType());
        adapter.setList(scripts);

        View lookMore = view.findViewById(R.id.news_hot_style2_item_look_more);
        // Both conditions are needed: "0" or an absent flag hides the button, and so does an
        // absent bean. The click handler can only run while the button is visible, so it always
        // sees a non-null columnChildBean.
        lookMore.setVisibility("1".equals(args.getString("isShowMore")) && columnChildBean != null ? View.VISIBLE : View.GONE);
        lookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The configuration is parsed on every tap; a null or empty webColConf gives a
                // null config and falls to the column page.
                ColumnConfigItemBean config = new Gson().fromJson(columnChildBean.getWebColConf(), ColumnConfigItemBean.class);
                if (config != null && !TextUtils.isEmpty(config.getColLink())) {
                    // The link is wrapped in a new ScriptsBean so PageUtils routes it like any
                    // other story link.
                    ScriptsBean link = new ScriptsBean();
                    link.setWebSrcLink(config.getColLink());
                    link.setWebSrcType(5);
                    PageUtils.getInstance().selectActivity(getActivity(), link);
                } else {
                    // Without a colLink the column's own more page opens, with false as the second
                    // argument.
                    PageUtils.getInstance().toColumnActivity(columnChildBean, false);
                }
            }
        });
        return view;
    }
}
