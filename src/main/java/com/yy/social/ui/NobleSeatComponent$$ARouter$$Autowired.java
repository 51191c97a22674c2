/*
 * Sets NobleSeatComponent's showNobleInAnchorCard from the fragment arguments under the key of the
 * same name. When the key is absent, the field keeps its current value. Before that, it stores the
 * router's SerializationService in a field.
 */
package com.yy.social.ui;

import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;

public class NobleSeatComponent$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    NobleSeatComponent substitute = (NobleSeatComponent)target;
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    substitute.showNobleInAnchorCard = substitute.getArguments().getBoolean("showNobleInAnchorCard", substitute.showNobleInAnchorCard);
  }
}
