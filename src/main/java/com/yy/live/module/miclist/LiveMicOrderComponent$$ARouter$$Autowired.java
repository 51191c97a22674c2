/*
 * Copies three boolean flags from the arguments Bundle of a LiveMicOrderComponent into its fields
 * when inject is called with that component. Each field's current value is passed as the default,
 * so a missing key leaves the field unchanged.
 */
package com.yy.live.module.miclist;

import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;

public class LiveMicOrderComponent$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        LiveMicOrderComponent substitute = (LiveMicOrderComponent) target;
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // Key names here must match the name attributes of the Autowired fields, or the flag
        // silently keeps its default.
        substitute.anchorCardShowContribution = substitute.getArguments().getBoolean("anchorCardContribution", substitute.anchorCardShowContribution);
        substitute.anchorCardTrueLove = substitute.getArguments().getBoolean("anchorCardTrueLove", substitute.anchorCardTrueLove);
        substitute.anchorCardNoble = substitute.getArguments().getBoolean("anchorCardNoble", substitute.anchorCardNoble);
        
    }
}
