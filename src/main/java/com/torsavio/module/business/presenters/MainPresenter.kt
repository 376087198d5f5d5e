/*
 * Runs the driver app's main screen. attachView requests location permission and connects to TCP,
 * audio monitoring and background services, then starts several one-off HTTP loads. It also wires
 * LiveData observers on HandleWorkViewModel so that work-status results refresh the activity.
 * refreshStatus queries either the server work status or the current order, and most outcomes of
 * either path call notifyUpdateCheck, which wakes the thread that checkAppUpdate parked on lock.
 * EventBus subscriptions are registered in initServices and removed in release; they react to
 * messages, start and stop actions, foreground and background switches, and order cancellations.
 * Shared state lives mostly in the UserDataManager singleton, plus the tired, audioUploaded and
 * isFirst flags and the single restore-order dialog.
 */
package com.torsavio.module.business.presenters

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import androidx.annotation.GuardedBy
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.dmap.api.CleanManager
import com.dmap.api.KeepAliveHelper
import com.dmap.api.OrderConverter
import com.dmap.api.UserDataManager
import com.torsavio.module.basecommon.LxApi
import com.torsavio.module.basecommon.config.ConfigHelper
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.basecommon.constant.ResultCodeGroup.ResultCodes
import com.torsavio.module.basecommon.config.NavSettingConfig
import com.torsavio.module.basecommon.config.NavType
import com.torsavio.module.basecommon.entity.MessageEntity
import com.torsavio.module.basecommon.event.EventFlags
import com.torsavio.module.basecommon.event.EventMarker
import com.torsavio.module.basecommon.event.EventTypes
import com.torsavio.module.basecommon.event.EventUtils
import com.torsavio.module.basecommon.event.GetuiClientIdEvent
import com.torsavio.module.basecommon.event.MainAction
import com.torsavio.module.basecommon.event.OrderCancelledEvent
import com.torsavio.module.basecommon.event.OrderCancelledProcessingEvent
import com.torsavio.module.basecommon.event.UnReadMsgEvent
import com.torsavio.module.basecommon.extens.formatTailNo
import com.torsavio.module.basecommon.extens.safeString
import com.torsavio.module.basecommon.request.UpdateDriverClientRequest
import com.torsavio.module.basecommon.response.OssTtsBean
import com.torsavio.module.basecommon.response.driver.QueryToolsResponse
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.torsavio.module.basecommon.service.GlobalEventReceiver
import com.torsavio.module.basecommon.tasks.AudioRecorderMonitor
import com.torsavio.module.basecommon.tcp.TcpUtil
import com.torsavio.module.basecommon.utils.location.LocationHelper
import com.torsavio.module.business.R
import com.torsavio.module.business.service.CheckOrderStatusIntentService
import com.torsavio.module.business.service.ForegroundService
import com.torsavio.module.business.toptip.AppLifecycleMonitor
import com.torsavio.module.business.toptip.TopTipManager
import com.torsavio.module.business.ui.activity.MainActivity
import com.torsavio.module.business.ui.window.FloatWindowManager
import com.torsavio.module.business.utils.PermissionUtil
import com.torsavio.module.business.viewmodel.HandleWorkViewModel
import com.dorrenor.widget.toast.ToastUtil
import com.venus.library.appupdate.AppUpdate
import com.venus.library.baselibrary.base.BaseApplication
import com.venus.library.baselibrary.cache.BuildInfoCacheModel
import com.venus.library.baselibrary.config.EnvConfigManager
import com.venus.library.baselibrary.entity.UserEntity
import com.venus.library.baselibrary.event.NoticeDriveEvent
import com.venus.library.baselibrary.http.LxHttpUtil
import com.venus.library.baselibrary.utils.GlobalTool
import com.venus.library.baselibrary.utils.JumpUtil
import com.venus.library.baselibrary.utils.UmengUtil
import com.venus.library.log.LogUtil
import com.venus.library.recoder.AudioRecorderManager
import com.venus.library.recoder.entity.UploadTtsLog
import com.venus.library.tts.SpeechManager
import com.venus.library.tts.config.Scene
import com.venus.library.tts.config.TtsConfig
import com.venus.library.util.app.ActivityLifecycleManager
import com.venus.library.util.concurrent.GlobalExecutor
import com.venus.library.util.storage.SPUtil
import com.venus.venus.logserver.LogServer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * activity is a var because setActivity can swap it; every later call that uses the field, rather
 * than a parameter, targets the newest instance.
 */
class MainPresenter(private var activity: MainActivity, private val api: LxApi) {
    /**
     * Stays null until observeViewModel runs, and every use goes through ?., so calls made before
     * attachView are silent no-ops.
     */
    private var handleWorkViewModel: HandleWorkViewModel? = null
    /**
     * The one dialog that offers to restore an in-service order; showOrderInService reuses it
     * while it is showing, and orderCancelled dismisses it.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * Set to true by onTired and cleared by queryDriverTired, so the next online or offline result
     * fetches the tired tips once.
     */
    private var tired = false
    /**
     * Becomes true on the first real upload; after that, uploadAudio only refreshes STS.
     */
    private var audioUploaded = false
    private var inBackground: Boolean =false
    /**
     * Monitor shared by checkAppUpdate, which waits on it, and notifyUpdateCheck, which notifies
     * it.
     */
    private val lock = Object()
    /**
     * Ensures that the full checkUpdate path runs at most once per presenter.
     */
    private var isFirst = true

    fun attachView(activity: MainActivity, viewModel: HandleWorkViewModel) {
        // Location is requested only inside the permission callback, after the grant.
        PermissionUtil.requestLocationPermission(activity) {
            LocationHelper.instance.requestLocation()
        }

        observeViewModel(viewModel)
        this.handleWorkViewModel?.attachView(activity)
        loadTools(activity)
        loadAds()
        queryNavigationEnableState()
        queryHealthReport()
        TcpUtil.instance.bind(activity)
        AudioRecorderMonitor.bindService(api, activity)
        // Service start, EventBus registration and the TTS config request run on the executor
        // tagged TAG, not on the caller's thread.
        GlobalTool.getExecutor(TAG).submit(Runnable {
            initServices(activity)
        })
        loadTtsConfig()
        UserDataManager.getInstance().queryIsWithdraw()
    }

    fun loadTtsConfig() {
        // Any response resets the flag to false, then turns it back on if any entry matches this
        // driver's brand number and city, has ttsType "1", and has platform "ALL" or "Android".
        // Example: for a driver with brand A in city X, the entries [A/X/"1"/"iOS", A/X/"1"/"ALL"]
        // turn it on through the second entry. initTts runs after success or failure.
        api.downloadOssTtsConfig("https://file-store.example/app_extra/driver_speaker_config/driverSpeakerConfigTMP20220622.json")?.enqueue(object :Callback<List<OssTtsBean>>{
            override fun onResponse(
                call: Call<List<OssTtsBean>>,
                response: Response<List<OssTtsBean>>
            ) {
                // The reset comes before the scan so that a true value left from an earlier call
                // cannot survive a list with no match.
                UserDataManager.getInstance().setUseBaiduTts(false)
                val ttsBeans = response.body()
                if (ttsBeans !=null) {
                    for (it in ttsBeans) {
                        // A match only ever sets the flag to true, so one matching entry is
                        // enough, wherever it sits in the list.
                        if(UserDataManager.getInstance().getBranderNo() == it.branderNo && UserDataManager.getInstance().getDriverInfo().cityCode == it.cityCode && it.ttsType == "1" && (it.platform == "ALL" || it.platform =="Android")) {
                            UserDataManager.getInstance().setUseBaiduTts(true)
                        }
                    }
                }
                // Also reached for an error response whose body is null; in that case the flag
                // stays false.
                initTts(activity)
            }

            override fun onFailure(call: Call<List<OssTtsBean>>, t: Throwable) {
                // On a transport failure the flag keeps whatever value it had before this call.
                initTts(activity)
            }
        })
    }

    /**
     * Launched in the activity's lifecycleScope, so the 3000 ms delay is cancelled if the activity
     * is destroyed. If no city code is cached when the delay ends, nothing is requested.
     */
    private fun queryNavigationEnableState() {
        activity.lifecycleScope.launch {
            delay(3000)
            val cityCode = UserDataManager.getInstance().getLastLocation()?.cityCode
            if (cityCode != null) {
                LxHttpUtil.exec(api.queryNavigationEnableState(cityCode), activity, successListener = {
                    if (it != null) {
                        val enable = it.otherNevigationSwitchEnable
                        // Only an explicit false changes settings; a null or true switch leaves
                        // the stored config untouched.
                        if (enable != null && !enable) {
                            // Fall back to the built-in navigation when other navigation apps are disabled
                            val config = SPUtil.getObject(Constant.StorageKeys.NAV_SETTING_CONFIG, NavSettingConfig::class.java)
                            config?.navType = NavType.INSIDE
                            // The INSIDE assignment applies only to a config that was already
                            // stored; with none stored, a default NavSettingConfig is saved
                            // instead.
                            SPUtil.saveObject(Constant.StorageKeys.NAV_SETTING_CONFIG, config ?: NavSettingConfig())
                        }
                    }
                }, errorListener = {

                }, apiErrorListener = {

                })
            }
        }
    }

    /**
     * The comparison with true maps a null response or a null enable to false.
     */
    private fun queryHealthReport() {
        LxHttpUtil.exec(api.queryHealthReportRule(), activity, successListener = {
            UserDataManager.getInstance().setHealthReportRuleShow(it?.enable==true)
        }, errorListener = {

        }, apiErrorListener = {

        })

    }

    /**
     * activity!! throws if it is null. The credentials come from BuildInfoCacheModel, the last
     * TtsConfig argument is the engine flag set in loadTtsConfig, and the trailing lambda shows a
     * toast when SpeechManager reports an init failure.
     */
    private fun initTts(activity: Activity?) {
        // The log server gets one of two engine labels, chosen by the same flag, plus the driver
        // number.
        LogServer.updateConfig(UploadTtsLog(if (UserDataManager.getInstance().useBaiduTts()) "百度" else "系统", UserDataManager.getInstance().getDriverInfo().driverNo))
        val config = TtsConfig(
            BuildInfoCacheModel.getInstance()
                .getBuildInfo("TTS_APP_ID"),
            BuildInfoCacheModel.getInstance()
                .getBuildInfo("TTS_APP_KEY"),
            BuildInfoCacheModel.getInstance()
                .getBuildInfo("TTS_APP_SECRET"),
            BuildInfoCacheModel.getInstance()
                .getBuildInfo("TTS_SN"),
            false,
            UserDataManager.getInstance().useBaiduTts())
        SpeechManager.init (activity!!, config) {
            ToastUtil.showShort("语音播放功能异常，请重启APP重试")
        }


    }

    /**
     * Whatever the request returns, including null, goes straight to showMessages.
     */
    fun loadMessages(activity: MainActivity) {
        LxHttpUtil.exec(api.getMessageList(1, 1), activity, successListener = {
            activity.showMessages(it)
        }, errorListener = {

        }, apiErrorListener = {

        })
    }

    /**
     * A null summary is ignored, so the screen keeps its previous values.
     */
    fun loadTodaySummary() {
        LxHttpUtil.exec(api.getTodaySummary(), activity, successListener = {
            if (it != null) {
                activity.showTodaySummary(it)
            }
        }, errorListener = {

        }, apiErrorListener = {

        })
    }

    /**
     * Status 1 marks the driver online, 0 offline and 2 on service; any other value changes
     * nothing locally, but refreshWorkStatus still runs. Status 2 is the only success case that
     * skips notifyUpdateCheck. Example: status 2 with orderStatus 3 restores the order and shows
     * the dialog. Status 2 with orderStatus 9, or null, posts OrderCancelledEvent with status 9,
     * which orderCancelled then acts on.
     */
    private fun queryWorkStatus(activity: MainActivity) {
        LxHttpUtil.exec(api.queryDriverWorkStatus(), activity, successListener = {
            uploadAudio(listOf(it?.orderNo.safeString()))
            if (it != null) {
                if (it.status != 2) {
                    notifyUpdateCheck()
                }
                when (it.status) {
                    1 -> {
                        UserDataManager.getInstance().setOnline()
                    }
                    0 -> {
                        UserDataManager.getInstance().setOffline()
                    }
                    2 -> {
                        if (it.orderStatus.isOrderStatusActive()) {
                            val orderEntity = OrderConverter.toOrderEntity(it)
                            UserDataManager.getInstance().setOnService(orderEntity)
                            showOrderInService(activity, orderEntity)
                        } else {
                            // The ?: 9 fallback gives a null order status a non-active value, so
                            // orderCancelled does not return early.
                            EventBus.getDefault().post(OrderCancelledEvent(it.orderNo, null, it.orderStatus ?: 9))
                        }
                    }
                }
            } else {
                notifyUpdateCheck()
                UserDataManager.getInstance().setUnknown()
            }
            activity.refreshWorkStatus()
        }, errorListener = {
            notifyUpdateCheck()
            ConfigHelper.updateSts()
            UserDataManager.getInstance().setUnknown()
            activity.refreshWorkStatus()
        }, apiErrorListener = {
            notifyUpdateCheck()
            ConfigHelper.updateSts()
            UserDataManager.getInstance().setUnknown()
            activity.refreshWorkStatus()
        })
    }

    /**
     * Only the values 1 to 4 count as active; null and every other value give false.
     */
    private fun Int?.isOrderStatusActive(): Boolean {
        return this == 1 || this == 2 || this==3 || this == 4
    }

    /**
     * An order whose orderNo is empty is treated as no order, and then the audio upload receives
     * an empty list. On that path and on errors, the stored work status is re-applied.
     */
    private fun queryCurrentOrders(activity: MainActivity) {
        LxHttpUtil.exec(api.currentOrders(), activity, successListener = {
            uploadAudio(if (it?.orderNo.isNullOrEmpty()) emptyList() else listOf(it?.orderNo.safeString()))
            if (it != null && it.orderNo.isNotEmpty()) {
                UserDataManager.getInstance().setOnService(it)
                showOrderInService(activity, it)
            } else {
                // No order in service (none, or an empty orderNo).
                notifyUpdateCheck()
                // No order entity is passed here, so a stored ON_SERVICE status is left exactly as
                // it is.
                applyWorkStatus(UserDataManager.getInstance().getWorkStatus())
            }
        }, errorListener = {
            notifyUpdateCheck()
            ConfigHelper.updateSts()
            applyWorkStatus(UserDataManager.getInstance().getWorkStatus())
        }, apiErrorListener = {
            notifyUpdateCheck()
            ConfigHelper.updateSts()
            applyWorkStatus(UserDataManager.getInstance().getWorkStatus())
        })
    }

    /**
     * Re-applies ONLINE or OFFLINE through UserDataManager's setters; ON_SERVICE changes only when
     * an order entity is supplied; other statuses are ignored.
     */
    private fun applyWorkStatus(
        curWorkStatus: UserEntity.WorkStatus,
        curServingOrderEntity: OrderEntity? = null
    ) {
        when (curWorkStatus) {
            UserEntity.WorkStatus.ONLINE -> {
                UserDataManager.getInstance().setOnline()
            }
            UserEntity.WorkStatus.OFFLINE -> {
                UserDataManager.getInstance().setOffline()
            }
            UserEntity.WorkStatus.ON_SERVICE -> {
                if (curServingOrderEntity != null) {
                    UserDataManager.getInstance().setOnService(curServingOrderEntity)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Skips destroyed or finishing activities, and does nothing while the dialog is already
     * showing, so repeated calls never stack dialogs.
     */
    private fun showOrderInService(activity: MainActivity, orderEntity: OrderEntity) {
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        if (alertDialog == null || !alertDialog!!.isShowing) {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            builder.setMessage(activity.getString(R.string.str_restore_on_service))
            // The positive button is created with a null listener, and the real listener is
            // attached after show(). With this setup the dialog does not close on its own when
            // tapped; it closes only after the location permission check passes.
            builder.setPositiveButton(activity.getString(R.string.btn_confirm), null)
            builder.setCancelable(false)
            alertDialog = builder.create()
            alertDialog?.show()
            alertDialog?.apply {
                getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener {
                    PermissionUtil.checkLocationPermission(activity, false) {
                        alertDialog?.dismiss()
                        val bundle = Bundle()
                        // The order number is passed to the /order/operation route under
                        // ORDER_NO_EXTRA.
                        bundle.putString("ORDER_NO_EXTRA", orderEntity.orderNo)
                        JumpUtil.gotoPath("/order/operation", bundle = bundle)
                        // Clearing the field lets the next call build a fresh dialog.
                        alertDialog = null
                    }
                }
            }
        }
    }

    /**
     * On the first call, if no OSS bucket name is configured yet, STS is refreshed first and the
     * upload runs in its callback. Once audioUploaded is set, later calls only refresh STS.
     */
    private fun uploadAudio(audios: List<String>) {
        if (!audioUploaded) {
            if (EnvConfigManager.getOssBucketName().isEmpty()) {
                ConfigHelper.updateSts {
                    uploadAllAudio(audios)
                }
            } else {
                uploadAllAudio(audios)
            }
        } else {
            ConfigHelper.updateSts()
        }
    }

    private fun uploadAllAudio(audios: List<String>) {
        // The flag is set before the upload starts.
        audioUploaded = true
        AudioRecorderManager.getInstance().uploadAllAudio(audios)
    }


    /**
     * Runs on the executor thread. Registering with EventBus twice throws, so GlobalEventReceiver
     * is registered only when it is not registered already. The TTS config request passes a null
     * context, and its result is stored in UserDataManager.
     */
    private fun initServices(activity: MainActivity) {
        ForegroundService.start(activity)
        KeepAliveHelper.start()

        EventBus.getDefault().register(this)
        if(!EventBus.getDefault().isRegistered(GlobalEventReceiver)) {
            EventBus.getDefault().register(GlobalEventReceiver)
        }

        LxHttpUtil.exec(api.ttsConfig(), null, false, successListener = {
            it?.let {
                UserDataManager.getInstance().updateTTsConfig(it)
            }
        }, errorListener = {
            LogUtil.e(it)
        }, apiErrorListener = {
            LogUtil.e(it)
        })
    }

    /**
     * The request with argument 3 feeds showBanner right away; the request with argument 2 feeds
     * showAds 1500 ms later, inside the activity's lifecycleScope.
     */
    private fun loadAds() {
        LxHttpUtil.exec(api.getAds(3), activity, successListener = {
            if (it != null) {
                UmengUtil.stat(R.string.umeng_get_banner)
                activity.showBanner(it)
            }
        }, errorListener = {

        }, apiErrorListener = {

        })
        activity.lifecycleScope.launch {
            delay(1500)
            LxHttpUtil.exec(api.getAds(2), activity, successListener = {
                if (it != null) {
                    activity.showAds(it)
                }
            }, errorListener = {

            }, apiErrorListener = {

            })
        }
    }

    private fun queryDriverTired() {
        // The flag is cleared before the request, so later results skip the tips until onTired
        // sets it again.
        tired = false
        // canCancel is false here, unlike the other requests in this class.
        LxHttpUtil.exec(api.queryDriverTired(), activity, canCancel = false, successListener = {
            activity.showTiredTips(it)
        }, errorListener = {
        }, apiErrorListener = {
        })
    }

    /**
     * Starts a new thread that blocks on lock until notifyUpdateCheck runs, then switches to the
     * UI thread for the update check. Object.notify wakes only a thread that is already waiting,
     * and each notify wakes at most one of them.
     */
    fun checkAppUpdate() {
        // Waits until the work status query has finished before checking for updates
        Thread {
            synchronized(lock) {
                lock.wait()
                activity.runOnUiThread {
                    var appUpdate: AppUpdate = AppUpdate.instance()
                    // The first check, made while no update info is cached, uses checkUpdate;
                    // every later check uses checkForceUpdate.
                    if (isFirst && appUpdate.appUpdateInfo == null) {
                        appUpdate.checkUpdate(activity, false)
                        isFirst = false
                    } else {
                        appUpdate.checkForceUpdate(activity, false, false)
                    }
                }
            }

        }.start()
    }

    /**
     * Every caller in this class reaches here from a request callback.
     */
    @GuardedBy("lock")
    private fun notifyUpdateCheck() {
        synchronized(lock) {
            lock.notify()
        }
    }

    /**
     * Undoes attachView and initServices: it unbinds TCP and audio monitoring, stops and then
     * releases speech, stops the services, unregisters from EventBus, hides the float window and
     * shuts down GlobalExecutor. GlobalEventReceiver is unregistered only if it is still
     * registered.
     */
    fun release(context: Context) {
        TcpUtil.instance.unbind(context)
        KeepAliveHelper.stop()
        SpeechManager.stop()
        SpeechManager.release()
        LocationHelper.instance.destroy()
        TopTipManager.getInstance().release()
        ForegroundService.stop(context)
        UserDataManager.getInstance().release()
        EventBus.getDefault().unregister(this)
        if(EventBus.getDefault().isRegistered(GlobalEventReceiver)) {
            EventBus.getDefault().unregister(GlobalEventReceiver)
        }
        FloatWindowManager.hide(context)
        HandleWorkViewModel.setActive(false)
        GlobalExecutor.destroy()
        AudioRecorderMonitor.unBindService()
    }

    /**
     * Differs from startHandleWork only in the arguments it passes to handleWorkStatus, and it
     * also forwards useTts; both run only after the location permission check passes.
     */
    fun startWork(activity: MainActivity, useTts: Boolean = false) {
        PermissionUtil.checkLocationPermission(activity, true) {
            handleWorkViewModel?.handleWorkStatus(activity, true, true, useTts)
        }
    }

    private fun startHandleWork(activity: MainActivity) {
        PermissionUtil.checkLocationPermission(activity, true) {
            handleWorkViewModel?.handleWorkStatus(activity, false, true, false)
        }
    }

    /**
     * Delegates to stopWork, passing ttsFeedback through.
     */
    fun updateWorkStatus(activity: MainActivity, ttsFeedback: Boolean = true) {
        handleWorkViewModel?.stopWork(activity, ttsFeedback)
    }

    /**
     * Every observer is tied to the lifecycle of the activity held at this moment; a later
     * setActivity does not move them.
     */
    private fun observeViewModel(handleWorkViewModel: HandleWorkViewModel?){
        this.handleWorkViewModel = handleWorkViewModel
        handleWorkViewModel?.getCurServingOrder()?.observe(activity, Observer {
            if (it != null) {
                showOrderInService(activity, it)
            }
        })
        // When an online or offline result arrives, the status display refreshes, and the tired
        // tips load if onTired fired since the last query.
        this.handleWorkViewModel?.onlineSuccess()?.observe(activity, Observer { result ->
            activity.refreshWorkStatus()
            if (tired) {
                queryDriverTired()
            }
        })
        this.handleWorkViewModel?.getErrorResultData()?.observe(activity, Observer {
            activity.apply {
                UserDataManager.getInstance().setUnknown()
                activity.refreshWorkStatus()
                when(it?.code){
                    // These three result codes suppress the toast; any other error shows its
                    // message, if it has one.
                    ResultCodes.CODE_102006, ResultCodes.CODE_102007, ResultCodes.CODE_102008 -> {

                    }
                    else ->{
                        it?.msg?.let { msg ->
                            ToastUtil.showToast(msg, 3)
                        }
                    }
                }
            }
        })
        this.handleWorkViewModel?.getOfflineResultData()?.observe(activity, Observer {
            activity.refreshWorkStatus()
            if (tired) {
                queryDriverTired()
            }
        })
        this.handleWorkViewModel?.getErrorMessage()?.observe(activity, Observer {
            ToastUtil.showToast(it, 3)
        })
        this.handleWorkViewModel?.showProtocol()?.observe(activity, Observer {
            // The emitted value is passed to the /app/secure_protocol route under
            // EXTRA_SECURE_PROTOCOL.
            JumpUtil.gotoPath("/app/secure_protocol", params = mapOf(Pair("EXTRA_SECURE_PROTOCOL", it)))
        })
    }

    private fun loadTools(activity: MainActivity) {
        LxHttpUtil.exec(api.queryTools(), activity, successListener = {
            val toolsResponses = if (it.isNullOrEmpty()) arrayListOf() else it.toMutableList()
            buildEtcTool()?.apply {
                // A list of up to 3 tools gains the extra tool; a longer list has its last entry
                // replaced. Example: 2 tools become 3, and 5 tools stay 5 with the fifth replaced.
                if (toolsResponses.size <= 3) {
                    toolsResponses.add(this)
                } else {
                    toolsResponses[toolsResponses.size - 1] = this
                }
                activity.showTools(toolsResponses)
            } ?: run {
                activity.showTools(toolsResponses)
            }
        }, errorListener = {

        }, apiErrorListener = {

        })
    }

    /**
     * Returns a tool only when the app's package name equals the fixed value; otherwise it returns
     * null, and loadTools shows the server list unchanged.
     */
    private fun buildEtcTool(): QueryToolsResponse? {
        return if (BaseApplication.appContext.packageName == "com.example.trip.driver") {
            QueryToolsResponse().apply {
                title = "0元领ETC"
                icon = "https://static.example/20211118/1637222068817_icon.png"
                skipId = "https://h5.etc.example/esa-h5/#/description?channelKey=CHANNEL_KEY_PLACEHOLDER&type=online&lx_exb=1"
                appCode = 100
            }

        } else {
            null
        }
    }

    /**
     * Forwards both values to the view model unchanged; does nothing before attachView.
     */
    fun setWorkStatus(status: Int?, online: Boolean) {
        handleWorkViewModel?.setWorkStatus(status, online)
    }

    /**
     * Refreshes the message area, flags a new message on the user entity, and shows the
     * new-message indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    fun onMessageReceived(messageEntity: MessageEntity) {
        activity.refreshMessage()
        //设置消息Type
        UserDataManager.getInstance().getUserEntity().setNewMessageType(true)
        //设置更新消息
        activity.showNewMessage()
    }

    /**
     * Any EventUtils event reloads the today summary; the event's content is not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    fun homePageDataReceiver(event: EventUtils) {
        loadTodaySummary()
    }

    /**
     * Reloads the latest message and refreshes the message area.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    fun systemMsgReceiver(event: EventMarker) {
        loadMessages(activity)
        activity.refreshMessage()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    fun onReceiveMainAction(mainAction: MainAction) {
        // ACTION_START goes through startWork. ACTION_START_DIRECTLY and ACTION_STOP first reset
        // the activity state; the stop passes false so that no TTS feedback is given.
        when (mainAction.action) {
            MainAction.Action.ACTION_START -> {
                //接受start
                startWork(activity)
            }
            MainAction.Action.ACTION_START_DIRECTLY -> {
                //接受start
                resetActivityState()
                startHandleWork(activity)
            }
            MainAction.Action.ACTION_STOP -> {
                resetActivityState()
                //接受stop
                updateWorkStatus(activity, false)
            }
            else -> {
            }
        }
    }

    /**
     * Restarts work through the same path as ACTION_START_DIRECTLY, but without resetting the
     * activity state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    fun noticeDrive(event: NoticeDriveEvent) {
            startHandleWork(activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    fun onUnReadMsgUpdate(event: UnReadMsgEvent) {
        activity.updateUnreadCount()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    fun onReceiveFront(eventType: AppLifecycleMonitor.EventType) {
        // Coming to the front runs CleanManager, hides the float window and clears the Navigation
        // speech barrier. Going to the back speaks a tip for ONLINE or ON_SERVICE only, then
        // always shows the float window.
        if (eventType.isFront()) {
                LogUtil.i(TAG, "app从后台切到前台")
                inBackground = false
                CleanManager.clean()
                FloatWindowManager.hide(activity)
                SpeechManager.clearBarrierForScene(Scene.Navigation)
        } else {
            LogUtil.i(TAG, "app从前台切到后台")
            inBackground = true
            when(UserDataManager.getInstance().getWorkStatus()){
                UserEntity.WorkStatus.ONLINE ->{
                    SpeechManager.speak(BaseApplication.appContext.getString(R.string.str_switch_to_background_online_tips), Scene.Application)
                }
                UserEntity.WorkStatus.ON_SERVICE -> {
                    SpeechManager.speak(BaseApplication.appContext.getString(R.string.str_switch_to_background_on_service_tips), Scene.Application)
                }
                else -> {
                }
            }
            FloatWindowManager.show(activity)
        }
    }

    /**
     * Only raises the flag; the event's content is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    fun onTired(event: EventFlags?) {
        tired = true
    }

    /**
     * sticky = true means a client id posted before initServices registered this presenter is
     * still delivered when registration happens. A null clientId sends nothing, and the server's
     * reply is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true, priority = 0)
    fun getuiClientId(event: GetuiClientIdEvent) {
        event.clientId?.apply {
            LxHttpUtil.exec(api.updateDriverClientId(UpdateDriverClientRequest(this)), activity, successListener = {

            }, errorListener = {

            }, apiErrorListener = {

            })
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    fun orderCancelled(event: OrderCancelledEvent) {
        // Active statuses (1 to 4) are ignored. Otherwise, the event acts only when it names the
        // order currently being served.
        if (event.orderStatus.isOrderStatusActive()) {
            return
        }
            var orderEntity = UserDataManager.getInstance().getCurServingOrder()
            if (orderEntity != null && orderEntity.orderNo  == event.orderNo) {
                // The sequence is: clear the order, post OrderCancelledProcessingEvent, dismiss
                // the restore dialog, reset the work status, speak the content, and restart work
                // when MainActivity is on top.
                UserDataManager.getInstance().clearOrder()
                EventBus.getDefault().post(OrderCancelledProcessingEvent(event.orderNo, event.content,  event.orderStatus))
                alertDialog?.apply {
                    if (isShowing) {
                        dismiss()
                    }
                }
                UserDataManager.getInstance().resetWorkStatus()
                event.content?.apply {
                    // When the whole content is the fixed prefix followed by four digits and
                    // optional text, it passes through formatTailNo before being spoken.
                    val content = if (Regex("尾号\\d{4}.*").matches(this)) this.formatTailNo() else this
                    SpeechManager.speak(content, Scene.Push, 5)
                }

                // Restarts work only when the top of the activity stack is MainActivity; when
                // another screen is on top, the driver stays in the reset state.
                if (ActivityLifecycleManager.activityStack.peek()?.javaClass == MainActivity::class.java) {
                    startHandleWork(activity)
                }
        }

    }

    /**
     * Any EventTypes event triggers an order status check through the intent service.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    fun tcpBindSuccess(event: EventTypes) {
        CheckOrderStatusIntentService.checkOrderStatus()
    }

    fun setActivity(activity: MainActivity) {
        this.activity = activity
    }

    fun getActivity(): MainActivity {
        return activity
    }

    /**
     * UNKNOWN_PASSIVE asks the server for the work status; every other status checks the current
     * order. Either way, messages reload and every activity except MainActivity is cleared from
     * the stack.
     */
    fun refreshStatus() {
        if (UserEntity.WorkStatus.UNKNOWN_PASSIVE == UserDataManager.getInstance().getWorkStatus()) {
            queryWorkStatus(activity)
        } else {
            queryCurrentOrders(activity)
        }
        loadMessages(activity)

        activity.refreshMessage()
        ActivityLifecycleManager.clearStackExcept(listOf(MainActivity::class.java))
    }

    private fun resetActivityState() {
        activity.resetState()
    }

    fun getApi(): LxApi {
        return api
    }

    companion object {
        /**
         * Used as the log tag and as the executor key in attachView.
         */
        private var TAG = "MainPresenter"
    }
}
