/*
 * Keeps a vertical list of hot words in a LinearLayout that it adds, hidden, to the given
 * container. showHotWordsListView rebuilds the list from a ChatFastSpeech, starting at the index
 * set by setSkipCount, and each row sends its word to the listener when tapped. destroyView takes
 * the list back out of the container.
 */
package com.yy.mobile.ui.chatemotion;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.mobile.liveapi.chatemotion.data.ChatFastSpeech;

/**
 * 人气词面板：列出指示器放不下的人气词（跳过前 skipCount 个），点一个就发出
 */
public class ChatHotWordsView {

    private final FrameLayout mContainer;
    private final LinearLayout mWordsView;
    private final IHotWordsMessageListener mListener;
    /**
     * Index of the first word listed. It is 0 until setSkipCount is called.
     */
    private int mSkipCount;

    public ChatHotWordsView(Activity activity, FrameLayout container, IHotWordsMessageListener listener, EditText editText) {
        mContainer = container;
        mListener = listener;
        mWordsView = new LinearLayout(activity);
        mWordsView.setOrientation(LinearLayout.VERTICAL);
        mWordsView.setVisibility(View.GONE);
        container.addView(mWordsView);
    }

    public void setSkipCount(int skipCount) {
        mSkipCount = skipCount;
    }

    public void showHotWordsListView(ChatFastSpeech speech) {
        // Rows are rebuilt from scratch on each call. With skipCount 3 and five words, only the
        // words at index 3 and 4 are shown, and a skipCount at or above the word count shows none.
        mWordsView.removeAllViews();
        for (int i = mSkipCount; i < speech.words.size(); i++) {
            // Copied to a final local so each row's click listener sends its own word.
            final String word = speech.words.get(i);
            TextView wordView = new TextView(mWordsView.getContext());
            wordView.setText(word);
            wordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.sendMessageFromHotWords(word);
                }
            });
            mWordsView.addView(wordView);
        }
    }

    public int getVisibility() {
        return mWordsView.getVisibility();
    }

    /**
     * Changes only visibility. The rows stay as the last showHotWordsListView built them.
     */
    public void setVisibility(int visibility) {
        mWordsView.setVisibility(visibility);
    }

    public void destroyView() {
        mContainer.removeView(mWordsView);
    }

    public interface IHotWordsMessageListener {
        void sendMessageFromHotWords(String msg);
    }
}
