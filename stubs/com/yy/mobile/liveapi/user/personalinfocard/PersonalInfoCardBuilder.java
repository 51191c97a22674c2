// Stand-in for the host's personal card: the card is the host's, so each shown card is kept, as ARouter keeps the
// host's navigations.
package com.yy.mobile.liveapi.user.personalinfocard;

import android.support.v4.app.FragmentManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class PersonalInfoCardBuilder {

    /** The cards shown, oldest first. */
    public static final List<PersonalInfoCardBuilder> SHOWN = new CopyOnWriteArrayList<>();

    public final long uid;
    public boolean isSignAnchor;
    public boolean hasDimBehind;
    public boolean showTrasureLove;
    public boolean showContribution;
    public boolean hasNoble;
    public FragmentManager fragmentManager;
    public boolean isReplay;
    public String userIcon;
    public final Map<PersonalInfoCardParams.OrignBtn, Boolean> viewVisibility = new HashMap<>();

    public PersonalInfoCardBuilder(long uid) {
        this.uid = uid;
    }

    public PersonalInfoCardBuilder setIsSignAnchor(boolean isSignAnchor) {
        this.isSignAnchor = isSignAnchor;
        return this;
    }

    public PersonalInfoCardBuilder setHasDimBehind(boolean hasDimBehind) {
        this.hasDimBehind = hasDimBehind;
        return this;
    }

    public PersonalInfoCardBuilder setShowTrasureLove(boolean showTrasureLove) {
        this.showTrasureLove = showTrasureLove;
        return this;
    }

    public PersonalInfoCardBuilder setShowContribution(boolean showContribution) {
        this.showContribution = showContribution;
        return this;
    }

    public PersonalInfoCardBuilder setHasNoble(boolean hasNoble) {
        this.hasNoble = hasNoble;
        return this;
    }

    public PersonalInfoCardBuilder setIsReplay(boolean isReplay) {
        this.isReplay = isReplay;
        return this;
    }

    public PersonalInfoCardBuilder addViewVisibility(PersonalInfoCardParams.OrignBtn button, boolean visible) {
        viewVisibility.put(button, visible);
        return this;
    }

    public PersonalInfoCardBuilder setUserIcon(String userIcon) {
        this.userIcon = userIcon;
        return this;
    }

    public PersonalInfoCardBuilder withFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public void show() {
        SHOWN.add(this);
    }
}
