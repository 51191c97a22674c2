/*
 * A Component subclass that adds nothing to its base.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.programinfo;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class SmallVideoProgramInfoFragment extends Component {
}
