/*
 * Returns an immutable empty list of parsers for old mixed-layout templates.
 */
package com.yy.mobile.ui.meidabasicvideoview.compat.mixlayout.layoutparser;

import java.util.Collections;
import java.util.List;

/**
 * 混画布局的解析器: 旧模板没有带解析规则
 */
public class MixLayoutParsersFactory {

    public static List<Object> getOldTemplateParsers() {
        return Collections.emptyList();
    }
}
