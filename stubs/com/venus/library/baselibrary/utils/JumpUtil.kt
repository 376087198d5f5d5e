// Stand-in for the maker's router (not served by any registry): starts an Intent for the route
// ("router://" + path) with its extras, explicit for the routes of this app's @Route table.
package com.venus.library.baselibrary.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.dorrenor.module.personmodule.WalletHomeActivity
import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.log.LogUtil
import com.venus.library.util.app.ActivityLifecycleManager

object JumpUtil {
    /** The table ARouter's processor would build from the app's @Route annotations. */
    private val routes = mapOf<String, Class<out Activity>>("/person/wallethome" to WalletHomeActivity::class.java)

    @JvmStatic
    fun gotoPath(path: String, bundle: Bundle? = null, params: Map<String, *>? = null) {
        val context = ActivityLifecycleManager.currentActivity() ?: BaseApplication.appContext
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("router://$path"))
        routes[path]?.let { intent.setClass(context, it) }
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        bundle?.let { intent.putExtras(it) }
        params?.forEach { (k, v) -> intent.putExtra(k, v?.toString()) }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            LogUtil.e("JumpUtil", "no screen for $path")
        }
    }

    @JvmStatic
    fun gotoWebview(url: String) {
        gotoPath("/app/webview", params = mapOf("url" to url))
    }
}
