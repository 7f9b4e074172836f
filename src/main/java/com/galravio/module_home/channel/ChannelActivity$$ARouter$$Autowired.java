/*
 * Copies launch extras from the intent of the target ChannelActivity into its fields; fixSize and
 * myChannelSize keep their current values when their int extras are absent, while tabIndex becomes
 * null without a "tabIndex" string extra.
 */
package com.galravio.module_home.channel;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ChannelActivity, otherwise this cast throws ClassCastException.
    ChannelActivity substitute = (ChannelActivity)target;
    substitute.fixSize = substitute.getIntent().getIntExtra("fixSize", substitute.fixSize);
    substitute.myChannelSize = substitute.getIntent().getIntExtra("myChannelSize", substitute.myChannelSize);
    substitute.tabIndex = substitute.getIntent().getStringExtra("tabIndex");
  }
}
