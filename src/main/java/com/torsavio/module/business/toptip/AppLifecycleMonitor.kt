package com.torsavio.module.business.toptip

import android.app.Activity
import android.app.Application
import android.os.Bundle
import org.greenrobot.eventbus.EventBus

/**
 * Counts started activities and posts an EventType when the app goes to the background (none
 * started) or comes back to the front.
 */
object AppLifecycleMonitor : Application.ActivityLifecycleCallbacks {
    /** Started activities; reset when the monitor stops watching, as it then misses their stops. */
    internal var started = 0

    class EventType(private val front: Boolean) {
        fun isFront() = front
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) EventBus.getDefault().post(EventType(true))
    }

    override fun onActivityStopped(activity: Activity) {
        if (--started == 0) EventBus.getDefault().post(EventType(false))
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
