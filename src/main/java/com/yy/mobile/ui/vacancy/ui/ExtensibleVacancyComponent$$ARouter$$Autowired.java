/*
 * Sets an ExtensibleVacancyComponent's audience flag from the "isAudience" argument. When that
 * argument is absent, the current isAudience() value is kept.
 */
package com.yy.mobile.ui.vacancy.ui;

import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;

public class ExtensibleVacancyComponent$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ExtensibleVacancyComponent substitute = (ExtensibleVacancyComponent) target;
        // getArguments() must be non-null, or this call throws.
        substitute.setAudience(substitute.getArguments().getBoolean("isAudience", substitute.isAudience()));
    }
}
