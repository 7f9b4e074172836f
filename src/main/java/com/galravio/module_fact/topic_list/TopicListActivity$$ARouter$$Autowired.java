/*
 * Copies the extras title, id and type from the target activity's intent into its matching fields
 * when ARouter injects TopicListActivity.
 */
package com.galravio.module_fact.topic_list;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicListActivity substitute = (TopicListActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.webTopicId = substitute.getIntent().getStringExtra("id");
    // A missing type extra leaves the field at its current value, 0 unless already set.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
