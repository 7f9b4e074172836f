/*
 * Fills an IdentityDataActivity's routing fields from the extras of the Intent that started it.
 * The values exist on the activity only after inject has run, so code reading webVolId, actId,
 * webEnrStatus, webEnrId or isFromMine depends on that call happening first.
 */
package com.galravio.module_practice_center.activities;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IdentityDataActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IdentityDataActivity substitute = (IdentityDataActivity)target;
    // getStringExtra yields null for a missing key, so absent string extras leave these fields
    // null.
    substitute.webVolId = substitute.getIntent().getStringExtra("webVolId");
    substitute.actId = substitute.getIntent().getStringExtra("actId");
    substitute.webEnrStatus = substitute.getIntent().getStringExtra("webEnrStatus");
    substitute.webEnrId = substitute.getIntent().getStringExtra("webEnrId");
    // The field's own value is the fallback, so a missing "isFromMine" extra keeps the
    // initializer's false.
    substitute.isFromMine = substitute.getIntent().getBooleanExtra("isFromMine", substitute.isFromMine);
  }
}
