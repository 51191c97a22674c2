/*
 * Component subclass that adds no members of its own.
 */
package com.yy.mobile.ui.basefunction;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LiveNoticeComponent extends Component {
}
