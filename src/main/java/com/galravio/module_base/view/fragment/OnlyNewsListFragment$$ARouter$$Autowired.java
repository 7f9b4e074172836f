/*
 * Fills the fragment's fields from its argument bundle when ARouter injects it: columnId and
 * columnNum as strings, pageSize as int, isHideListTitle as boolean. It fetches the
 * SerializationService through ARouter before reading the bundle.
 */
package com.galravio.module_base.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OnlyNewsListFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OnlyNewsListFragment substitute = (OnlyNewsListFragment)target;
    // getArguments() must be non-null here; a missing key gives null for strings, 0 for the int
    // and false for the boolean, replacing the fragment's "" defaults.
    substitute.columnId = substitute.getArguments().getString("columnId");
    substitute.columnNum = substitute.getArguments().getString("columnNum");
    substitute.pageSize = substitute.getArguments().getInt("pageSize");
    substitute.isHideListTitle = substitute.getArguments().getBoolean("isHideListTitle");
  }
}
