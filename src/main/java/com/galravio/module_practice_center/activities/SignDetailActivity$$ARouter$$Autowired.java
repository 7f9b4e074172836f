/*
 * Fills the intent-backed fields of SignDetailActivity from the extras "actId", "actLogo",
 * "webVolId" and the serializable "dataBean", and also looks up ARouter's SerializationService
 * when inject runs.
 */
package com.galravio.module_practice_center.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_practice_center.bean.ActivitiesDetailBean;

public class SignDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignDetailActivity substitute = (SignDetailActivity)target;
    substitute.actId = substitute.getIntent().getStringExtra("actId");
    substitute.actLogo = substitute.getIntent().getStringExtra("actLogo");
    substitute.webVolId = substitute.getIntent().getStringExtra("webVolId");
    // The cast needs a DataBean extra under "dataBean"; if it is absent the field stays null, and
    // SignDetailActivity.initView reads it without a null check.
    substitute.dataBean = (ActivitiesDetailBean.DataBean)substitute.getIntent().getSerializableExtra("dataBean");
  }
}
