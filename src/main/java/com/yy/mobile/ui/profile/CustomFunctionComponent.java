/*
 * A Component subclass that adds nothing to its base.
 */
package com.yy.mobile.ui.profile;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class CustomFunctionComponent extends Component {
}
