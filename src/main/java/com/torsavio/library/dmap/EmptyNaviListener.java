package com.torsavio.library.dmap;

import com.dmap.api.nav.DNaviContract;
import com.dmap.api.nav.model.DiDiTtsText;
import com.dmap.api.nav.model.NavSpeedInfo;
import com.dmap.api.nav.model.ParallelRoadInfo;
import com.dmap.api.u520c;

/**
 * Every callback is a no-op, so a subclass overrides only the navigation events it cares about and
 * ignores the rest.
 */
public class EmptyNaviListener implements DNaviContract.DMapNaviListener {
    @Override
    public void onTtsCallback(@u520c DiDiTtsText diDiTtsText) {

    }

    @Override
    public void onNaviViewClose() {
    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onLeftDistanceAndTime(int i, int i2) {

    }

    @Override
    public void onSpeedChange(@u520c NavSpeedInfo navSpeedInfo) {

    }

    @Override
    public void onParallelRoad(@u520c ParallelRoadInfo parallelRoadInfo) {

    }

    @Override
    public void onDayNightChange(boolean b) {

    }

    @Override
    public void onZoomStatusChange(boolean b, int i) {

    }

    @Override
    public void onShowCrossingEnlargement() {

    }

    @Override
    public void onHideCrossingEnlargement() {

    }
}
