/*
 * A Component subclass that adds nothing; all behavior comes from Component.
 */
package com.yy.social.ui;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class LoadingComponent extends Component {
}
