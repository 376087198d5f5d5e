// Stand-in for the maker's HTTP library (not served by any registry): Rx helpers to switch threads and to end a stream at a lifecycle event.
package com.venus.library.http.extens

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

private val mainThread = Schedulers.from { Handler(Looper.getMainLooper()).post(it) }

/** Subscribes on the io scheduler and delivers on the main thread. */
fun <T> Observable<T>.async(): Observable<T> = subscribeOn(Schedulers.io()).observeOn(mainThread)

/** Ends (and disposes) the stream when [owner] reaches [event]. Subscribe on the main thread. */
fun <T> Observable<T>.bindLifecycle(owner: LifecycleOwner, event: Lifecycle.Event): Observable<T> =
    takeUntil(Observable.create<Lifecycle.Event> { emitter ->
        val observer = LifecycleEventObserver { _, e -> if (e == event) emitter.onNext(e) }
        owner.lifecycle.addObserver(observer)
        emitter.setCancellable { owner.lifecycle.removeObserver(observer) }
    })
