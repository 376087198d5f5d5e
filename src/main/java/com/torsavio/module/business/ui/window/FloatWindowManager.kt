/*
 * Keeps at most one overlay text view attached to the system window manager. show adds it only
 * when none is attached and drawing over other apps is allowed, and hide removes it and clears the
 * field. The view field is the state the two calls share, so show does nothing again until hide
 * has run. A tap on the overlay starts the calling activity's class again.
 */
package com.torsavio.module.business.ui.window

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.torsavio.module.business.R

/**
 * The float window shown over other apps while the driver app is in the background; a tap
 * brings the home screen back.
 */
object FloatWindowManager {
    var view: View? = null
        private set

    fun show(activity: Activity) {
        // Returns without any signal when a view is already shown or overlay permission is
        // missing.
        if (view != null || !Settings.canDrawOverlays(activity)) return
        val context = activity.applicationContext
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.END or Gravity.CENTER_VERTICAL }
        view = TextView(context).apply {
            setText(R.string.str_float_window)
            setBackgroundResource(R.color.colorPrimary)
            setTextColor(Color.WHITE)
            setOnClickListener {
                // The activity is started from the application context, which is why
                // FLAG_ACTIVITY_NEW_TASK is needed; REORDER_TO_FRONT brings an existing instance
                // forward instead of stacking a new one.
                context.startActivity(Intent(context, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT))
            }
        }
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(view, params)
    }

    fun hide(context: Context) {
        // Goes through the application context's window manager, the same one show added through;
        // with nothing shown it only sets the field to null again.
        view?.let { (context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(it) }
        view = null
    }
}
