/*
 * Copies the grid fragment's routed arguments into its fields: column id and number as strings,
 * page size and style as ints, and the hide-title flag as a boolean. Missing keys read as null, 0
 * or false, overriding the field defaults. The arguments must already be set.
 */
package com.galravio.module_base.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OnlyGridListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OnlyGridListFragment substitute = (OnlyGridListFragment)target;
    substitute.columnId = substitute.getArguments().getString("columnId");
    substitute.columnNum = substitute.getArguments().getString("columnNum");
    substitute.pageSize = substitute.getArguments().getInt("pageSize");
    substitute.webColStyle = substitute.getArguments().getInt("webColStyle");
    substitute.isHideListTitle = substitute.getArguments().getBoolean("isHideListTitle");
  }
}
