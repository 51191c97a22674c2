/*
 * Describes the "TinyVideo" route group: one activity route for SmallVideoActivity and two
 * provider routes for the default and personal queue repositories. loadInto puts all three in the
 * caller's map, and getKeys lists the same three keys in the same order.
 */
package com.alibaba.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.annotation.enums.RouteType;
import com.yy.mobile.android.arouter.facade.annotation.model.RouteMeta;
import com.yy.mobile.android.arouter.facade.template.IRouteGroup;
import com.yy.mobile.ui.mobilelive.smallvideo.SmallVideoActivity;
import com.yy.mobile.ui.mobilelive.smallvideo.queue.DefaultSmallVideoQueueRepoService;
import com.yy.mobile.ui.mobilelive.smallvideo.queue.PersonalSmallVideoQueueRepoService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ARouter$$Group$$TinyVideo$$pluginunionlive implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The params map is an anonymous HashMap subclass filled in its instance initializer. It names
    // the three extras this activity takes, each paired with a type code the router reads.
    atlas.put("/TinyVideo/Container", RouteMeta.build(RouteType.ACTIVITY, SmallVideoActivity.class, "/tinyvideo/container", "tinyvideo", new HashMap<String, Integer>() {{put("SmallVideoQueueScheme", 8); put("SmallVideoInfoList", 10); put("SmallVideoInfo", 9); }}, -1, Integer.MIN_VALUE, "undefined"));
    atlas.put("/TinyVideo/Queue/Default", RouteMeta.build(RouteType.PROVIDER, DefaultSmallVideoQueueRepoService.class, "/tinyvideo/queue/default", "tinyvideo", null, -1, Integer.MIN_VALUE, "undefined"));
    atlas.put("/TinyVideo/Queue/Personal", RouteMeta.build(RouteType.PROVIDER, PersonalSmallVideoQueueRepoService.class, "/tinyvideo/queue/personal", "tinyvideo", null, -1, Integer.MIN_VALUE, "undefined"));
  }

  @Override
  public List getKeys() {
    // Three keys, one for each put in loadInto.
    List list = new ArrayList();
    list.add("/TinyVideo/Container");
    list.add("/TinyVideo/Queue/Default");
    list.add("/TinyVideo/Queue/Personal");
    return list;
  }
}
