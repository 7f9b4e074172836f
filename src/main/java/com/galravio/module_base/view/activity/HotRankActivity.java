/*
 * Screen listing hot-ranked articles. initView wires the back button and a vertical RecyclerView
 * backed by a HotRankAdapter. initDatas then shows a wait dialog and issues one GET to
 * HOT_ARTICLE_RANKING_NEW, parsing the reply as ManuscriptsListBean. The success and failure
 * callbacks both dismiss the dialog, and only a non-empty list is handed to the adapter.
 */
package com.galravio.module_base.view.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kongzue.baseframework.util.JumpParameter;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.Bean.ManuscriptsListBean;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.HotRankAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/module_base/HotRankActivity")
public class HotRankActivity extends BaseAppCompatActivity implements View.OnClickListener{

    private RecyclerView hotRankRecycler;
    private HotRankAdapter adapter;
    private ImageView back;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hot_rank;
    }

    @Override
    protected void initView() {
        back = findViewById(R.id.hot_rank_back);
        back.setOnClickListener(this);
        hotRankRecycler= findViewById(R.id.hotRankRecycler);
        // LinearLayoutManager built from just a context lays items out vertically.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        adapter = new HotRankAdapter();
        hotRankRecycler.setLayoutManager(linearLayoutManager);
        hotRankRecycler.setAdapter(adapter);
    }

    @Override
    public void initDatas(JumpParameter parameter) {

       final  TipDialog waitDialog = WaitDialog.show(this, "请稍后...");
        waitDialog.show();

        // Empty query map, so the endpoint is called with no parameters.
        Map<String, String> params = new HashMap<>();

        BaseServiceImp.getInstance().doGet(UrlConstant.HOT_ARTICLE_RANKING_NEW, params, new OnLoadListener<ManuscriptsListBean>() {
            @Override
            public void success(ManuscriptsListBean result) {
                waitDialog.doDismiss();
                // Each level is checked for null, and the list must also be non-empty; otherwise
                // setList is not called and the adapter keeps its current contents.
                if(result!=null){
                    if(result.getData()!=null){
                        if(result.getData().getList()!=null){
                            if(result.getData().getList().size()>0){
                                adapter.setList(result.getData().getList());
                            }
                        }
                    }
                }
            }

            @Override
            public void fail(OkHttpException e) {
                // Failure only dismisses the dialog; the list stays as it was and no error is
                // shown.
                waitDialog.doDismiss();

            }
        },ManuscriptsListBean.class);

    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, and a click on it closes the screen.
        if(v.getId() == R.id.hot_rank_back){
            finish();
        }
    }
}
