// Stand-in for the host's UI utilities: the clicks of a view as a stream; `throttle` lets one click through a second.
package com.yy.mobile.ui.utils

import android.view.View
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

fun View.clicks(throttle: Boolean): Observable<View> {
    val clicks = Observable.create<View> { emitter ->
        setOnClickListener { emitter.onNext(it) }
        emitter.setCancellable { setOnClickListener(null) }
    }
    return if (throttle) clicks.throttleFirst(1, TimeUnit.SECONDS) else clicks
}
