/*
 * Describes the "Live" route group with a single provider, UniversalToChannelService. loadInto
 * puts it into the caller's map and getKeys names the same key again.
 */
package com.alibaba.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IRouteGroup;
import com.yy.mobile.ui.ylink.UniversalToChannelService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ARouter$$Group$$Live$$pluginunionlive implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // If the key is already in the map, put replaces that entry with this one.
    atlas.put("/Live/Template", RouteMeta.build(RouteType.PROVIDER, UniversalToChannelService.class, "/live/template", "live", null, -1, Integer.MIN_VALUE, "undefined"));
  }

  @Override
  public List getKeys() {
    List list = new ArrayList();
    list.add("/Live/Template");
    return list;
  }
}
