// Stand-in for the host's plug-in property keys.
package com.yymobile.core.pluginsconfig;

public enum PluginPropertyKey {
    OpenAnchorCardSignLayout("open_anchor_card_sign_layout");

    private final String mKey;

    PluginPropertyKey(String key) {
        mKey = key;
    }

    public String getKey() {
        return mKey;
    }
}
