// Stand-in for the maker's base library (not served by any registry): the signed-in driver,
// stored as JSON under Constant.StorageKeys.USER by the sign-in, which is not rebuilt here.
package com.venus.library.baselibrary.entity

class UserEntity(
    var uid: String = "",
    var token: String = "",
    var driverNo: String = "",
    var cityCode: String = "",
    var driverStatus: Int = DriverStatus.NORMAL.state
) {
    @JvmField
    var newMessage: Boolean = false

    fun setNewMessageType(newMessage: Boolean) {
        this.newMessage = newMessage
    }

    enum class WorkStatus {
        ONLINE, OFFLINE, ON_SERVICE, UNKNOWN_PASSIVE, UNKNOWN_INITIATIVE
    }

    enum class DriverStatus(val state: Int) {
        NORMAL(1)
    }
}
