/*
 * Generated ARouter autowiring for LE_CommentFragment. inject copies the four route arguments from
 * the fragment's arguments Bundle into its public fields, so arguments must be set before it runs.
 * A missing string key leaves null, and a missing isCanComment leaves false.
 */
package com.fentato.module_live_event.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LE_CommentFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LE_CommentFragment substitute = (LE_CommentFragment)target;
    substitute.resourceId = substitute.getArguments().getString("resourceId");
    substitute.title = substitute.getArguments().getString("title");
    substitute.collectionFlag = substitute.getArguments().getString("collectionFlag");
    substitute.isCanComment = substitute.getArguments().getBoolean("isCanComment");
  }
}
