/*
 * Runs as a started service: each start command creates a low-importance channel and moves the
 * service to the foreground with an ongoing notification titled with the app's label. start and
 * stop drive it from any Context.
 */
package com.torsavio.module.business.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

/**
 * Keeps the driver app in the foreground with an ongoing notification while the home screen runs.
 */
class ForegroundService : Service() {
    /**
     * Binding is refused, so the service is only started and stopped.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start, and creating a channel that already exists with the same id does
        // not add a second one.
        val channel = NotificationChannel("driver", "driver", NotificationManager.IMPORTANCE_LOW)
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        val notification = Notification.Builder(this, "driver").setContentTitle(applicationInfo.loadLabel(packageManager))
            .setSmallIcon(android.R.drawable.ic_dialog_info).setOngoing(true).build()
        // Uses the same id 1 each time, so repeated starts keep one notification.
        startForeground(1, notification)
        // If the system kills the service, it may recreate it and call this again with a null
        // intent, which this code does not read.
        return START_STICKY
    }

    companion object {
        fun start(context: Context) {
            context.startService(Intent(context, ForegroundService::class.java))
        }

        fun stop(context: Context) {
            context.stopService(Intent(context, ForegroundService::class.java))
        }
    }
}
