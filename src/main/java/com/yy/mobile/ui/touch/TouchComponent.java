/*
 * Component subclass with no members of its own, so it behaves exactly as Component.
 */
package com.yy.mobile.ui.touch;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class TouchComponent extends Component {
}
