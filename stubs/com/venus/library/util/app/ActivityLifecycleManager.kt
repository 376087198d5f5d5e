// Stand-in for the maker's app utilities (not served by any registry): tracks the started
// activities, the one in front and the stack, from the Application's lifecycle callbacks.
package com.venus.library.util.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

object ActivityLifecycleManager : Application.ActivityLifecycleCallbacks {
    @JvmStatic
    val activityStack = Stack<Activity>()

    @JvmStatic
    var foregroundActivity: Activity? = null
        private set

    @JvmStatic
    fun currentActivity(): Activity? = if (activityStack.isEmpty()) null else activityStack.peek()

    @JvmStatic
    fun clearStackExcept(keep: List<Class<out Activity>>) {
        activityStack.filter { it.javaClass !in keep }.forEach { it.finish() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityStack.push(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        foregroundActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (foregroundActivity === activity) foregroundActivity = null
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
