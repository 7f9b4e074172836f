/*
 * Copies the route arguments of a LiveCommentFragment into its fields: the "id" key goes to id_2,
 * and each other key goes to the field of the same name.
 */
package com.galravio.module_base.livetab;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LiveCommentFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LiveCommentFragment substitute = (LiveCommentFragment)target;
    // The fragment must have an arguments Bundle; by Bundle rules a missing string key reads as
    // null, a missing int as 0 and a missing boolean as false.
    substitute.id_2 = substitute.getArguments().getString("id");
    substitute.roomId = substitute.getArguments().getString("roomId");
    substitute.liveType = substitute.getArguments().getInt("liveType");
    substitute.resourceId = substitute.getArguments().getString("resourceId");
    substitute.title = substitute.getArguments().getString("title");
    substitute.isCanComment = substitute.getArguments().getBoolean("isCanComment");
  }
}
