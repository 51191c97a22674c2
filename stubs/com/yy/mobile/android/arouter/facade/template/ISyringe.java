// Stand-in for the host's ARouter copy: the generated injector of a class's @Autowired fields.
package com.yy.mobile.android.arouter.facade.template;

public interface ISyringe {
    void inject(Object target);
}
