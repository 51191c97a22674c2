package com.yy.abtest;

import com.duowan.mobile.main.kinds.Kind;

/**
 * 珍爱团按钮样式实验
 */
public abstract class TrueLoveButtonABTest implements Kind {
}
