package com.torsavio.module.business.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.torsavio.module.basecommon.constant.Constant

/**
 * Tells the listener when the system volume changes: the system's volume broadcast gives
 * onVolumeChanged, a change of the system settings (where the volumes are kept) gives
 * onVolumeSettingsChanged. Listens from construction until release.
 */
class VolumeChangeHelper(private val context: Context) {
    private var listener: OnVolumeChangeListener? = null

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            listener?.onVolumeChanged()
        }
    }

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            listener?.onVolumeSettingsChanged()
        }
    }

    init {
        context.registerReceiver(receiver, IntentFilter(Constant.BroadcastActions.VOLUME_CHANGED_ACTION))
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
    }

    fun setOnVolumeChangeListener(listener: OnVolumeChangeListener) {
        this.listener = listener
    }

    fun release() {
        listener = null
        context.unregisterReceiver(receiver)
        context.contentResolver.unregisterContentObserver(observer)
    }

    interface OnVolumeChangeListener {
        fun onVolumeChanged()

        fun onVolumeSettingsChanged()
    }
}
