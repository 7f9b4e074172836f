/*
 * Copies three route arguments from a FactFragment's arguments Bundle into its public fields: the
 * two lists are read back as Serializable values and cast to ArrayList, and the column id is read
 * as a String.
 */
package com.galravio.module_fact;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class FactFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // getArguments() must be non-null here; a fragment created without an arguments Bundle fails
    // with a NullPointerException on the next line.
    FactFragment substitute = (FactFragment)target;
    substitute.titlesList = (ArrayList) substitute.getArguments().getSerializable("titlesList");
    substitute.pagePathList = (ArrayList) substitute.getArguments().getSerializable("pagePathList");
    substitute.VideoGridColumnId = substitute.getArguments().getString("VideoGridColumnId");
  }
}
