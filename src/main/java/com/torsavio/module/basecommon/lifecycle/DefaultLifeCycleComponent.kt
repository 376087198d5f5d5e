/*
 * Gives a base LifeCycleComponent that is also an AndroidX DefaultLifecycleObserver and does
 * nothing but log each callback with the concrete subclass name. Subclasses call super first to
 * keep that trace. onRefresh is not an AndroidX callback; it comes from LifeCycleComponent and is
 * reached through the container's refreshComponent.
 */
package com.torsavio.module.basecommon.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.venus.library.log.LogUtil

open class DefaultLifeCycleComponent : LifeCycleComponent, DefaultLifecycleObserver {
    companion object {
        /**
         * One tag is shared by every subclass; javaClass.simpleName in each message tells which
         * subclass logged.
         */
        private var TAG = "LifeCycleComponent"
    }

    override fun onCreate(owner: LifecycleOwner) {
        LogUtil.d(TAG, "onCreate - " + javaClass.simpleName)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtil.d(TAG, "onDestroy - " + javaClass.simpleName)
    }

    override fun onPause(owner: LifecycleOwner) {
        LogUtil.d(TAG, "onPause - " + javaClass.simpleName)
    }

    override fun onRefresh() {
        LogUtil.d(TAG, "onRefresh - " + javaClass.simpleName)
    }

    override fun onResume(owner: LifecycleOwner) {
        LogUtil.d(TAG, "onResume - " + javaClass.simpleName)
    }

    override fun onStart(owner: LifecycleOwner) {
        LogUtil.d(TAG, "onStart - " + javaClass.simpleName)
    }

    override fun onStop(owner: LifecycleOwner) {
        LogUtil.d(TAG, "onStop - " + javaClass.simpleName)
    }
}
