/*
 * Fills the target fragment's routed fields from its arguments Bundle: the column bean as a
 * Serializable, two strings and the int colRowCount. Arguments must be set before inject runs,
 * since getArguments() is dereferenced directly. Missing string keys read as null and missing int
 * keys as 0, overriding the field defaults.
 */
package com.galravio.module_base.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Bean.column.ColumnChildConfigBean;

public class NewsHotSubjectStyleItemFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewsHotSubjectStyleItemFragment substitute = (NewsHotSubjectStyleItemFragment)target;
    substitute.columnChildBean = (ColumnChildConfigBean) substitute.getArguments().getSerializable("columnChildBean");
    substitute.scriptsList = substitute.getArguments().getString("scriptsList");
    substitute.isShowMore = substitute.getArguments().getString("isShowMore");
    substitute.colRowCount = substitute.getArguments().getInt("colRowCount");
  }
}
