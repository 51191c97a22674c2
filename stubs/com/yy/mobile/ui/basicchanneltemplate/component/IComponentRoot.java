// Stand-in for the host's live-room template: the root that holds the components and finds one by its behaviour.
package com.yy.mobile.ui.basicchanneltemplate.component;

public interface IComponentRoot {
    <T> T getComponentBehavior(Class<T> behavior);

    void applyContainer(int containerId, Object container);

    void clear();
}
