package com.torsavio.library.dmap;

import com.torsavio.library.map.entity.Pos;

/**
 * Maps each {@link Pos} constant to the case index used when switching on it.
 */
public final class PosSwitchMap {
    /**
     * Indexed by ordinal, so it has a slot for every Pos constant; a constant not assigned below
     * keeps 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$mars$library$map$entity$Pos = new int[Pos.values().length];

    static {
        $SwitchMap$com$mars$library$map$entity$Pos[Pos.LEFT.ordinal()] = 1;
        $SwitchMap$com$mars$library$map$entity$Pos[Pos.TOP.ordinal()] = 2;
        $SwitchMap$com$mars$library$map$entity$Pos[Pos.RIGHT.ordinal()] = 3;
        $SwitchMap$com$mars$library$map$entity$Pos[Pos.BOTTOM.ordinal()] = 4;
    }
}
