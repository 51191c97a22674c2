/*
 * A Component subclass that adds nothing to its base.
 */
package com.yy.mobile.ui.pk;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class NewPkActivitiesComponent extends Component {
}
