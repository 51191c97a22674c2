// Stand-in for the host's emoticon panel: shows and hides the panel's view (it has no emoticons here).
package com.yy.mobile.ui.widget.emoticons;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

public class EmoticonsView {

    private final View mView;

    public EmoticonsView(Context context, View view, IEmoticonsMessageListener listener, EditText editText) {
        mView = view;
    }

    public int getVisibility() {
        return mView.getVisibility();
    }

    public void setVisibility(int visibility) {
        mView.setVisibility(visibility);
    }

    public void setIMomoEmotionListener(IMomoEmotionListener listener) {
    }

    public interface IEmoticonsMessageListener {
        void sendMessageFromEmoticon(String message);
    }

    public interface IMomoEmotionListener {
        void onIMomoEmotionClick(String emoji);
    }
}
