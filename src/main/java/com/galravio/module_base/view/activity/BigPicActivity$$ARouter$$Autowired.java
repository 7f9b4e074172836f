/*
 * Copies BigPicActivity's routed extras from its launching Intent into its public fields when
 * ARouter injects it.
 */
package com.galravio.module_base.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BigPicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BigPicActivity substitute = (BigPicActivity)target;
    substitute.imageUrls = substitute.getIntent().getStringExtra("imageUrls");
    // When there is no "position" extra, the field keeps its current value, which is 0 for a fresh
    // int. Missing string extras leave imageUrls and from null.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.from = substitute.getIntent().getStringExtra("from");
  }
}
