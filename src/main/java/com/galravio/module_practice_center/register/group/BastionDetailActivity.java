/*
 * Shows one bastion, identified by webBtnId from the intent, together with the teams settled in
 * it. initView starts two independent GET requests. The detail request fills the text fields
 * through the "--"-defaulting setText. The team list request loads a single page of up to 999
 * teams filtered by the same webBtnId. Tapping a team routes to TeamDetailActivity with its id,
 * logo and name.
 */
package com.galravio.module_practice_center.register.group;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Api.UrlConstant;
import com.galravio.module_base.base.BaseAppCompatActivity;
import com.galravio.module_base.network.BaseServiceImp;
import com.galravio.module_base.network.OkHttpException;
import com.galravio.module_base.network.OnLoadListener;
import com.galravio.module_base.utils.ToastUtils;
import com.galravio.module_practice_center.R;
import com.galravio.module_practice_center.adapter.VolunteerTeamAdapter;
import com.galravio.module_practice_center.bean.BastionDetailBean;
import com.galravio.module_practice_center.bean.VolunteerTeamListBean;

import java.util.HashMap;

/**
 * 阵地详情：webBtnId 的阵地信息（/platform/bastion/detail）及入驻该阵地的团队，点团队看团队详情。
 */
@Route(path = "/module_practice_center/BastionDetailActivity")
public class BastionDetailActivity extends BaseAppCompatActivity {

    /**
     * Read once in initView and sent by both requests; a missing extra leaves it null.
     */
    private String webBtnId;
    private VolunteerTeamAdapter teamAdapter;

    @Override
    protected int getLayoutId() {
        setDarkStatusBarTheme(true);
        return R.layout.pc_activity_bastion_detail;
    }

    @Override
    protected void initView() {
        webBtnId = getIntent().getStringExtra("webBtnId");
        findViewById(R.id.pc_bastion_detail_back).setOnClickListener(v -> finish());
        RecyclerView teams = findViewById(R.id.pc_bastion_detail_teams);
        teams.setLayoutManager(new LinearLayoutManager(this));
        teamAdapter = new VolunteerTeamAdapter();
        teams.setAdapter(teamAdapter);
        // Looks up the tapped row in the adapter's current data; appending "" turns the id and
        // logo into strings whatever their declared type.
        teamAdapter.setOnItemClickListener((a, view, position) -> {
            VolunteerTeamListBean.DataBean.ListDTO item = teamAdapter.getData().get(position);
            ARouter.getInstance().build("/module_practice_center/TeamDetailActivity")
                    .withString("platId", item.getWebPlatId() + "")
                    .withString("platLogo", item.getWebPlatLogo() + "")
                    .withString("title", item.getWebPlatName())
                    .navigation();
        });
        getDetail();
        getTeams();
    }

    private void getDetail() {
        HashMap<String, String> map = new HashMap<>();
        map.put("webBtnId", webBtnId);
        BaseServiceImp.getInstance().doGet(UrlConstant.BASTION_DETAIL, map, new OnLoadListener<BastionDetailBean>() {
            @Override
            public void success(BastionDetailBean bean) {
                // A missing body or data leaves the layout's initial text in place.
                if (bean == null || bean.getData() == null) {
                    return;
                }
                BastionDetailBean.DataBean data = bean.getData();
                setText(R.id.pc_bastion_detail_name, data.getWebBtnName());
                setText(R.id.pc_bastion_detail_num, data.getWebBtnNum());
                setText(R.id.pc_bastion_detail_type, data.getWebClasName());
                setText(R.id.pc_bastion_detail_parent, data.getWebParentBtnName());
                setText(R.id.pc_bastion_detail_region, data.getComRegFullName());
                setText(R.id.pc_bastion_detail_address, data.getWebBtnAddr());
                // Joins name and phone with a space; for example, name "Wang" and phone "138" give
                // "Wang 138". A null phone becomes "" rather than the text "null".
                setText(R.id.pc_bastion_detail_person, data.getWebPerName() + " " + (data.getWebPerPhone() == null ? "" : data.getWebPerPhone()));
                // Always builds a sentence, so this field never falls back to "--"; for example, 3
                // children and 5 teams give "下级阵地 3 个，入驻团队 5 个".
                setText(R.id.pc_bastion_detail_count, "下级阵地 " + data.getWebChildrenAmount() + " 个，入驻团队 " + data.getWebCivAmount() + " 个");
                setText(R.id.pc_bastion_detail_brief, data.getWebBtnBrief());
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, BastionDetailBean.class);
    }

    private void getTeams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNum", "1");
        // One request with a page size of 999 stands in for paging; teams beyond that count are
        // not fetched.
        map.put("pageSize", "999");
        map.put("webBtnId", webBtnId);
        BaseServiceImp.getInstance().doGet(UrlConstant.VOLUNTEER_TEAM_LIST, map, new OnLoadListener<VolunteerTeamListBean>() {
            @Override
            public void success(VolunteerTeamListBean bean) {
                if (bean != null && bean.getData() != null) {
                    // Replaces the whole list with this page; a null bean or data leaves the
                    // current rows.
                    teamAdapter.setList(bean.getData().getList());
                }
            }

            @Override
            public void fail(OkHttpException error) {
                ToastUtils.show(error.getEmsg());
            }
        }, VolunteerTeamListBean.class);
    }

    /**
     * Null or empty text shows "--"; the id must belong to a TextView.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(TextUtils.isEmpty(text) ? "--" : text);
    }
}
