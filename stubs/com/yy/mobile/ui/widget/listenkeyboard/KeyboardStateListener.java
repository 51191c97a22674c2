// Stand-in for the host's keyboard listener: the soft keyboard showed or hid.
package com.yy.mobile.ui.widget.listenkeyboard;

public interface KeyboardStateListener {
    void stateChange(boolean isKeyboardVisible);
}
