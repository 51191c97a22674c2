// Stand-in for the host's ARouter copy: the generated index of a module's interceptors.
package com.yy.mobile.android.arouter.facade.template;

public interface IInterceptorGroup {
}
