/*
 * Keeps one device-location session running and sends each accepted fix to the cache, the TCP
 * upload and LocationStore. requestLocation starts the library's interval updates and a one-minute
 * staleness check. Each callback either shows a settings dialog and clears locating, passes a fix
 * through onLocationChanged, or counts a failure. Restarts (stop, then start again after three
 * seconds) come from too many failures, too many identical fixes or a stale cached fix. The class
 * is its own LifecycleOwner, and destroy() ends its timers and leaves a fresh CREATED lifecycle so
 * it can be used again.
 */
package com.torsavio.module.basecommon.utils.location

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dmap.api.CacheModel
import com.dmap.api.DialogUtil
import com.dmap.api.HuaweiLocationUtil
import com.torsavio.module.basecommon.R
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.basecommon.tcp.TcpUtil
import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.http.extens.async
import com.venus.library.http.extens.bindLifecycle
import com.venus.library.location.baidu.LocationManager
import com.venus.library.location.baidu.util.LogUtil
import com.venus.library.location.baidu.util.Logger
import com.venus.library.location.common.entity.VenusLocation
import com.venus.library.location.common.util.LocationUtil
import com.venus.library.permission.PermissionManager
import com.venus.library.permission.utils.ManuallyPermission
import com.venus.library.util.app.ActivityLifecycleManager
import com.venus.library.util.device.RomUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 定位辅助类
 * 百度定位
 */
class LocationHelper : LifecycleOwner {
    private val TAG = "LocationHelper"

    private var lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Guards requestLocation against starting twice; it is cleared by destroy(), by a failed GPS
     * or permission check and by the dialog codes, but not by restartLocation.
     */
    private var locating = false//是否正在定位

    init {
        // Every value posted to gpsEnabled becomes the isSetting argument, so true forces a new
        // start even while locating is set. LiveData.observeForever must run on the main thread,
        // so the first use of instance has to happen there.
        LocationStore.instance.gpsEnabled.observeForever {
            requestLocation(it)
        }
        // Brings the registry to CREATED, the state from which destroy() later sends ON_DESTROY.
        create()
    }

    private fun stopLocation() {
        LogUtil.write("LocationHelper#stopLocation")
        LocationManager.getInstance(BaseApplication.appContext).stopLocation()
    }

    private fun showGpsSettingDialog() {
        // Each dialog appears only when an activity is in the foreground; otherwise the call does
        // nothing. The right button only closes the dialog.
        ActivityLifecycleManager.foregroundActivity?.apply {
            val title = getString(R.string.str_gps_per_hint)
            val leftText = getString(R.string.btn_go_setting)
            val rightText = getString(R.string.btn_cancel)
            // The left button opens the system location settings.
            DialogUtil.showDialog(this, title, leftText, rightText, { ManuallyPermission.gotoLocationSetting(this) }, { })
        }
    }

    private fun showOpenLocationDialog() {
        ActivityLifecycleManager.foregroundActivity?.apply {
            val title = getString(R.string.str_location_per_hint)
            val leftText = getString(R.string.btn_open)
            val rightText = getString(R.string.btn_cancel)
            DialogUtil.showDialog(this, title, leftText, rightText, {
                // Asks for ACCESS_FINE_LOCATION from the foreground activity when the user taps
                // the left button.
                PermissionManager.getInstance()
                    .requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, false) { }
            }, { })
        }
    }

    private fun showLocationSettingDialog() {
        ActivityLifecycleManager.foregroundActivity?.apply {
            val title = getString(R.string.str_location_per_hint)
            val leftText = getString(R.string.btn_go_setting)
            val rightText = getString(R.string.btn_cancel)
            // The left button opens this app's detail settings page.
            DialogUtil.showDialog(this, title, leftText, rightText, { ManuallyPermission.gotoAppDetailSettingIntent(this) }, { })
        }
    }

    private fun restartLocation() {
        LogUtil.write("LocationHelper#restartLocation")
        // Stops first, then starts again three seconds later; a destroy() in between drops the
        // pending start. locating is left as it is.
        stopLocation()
        Observable.just(1)
            .delay(3, TimeUnit.SECONDS)
            .async()
            .bindLifecycle(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                startLocation()
            }
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    private var periodicCheck: Disposable? = null

    private fun startPeriodicCheck() {
        // Each requestLocation that passes its guard replaces the 1-minute check. It ends at
        // ON_DESTROY.
        periodicCheck?.dispose()
        periodicCheck = Observable.interval(1, TimeUnit.MINUTES)
            .async()
            .bindLifecycle(this, Lifecycle.Event.ON_DESTROY)
            .subscribe {
                // A fix older than MAX_LOCATION_AGE_MS is therefore caught at the next one-minute
                // tick.
                restartIfStale()
            }
    }

    private fun restartIfStale() {
        val cacheLocation = CacheModel.instance.location
        if (cacheLocation != null) {
            // Compares the device clock with the device time of the last stored fix. For example, a
            // fix stamped T checked at T+61000 restarts. If no fix is stored, nothing restarts.
            if (System.currentTimeMillis() - cacheLocation.deviceTime > MAX_LOCATION_AGE_MS) {
                LogUtil.write("LocationHelper#重启定位服务 MAX_LOCATION_TIME")
                restartLocation()
            }
        }
    }

    fun destroy() {
        // Ends every subscription bound to ON_DESTROY: the periodic check and any pending delayed
        // restart.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        // The helper outlives this session: a fresh lifecycle lets the next destroy() dispose again.
        lifecycleRegistry = LifecycleRegistry(this)
        create()
        stopLocation()
        // Clearing the flag lets the next requestLocation pass its guard.
        locating = false
    }

    /**
     * Counts consecutive fixes that repeat the cached latitude, longitude and locationTime.
     */
    private var sameLocationCount = 0//相似次数

    private fun startLocation(isSetting: Boolean = false) {
        // With isSetting the application context is used; otherwise the foreground activity if
        // there is one.
        val ctx = if (isSetting) {
            BaseApplication.appContext
        } else {
            ActivityLifecycleManager.foregroundActivity ?: BaseApplication.appContext
        }

        val appContext = ctx.applicationContext

        //判断是否开启GPS模块
        if (!LocationUtil.gpsIsOpen(ctx)) {
            // Without GPS nothing is requested and locating is cleared, so a later requestLocation
            // can retry.
            locating = false
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限列表
            val permissions = LocationUtil.setupPermissions(false)
            permissions.forEach {
                // A single permission that is not granted stops the start.
                if (ctx.checkCallingOrSelfPermission(it) != PackageManager.PERMISSION_GRANTED) {
                    locating = false
                    return
                }
            }
        }

        // Updates arrive every LOCATION_INTERVAL_MS. On Huawei devices,
        // HuaweiLocationUtil.fixLocation runs after every callback, whatever its code.
        LocationManager.getInstance(ctx)
            .mockEnable(false)
            .setLogger(NoOpLogger())
            .requestLocationInterval(
                LOCATION_INTERVAL_MS,
                100,
                null
            ) { callback ->
                callback.onLocationChanged { code, location ->
                    when (code) {
                        -3 -> {
                            //没有开启位置权限(Android 6.0及以上需要动态申请ACCESS_FINE_LOCATION)
                            showLocationSettingDialog()
                            // The three negative codes show a dialog and clear locating, so the
                            // next requestLocation is not blocked by the guard.
                            locating = false
                        }
                        -2 -> {
                            //未给予打开定位的权限(Android 6.0及以上需要动态申请ACCESS_FINE_LOCATION)
                            showOpenLocationDialog()
                            locating = false
                        }
                        -1 -> {
                            //未开启GPS
                            showGpsSettingDialog()
                            locating = false
                        }
                        0 -> {
                            //定位成功
                            location?.apply {
                                // A success code with a null location does nothing.
                                onLocationChanged(location)
                            }
                        }
                        1 -> {
                            //定位失败
                            handleLocationFail(code)
                        }
                        else -> {
                            //定位失败
                            handleLocationFail(code)
                        }
                    }

                    if (RomUtil.isHuawei()) {
                        //华为机型
                        HuaweiLocationUtil.fixLocation(appContext)
                    }
                }
            }
    }

    private fun onLocationChanged(location: VenusLocation) {
        // Any success resets the failure streak, even when the fix is dropped below.
        failCount = 0
        // A fix without a city code takes the cached one, or the default location's if the cache
        // has none.
        if (location.cityCode.isNullOrEmpty()) {
            val cityCode = CacheModel.instance.location?.cityCode

            location.cityCode = if (cityCode.isNullOrEmpty()) {
                CacheModel.instance.defaultLocation.cityCode
            } else {
                cityCode
            }
        }

        CacheModel.instance.location?.apply {
            // Fixes closer than MIN_LOCATION_GAP_MS to the cached one are dropped: cached at 10000
            // and new at 11500 gives 1500, so it returns without caching or uploading.
            if ((location.deviceTime - this.deviceTime) < MIN_LOCATION_GAP_MS) {
                return
            }

            // Only exact equality on all three fields counts as a repeat; any difference resets
            // the streak.
            if (location.latitude == this.latitude && location.longitude == this.longitude && location.locationTime == this.locationTime) {
                sameLocationCount++
            } else {
                sameLocationCount = 0
            }

            // The 61st consecutive repeat restarts the library and drops that fix.
            if (sameLocationCount > MAX_SAME_LOCATION_COUNT) {
                restartLocation()
                sameLocationCount = 0
                return
            }
        }

        try {
            location.mark = LocationMarkUtil.getMark(location)
        } catch (e: Exception) {
            // keep the location without a mark
        }
        // The stored fix becomes the reference for the gap, repeat and staleness checks; postValue
        // then delivers it to LocationStore observers on the main thread.
        CacheModel.instance.location = location
        com.venus.library.log.LogUtil.e("CacheModel.instance.location = $location")

        TcpUtil.instance.uploadLocation(location)

        LocationStore.instance.location.postValue(location)
    }

    private var failCount = 0

    private fun handleLocationFail(error: Int) {
        com.venus.library.log.LogUtil.e(TAG, "locationFail error = $error")
        LogUtil.write("LocationHelper#locationFail@error = $error")
        // The 21st failure since the last success restarts the library and starts a new count.
        failCount++
        if (failCount > MAX_FAIL_COUNT) {
            restartLocation()
            failCount = 0
        }
    }

    fun create() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    private fun sendGpsSignalBroadcast(isKeep: Boolean) {
        BaseApplication.appContext.sendBroadcast(Intent().apply {
            action = Constant.BroadcastActions.GPS_SIGNAL_CHANGED
            putExtra("gps", if (isKeep) 4 else 3)
        })
    }

    @Synchronized
    fun requestLocation(isSetting: Boolean = false) {
        // Synchronized so that concurrent calls cannot both pass the guard; isSetting skips the
        // guard, so both the start and the periodic check run again.
        if (!locating || isSetting) {
            locating = true
            startLocation(isSetting)
            startPeriodicCheck()
        }
    }

    fun restartIfStaleAfter(millis: Long) {
        val cacheLocation = CacheModel.instance.location
        if (cacheLocation != null) {
            // Same test as restartIfStale but with an age the caller gives; if no fix is stored,
            // nothing restarts.
            if (System.currentTimeMillis() - cacheLocation.deviceTime > millis) {
                LogUtil.write("LocationHelper#重启定位服务 10000L ")
                restartLocation()
            }
        }
    }

    /**
     * Handed to LocationManager.setLogger in startLocation.
     */
    class NoOpLogger : Logger {
        override fun write(msg: String) {
            // location library logs are discarded
        }
    }

    companion object {
        /**
         * A restart needs more failures or repeats than these limits allow, not just as many.
         */
        private const val MAX_LOCATION_AGE_MS = 60000
        private const val MAX_SAME_LOCATION_COUNT = 60
        private const val MAX_FAIL_COUNT = 20
        private const val MIN_LOCATION_GAP_MS = 2000L
        const val LOCATION_INTERVAL_MS = 3000L

        /**
         * Created on first access, which also registers the gpsEnabled observer.
         */
        @JvmStatic
        val instance: LocationHelper by lazy { LocationHelper() }
    }
}
