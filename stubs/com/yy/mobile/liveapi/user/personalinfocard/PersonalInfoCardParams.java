// Stand-in for the host's personal-card parameters: the buttons the card may show.
package com.yy.mobile.liveapi.user.personalinfocard;

import java.util.Arrays;
import java.util.List;

public class PersonalInfoCardParams {

    public enum OrignBtn {
        Sign,
        PrivateChat
    }

    private final List<OrignBtn> mButtons;

    public PersonalInfoCardParams(OrignBtn... buttons) {
        mButtons = Arrays.asList(buttons);
    }

    public boolean canShowView(OrignBtn button) {
        return mButtons.contains(button);
    }
}
