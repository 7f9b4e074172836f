/*
 * Copies the string extras "id" and "unitName" and the int extra "status" from the launching
 * Intent into the activity's package-private fields when inject is called with a
 * ConsultingQuestionsActivity.
 */
package com.galravio.module_net_ask_politics.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConsultingQuestionsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConsultingQuestionsActivity substitute = (ConsultingQuestionsActivity)target;
    substitute.politicsUnitId = substitute.getIntent().getStringExtra("id");
    // If no "status" extra is present, the field keeps its current value, which is 0 for an unset
    // int.
    substitute.status = substitute.getIntent().getIntExtra("status", substitute.status);
    substitute.unitName = substitute.getIntent().getStringExtra("unitName");
  }
}
