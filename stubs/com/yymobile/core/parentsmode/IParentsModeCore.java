// Stand-in for the host's parents-mode (anti-addiction) core.
package com.yymobile.core.parentsmode;

public interface IParentsModeCore {
    void queryIsParentMode();
}
