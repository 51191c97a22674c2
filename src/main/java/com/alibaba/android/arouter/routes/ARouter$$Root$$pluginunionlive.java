/*
 * Registers this plugin's four route groups with the router by group name. Each group class is
 * appended to any list already stored under that name, so other entries are kept.
 */
package com.alibaba.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.template.IRouteGroup;
import com.yy.mobile.android.arouter.facade.template.IRouteRoot;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ARouter$$Root$$pluginunionlive implements IRouteRoot {
  @Override
  public void loadInto(Map<String, List<Class<? extends IRouteGroup>>> routes) {
    List<Class<? extends IRouteGroup>> list;
    // Get or create, append, put back: if "Gift" already maps to [A], it maps to [A, the Gift
    // group class] afterwards. A second call would add the class again.
    list = routes.get("Gift");

    if (list == null) {
      list = new ArrayList<>();
    }
    
    list.add(ARouter$$Group$$Gift$$pluginunionlive.class);
    routes.put("Gift", list);
    list = routes.get("Live");

    if (list == null) {
      list = new ArrayList<>();
    }
    
    list.add(ARouter$$Group$$Live$$pluginunionlive.class);
    routes.put("Live", list);
    list = routes.get("SecondVideo");

    if (list == null) {
      list = new ArrayList<>();
    }
    
    list.add(ARouter$$Group$$SecondVideo$$pluginunionlive.class);
    routes.put("SecondVideo", list);
    list = routes.get("TinyVideo");

    if (list == null) {
      list = new ArrayList<>();
    }
    
    list.add(ARouter$$Group$$TinyVideo$$pluginunionlive.class);
    routes.put("TinyVideo", list);
  }
}
