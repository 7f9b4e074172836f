/*
 * Fills DouYinActivity's fields from its launching Intent. The two lists come from Serializable
 * extras, the column id and number come from string extras, and the publication order and start
 * position come from int extras, with the key "position" feeding paramPosition. When an int extra
 * is absent, the field keeps its current value, because that value is passed as the default.
 */
package com.galravio.module_douyin.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;

public class DouYinActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DouYinActivity substitute = (DouYinActivity)target;
    substitute.paramList = (ArrayList) substitute.getIntent().getSerializableExtra("paramList");
    substitute.dataList = (ArrayList) substitute.getIntent().getSerializableExtra("dataList");
    substitute.columnId = substitute.getIntent().getStringExtra("columnId");
    substitute.finalPubOrder = substitute.getIntent().getIntExtra("finalPubOrder", substitute.finalPubOrder);
    substitute.paramPosition = substitute.getIntent().getIntExtra("position", substitute.paramPosition);
    substitute.columnNum = substitute.getIntent().getStringExtra("columnNum");
  }
}
