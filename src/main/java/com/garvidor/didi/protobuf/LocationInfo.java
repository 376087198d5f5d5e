/*
 * Immutable Wire protobuf message for one location fix: longitude and latitude as required
 * doubles, plus an optional coordinate type, source string, accuracy, direction, speed, altitude
 * and two unsigned 64-bit times. Builder gathers the values, and its build() checks the required
 * fields before the private constructor forwards everything to the public ten-argument
 * constructor. That public constructor checks nothing itself. equals compares all ten fields, and
 * hashCode folds them in tag order 1 to 10 with multiplier 37, caching the result in the base
 * class.
 */
package com.garvidor.didi.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LocationInfo extends Message {
    public static final String DEFAULT_SOURCE = "";
    /**
     * DEFAULT_LNG, DEFAULT_LAT, DEFAULT_ACCURACY, DEFAULT_DIRECTION and DEFAULT_SPEED are one
     * shared Double 0.0 object, and DEFAULT_TIME and DEFAULT_ELAPSED_TIME one Long 0. The
     * constructor never puts these in place of null.
     */
    public static final Double DEFAULT_LNG = Double.valueOf(0.0d);
    public static final Double DEFAULT_LAT = DEFAULT_LNG;
    public static final CoordinateType DEFAULT_COORDINATE_TYPE = CoordinateType.BD_09;
    public static final Double DEFAULT_ACCURACY = DEFAULT_LAT;
    public static final Double DEFAULT_DIRECTION = DEFAULT_ACCURACY;
    public static final Double DEFAULT_SPEED = DEFAULT_DIRECTION;
    public static final Float DEFAULT_ALTITUDE = Float.valueOf(0.0f);
    public static final Long DEFAULT_TIME = Long.valueOf(0L);
    public static final Long DEFAULT_ELAPSED_TIME = DEFAULT_TIME;
    @ProtoField(tag = 5, type = Datatype.DOUBLE)
    public final Double accuracy;
    @ProtoField(tag = 8, type = Datatype.FLOAT)
    public final Float altitude;
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final CoordinateType coordinateType;
    @ProtoField(tag = 6, type = Datatype.DOUBLE)
    public final Double direction;
    /**
     * UINT64 is held in a signed Long, so values above Long.MAX_VALUE show up here as negative
     * numbers; the same holds for time.
     */
    @ProtoField(tag = 10, type = Datatype.UINT64)
    public final Long elapsedTime;
    /**
     * Marked REQUIRED: Builder.build() runs checkRequiredFields over lat and lng, but the public
     * constructor accepts null for both.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.DOUBLE)
    public final Double lat;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.DOUBLE)
    public final Double lng;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String source;
    @ProtoField(tag = 7, type = Datatype.DOUBLE)
    public final Double speed;
    @ProtoField(tag = 9, type = Datatype.UINT64)
    public final Long time;

    public static final class Builder extends Message.Builder<LocationInfo> {
        public Double accuracy;
        public Float altitude;
        public CoordinateType coordinateType;
        public Double direction;
        public Long elapsedTime;
        public Double lat;
        public Double lng;
        public String source;
        public Double speed;
        public Long time;

        public Builder accuracy(Double value) {
            this.accuracy = value;
            return this;
        }

        public Builder altitude(Float value) {
            this.altitude = value;
            return this;
        }

        public Builder direction(Double value) {
            this.direction = value;
            return this;
        }

        public Builder lat(Double value) {
            this.lat = value;
            return this;
        }

        public Builder lng(Double value) {
            this.lng = value;
            return this;
        }

        public Builder source(String value) {
            this.source = value;
            return this;
        }

        public Builder speed(Double value) {
            this.speed = value;
            return this;
        }

        public Builder elapsedTime(Long value) {
            this.elapsedTime = value;
            return this;
        }

        public Builder time(Long value) {
            this.time = value;
            return this;
        }

        public Builder coordinateType(CoordinateType value) {
            this.coordinateType = value;
            return this;
        }

        public Builder() {
        }

        /**
         * Starts a builder from an existing fix to make a modified copy. With a null message every
         * field stays null, and build() still requires lat and lng to be set.
         */
        public Builder(LocationInfo message) {
            super(message);
            if (message != null) {
                this.lng = message.lng;
                this.lat = message.lat;
                this.coordinateType = message.coordinateType;
                this.source = message.source;
                this.accuracy = message.accuracy;
                this.direction = message.direction;
                this.speed = message.speed;
                this.altitude = message.altitude;
                this.time = message.time;
                this.elapsedTime = message.elapsedTime;
            }
        }

        @Override
        public LocationInfo build() {
            // Must run before construction, because the constructor path performs no
            // required-field check of its own.
            checkRequiredFields();
            return new LocationInfo(this);
        }
    }

    public LocationInfo(Double lng, Double lat, CoordinateType coordinateType, String source, Double accuracy, Double direction, Double speed, Float altitude, Long time, Long elapsedTime) {
        this.lng = lng;
        this.lat = lat;
        this.coordinateType = coordinateType;
        this.source = source;
        this.accuracy = accuracy;
        this.direction = direction;
        this.speed = speed;
        this.altitude = altitude;
        this.time = time;
        this.elapsedTime = elapsedTime;
    }

    private LocationInfo(Builder builder) {
        // Order is lng, lat, coordinateType, source, then the numeric fields, matching the public
        // constructor. Many neighbouring parameters are Doubles, so a swap here would compile and
        // silently mix up values.
        this(builder.lng, builder.lat, builder.coordinateType, builder.source, builder.accuracy, builder.direction, builder.speed, builder.altitude, builder.time, builder.elapsedTime);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof LocationInfo)) {
            return false;
        }
        LocationInfo other = (LocationInfo) o;
        // A difference in any one of the ten fields, even an optional one such as source or
        // altitude, makes two fixes with the same coordinates unequal.
        if (!equals(this.lng, other.lng) || !equals(this.lat, other.lat) || !equals(this.coordinateType, other.coordinateType) || !equals(this.source, other.source) || !equals(this.accuracy, other.accuracy) || !equals(this.direction, other.direction) || !equals(this.speed, other.speed) || !equals(this.altitude, other.altitude) || !equals(this.time, other.time) || !equals(this.elapsedTime, other.elapsedTime)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Zero marks "not computed", so a fix whose hash folds to 0 is recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        // Double.hashCode mixes the value's bits, so 0.0 and -0.0 hash differently. coordinateType
        // is an enum with an identity hash, so the result can vary between runs when it is set.
        int hashCode = ((this.lng != null ? this.lng.hashCode() : 0) * 37) + (this.lat != null ? this.lat.hashCode() : 0);
        if (this.coordinateType != null) {
            fieldHash = this.coordinateType.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode * 37) + fieldHash;
        if (this.source != null) {
            fieldHash = this.source.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode * 37) + fieldHash;
        if (this.accuracy != null) {
            fieldHash = this.accuracy.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode * 37) + fieldHash;
        if (this.direction != null) {
            fieldHash = this.direction.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode * 37) + fieldHash;
        if (this.speed != null) {
            fieldHash = this.speed.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode * 37) + fieldHash;
        if (this.altitude != null) {
            fieldHash = this.altitude.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode * 37) + fieldHash;
        if (this.time != null) {
            fieldHash = this.time.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode * 37) + fieldHash;
        if (this.elapsedTime != null) {
            fieldHash = this.elapsedTime.hashCode();
        } else {
            fieldHash = 0;
        }
        // Example: lng 0.0 and lat 0.0 with everything else null give 0 at every step, since
        // Double 0.0 hashes to 0. The final value is 0 and is therefore never cached.
        result = (hashCode * 37) + fieldHash;
        this.hashCode = result;
        return result;
    }
}
