package com.torsavio.module.business.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dmap.api.UserDataManager
import com.torsavio.module.basecommon.LxApi
import com.torsavio.module.basecommon.request.WorkStatusRequest
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.torsavio.module.business.ui.activity.MainActivity
import com.venus.library.baselibrary.http.ApiError
import com.venus.library.baselibrary.http.LxHttpUtil
import com.venus.library.tts.SpeechManager
import com.venus.library.tts.config.Scene

/**
 * Goes online and offline through the API and hands each outcome to the home screen.
 */
class HandleWorkViewModel : ViewModel() {
    private val api by lazy { LxHttpUtil.create(LxApi::class.java) }
    private val curServingOrder = MutableLiveData<OrderEntity?>()
    private val onlineSuccess = MutableLiveData<Boolean>()
    private val errorResultData = MutableLiveData<ApiError?>()
    private val offlineResultData = MutableLiveData<Boolean>()
    private val errorMessage = MutableLiveData<String>()
    private val showProtocol = MutableLiveData<String>()

    fun attachView(activity: MainActivity) {
        setActive(true)
    }

    fun getCurServingOrder(): LiveData<OrderEntity?> = curServingOrder
    fun onlineSuccess(): LiveData<Boolean> = onlineSuccess
    fun getErrorResultData(): LiveData<ApiError?> = errorResultData
    fun getOfflineResultData(): LiveData<Boolean> = offlineResultData
    fun getErrorMessage(): LiveData<String> = errorMessage
    fun showProtocol(): LiveData<String> = showProtocol

    /**
     * Asks the API to go online (online) or offline; manual when the driver asked for it. A
     * protocol to sign comes back instead of a status; an order to serve comes back with status 2.
     */
    fun handleWorkStatus(activity: MainActivity, manual: Boolean, online: Boolean, useTts: Boolean) {
        LxHttpUtil.exec(api.updateWorkStatus(WorkStatusRequest(online, manual)), activity, successListener = {
            if (!active) return@exec
            val protocol = it?.protocol
            if (protocol != null) {
                showProtocol.value = protocol
                return@exec
            }
            it?.order?.let { order -> curServingOrder.value = order }
            setWorkStatus(it?.status, online)
            if (useTts) SpeechManager.speak(if (online) "出车成功" else "收车成功", Scene.Application)
        }, errorListener = {
            if (active) errorMessage.value = it
        }, apiErrorListener = {
            if (active) errorResultData.value = it
        })
    }

    fun stopWork(activity: MainActivity, ttsFeedback: Boolean) {
        handleWorkStatus(activity, true, false, ttsFeedback)
    }

    /** Applies a work status (0 offline, 1 online, 2 on service) and reports the online or offline result. */
    fun setWorkStatus(status: Int?, online: Boolean) {
        when (status) {
            0 -> UserDataManager.getInstance().setOffline()
            1 -> UserDataManager.getInstance().setOnline()
            2 -> curServingOrder.value?.let { UserDataManager.getInstance().setOnService(it) }
        }
        if (online) onlineSuccess.value = true else offlineResultData.value = true
    }

    companion object {
        private var active = false

        fun setActive(active: Boolean) {
            this.active = active
        }
    }
}
