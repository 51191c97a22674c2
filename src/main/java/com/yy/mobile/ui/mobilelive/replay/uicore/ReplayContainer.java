/*
 * A Component subclass that adds nothing to its base.
 */
package com.yy.mobile.ui.mobilelive.replay.uicore;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class ReplayContainer extends Component {
}
