/*
 * Component subclass that adds no members of its own.
 */
package com.yy.live.module.InvincibleDanmu;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

public class InvinciblelDanMuComponent extends Component {
}
