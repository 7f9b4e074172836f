/*
 * Copies the launching intent's extras into a PlayLiveActivity's public fields. resourceId and
 * liveType become null when absent, while type and isForFloat keep their current field values as
 * defaults.
 */
package com.galravio.module_live;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayLiveActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a PlayLiveActivity, or this cast throws ClassCastException.
    PlayLiveActivity substitute = (PlayLiveActivity)target;
    substitute.resourceId = substitute.getIntent().getStringExtra("resourceId");
    substitute.liveType = substitute.getIntent().getStringExtra("liveType");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.isForFloat = substitute.getIntent().getBooleanExtra("isForFloat", substitute.isForFloat);
  }
}
