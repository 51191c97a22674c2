/*
 * Describes the "SecondVideo" route group: loadInto maps one path to the
 * DefaultSecondVideoInfoFactory provider, and getKeys returns that path in a new list.
 */
package com.alibaba.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IRouteGroup;
import com.yy.mobile.ui.programinfo.DefaultSecondVideoInfoFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ARouter$$Group$$SecondVideo$$pluginunionlive implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/SecondVideo/UserInfo/Default", RouteMeta.build(RouteType.PROVIDER, DefaultSecondVideoInfoFactory.class, "/secondvideo/userinfo/default", "secondvideo", null, -1, Integer.MIN_VALUE, "undefined"));
  }

  @Override
  public List getKeys() {
    // A fresh list is built on every call, so a caller may change it without affecting later
    // results. Its entries must match the keys put by loadInto.
    List list = new ArrayList();
    list.add("/SecondVideo/UserInfo/Default");
    return list;
  }
}
