/*
 * Holds named components and forwards an owner's lifecycle events to them once the container is
 * observing that owner. Components are added by tag, and each forwarded event walks a copy of the
 * map. Only onCreate, onStart, onStop and onDestroy are forwarded, and refreshComponent reaches
 * one component by tag.
 */
package com.torsavio.module.basecommon.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.venus.library.log.LogUtil

class LifeCycleComponentContainer<T : LifeCycleComponent> : DefaultLifecycleObserver {
    private var TAG = "OrderFlowSyncOperator"
    /**
     * mutableMapOf keeps insertion order, so components get each event in the order their tags
     * were first added.
     */
    private val components = mutableMapOf<String, LifeCycleComponent>()

    override fun onCreate(owner: LifecycleOwner) {
        LogUtil.d(TAG, "onCreate")
        val currentComponents = components.toMap()
        // The loop walks a snapshot, so a callback may add components; they join from the next
        // event on.
        for ((key, component) in currentComponents) {
            // Skips a tag that has left the live map during the loop; if a tag is replaced
            // mid-loop, the component from the copy is still called.
            if (components.containsKey(key)) {
                component.onCreate(owner)
            }
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LogUtil.d(TAG, "onDestroy")
        val currentComponents = components.toMap()
        for ((key, component) in currentComponents) {
            if (components.containsKey(key)) {
                component.onDestroy(owner)
            }
        }
    }

    /**
     * Pause and resume are not forwarded, so components in this container, MapViewLifeCycle
     * included, never get them from here.
     */
    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
        LogUtil.d(TAG, "onStart")
        val currentComponents = components.toMap()
        for ((key, component) in currentComponents) {
            if (components.containsKey(key)) {
                component.onStart(owner)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        LogUtil.d(TAG, "onStop")
        val currentComponents = components.toMap()
        for ((key, component) in currentComponents) {
            if (components.containsKey(key)) {
                component.onStop(owner)
            }
        }
    }

    fun addComponents(map: Map<String, T>) {
        components.putAll(map)
    }

    /**
     * An existing tag is overwritten, and the old component gets no further events.
     */
    fun addComponent(tag: String, item: T) {
        components[tag] = item
    }

    fun refreshComponent(tag: String) {
        // An unknown tag does nothing.
        components[tag]?.onRefresh()
    }
}
