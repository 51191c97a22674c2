/*
 * A Component subclass that adds nothing to its base.
 */
package com.yy.mobile.ui.plugins.components;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class GuestPluginsComponent extends Component {
}
