/*
 * Builds the location messages sent over the Netty connection. Each public creator fixes a type
 * code and work status and hands them to create. create puts the user, the location fix and any
 * extra pairs into a map and turns it into JSON with a Moshi map adapter. The Context parameters
 * are not read.
 */
package com.torsavio.module.basecommon.tcp

import android.content.Context
import com.squareup.moshi.Types
import com.torsavio.module.basecommon.response.order.OrderEntity
import com.venus.library.baselibrary.entity.UserEntity
import com.venus.library.location.common.entity.VenusLocation
import com.venus.library.netty.data.NettyMsgEntity
import com.venus.library.util.storage.SPUtil

/** Location upload messages for the push connection: one type per work state, a JSON body. */
@Suppress("UNUSED_PARAMETER")
object LocationMsgFactory {
    const val TYPE_OFFLINE_LOCATION = 101
    const val TYPE_ONLINE_LOCATION = 102
    const val TYPE_ON_SERVICE_LOCATION = 103

    /**
     * Built once, on first use, from SPUtil's shared Moshi, and typed as String to any value so
     * mixed numbers and strings serialize together.
     */
    private val adapter by lazy {
        SPUtil.moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
    }

    fun createOfflineMsg(context: Context, user: UserEntity, location: VenusLocation) =
        create(TYPE_OFFLINE_LOCATION, user, location, UserEntity.WorkStatus.OFFLINE)

    fun createOnlineMsg(context: Context, user: UserEntity, location: VenusLocation) =
        create(TYPE_ONLINE_LOCATION, user, location, UserEntity.WorkStatus.ONLINE)

    /**
     * Only the on-service message adds orderNo and orderStatus, taken from the order.
     */
    fun createOnServiceMsg(context: Context, order: OrderEntity, user: UserEntity, location: VenusLocation) =
        create(TYPE_ON_SERVICE_LOCATION, user, location, UserEntity.WorkStatus.ON_SERVICE,
            "orderNo" to order.orderNo, "orderStatus" to order.orderStatus)

    private fun create(
        type: Int, user: UserEntity, location: VenusLocation, state: UserEntity.WorkStatus, vararg extra: Pair<String, Any?>
    ): NettyMsgEntity {
        // The extra pairs come last, and mapOf keeps the last value for a repeated key, so an
        // extra with a base key's name replaces it. cityCode falls back to the user's when the fix
        // has none.
        val body = mapOf(
            "uid" to user.uid, "driverNo" to user.driverNo, "workStatus" to state.name,
            "lat" to location.latitude, "lng" to location.longitude, "time" to location.locationTime,
            "speed" to location.speed, "bearing" to location.bearing,
            "cityCode" to (location.cityCode ?: user.cityCode), "mark" to location.mark, *extra
        )
        // The type code tells the receiver which work state the JSON body describes.
        return NettyMsgEntity(type, adapter.toJson(body))
    }
}
