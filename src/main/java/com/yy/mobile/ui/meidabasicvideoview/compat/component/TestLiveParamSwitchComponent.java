/*
 * Component subclass with no members, so it behaves exactly like the base Component.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.component;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class TestLiveParamSwitchComponent extends Component {
}
