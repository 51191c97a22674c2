/*
 * Returns an immutable empty list of parsers for old non-mixed layout templates.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.nonmixlayout;

import java.util.Collections;
import java.util.List;

/**
 * 非混画布局的解析器: 旧模板没有带解析规则
 */
public class OriginLayoutParsersFactory {

    public static List<Object> getOldTemplateLayoutParsers() {
        return Collections.emptyList();
    }
}
