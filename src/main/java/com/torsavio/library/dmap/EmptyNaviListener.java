/*
 * Implements every callback of DNaviContract.DMapNaviListener with an empty body, so registering
 * it ignores all navigation events: speech, arrival, remaining distance and time, speed, parallel
 * roads, day and night changes, zoom and crossing enlargement. A listener that extends this class
 * only needs to override the events it cares about and inherits no-ops for the rest.
 */
package com.torsavio.library.dmap;

import com.dmap.api.nav.DNaviContract;
import com.dmap.api.nav.model.DiDiTtsText;
import com.dmap.api.nav.model.NavSpeedInfo;
import com.dmap.api.nav.model.ParallelRoadInfo;
import com.dmap.api.u520c;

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
    public void onLeftDistanceAndTime(int distance, int time) {

    }

    @Override
    public void onSpeedChange(@u520c NavSpeedInfo navSpeedInfo) {

    }

    @Override
    public void onParallelRoad(@u520c ParallelRoadInfo parallelRoadInfo) {

    }

    @Override
    public void onDayNightChange(boolean night) {

    }

    @Override
    public void onZoomStatusChange(boolean zoomed, int level) {

    }

    @Override
    public void onShowCrossingEnlargement() {

    }

    @Override
    public void onHideCrossingEnlargement() {

    }
}
