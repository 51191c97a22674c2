// Stand-in for the host's feedback entry: opens the feedback service center.
package com.yy.mobile.ui.utils.dialog;

import android.app.Activity;

import com.yymobile.core.HostRecorder;

public class MobileLiveFeedback {

    public static void gotoFeedbackServerCenter(Activity activity, int from, int type) {
        HostRecorder.call(MobileLiveFeedback.class, "gotoFeedbackServerCenter", Void.class, activity, from, type);
    }
}
