/*
 * Shows one configured column as a grid of live TV channels, opening the live player on the tapped
 * channel. The constructor wires the grid, its adapter and the click route once. setData then sets
 * up the title bar and starts getTVData. getTVData fetches the full channel list and keeps only
 * the channels the column config names. The shared list `data` backs the adapter, and
 * `newJsonList` holds the same channels in the same order, so a clicked position indexes both.
 */
package com.galravio.module_base.ViewHolder.ViewHolder_View.recycleView;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.kongzue.baseokhttp.util.JsonList;
import com.kongzue.baseokhttp.util.JsonMap;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;
import com.galravio.module_base.Bean.column.ColumnConfigItemBean;
import com.galravio.module_base.Bean.column.ScriptsBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.TVListGridAdapter2;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.CommonBean;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ClickUtils;
import com.galravio.module_base.utils.PageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TVHolderListGridRec2 extends RecyclerView.ViewHolder {
    private Context context;

    private RelativeLayout componentListGridTitleLayout;
    private LinearLayout componentListGridTitleMore;
    private ImageView componentListGridTitleMoreImg;
    private TextView componentListGridTitleMoreTxt;
    private TextView componentListGridTitleName;
    private View componentListGridLineTop;
    private RecyclerView componentListGridView;
    private LinearLayout componentListGridRootLayout;
    private LinearLayout componentListGridIndicator;

    /**
     * Adapter-backed list of matched channels; it is cleared on every setData and refilled only by
     * a current response.
     */
    private List<JsonMap> data;
    /**
     * Raw matched channel entries, serialized whole into the player route so the player can page
     * across all of them.
     */
    private JsonList newJsonList;
    /**
     * Bind counter; each setData increments it, so a response carrying an older value is ignored.
     */
    private int loadSeq;
    private GridLayoutManager gridLayoutManager;
    private TVListGridAdapter2 listGridAdapter;

    public TVHolderListGridRec2(@NonNull Context context, View itemView) {
        super(itemView);
        this.context = context;
        componentListGridRootLayout = itemView.findViewById(R.id.component_list_grid_rootLayout);
        componentListGridTitleLayout = itemView.findViewById(R.id.component_list_grid_title_layout);
        componentListGridTitleMore = itemView.findViewById(R.id.component_list_grid_title_more);
        componentListGridTitleMoreTxt = itemView.findViewById(R.id.component_list_grid_title_more_txt);
        componentListGridTitleMoreImg = itemView.findViewById(R.id.component_list_grid_title_more_img);
        componentListGridTitleName = itemView.findViewById(R.id.component_list_grid_title_name);
        componentListGridLineTop = itemView.findViewById(R.id.component_list_grid_line_top);
        componentListGridView = itemView.findViewById(R.id.component_list_grid_view);
        componentListGridIndicator = itemView.findViewById(R.id.component_list_grid_indicator);

        data = new ArrayList<>();
        // Starts at three columns; getTVData later shrinks the span to 2 or 1 when fewer channels
        // match.
        gridLayoutManager = new GridLayoutManager(context, 3, LinearLayoutManager.VERTICAL, false);
        listGridAdapter = new TVListGridAdapter2(context, data);
        listGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                // Navigation only proceeds when ClickUtils.isFastClick() returns true; otherwise
                // the tap is dropped.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                ARouter.getInstance().build("/module_live_event/TVLiveActivity2").withString("jsonListStr",new Gson().toJson(newJsonList)).withInt("position",i).navigation();
            }
        });
        componentListGridView.setLayoutManager(gridLayoutManager);
        componentListGridView.setAdapter(listGridAdapter);
    }

    public void setData(ColumnChildConfigBean bean,boolean isHideListTitle) {
        // Clearing and bumping the counter before the null check means even a null bean drops the
        // old channels and discards any pending response.
        data.clear();
        loadSeq++;
        if (bean != null) {
            String webColConf = bean.getWebColConf();
            Gson gson = new Gson();
            // Per-column display options are stored as a JSON string inside the bean and parsed on
            // every bind.
            ColumnConfigItemBean webColConfBean = gson.fromJson(webColConf, ColumnConfigItemBean.class);


            if (1 == webColConfBean.getColNameIsShow()) {
                componentListGridTitleLayout.setVisibility(View.VISIBLE);
                componentListGridTitleName.setText(bean.getWebColName());
                // Any nonzero colShowMore shows the "more" entry, which opens the full column page
                // for this bean.
                if (webColConfBean.getColShowMore()!=0){
                    componentListGridTitleMore.setVisibility(View.VISIBLE);
                    componentListGridTitleMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!ClickUtils.isFastClick()) {
                                return;
                            }
                            PageUtils.getInstance().toColumnActivity(bean, false);
                        }
                    });
                }else {
                    componentListGridTitleMore.setVisibility(View.GONE);
                }
            } else {
                componentListGridTitleLayout.setVisibility(View.GONE);
            }

                    getTVData(bean);
            componentListGridView.setFocusableInTouchMode(false);
            componentListGridView.requestFocus();
        }
    }

    private void getTVData(ColumnChildConfigBean bean) {
        //获取电视频道列表，只保留本栏目配置的频道
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", "1");
        params.put("pageSize", "999");
        // Captures the counter at request time so a rebind of this recycled holder cannot fill it
        // with a previous column's channels.
        final int seq = loadSeq;
        BaseServiceImp.getInstance().doGet(UrlConstant.TV_NO_TOKEN_LIST, params, new OnLoadListener<CommonBean>() {
            @Override
            public void success(CommonBean response) {
                if (seq != loadSeq) {
                    return;
                }
                // The response is re-serialized and parsed as JsonMap so the untyped data.list
                // entries can be read by key.
                String dataStr = new Gson().toJson(response);
                JsonMap map = JsonMap.parse(dataStr);
               newJsonList = new JsonList();

                List<ScriptsBean> webPublishAppEntities = bean.getWebPublishAppEntities();
                JsonMap dataMap = map.getJsonMap("data");
                JsonList list = dataMap.getList("list");
                // The outer loop runs in config order, so the grid follows the column's ordering
                // and not the server's. Each config entry takes the first channel whose liveTvId
                // equals its webSrcId. Unmatched entries are skipped, and a repeated id yields a
                // repeated tile.
                for (int j = 0; j < webPublishAppEntities.size(); j++) {
                    String webSrcId = webPublishAppEntities.get(j).getWebSrcId();
                    for (int i = 0; i < list.size(); i++) {
                        JsonMap channelMap = JsonMap.parse(list.get(i).toString());
                        if (webSrcId.equals(channelMap.getString("liveTvId"))) {
                            JsonMap jsonMap = list.getJsonMap(i);
                            newJsonList.add(list.get(i));
                            data.add(jsonMap);
                            break;
                        }
                    }
                }
                // Span and view type follow the match count. For example, 5 matches give 3 columns
                // and 2 give 2, while 1 or 0 matches give a single column.
                if (data.size() >= 3) {
                    gridLayoutManager.setSpanCount(3);
                    listGridAdapter.setViewType(3);
                } else if (data.size() == 2) {
                    gridLayoutManager.setSpanCount(2);
                    listGridAdapter.setViewType(2);
                } else {
                    gridLayoutManager.setSpanCount(1);
                    listGridAdapter.setViewType(1);
                }
                listGridAdapter.setList(data);
            listGridAdapter.notifyDataSetChanged();
            }

            @Override
            public void fail(OkHttpException error) {
            }
        }, CommonBean.class);
    }
}
