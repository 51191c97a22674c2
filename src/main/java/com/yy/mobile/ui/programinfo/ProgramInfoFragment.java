/*
 * Component subclass that adds no members; all behaviour comes from Component.
 */
package com.yy.mobile.ui.programinfo;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class ProgramInfoFragment extends Component {
}
