/*
 * Immutable protobuf message on the Wire runtime holding four optional fields: a process id, a
 * version string, an AppState and a name. Values arrive either through the public four-argument
 * constructor or through Builder, whose build() passes its fields to that constructor and then
 * registers itself with the base class via setBuilder. equals and hashCode cover the same four
 * fields in the order pid, version, state, name, which is also tag order 1 to 4, and the hash is
 * cached in the base class's hashCode field.
 */
package com.garvidor.didi.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AppStateMessage extends Message {
    /**
     * Wire default values; the constructor never substitutes them, so a field left unset stays
     * null.
     */
    public static final String DEFAULT_NAME = "";
    public static final Integer DEFAULT_PID = Integer.valueOf(0);
    public static final AppState DEFAULT_STATE = AppState.FOREGROUND_ACTIVE;
    public static final String DEFAULT_VERSION = "";
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer pid;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String name;
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final AppState state;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String version;

    public static final class Builder extends Message.Builder<AppStateMessage> {
        public String name;
        public Integer pid;
        public AppState state;
        public String version;

        public Builder version(String value) {
            this.version = value;
            return this;
        }

        public Builder pid(Integer value) {
            this.pid = value;
            return this;
        }

        public Builder state(AppState value) {
            this.state = value;
            return this;
        }

        public Builder name(String value) {
            this.name = value;
            return this;
        }

        public Builder() {
        }

        /**
         * Starts a builder from an existing message so it can be edited and rebuilt; a null
         * message leaves every field null.
         */
        public Builder(AppStateMessage message) {
            super(message);
            if (message != null) {
                this.pid = message.pid;
                this.version = message.version;
                this.state = message.state;
                this.name = message.name;
            }
        }

        @Override
        public AppStateMessage build() {
            return new AppStateMessage(this);
        }
    }

    public AppStateMessage(Integer pid, String version, AppState state, String name) {
        this.pid = pid;
        this.version = version;
        this.state = state;
        this.name = name;
    }

    private AppStateMessage(Builder builder) {
        this(builder.pid, builder.version, builder.state, builder.name);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        boolean equal = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof AppStateMessage)) {
            return false;
        }
        AppStateMessage other = (AppStateMessage) o;
        // Each field goes through the base class's two-argument equals, and the chain stops at the
        // first field that differs.
        if (!equals(this.pid, other.pid) || !equals(this.version, other.version) || !equals(this.state, other.state) || !equals(this.name, other.name)) {
            equal = false;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // A cached 0 means "not yet computed", so a message whose hash works out to 0, such as one
        // with every field null, is rehashed on each call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int fieldHash;
        // Example with pid 1 and the rest null: 1*37+0 = 37, then 37*37+0 = 1369, then 1369*37+0 =
        // 50653. Int overflow wraps, and enum hashes are identity based, so the result can differ
        // between runs when state is set.
        int hashCode = ((this.pid != null ? this.pid.hashCode() : 0) * 37) + (this.version != null ? this.version.hashCode() : 0);
        if (this.state != null) {
            fieldHash = this.state.hashCode();
        } else {
            fieldHash = 0;
        }
        hashCode = (hashCode * 37) + fieldHash;
        if (this.name != null) {
            fieldHash = this.name.hashCode();
        } else {
            fieldHash = 0;
        }
        result = (hashCode * 37) + fieldHash;
        this.hashCode = result;
        return result;
    }
}
