/*
 * Ties a MapDelegate to the lifecycle: start, resume, pause and stop are passed on, and destroy
 * releases the delegate and then destroys it. With a null delegate every callback only logs.
 */
package com.torsavio.module.basecommon.lifecycle

import androidx.lifecycle.LifecycleOwner
import com.torsavio.library.dmap.MapDelegate

class MapViewLifeCycle(private val mapDelegate: MapDelegate?) : DefaultLifeCycleComponent() {
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // release runs before onDestroy on the same delegate.
        mapDelegate?.release()
        mapDelegate?.onDestroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        mapDelegate?.onPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        mapDelegate?.onResume()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        mapDelegate?.onStart()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        mapDelegate?.onStop()
    }
}
