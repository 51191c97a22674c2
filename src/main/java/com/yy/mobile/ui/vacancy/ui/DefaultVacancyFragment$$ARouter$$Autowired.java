/*
 * Fills a DefaultVacancyFragment's config from its arguments. The router's SerializationService
 * parses the string stored under "config" into an ExtensibleConfig, which is set on the fragment.
 * Nothing is set when parsing returns null. When no SerializationService is available, only an
 * error is logged and config stays unset.
 */
package com.yy.mobile.ui.vacancy.ui;

import android.util.Log;

import com.yy.mobile.android.arouter.facade.annotation.model.TypeWrapper;
import com.yy.mobile.android.arouter.facade.service.SerializationService;
import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;
import com.yy.mobile.ui.vacancy.model.ExtensibleConfig;

public class DefaultVacancyFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DefaultVacancyFragment substitute = (DefaultVacancyFragment)target;
    if (null != serializationService) {
      // getArguments() must be non-null here. The anonymous TypeWrapper subclass carries the full
      // ExtensibleConfig type to the parser.
      ExtensibleConfig config = serializationService.<com.yy.mobile.ui.vacancy.model.ExtensibleConfig>parseObject(substitute.getArguments().getString("config"), new TypeWrapper<com.yy.mobile.ui.vacancy.model.ExtensibleConfig>(){}.getType());
      if (null != config) {
        substitute.setConfig(config);
      }
    } else {
      final String mError = "You want automatic inject the field '%s' in class '%s' , then you should implement 'SerializationService' to support object auto inject!";
      Log.e("ARouter::", String.format(mError, "config", "DefaultVacancyFragment"));
    }
  }
}
