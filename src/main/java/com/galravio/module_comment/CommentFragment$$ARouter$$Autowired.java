/*
 * Copies CommentFragment's routed arguments into its fields. ARouter's inject(this) in
 * onCreateView ends up here, which reads four strings from the fragment's arguments Bundle under
 * keys that match the field names.
 */
package com.galravio.module_comment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentFragment substitute = (CommentFragment)target;
    // The fragment must have an arguments Bundle before injection. A missing key leaves its field
    // null.
    substitute.type = substitute.getArguments().getString("type");
    substitute.ownerId = substitute.getArguments().getString("ownerId");
    substitute.pubId = substitute.getArguments().getString("pubId");
    substitute.detailType = substitute.getArguments().getString("detailType");
  }
}
