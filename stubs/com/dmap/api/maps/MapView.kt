// Stand-in for the vendor map SDK's map view (not served by any registry): draws no map, records the lifecycle state its host drives it to.
package com.dmap.api.maps

class MapView {
    enum class State { CREATED, STARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

    var state = State.CREATED
        private set

    /** True once release has dropped the map's resources. */
    var released = false
        private set

    fun onStart() {
        state = State.STARTED
    }

    fun onResume() {
        state = State.RESUMED
    }

    fun onPause() {
        state = State.PAUSED
    }

    fun onStop() {
        state = State.STOPPED
    }

    fun onDestroy() {
        state = State.DESTROYED
    }

    fun release() {
        released = true
    }
}
