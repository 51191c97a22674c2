package com.yy.mobile.ui.personalcard.component;

import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;

/**
 * 主播名片弹窗，由 AnchorPersonalCardPresenter 驱动
 */
public class AnchorPersonalCardComponent extends BasePopupComponent implements MvpView {
}
