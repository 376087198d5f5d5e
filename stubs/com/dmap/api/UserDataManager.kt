// Stand-in for the maker's user data holder (not served by any registry). It is the one holder of
// the signed-in driver (read from storage under Constant.StorageKeys.USER), the work status and
// the order being served; UserInfoManager and AccountManager point at it.
package com.dmap.api

import com.torsavio.module.basecommon.LxApi
import com.torsavio.module.basecommon.constant.Constant
import com.torsavio.module.basecommon.response.TtsConfigResponse
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.venus.library.baselibrary.config.ParamConfig
import com.venus.library.baselibrary.entity.UserEntity
import com.venus.library.baselibrary.http.LxHttpUtil
import com.venus.library.location.common.entity.VenusLocation
import com.venus.library.util.storage.SPUtil

class UserDataManager private constructor() {
    private var workStatus = UserEntity.WorkStatus.UNKNOWN_PASSIVE
    private var curServingOrder: OrderEntity? = null
    private var useBaiduTts = false
    private var user: UserEntity? = null
    var ttsConfig: TtsConfigResponse? = null
        private set
    var withdrawEnabled = false
        private set
    var healthReportRuleShow = false
        private set

    fun getUserEntity(): UserEntity =
        user ?: (SPUtil.getObject(Constant.StorageKeys.USER, UserEntity::class.java) ?: UserEntity()).also { user = it }

    fun getUserInfo(): UserEntity = getUserEntity()

    fun getDriverInfo(): UserEntity = getUserEntity()

    fun isLogin(): Boolean = getUserEntity().token.isNotEmpty()

    fun canUploadLocation(): Boolean = isLogin()

    fun getBranderNo(): String = ParamConfig.brandNo

    fun getLastLocation(): VenusLocation? = CacheModel.instance.location

    fun getWorkStatus(): UserEntity.WorkStatus = workStatus

    fun setOnline() {
        workStatus = UserEntity.WorkStatus.ONLINE
    }

    fun setOffline() {
        workStatus = UserEntity.WorkStatus.OFFLINE
    }

    fun setUnknown() {
        workStatus = UserEntity.WorkStatus.UNKNOWN_PASSIVE
    }

    fun setOnService(order: OrderEntity) {
        curServingOrder = order
        workStatus = UserEntity.WorkStatus.ON_SERVICE
    }

    fun getCurServingOrder(): OrderEntity? = curServingOrder

    fun getOrderEntity(): OrderEntity? = curServingOrder

    fun clearOrder() {
        curServingOrder = null
    }

    /** After the served order ends the driver is back online. */
    fun resetWorkStatus() {
        if (workStatus == UserEntity.WorkStatus.ON_SERVICE) workStatus = UserEntity.WorkStatus.ONLINE
    }

    fun setUseBaiduTts(use: Boolean) {
        useBaiduTts = use
    }

    fun useBaiduTts(): Boolean = useBaiduTts

    fun updateTTsConfig(config: TtsConfigResponse) {
        ttsConfig = config
    }

    fun setHealthReportRuleShow(show: Boolean) {
        healthReportRuleShow = show
    }

    fun queryIsWithdraw() {
        LxHttpUtil.exec(LxHttpUtil.create(LxApi::class.java).queryIsWithdraw(), null, successListener = {
            withdrawEnabled = it == true
        })
    }

    /** The next read loads the stored driver again. */
    fun reloadUser() {
        user = null
    }

    /** Forgets the in-memory state; the next read loads the stored driver again. */
    fun release() {
        user = null
        curServingOrder = null
        workStatus = UserEntity.WorkStatus.UNKNOWN_PASSIVE
    }

    companion object {
        private val INSTANCE by lazy { UserDataManager() }

        @JvmStatic
        fun getInstance(): UserDataManager = INSTANCE
    }
}
