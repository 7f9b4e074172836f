/*
 * Fills TVLiveActivity's injected fields from its launching Intent: the extras id, roomId, title
 * and webUrl as Strings, and scriptsBean as a Serializable cast to ColumnChildBean.ScriptsBean.
 */
package com.fentato.module_live_event.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Bean.ColumnChildBean;

public class TVLiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TVLiveActivity substitute = (TVLiveActivity)target;
    // The extra key "id" goes into the field id_2; any absent String extra leaves its field null.
    substitute.id_2 = substitute.getIntent().getStringExtra("id");
    substitute.roomId = substitute.getIntent().getStringExtra("roomId");
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.webUrl = substitute.getIntent().getStringExtra("webUrl");
    substitute.scriptsBean = (ColumnChildBean.ScriptsBean) substitute.getIntent().getSerializableExtra("scriptsBean");
  }
}
