/*
 * Immutable Wire protobuf message reporting client state: a user id, a network type, a duration,
 * session and device ids, the app state and page, a count, and a repeated list of LocationInfo
 * entries. Builder collects fields through chained setters. Its build() hands them to the public
 * nine-argument constructor, which passes the location list through Message.immutableCopyOf before
 * storing it. Builder(ClientStateReport) starts a builder from an existing report for editing.
 * equals and hashCode walk all nine fields in tag order 1 to 9, and the hash is cached once it
 * comes out nonzero.
 */
package com.garvidor.didi.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ClientStateReport extends Message {
    public static final AppPage DEFAULT_APP_PAGE = AppPage.OTHERS;
    public static final AppState DEFAULT_APP_STATE = AppState.FOREGROUND_ACTIVE;
    public static final Integer DEFAULT_UID = Integer.valueOf(0);
    /**
     * DEFAULT_UID, DEFAULT_DURATION and DEFAULT_COUNT all refer to the same Integer 0 object. The
     * constructor applies none of these defaults, so an unset field stays null.
     */
    public static final Integer DEFAULT_DURATION = DEFAULT_UID;
    public static final Integer DEFAULT_COUNT = DEFAULT_DURATION;
    public static final String DEFAULT_DEVICE_ID = "";
    public static final List<LocationInfo> DEFAULT_LOCATIONS = Collections.emptyList();
    public static final NetworkState DEFAULT_NETWORK = NetworkState.NET_WIFI;
    public static final String DEFAULT_SESSION_ID = "";
    @ProtoField(tag = 7, type = Datatype.ENUM)
    public final AppPage appPage;
    @ProtoField(tag = 6, type = Datatype.ENUM)
    public final AppState appState;
    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer count;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String deviceId;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer duration;
    /**
     * The only repeated field; each element is a nested LocationInfo message, whose builder
     * requires lat and lng.
     */
    @ProtoField(label = Label.REPEATED, messageType = LocationInfo.class, tag = 9)
    public final List<LocationInfo> locations;
    @ProtoField(tag = 2, type = Datatype.ENUM)
    public final NetworkState network;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String sessionId;
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer uid;

    public static final class Builder extends Message.Builder<ClientStateReport> {
        public AppPage appPage;
        public AppState appState;
        public Integer count;
        public String deviceId;
        public Integer duration;
        public List<LocationInfo> locations;
        public NetworkState network;
        public String sessionId;
        public Integer uid;

        public Builder duration(Integer value) {
            this.duration = value;
            return this;
        }

        public Builder uid(Integer value) {
            this.uid = value;
            return this;
        }

        public Builder deviceId(String value) {
            this.deviceId = value;
            return this;
        }

        public Builder network(NetworkState value) {
            this.network = value;
            return this;
        }

        public Builder sessionId(String value) {
            this.sessionId = value;
            return this;
        }

        public Builder count(Integer value) {
            this.count = value;
            return this;
        }

        public Builder appState(AppState value) {
            this.appState = value;
            return this;
        }

        public Builder appPage(AppPage value) {
            this.appPage = value;
            return this;
        }

        /**
         * The list is passed through the base builder's checkForNulls before it is stored.
         */
        public Builder locations(List<LocationInfo> value) {
            this.locations = Builder.checkForNulls(value);
            return this;
        }

        public Builder() {
        }

        public Builder(ClientStateReport message) {
            super(message);
            if (message != null) {
                this.uid = message.uid;
                this.network = message.network;
                this.duration = message.duration;
                this.sessionId = message.sessionId;
                this.deviceId = message.deviceId;
                this.appState = message.appState;
                this.appPage = message.appPage;
                this.count = message.count;
                // Only the list goes through a helper here; the other fields are Integer, String
                // and enum values, which are immutable and can be shared as they are.
                this.locations = Message.copyOf(message.locations);
            }
        }

        @Override
        public ClientStateReport build() {
            return new ClientStateReport(this);
        }
    }

    public ClientStateReport(Integer uid, NetworkState network, Integer duration, String sessionId, String deviceId, AppState appState, AppPage appPage, Integer count, List<LocationInfo> locations) {
        this.uid = uid;
        this.network = network;
        this.duration = duration;
        this.sessionId = sessionId;
        this.deviceId = deviceId;
        this.appState = appState;
        this.appPage = appPage;
        this.count = count;
        this.locations = Message.immutableCopyOf(locations);
    }

    private ClientStateReport(Builder builder) {
        // Argument order must match the public constructor, uid first and locations last. Three
        // neighbouring Integers and two Strings share types, so swapping two of them would still
        // compile and silently mix up values.
        this(builder.uid, builder.network, builder.duration, builder.sessionId, builder.deviceId, builder.appState, builder.appPage, builder.count, builder.locations);
        // Called after the fields are set, so the Message base class can take over whatever else
        // the builder holds.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClientStateReport)) {
            return false;
        }
        ClientStateReport o = (ClientStateReport) obj;
        // All nine fields must match. locations is compared as a List, so the same fixes in a
        // different order make two reports unequal.
        if (!(equals(this.uid, o.uid) && equals(this.network, o.network) && equals(this.duration, o.duration) && equals(this.sessionId, o.sessionId) && equals(this.deviceId, o.deviceId) && equals(this.appState, o.appState) && equals(this.appPage, o.appPage) && equals(this.count, o.count) && equals(this.locations, o.locations))) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Zero doubles as "not cached", so a report whose hash comes out as 0 is rehashed on every
        // call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each step multiplies by 37 and adds the next field's hash, with null counting as 0 and
        // int overflow wrapping. With every scalar field null and an empty locations list (List
        // hashCode 1), the result is 0*37+1 = 1.
        int hashCode = ((this.uid != null ? this.uid.hashCode() : 0) * 37) + (this.network != null ? this.network.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.duration != null ? this.duration.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.sessionId != null ? this.sessionId.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.deviceId != null ? this.deviceId.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.appState != null ? this.appState.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.appPage != null ? this.appPage.hashCode() : 0);
        hashCode = (hashCode * 37) + (this.count != null ? this.count.hashCode() : 0);
        // a missing repeated field hashes as 1
        result = (hashCode * 37) + (this.locations != null ? this.locations.hashCode() : 1);
        this.hashCode = result;
        return result;
    }
}
