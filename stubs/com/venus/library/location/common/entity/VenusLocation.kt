// Stand-in for the maker's location library (not served by any registry): one location fix.
package com.venus.library.location.common.entity

data class VenusLocation(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var cityCode: String? = null,
    /** Device clock when the fix arrived, in ms. */
    var deviceTime: Long = 0L,
    /** Time of the fix itself, in ms. */
    var locationTime: Long = 0L,
    var speed: Float = 0f,
    var bearing: Float = 0f,
    var accuracy: Float = 0f,
    var mark: String? = null
)
