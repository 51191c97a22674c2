/*
 * Gives the router this plugin's indexes: a new provider index and a new root index on each call,
 * and no interceptor index.
 */
package com.alibaba.android.arouter.routes;

import com.yy.mobile.android.arouter.facade.template.IInterceptorGroup;
import com.yy.mobile.android.arouter.facade.template.IPluginInitalizer;
import com.yy.mobile.android.arouter.facade.template.IProviderGroup;
import com.yy.mobile.android.arouter.facade.template.IRouteRoot;

public class ARouter$$PluginInitalizer$$pluginunionlive implements IPluginInitalizer {
  @Override
  public IProviderGroup initProviderIndex() {
    IProviderGroup loadMan = new ARouter$$Providers$$pluginunionlive();
    return loadMan;
  }

  @Override
  public IInterceptorGroup initInterceptorsIndex() {
    // Returns null rather than an empty group, because this plugin registers no interceptors.
    return null;
  }

  @Override
  public IRouteRoot initRootIndex() {
    IRouteRoot loadMan = new ARouter$$Root$$pluginunionlive();
    return loadMan;
  }
}
