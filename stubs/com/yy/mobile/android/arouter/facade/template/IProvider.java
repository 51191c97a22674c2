// Stand-in for the host's ARouter copy: a service that a route gives, made once and initialised with a context.
package com.yy.mobile.android.arouter.facade.template;

import android.content.Context;

public interface IProvider {
    void init(Context context);
}
