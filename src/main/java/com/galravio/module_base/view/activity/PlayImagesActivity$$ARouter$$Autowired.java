/*
 * Copies the launching intent's extras into the fields of the PlayImagesActivity passed to inject,
 * each under a key equal to the field name. String and serializable extras replace the field
 * outright, so a missing key leaves null there, while position keeps its current value when its
 * key is absent.
 */
package com.galravio.module_base.view.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galravio.module_base.Bean.column.ScriptsBean;

public class PlayImagesActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayImagesActivity substitute = (PlayImagesActivity)target;
    substitute.resourceId = substitute.getIntent().getStringExtra("resourceId");
    substitute.imageUrls = substitute.getIntent().getStringExtra("imageUrls");
    substitute.imageBitmap = (byte[]) substitute.getIntent().getSerializableExtra("imageBitmap");
    substitute.imagesTitle = substitute.getIntent().getStringExtra("imagesTitle");
    // The field's current value is the default, so a missing "position" extra leaves the int
    // untouched, normally 0.
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.webPubId = substitute.getIntent().getStringExtra("webPubId");
    substitute.detailType = substitute.getIntent().getStringExtra("detailType");
    substitute.dataBean = (ScriptsBean) substitute.getIntent().getSerializableExtra("dataBean");
  }
}
