/*
 * Component subclass that adds no members of its own.
 */
package com.yy.mobile.ui.audience;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class OnlineAudienceComponent extends Component {
}
