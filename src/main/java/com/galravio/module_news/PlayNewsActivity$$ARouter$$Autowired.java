/*
 * Copies the launching Intent's extras into the fields of the PlayNewsActivity passed to inject,
 * matching each extra key to the field of the same name.
 */
package com.galravio.module_news;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Bean.column.ScriptsBean;

public class PlayNewsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // Looked up on each inject call; none of the field copies below read it.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayNewsActivity substitute = (PlayNewsActivity)target;
    substitute.resourceId = substitute.getIntent().getStringExtra("resourceId");
    // A missing "type" extra falls back to the field's current value, so the activity's own
    // initializer stays the default.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.webPubId = substitute.getIntent().getStringExtra("webPubId");
    substitute.detailType = substitute.getIntent().getStringExtra("detailType");
    // getSerializableExtra returns null when the key is absent; an extra of another class fails
    // here with ClassCastException.
    substitute.dataBean = (com.galravio.module_base.Bean.column.ScriptsBean) substitute.getIntent().getSerializableExtra("dataBean");
  }
}
