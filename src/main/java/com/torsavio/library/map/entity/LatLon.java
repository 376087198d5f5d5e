/*
 * Immutable latitude and longitude pair with bitwise value equality, a matching hash, a zero check
 * and copy helpers. getLat2 and getLon2 return the same fields as getLat and getLon.
 */
package com.torsavio.library.map.entity;

import com.dmap.api.u3acf;
import com.dmap.api.u520c;

public final class LatLon {
    private final double lat;
    private final double lon;

    @Override
    public boolean equals(@u520c Object other) {
        boolean result;
        if (this != other) {
            compare:
            {
                if (other instanceof LatLon) {
                    LatLon latLon = (LatLon) other;
                    // Compares bit patterns rather than using ==, so 0.0 and -0.0 count as
                    // different while NaN equals NaN, which keeps equals consistent with hashCode.
                    if (Double.doubleToLongBits(this.lat) ==
                            Double.doubleToLongBits(latLon.lat) &&
                            Double.doubleToLongBits(this.lon) ==
                                    Double.doubleToLongBits(latLon.lon)) {
                        break compare;
                    }
                }

                result = false;
                return result;
            }
        }

        result = true;
        return result;
    }

    @Override
    public int hashCode() {
        // Folds each coordinate's high bits into its low bits, as Double.hashCode does
        long latBits = Double.doubleToLongBits(this.lat);
        long lonBits = Double.doubleToLongBits(this.lon);
        // Equals 31 * (31 + h(lat)) + h(lon); for lat 0.0 and lon 0.0 both bit patterns are 0,
        // giving 31 * 31 = 961.
        return ((int) (latBits ^ (latBits >>> 32)) + 31) * 31 + (int) (lonBits ^ (lonBits >>> 32));
    }

    @Override
    @u3acf
    public String toString() {
        return "LatLon: lat=" + this.lat + ",lon=" + this.lon;
    }

    public final boolean hasZeroCoordinate() {
        boolean result;
        // True when either coordinate is 0.0 or -0.0; a NaN coordinate is not counted as zero.
        if (this.lat != 0.0F && this.lon != 0.0F) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    public final double getLon2() {
        return this.lon;
    }

    public final double getLat2() {
        return this.lat;
    }

    // Bits in mask select which arguments fall back to the values of latLon
    public static LatLon copy$default(LatLon latLon, double lat, double lon, int mask,
            Object marker) {
        // Mask 1 keeps the old lat and mask 2 keeps the old lon; for example, a mask of 3 returns
        // a new LatLon with both values taken from latLon.
        if ((mask & 1) != 0) {
            lat = latLon.lat;
        }

        if ((mask & 2) != 0) {
            lon = latLon.lon;
        }

        return latLon.copy(lat, lon);
    }

    public final double getLon() {
        return this.lon;
    }

    public final double getLat() {
        return this.lat;
    }

    public LatLon(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    @u3acf
    public final LatLon copy(double lat, double lon) {
        return new LatLon(lat, lon);
    }
}
