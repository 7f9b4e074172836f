/*
 * Copies four values from the fragment's arguments Bundle into LBSFragment's annotated fields when
 * ARouter injects it, so they are set before the fragment reads them.
 */
package com.galravio.module_base.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LBSFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LBSFragment substitute = (LBSFragment)target;
        // getArguments() must not be null here. A missing key yields null for the String fields
        // and 0 for isHaveFill.
        substitute.columnId = substitute.getArguments().getString("columnId");
        substitute.isHaveFill = substitute.getArguments().getInt("isHaveFill");
        substitute.columnNum = substitute.getArguments().getString("columnNum");
        substitute.homeIndex = substitute.getArguments().getString("homeIndex");
    }
}
