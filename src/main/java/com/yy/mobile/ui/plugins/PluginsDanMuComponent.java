/*
 * A Component subclass that adds nothing to its base.
 */
package com.yy.mobile.ui.plugins;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class PluginsDanMuComponent extends Component {
}
