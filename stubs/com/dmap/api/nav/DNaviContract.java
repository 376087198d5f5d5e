// Stand-in for the vendor navigation SDK's contract (not served by any registry): the events a navigation session reports.
package com.dmap.api.nav;

import com.dmap.api.nav.model.DiDiTtsText;
import com.dmap.api.nav.model.NavSpeedInfo;
import com.dmap.api.nav.model.ParallelRoadInfo;

public interface DNaviContract {
    interface DMapNaviListener {
        void onTtsCallback(DiDiTtsText text);

        void onNaviViewClose();

        void onArriveDestination();

        void onLeftDistanceAndTime(int distance, int time);

        void onSpeedChange(NavSpeedInfo info);

        void onParallelRoad(ParallelRoadInfo info);

        void onDayNightChange(boolean night);

        void onZoomStatusChange(boolean zoomed, int level);

        void onShowCrossingEnlargement();

        void onHideCrossingEnlargement();
    }
}
