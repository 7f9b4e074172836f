/*
 * Shows a vertical list of script items decoded from a JSON string in the fragment's arguments,
 * plus an optional "look more" row. onCreateView injects the routed arguments, inflates the layout
 * and calls initView, which sets up the row and the adapter in one pass. The row's click handler
 * decodes the column's web configuration at click time. It then either opens the configured link
 * or falls back to the column page.
 */
package com.galravio.module_base.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.NewsHotSubjectStyleItemAdapter;
import com.galravio.module_base.utils.PageUtils;

import java.util.List;

@Route(path = "/module_base/NewsHotSubjectStyleItemFragment")
public class NewsHotSubjectStyleItemFragment extends Fragment {


    /**
     * These fields are public and named after the argument keys read by the injector; colRowCount
     * goes to the adapter constructor.
     */
    @Autowired(name = "columnChildBean")
    public ColumnChildConfigBean columnChildBean;
    @Autowired(name = "scriptsList")
    public String scriptsList = "";
    @Autowired(name = "isShowMore")
    public String isShowMore = "";
    @Autowired(name = "colRowCount")
    public int colRowCount = 0;
    private List<ScriptsBean> scripts;
    private LinearLayout ll_look_more;
    private RecyclerView recycler;
    private NewsHotSubjectStyleItemAdapter adapter;
    private int index = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Injection must come before initView, which reads isShowMore, colRowCount and
        // scriptsList.
        ARouter.getInstance().inject(this);
        View view = inflater.inflate(R.layout.news_hot_subject_style_item_fragment, container, false);
        initView(view);
        return view;
    }

    protected void initView(View rootView) {
        recycler = rootView.findViewById(R.id.news_hot_subject_style_item_recycler);
        ll_look_more = rootView.findViewById(R.id.ll_look_more);
        // Only the exact string "1" shows the row; null, empty or any other value hides it.
        if (!TextUtils.isEmpty(isShowMore) && "1".equals(isShowMore)) {
            ll_look_more.setVisibility(View.VISIBLE);
        } else {
            ll_look_more.setVisibility(View.GONE);
        }

        ll_look_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String webColConf = columnChildBean.getWebColConf();
                // webColConf is parsed on each click, so the current columnChildBean is used. A
                // null parse result leads to the fallback branch.
                ColumnConfigItemBean columnConfigItemBean = new Gson().fromJson(webColConf, ColumnConfigItemBean.class);
                String colLink = columnConfigItemBean == null ? null : columnConfigItemBean.getColLink();
                if (!TextUtils.isEmpty(colLink)) {
                    ScriptsBean mScriptsBean = new ScriptsBean();
                    mScriptsBean.setWebSrcLink(colLink);
                    mScriptsBean.setWebSrcType(5);
                    PageUtils.getInstance().selectActivity(getActivity(), mScriptsBean);
                } else {
                    PageUtils.getInstance().toColumnActivity(columnChildBean, false);
                }
            }
        });


        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        adapter = new NewsHotSubjectStyleItemAdapter(colRowCount);
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);

        // A TypeToken keeps the generic element type for Gson, and the decoded list goes straight
        // to the adapter without further checks.
        scripts = new Gson().fromJson(scriptsList, new TypeToken<List<ScriptsBean>>() {
        }.getType());

        adapter.setList(scripts);

    }


}
