/*
 * Component subclass that adds no members of its own.
 */
package com.yy.mobile.ui.basicfunction;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class SlideFunctionsComponent extends Component {
}
