/*
 * Fills the router's provider map with route metadata, keyed by a service interface name and
 * pointing to the class that implements it. Unlike the group maps, each entry here stores the
 * capitalized path and group, such as "/Gift/Send" and "Gift".
 */
package com.alibaba.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IProviderGroup;
import com.yy.mobile.ui.mobilelive.smallvideo.queue.DefaultSmallVideoQueueRepoService;
import com.yy.mobile.ui.mobilelive.smallvideo.queue.PersonalSmallVideoQueueRepoService;
import com.yy.mobile.ui.profile.bead.SendGiftService;
import com.yy.mobile.ui.programinfo.DefaultSecondVideoInfoFactory;
import com.yy.mobile.ui.ylink.UniversalToChannelService;

import java.util.Map;

public class ARouter$$Providers$$pluginunionlive implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // BusinessService and SmallVideoQueueRepoService are each written twice. Since put replaces
    // the value for an existing key, the second line of each pair is the one left in the map, and
    // reordering the lines changes which class is found.
    providers.put("com.yy.mobile.android.arouter.facade.service.BusinessService", RouteMeta.build(RouteType.PROVIDER, SendGiftService.class, "/Gift/Send", "Gift", null, -1, Integer.MIN_VALUE, "undefined"));
    providers.put("com.yy.mobile.android.arouter.facade.service.BusinessService", RouteMeta.build(RouteType.PROVIDER, UniversalToChannelService.class, "/Live/Template", "Live", null, -1, Integer.MIN_VALUE, "undefined"));
    providers.put("com.yy.mobile.ui.mobilelive.smallvideo.queue.SmallVideoQueueRepoService", RouteMeta.build(RouteType.PROVIDER, DefaultSmallVideoQueueRepoService.class, "/TinyVideo/Queue/Default", "TinyVideo", null, -1, Integer.MIN_VALUE, "undefined"));
    providers.put("com.yy.mobile.ui.mobilelive.smallvideo.queue.SmallVideoQueueRepoService", RouteMeta.build(RouteType.PROVIDER, PersonalSmallVideoQueueRepoService.class, "/TinyVideo/Queue/Personal", "TinyVideo", null, -1, Integer.MIN_VALUE, "undefined"));
    // This is the only entry for ISecondVideoInfoFactory.
    providers.put("com.yy.mobile.ui.programinfo.ISecondVideoInfoFactory", RouteMeta.build(RouteType.PROVIDER, DefaultSecondVideoInfoFactory.class, "/SecondVideo/UserInfo/Default", "SecondVideo", null, -1, Integer.MIN_VALUE, "undefined"));
  }
}
