/*
 * Gives each FragmentActivity its own GiftUIClientController, created on first request and cached
 * in a static map keyed by the activity.
 */
package com.yy.mobile.ui.gift;

import android.support.v4.app.FragmentActivity;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 礼物界面控制器，每个界面一个
 */
public class GiftUIClientController {

    /**
     * Weak keys let an entry be dropped once its activity is otherwise unreachable.
     */
    private static final Map<FragmentActivity, GiftUIClientController> INSTANCES = new WeakHashMap<>();

    public static GiftUIClientController instance(FragmentActivity activity) {
        GiftUIClientController controller = INSTANCES.get(activity);
        if (controller == null) {
            controller = new GiftUIClientController();
            INSTANCES.put(activity, controller);
        }
        return controller;
    }
}
