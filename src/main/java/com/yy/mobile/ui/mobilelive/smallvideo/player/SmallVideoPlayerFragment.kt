/*
 * Shows a small video's page as a bare TextView that holds the title. The presenter is set from
 * outside and is asked for the title once the view exists.
 */
package com.yy.mobile.ui.mobilelive.smallvideo.player

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * The page of one small video; the playing is the host player's.
 */
class SmallVideoPlayerFragment : Fragment() {

    private var presenter: SmallVideoPlayerPresenterImpl? = null

    fun setPresenter(presenter: SmallVideoPlayerPresenterImpl) {
        this.presenter = presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return TextView(inflater.context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If setPresenter was not called before the view was created, the title stays empty.
        presenter?.onViewCreated()
    }

    /**
     * Does nothing when the view is gone or is not a TextView. A null title shows as empty text.
     */
    fun showTitle(title: String?) {
        (view as? TextView)?.text = title
    }
}
