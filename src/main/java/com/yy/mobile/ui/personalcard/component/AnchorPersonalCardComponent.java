/*
 * A popup component that passes its lifecycle on to AnchorPersonalCardPresenter. newInstance
 * stores the uid and params, and onCreate hands them to the presenter and then reports the init
 * statistic. Resume, event bind, event unbind and destroy are forwarded as they happen.
 */
package com.yy.mobile.ui.personalcard.component;

import android.os.Bundle;

import com.yy.android.sniper.annotation.mvp.DelegateBind;
import com.yy.mobile.liveapi.user.personalinfocard.PersonalInfoCardParams;
import com.yy.mobile.mvp.MvpView;
import com.yy.mobile.ui.basicchanneltemplate.component.BasePopupComponent;
import com.yy.mobile.ui.personalcard.presenter.AnchorPersonalCardPresenter;

/**
 * 主播名片弹窗，由 AnchorPersonalCardPresenter 驱动
 */
@DelegateBind(presenter = AnchorPersonalCardPresenter.class)
public class AnchorPersonalCardComponent extends BasePopupComponent<AnchorPersonalCardPresenter, AnchorPersonalCardComponent> implements MvpView {

    private long mUid;
    private PersonalInfoCardParams mParams;

    /**
     * The values wait in fields until onCreate. Before that, the presenter still has uid 0 and
     * null params.
     */
    public static AnchorPersonalCardComponent newInstance(long uid, PersonalInfoCardParams params) {
        AnchorPersonalCardComponent card = new AnchorPersonalCardComponent();
        card.mUid = uid;
        card.mParams = params;
        return card;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The uid and params are set before reportInitStatistic, so the report runs with the
        // card's values.
        mPresenter.setMUid(mUid);
        mPresenter.setParams(mParams);
        mPresenter.reportInitStatistic();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The base class resumes first, then the presenter.
        mPresenter.onResume();
    }

    @Override
    public void onEventBind() {
        super.onEventBind();
        mPresenter.onEventBind();
    }

    @Override
    public void onEventUnBind() {
        super.onEventUnBind();
        mPresenter.onEventUnBind();
    }

    @Override
    public void onDestroy() {
        // Here the presenter is torn down before the base onDestroy, the reverse of the other
        // callbacks, where the base goes first.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
