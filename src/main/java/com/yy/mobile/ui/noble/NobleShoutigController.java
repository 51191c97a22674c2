/*
 * Holds the input box paddings in pixels, converted once from 10, 50 and 10 dp when the class is
 * first used. The wider right padding for noble shouting leaves room for the character count.
 * BasicConfig must already have its app context by then.
 */
package com.yy.mobile.ui.noble;

import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.util.DimenConverter;

/**
 * 贵族喊话：输入框的边距（右边留出字数）
 */
public class NobleShoutigController {
    public static final int Common_PaddingLeft = DimenConverter.dip2px(BasicConfig.getInstance().getAppContext(), 10);
    public static final int NobleShouting_PaddingRight = DimenConverter.dip2px(BasicConfig.getInstance().getAppContext(), 50);
    public static final int Normal_PaddingRight = DimenConverter.dip2px(BasicConfig.getInstance().getAppContext(), 10);
}
