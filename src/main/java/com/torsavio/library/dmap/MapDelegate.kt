package com.torsavio.library.dmap

import com.dmap.api.maps.MapView

/**
 * Passes its host's lifecycle on to the map view.
 */
class MapDelegate(private val mapView: MapView) {
    fun onStart() = mapView.onStart()

    fun onResume() = mapView.onResume()

    fun onPause() = mapView.onPause()

    fun onStop() = mapView.onStop()

    fun onDestroy() = mapView.onDestroy()

    fun release() = mapView.release()
}
