/*
 * BaseChannelDanMuComponent subclass adding nothing; all behavior comes from the base.
 */
package com.yy.live.module.giftdanmu;

import com.yy.mobile.ui.basicgunview.BaseChannelDanMuComponent;

public class LiveChannelDanMuComponent extends BaseChannelDanMuComponent {
}
