/*
 * Copies launch extras into FollowersAndFansListActivity when ARouter's inject call reaches this
 * class. The two id strings come straight from the intent and type is read as an int, after
 * ARouter's SerializationService is looked up.
 */
package com.galravio.module_mine.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FollowersAndFansListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FollowersAndFansListActivity substitute = (FollowersAndFansListActivity)target;
    substitute.selectUserId = substitute.getIntent().getStringExtra("selectUserId");
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    // Without a "type" extra the field keeps its current value, 0 on a fresh activity, which
    // selects the following list.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
