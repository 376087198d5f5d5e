/*
 * Mutable route planning settings whose priority, mode and tolerance start at -1 until a setter
 * replaces them; the points list stays null until setPoints is called.
 */
package com.torsavio.library.map.entity;

import com.dmap.api.u520c;

import java.util.List;

/**
 * 路线规划配置
 */
public final class RouteConfig {
    private int priority = -1;
    private int mode = -1;
    private float tolerance = -1f;

    @u520c
    private List<LatLon> points;

    public final int getPriority() {
        return this.priority;
    }

    @u520c
    public final List<LatLon> getPoints() {
        return this.points;
    }

    public final float getTolerance() {
        return this.tolerance;
    }

    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are seen through getPoints.
     */
    public final void setPoints(@u520c List<LatLon> points) {
        this.points = points;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setTolerance(float tolerance) {
        this.tolerance = tolerance;
    }
}
