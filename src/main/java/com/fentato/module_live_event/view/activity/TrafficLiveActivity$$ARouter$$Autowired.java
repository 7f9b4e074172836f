/*
 * Copies the intent extras of a TrafficLiveActivity into its autowired fields when inject is
 * called. Each string is read by key, "id" lands in id_2, scriptsBean is read as a Serializable
 * and cast, and an absent extra leaves its field null.
 */
package com.fentato.module_live_event.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Bean.ColumnChildBean;

public class TrafficLiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a TrafficLiveActivity, or this cast throws ClassCastException before any
    // field is set.
    TrafficLiveActivity substitute = (TrafficLiveActivity)target;
    // The extra key "id" matches @Autowired(name = "id") on the field, which is why it does not
    // match the field name.
    substitute.id_2 = substitute.getIntent().getStringExtra("id");
    substitute.roomId = substitute.getIntent().getStringExtra("roomId");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.webUrl = substitute.getIntent().getStringExtra("webUrl");
    substitute.scriptsBean = (ColumnChildBean.ScriptsBean)substitute.getIntent().getSerializableExtra("scriptsBean");
  }
}
