/*
 * Copies the routing arguments of a ComponentViewFragment into its fields: inject fetches
 * ARouter's SerializationService, casts the target and reads eight keys from the fragment's
 * argument Bundle, each into the field of the same name.
 */
package com.galravio.module_base.view.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ComponentViewFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ComponentViewFragment substitute = (ComponentViewFragment)target;
        // getArguments must be non-null here; a key missing from the Bundle gives null for
        // strings, 0 for ints and false for the boolean, overwriting defaults such as columnId's
        // empty string.
        substitute.columnId = substitute.getArguments().getString("columnId");
        substitute.pageSize = substitute.getArguments().getInt("pageSize");
        substitute.isHaveFill = substitute.getArguments().getInt("isHaveFill");
        substitute.columnNum = substitute.getArguments().getString("columnNum");
        substitute.fragmentIndex = substitute.getArguments().getString("fragmentIndex");
        substitute.isHideListTitle = substitute.getArguments().getBoolean("isHideListTitle");
        substitute.tabIndex = substitute.getArguments().getString("tabIndex");
        substitute.homeIndex = substitute.getArguments().getString("homeIndex");
    }
}
