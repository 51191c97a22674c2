/*
 * Fills three anchor-card boolean fields of a BasicChatPluginComponent from its arguments bundle
 * when inject is called. Each getBoolean uses the field's current value as its default, so a
 * missing key leaves that field unchanged.
 */
package com.yy.mobile.ui.basicvideomodel;

import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;

public class BasicChatPluginComponent$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // target must be a BasicChatPluginComponent, otherwise this cast throws ClassCastException.
    BasicChatPluginComponent substitute = (BasicChatPluginComponent)target;
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    substitute.anchorCardShowContribution = substitute.getArguments().getBoolean("anchorCardContribution", substitute.anchorCardShowContribution);
    substitute.anchorCardTrueLove = substitute.getArguments().getBoolean("anchorCardTrueLove", substitute.anchorCardTrueLove);
    substitute.anchorCardNoble = substitute.getArguments().getBoolean("anchorCardNoble", substitute.anchorCardNoble);
  }
}
