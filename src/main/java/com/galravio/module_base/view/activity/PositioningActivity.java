/*
 * Shows a city list fetched from the server and, when any row is tapped, resolves the column ids
 * the app uses for its home, video and service sections. initView registers with EventBus and
 * calls initData. A row click starts two requests in a row, getParentColumnId then
 * getClassificationChildren, which share the waitDialog field. On success the ids go into global
 * AppResource fields, a DataSourceChangeBean is broadcast and the activity closes. The failure and
 * empty-result branches only dismiss the dialog.
 */
package com.galravio.module_base.view.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.kongzue.dialog.v3.TipDialog;
import com.kongzue.dialog.v3.WaitDialog;
import com.galravio.module_base.Api.Api;
import com.galravio.module_base.Bean.ColumnBean;
import com.galravio.module_base.Bean.PositionBean;
import com.galravio.module_base.Bean.eventBusBean.DataSourceChangeBean;
import com.galravio.module_base.MyApp.AppResource;
import com.galravio.module_base.MyApp.BaseApp;
import com.galravio.module_base.R;
import com.galravio.module_base.adapter.PositionRecAdapter;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.net.OkhttpUtils;
import com.galravio.module_base.net.OnNetListener;
import com.galravio.module_base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 定位页
 */
@Route(path = "/module_base/PositioningActivity")
public class PositioningActivity extends BaseAppCompatActivity implements View.OnClickListener {
    private LinearLayout positionActivity_back;
    private TextView positionActivity_title_txt;
    private LinearLayout positionActivity_title_layout;
    private RecyclerView positionActivity_rec;
    /**
     * Loading dialog opened in getParentColumnId; it stays up across both requests until a
     * callback of either request dismisses it.
     */
    private TipDialog waitDialog;

    @Override
    protected int getLayoutId() {
        //状态栏字体设置为深色
        setDarkStatusBarTheme(true);
        return R.layout.activity_positioning;
    }

    /**
     * Binds the views, gives the list a vertical linear layout, then loads the cities.
     * Registration is guarded because EventBus throws for a subscriber that is already registered.
     */
    @Override
    protected void initView() {
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        positionActivity_back = findViewById(R.id.positionActivity_back);
        positionActivity_back.setOnClickListener(this);
        positionActivity_title_txt = findViewById(R.id.positionActivity_title_txt);
        positionActivity_title_layout = findViewById(R.id.positionActivity_title_layout);
        positionActivity_rec = findViewById(R.id.positionActivity_rec);
        positionActivity_rec.setLayoutManager(new LinearLayoutManager(PositioningActivity.this));

        initData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.positionActivity_back) {
            finish();
        }
    }

    /**
     * Index 0 of the adapter's list is a placeholder with an empty city name. The server's cities
     * are appended after it, so the placeholder always stays first.
     */
    private void initData() {
        final List<PositionBean.DataBean> beanList = new ArrayList<>();
        //首项为空城市名的条目
        PositionBean.DataBean bean = new PositionBean.DataBean();
        bean.setCityName("");
        beanList.add(bean);

        // The request sends no parameters. On failure only a log line is written, and the list
        // never gets an adapter.
        OkhttpUtils.getInstener().doPostJson(Api.cityGet, null, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                Log.d("PositioningActivity", "Api.cityGet 成功 --> " + string);

                PositionBean positionBean = JSON.parseObject(string, PositionBean.class);
                // Any status other than 0 leaves the RecyclerView empty, without even the
                // placeholder row.
                if (positionBean.getStatus() == 0) {
                    beanList.addAll(positionBean.getData());

                    PositionRecAdapter positionRecAdapter = new PositionRecAdapter(PositioningActivity.this, beanList);
                    // The click position is not used, so tapping any row, including the empty
                    // placeholder, runs the same lookup.
                    positionRecAdapter.setOnItemClickListener(new PositionRecAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            getParentColumnId();
                        }
                    });
                    positionActivity_rec.setAdapter(positionRecAdapter);


                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                Log.d("PositioningActivity", "Api.cityGet 异常 --> " + errorMsg);
            }
        });
    }


    /**
     * Asks for the parent column id of the city code stored in shared preferences under
     * cityAdCode, or an empty string if none is stored. The tapped city itself is not sent.
     */
    private void getParentColumnId() {
        waitDialog = WaitDialog.show(this, "加载中...");
        Map<String, Object> params = new HashMap<>();
        params.put("cityAdCode", BaseApp.AppSp.getString("cityAdCode", ""));

        Log.d("PositioningActivity", "根据地区编码(ADCode)获取父节点Id Api.findColumnIdByCityCode --> " + Api.findColumnIdByCityCode);
        OkhttpUtils.getInstener().doPostJson(Api.findColumnIdByCityCode, params, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                Log.d("PositioningActivity", "根据地区编码(ADCode)获取父节点Id 成功 --> " + string);

                Map<String, Object> myMap = GsonUtils.getInstance().fromJson(string);
                // The cast expects the parsed status to be a Double. Status 0 passes the returned
                // data string on as the parent column id.
                if ((double) myMap.get("status") == 0) {
                    getClassificationChildren((String) myMap.get("data"));
                } else {
                    // Any other status still continues, with an empty column id, and the dialog is
                    // then dismissed by the next request's callbacks.
                    getClassificationChildren("");
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                // This is the only branch here that dismisses the dialog. Both success branches
                // leave it for getClassificationChildren to dismiss.
                waitDialog.doDismiss();
                Log.d("PositioningActivity", "根据地区编码(ADCode)获取父节点Id 异常 --> " + errorMsg);
            }
        });
    }

    private void getClassificationChildren(String parentColumnId) {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", parentColumnId);
        params.put("pageSize", 1);

        Log.d("PositioningActivity", "根据栏目ID获取子栏目信息 参数 columnId --> " + parentColumnId);
        Log.d("PositioningActivity", "根据栏目ID获取子栏目信息 接口 --> " + Api.Home_GetClassificationChildren);
        OkhttpUtils.getInstener().doPostJson(Api.Home_GetClassificationChildren, params, new OnNetListener() {
            @Override
            public void OnSuccess(String string) {
                Log.d("PositioningActivity", "根据栏目ID获取子栏目信息 成功 --> " + string);

                ColumnBean columnBean = JSON.parseObject(string, ColumnBean.class);
                if (columnBean.getStatus() == 0) {
                    if (columnBean.getData().getChildren() != null) {
                        //前三个子栏目依次为首页、视频、服务栏目
                        for (int i = 0; i < columnBean.getData().getChildren().size(); i++) {
                            // Children are matched by index: 0 becomes the home column, 1 the
                            // video column and 2 the service column. With two children only home
                            // and video change, and ServiceColumnId keeps its earlier value. With
                            // five children, indices 3 and 4 are ignored.
                            if (i == 0) {
                                AppResource.AppOther.Home_Default_ColumnId = columnBean.getData().getChildren().get(i).getColumnId();
                            } else if (i == 1) {
                                AppResource.AppOther.VideoColumnId = columnBean.getData().getChildren().get(i).getColumnId();
                            } else if (i == 2) {
                                AppResource.AppOther.ServiceColumnId = columnBean.getData().getChildren().get(i).getColumnId();
                            }
                        }

                        // Change status 0, plus the city name from cityAdName (or the default
                        // position name), tells subscribers to reload with the new columns. The
                        // event is posted before the activity finishes.
                        DataSourceChangeBean dataSourceChangeBean = new DataSourceChangeBean();
                        dataSourceChangeBean.setChangeStatus(0);
                        dataSourceChangeBean.setCityName(BaseApp.AppSp.getString("cityAdName", AppResource.AppString.position_default_name));
                        EventBus.getDefault().post(dataSourceChangeBean);

                        // Dismissing the dialog and finishing are posted to the main thread
                        // through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                waitDialog.doDismiss();
                                finish();
                            }
                        });
                    } else {
                        // When there are no children, nothing is stored or posted and the activity
                        // stays open.
                        waitDialog.doDismiss();
                    }
                } else {
                    waitDialog.doDismiss();
                }
            }

            @Override
            public void OnFailed(Exception errorMsg) {
                waitDialog.doDismiss();
                Log.d("PositioningActivity", "根据栏目ID获取子栏目信息 异常 --> " + errorMsg);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadData(Object object) {
    }

    /**
     * Unregisters before the base teardown, matching the registration in initView.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
