/*
 * A Component subclass that adds nothing to its base.
 */
package com.yy.mobile.ui.mobilelive.danmumvp;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class ReplayDanMuComponent extends Component {
}
