/*
 * Reuses the unit detail screen for callers that pass a UnitBean row. The row is copied field by
 * field into the row type the parent screen works with. The ask button opens the
 * consulting-question page instead of the message page.
 */
package com.galravio.module_net_ask_politics.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_net_ask_politics.bean.PoliticsListBean;
import com.galravio.module_net_ask_politics.bean.UnitBean;

import java.io.Serializable;

/**
 * 问政单位详情（旧版入口）：extra "bean" 是 UnitBean 的单位；"我要留言"改为咨询提问。
 */
@Route(path = "/module_net_ask_politics/UnitDetailsActivity")
public class UnitDetailsActivity extends UnitDetailsNewActivity {

    @Override
    protected PoliticsListBean.DataBean.ListBean readUnit(Serializable extra) {
        // Starting from an empty row means any other extra, or none at all, still gives the parent
        // a non-null unit whose fields are null.
        PoliticsListBean.DataBean.ListBean unit = new PoliticsListBean.DataBean.ListBean();
        if (extra instanceof UnitBean.DataBean.ListBean) {
            UnitBean.DataBean.ListBean bean = (UnitBean.DataBean.ListBean) extra;
            unit.setWebPlatId(bean.getWebPlatId());
            unit.setWebPlatName(bean.getWebPlatName());
            unit.setWebPlatLogo(bean.getWebPlatLogo());
            unit.setWebPlatBrief(bean.getWebPlatBrief());
            unit.setWebClasId(bean.getWebClasId());
        }
        return unit;
    }

    @Override
    protected void onAsk() {
        // Unlike the parent's onAsk, no webClasId is passed to the next screen.
        ARouter.getInstance().build("/module_net_ask_politics/ConsultingQuestionsActivity")
                .withString("id", unit.getWebPlatId())
                .withInt("status", 1)
                .withString("unitName", unit.getWebPlatName())
                .navigation();
    }
}
