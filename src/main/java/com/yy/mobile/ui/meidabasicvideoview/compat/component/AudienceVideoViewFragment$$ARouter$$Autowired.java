/*
 * Copies two string arguments from the fragment's Bundle into its fields by key, and also fetches
 * the serialization service from ARouter. A missing key leaves the field's initial value in place.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.yy.mobile.android.arouter.facade.template.ISyringe;
import com.yy.mobile.android.arouter.launcher.ARouter;

public class AudienceVideoViewFragment$$ARouter$$Autowired implements ISyringe {
  private com.yy.mobile.android.arouter.facade.service.SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(com.yy.mobile.android.arouter.facade.service.SerializationService.class);
    AudienceVideoViewFragment substitute = (AudienceVideoViewFragment)target;
    // The target must already have an arguments Bundle, because getString is called on what
    // getArguments() returns.
    String tempLoadingSnapshot = substitute.getArguments().getString("channel_screenshot_url");
    if (null != tempLoadingSnapshot) {
        substitute.loadingSnapshot = tempLoadingSnapshot;
    }
    String tempSecondVideoControllerSchema = substitute.getArguments().getString("channel_second_video_controller");
    // The null check keeps the field's initial route when the key is absent.
    if (null != tempSecondVideoControllerSchema) {
        substitute.secondVideoControllerSchema = tempSecondVideoControllerSchema;
    }
  }
}
