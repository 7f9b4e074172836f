/*
 * When ARouter injects a NetAskLeaveMsgActivity, copies four intent extras into its fields: "id",
 * "unitName" and "webClasId" go into string fields, and "status" goes into an int field that keeps
 * its current value when the extra is absent.
 */
package com.galravio.module_net_ask_politics.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NetAskLeaveMsgActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Fetches the serialization service on each injection, although none of the four fields read
    // here uses it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NetAskLeaveMsgActivity substitute = (NetAskLeaveMsgActivity)target;
    substitute.politicsUnitId = substitute.getIntent().getStringExtra("id");
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
    substitute.fromUnitName = substitute.getIntent().getStringExtra("unitName");
    substitute.webClasId = substitute.getIntent().getStringExtra("webClasId");
  }
}
