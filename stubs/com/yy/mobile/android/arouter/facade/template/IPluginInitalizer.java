// Stand-in for the host's ARouter copy: a plug-in's generated route indexes.
package com.yy.mobile.android.arouter.facade.template;

public interface IPluginInitalizer {
    IProviderGroup initProviderIndex();

    IInterceptorGroup initInterceptorsIndex();

    IRouteRoot initRootIndex();
}
