/*
 * Copies the launching intent's extras into the matching fields of a PlayAudioActivity passed to
 * inject, after looking up the router's SerializationService. The string and Serializable extras
 * overwrite their fields even when absent, leaving null. type keeps its current value as the
 * default when no int extra is present.
 */
package com.galravio.module_base.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Bean.column.ScriptsBean;

public class PlayAudioActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayAudioActivity substitute = (PlayAudioActivity)target;
    substitute.resourceId = substitute.getIntent().getStringExtra("resourceId");
    substitute.releaseSourceId = substitute.getIntent().getStringExtra("releaseSourceId");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.webPubId = substitute.getIntent().getStringExtra("webPubId");
    substitute.detailType = substitute.getIntent().getStringExtra("detailType");
    substitute.dataBean = (ScriptsBean) substitute.getIntent().getSerializableExtra("dataBean");
  }
}
