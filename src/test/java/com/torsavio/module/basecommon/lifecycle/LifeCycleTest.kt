/*
 * Tests that LifeCycleComponentContainer, observing a LifecycleRegistry, passes create, start,
 * stop and destroy to its components but not resume or pause. Also tests that MapViewLifeCycle
 * moves a MapView through resume, pause, stop and destroy.
 */
package com.torsavio.module.basecommon.lifecycle

import androidx.lifecycle.Lifecycle.State.*
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.dmap.api.maps.MapView
import com.torsavio.library.dmap.MapDelegate
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
class LifeCycleTest {
    /**
     * The registry needs the owner and the owner returns the registry, so reg is lateinit and set
     * in init.
     */
    private lateinit var reg: LifecycleRegistry
    private val owner = LifecycleOwner { reg }

    init {
        reg = LifecycleRegistry(owner)
    }

    @Test
    fun containerForwardsCreateStartStopDestroyOnly() {
        val log = mutableListOf<String>()
        val c = LifeCycleComponentContainer<LifeCycleComponent>()
        // Each proxy logs every call as name.method and returns null.
        fun comp(n: String, act: (String) -> Unit = {}) = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LifeCycleComponent::class.java)) { _, m, _ ->
            log += "$n.${m.name}"; act(m.name); null
        } as LifeCycleComponent
        // b is added during a's onCreate, so it misses onCreate but gets every later event.
        c.addComponent("a", comp("a") { if (it == "onCreate") c.addComponent("b", comp("b")) })
        reg.addObserver(c)
        reg.currentState = RESUMED
        reg.currentState = DESTROYED
        c.refreshComponent("b")
        // An unknown key is ignored.
        c.refreshComponent("x")
        assertEquals(listOf("a.onCreate", "a.onStart", "b.onStart", "a.onStop", "b.onStop", "a.onDestroy", "b.onDestroy", "b.onRefresh"), log)
    }

    @Test
    fun mapViewFollowsLifecycle() {
        val mv = MapView()
        reg.addObserver(MapViewLifeCycle(MapDelegate(mv)))
        // Each state is applied in turn and the map state is read after it.
        assertEquals(listOf(MapView.State.RESUMED, MapView.State.PAUSED, MapView.State.STOPPED, MapView.State.DESTROYED),
            listOf(RESUMED, STARTED, CREATED, DESTROYED).map { reg.currentState = it; mv.state })
        assertTrue(mv.released)
    }
}
