/*
 * A ContainerConfig subclass that adds nothing to its base.
 */
package com.yy.mobile.ui.mobilelive.replay.uicore;

import com.duowan.mobile.entlive.domain.ContainerConfig;

public class ReplayContainerConfig extends ContainerConfig {
}
