/*
 * Checks that a plain subscription to an InitialValueObservable gets initialValue first and then
 * whatever prepare wires in, while asObservable skips the initial value.
 */
package com.jakewharton.rxbinding2

import io.reactivex.Observer
import io.reactivex.subjects.PublishSubject
import org.junit.Test

class InitialValueObservableTest {
    @Test
    fun emitsInitialThenLaterValues() {
        val later = PublishSubject.create<Int>()
        val obs = object : InitialValueObservable<Int>() {
            override fun prepare(observer: Observer<in Int>) = later.subscribe(observer)
            override fun initialValue() = 1
        }
        val all = obs.test()
        val skipped = obs.asObservable().test()
        later.onNext(2)
        all.assertValuesOnly(1, 2)
        skipped.assertValuesOnly(2)
    }
}
