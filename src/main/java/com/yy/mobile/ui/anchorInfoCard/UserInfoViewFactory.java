/*
 * A flavor-specific factory for the anchor info view inside the profile card. INSTANCE is whatever
 * Spdt.of returns for this interface, and each nested implementation carries an @SpdtActual
 * marker: none for the default, VIVO, or the two anchor markers. Every implementation builds its
 * own IUserInfoView subclass and then attaches the optional head-click listener.
 */
package com.yy.mobile.ui.anchorInfoCard;

import android.content.Context;

import com.unionyy.mobile.spdt.Spdt;
import com.unionyy.mobile.spdt.annotation.ANCHOROPPO;
import com.unionyy.mobile.spdt.annotation.ANCHORVIVO;
import com.unionyy.mobile.spdt.annotation.SpdtActual;
import com.unionyy.mobile.spdt.annotation.SpdtExpect;
import com.unionyy.mobile.spdt.annotation.VIVO;
import com.yy.mobile.ui.anchorInfoCard.userview.IUserInfoView;
import com.yy.mobile.ui.anchorInfoCard.userview.UserInfoView;
import com.yy.mobile.ui.anchorInfoCard.userview.VivoUserInfoView;
import com.yy.mobile.ui.anchorInfoCard.userview.YYAnchorUserInfoView;

/**
 * 用于根据flavor决定使用的简介主播信息view
 *
 */
@SpdtExpect
public interface UserInfoViewFactory {

    /**
     * Interface fields are implicitly static and final, so this lookup runs once when the
     * interface is initialized, and every caller shares the result.
     */
    static final UserInfoViewFactory INSTANCE = Spdt.of(UserInfoViewFactory.class);

    /**
     * 通过context 创建一个
     *
     * @param context
     * @return
     */
    IUserInfoView build(Context context);

    /**
     * 通过 上下文 和 监听器 构建一个对象。
     *
     * @param context              上下文
     * @param headIconClickListener 点击监听器
     * @return 创建出来的对象
     */
    IUserInfoView build(Context context, IUserInfoView.OnHeadClickListener headIconClickListener);


    /**
     * 使用UserInfoView实现IUserInfoView
     */
    @SpdtActual
    class DefaultFactory implements UserInfoViewFactory {

        /**
         * Forwards with a null listener. Subclasses do not override this overload, so through
         * dynamic dispatch it reaches their two-argument build and yields their view type.
         */
        @Override
        public IUserInfoView build(Context ctx) {
            return build(ctx,null);
        }

        @Override
        public IUserInfoView build(Context context,IUserInfoView.OnHeadClickListener headIconClickListener) {
            // The listener is passed through even when null, as it is from the one-argument build.
            IUserInfoView uv = new UserInfoView(context);
            uv.addOnHeadClickListener(headIconClickListener);
            return uv;
        }
    }

    /**
     * 使用VivoUserInfoView实现IUserInfoView
     *
     */
    @SpdtActual(VIVO.class)
    class VivoFactory extends DefaultFactory implements UserInfoViewFactory {

        /**
         * Only the view class differs from DefaultFactory; the listener wiring is the same.
         */
        @Override
        public IUserInfoView build(Context context, IUserInfoView.OnHeadClickListener headIconClickListener) {
            IUserInfoView uv  = new VivoUserInfoView(context);
            uv.addOnHeadClickListener(headIconClickListener);
            return uv;
        }
    }

    /**
     * 适配VIVO、OPPO主播版本，使用YYAnchorUserInfoView实现IUserInfoView
     *
     */
    @SpdtActual(values = {ANCHORVIVO.class, ANCHOROPPO.class})
    class AnchorVivoFactory  extends DefaultFactory implements UserInfoViewFactory {

        // Shared by both anchor markers, so the VIVO and OPPO anchor flavors both get
        // YYAnchorUserInfoView.
        @Override
        public IUserInfoView build(Context context, IUserInfoView.OnHeadClickListener headIconClickListener) {
            //YYAnchorUserInfoView
            IUserInfoView uv = new YYAnchorUserInfoView(context);
            uv.addOnHeadClickListener(headIconClickListener);
            return uv;
        }
    }
}
