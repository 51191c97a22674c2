// Stand-in for the host's live-room template: what the template makes from a wrapper and gives its root.
package com.yy.mobile.ui.basicchanneltemplate.component;

public interface IComponent {
    void setRoot(IComponentRoot root);
}
