/*
 * Mutable route result: distance, time, description and the list of points, each set separately
 * after construction. The description and points stay null until they are set, and toString then
 * prints "null" for them.
 */
package com.torsavio.library.map.entity;

import com.dmap.api.u3acf;
import com.dmap.api.u520c;

import java.util.List;

public final class NavRoute {
    /**
     * Stored as a long while time is an int, so the two setters accept different ranges.
     */
    private long distance;
    private int time;

    @u520c
    private String description;
    @u520c
    private List<LatLon> points;

    @Override
    @u3acf
    public String toString() {
        return "NavRoute(distance=" + this.distance + ", time=" + this.time + ", description=" +
                this.description + ", points=" + this.points + ")";
    }

    public final long getDistance() {
        return this.distance;
    }

    public final void setDistance(long distance) {
        this.distance = distance;
    }

    public final int getTime() {
        return this.time;
    }

    @u520c
    public final List<LatLon> getPoints() {
        return this.points;
    }

    public final void setTime(int time) {
        this.time = time;
    }

    @u520c
    public final String getDescription() {
        return this.description;
    }

    public final void setDescription(@u520c String description) {
        this.description = description;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPoints.
     */
    public final void setPoints(@u520c List<LatLon> points) {
        this.points = points;
    }
}
