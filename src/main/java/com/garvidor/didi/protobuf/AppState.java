package com.garvidor.didi.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Wire encodes the number from getValue; the one constant is also the field's default, hence 0.
 */
public enum AppState implements ProtoEnum {
    FOREGROUND_ACTIVE(0);

    private final int value;

    AppState(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
