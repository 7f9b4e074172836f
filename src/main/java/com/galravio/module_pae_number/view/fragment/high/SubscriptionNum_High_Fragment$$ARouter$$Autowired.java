/*
 * Copies five routing arguments from the fragment's argument Bundle into its annotated fields,
 * each read by a string key equal to the field name, when ARouter calls inject with that fragment
 * as target. It also looks up a SerializationService instance before reading.
 */
package com.galravio.module_pae_number.view.fragment.high;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SubscriptionNum_High_Fragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SubscriptionNum_High_Fragment substitute = (SubscriptionNum_High_Fragment)target;
    // getArguments() must be non-null here; a missing key yields null for the string, false for
    // the booleans and 0 for the int, which matches the declared field defaults.
    substitute.title = substitute.getArguments().getString("title");
    substitute.isShowTitle = substitute.getArguments().getBoolean("isShowTitle");
    substitute.isHideTJ = substitute.getArguments().getBoolean("isHideTJ");
    substitute.hideStatusBar = substitute.getArguments().getBoolean("hideStatusBar");
    substitute.marginTop = substitute.getArguments().getInt("marginTop");
  }
}
