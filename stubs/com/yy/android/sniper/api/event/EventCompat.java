// Stand-in for sniper: a class whose events are bound and unbound with it.
package com.yy.android.sniper.api.event;

public interface EventCompat {
    void onEventBind();

    void onEventUnBind();
}
