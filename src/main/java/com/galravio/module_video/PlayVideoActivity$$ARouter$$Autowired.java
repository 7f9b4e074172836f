/*
 * Copies the launch Intent's extras into the matching public fields of the PlayVideoActivity
 * passed as target, which is cast without a check. Missing string extras become null, while the
 * int and boolean reads fall back to the field's current value.
 */
package com.galravio.module_video;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Bean.column.ScriptsBean;

public class PlayVideoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayVideoActivity substitute = (PlayVideoActivity)target;
    substitute.resourceId = substitute.getIntent().getStringExtra("resourceId");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.isForFloat = substitute.getIntent().getBooleanExtra("isForFloat", substitute.isForFloat);
    substitute.webPubId = substitute.getIntent().getStringExtra("webPubId");
    substitute.detailType = substitute.getIntent().getStringExtra("detailType");
    // The dataBean extra is read as a Serializable and cast to ScriptsBean, so an extra of another
    // type fails at this cast.
    substitute.dataBean = (com.galravio.module_base.Bean.column.ScriptsBean) substitute.getIntent().getSerializableExtra("dataBean");
  }
}
