/*
 * Fills three anchor-card boolean fields of a ChatEmotionComponent from its arguments bundle when
 * inject is called. Each getBoolean uses the field's current value as its default, so a missing
 * key leaves that field unchanged.
 */
package com.yy.mobile.ui.chatemotion;

import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;

public class ChatEmotionComponent$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // target must be a ChatEmotionComponent, otherwise this cast throws ClassCastException.
    ChatEmotionComponent substitute = (ChatEmotionComponent)target;
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    substitute.anchorCardShowContribution = substitute.getArguments().getBoolean("anchorCardContribution", substitute.anchorCardShowContribution);
    substitute.anchorCardTrueLove = substitute.getArguments().getBoolean("anchorCardTrueLove", substitute.anchorCardTrueLove);
    substitute.anchorCardNoble = substitute.getArguments().getBoolean("anchorCardNoble", substitute.anchorCardNoble);
  }
}
