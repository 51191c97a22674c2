/*
 * Follow guide component whose factory stores the guide type in its arguments.
 */
package com.yy.mobile.ui.basefunction.followguide;

import android.os.Bundle;

import com.yy.mobile.ui.basicchanneltemplate.component.Component;

/**
 * 关注引导
 */
public class FollowGuideComponent extends Component {

    /**
     * Code that reads the arguments must use this same key to get the type back.
     */
    private static final String KEY_TYPE = "type";

    public static FollowGuideComponent getInstance(int type) {
        FollowGuideComponent component = new FollowGuideComponent();
        Bundle arguments = new Bundle();
        arguments.putInt(KEY_TYPE, type);
        component.setArguments(arguments);
        return component;
    }
}
