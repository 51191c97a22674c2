/*
 * Declares its own Component type with no members, so it behaves exactly as Component.
 */
package com.yy.mobile.ui.streamlight;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class StreamLightComponent extends Component {
}
