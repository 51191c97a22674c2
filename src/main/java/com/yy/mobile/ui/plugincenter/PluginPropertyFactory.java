/*
 * An eagerly created singleton. initDefault sets nothing, for plugins that need no properties of
 * their own.
 */
package com.yy.mobile.ui.plugincenter;

/**
 * 插件中心的属性
 */
public class PluginPropertyFactory {
    private static final PluginPropertyFactory INSTANCE = new PluginPropertyFactory();

    public static PluginPropertyFactory getInstance() {
        return INSTANCE;
    }

    /** 默认属性：插件没有自己的属性要设置 */
    public void initDefault() {
    }
}
