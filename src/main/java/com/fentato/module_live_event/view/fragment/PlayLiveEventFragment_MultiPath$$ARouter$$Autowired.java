/*
 * Copies the fragment's navigation arguments into its public fields: resourceId as a string,
 * dataBean as a Serializable cast to the DataBean type, and isForFloat as a boolean, which is
 * false when the key is absent.
 */
package com.fentato.module_live_event.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fentato.module_live_event.bean.PlayLiveEventNewDataBean;

public class PlayLiveEventFragment_MultiPath$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PlayLiveEventFragment_MultiPath substitute = (PlayLiveEventFragment_MultiPath)target;
    substitute.resourceId = substitute.getArguments().getString("resourceId");
    // A missing key yields null here, and a stored value of another Serializable type makes the
    // cast throw ClassCastException.
    substitute.dataBean = (PlayLiveEventNewDataBean.DataBean) substitute.getArguments().getSerializable("dataBean");
    substitute.isForFloat = substitute.getArguments().getBoolean("isForFloat");
  }
}
