package com.garvidor.didi.protobuf;

import com.squareup.wire.ProtoEnum;

/**
 * Wire encodes the number from getValue; the one constant is also the field's default, hence 0.
 */
public enum CoordinateType implements ProtoEnum {
    BD_09(0);

    private final int value;

    CoordinateType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }
}
