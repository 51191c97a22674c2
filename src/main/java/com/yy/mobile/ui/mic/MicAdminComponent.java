/*
 * Component subclass with no members of its own; its behaviour is inherited.
 */
package com.yy.mobile.ui.mic;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class MicAdminComponent extends Component {
}
