/*
 * Builds, once at class load, an int array indexed by WorkStatus ordinal that turns a status into
 * a small case number for a switch. ONLINE maps to 1, OFFLINE to 2, ON_SERVICE to 3,
 * UNKNOWN_PASSIVE to 4 and UNKNOWN_INITIATIVE to 5. Any status not listed keeps the array default
 * 0, which matches no numbered case.
 */
package com.torsavio.module.basecommon.tcp;

import com.venus.library.baselibrary.entity.UserEntity;

// Ordinal lookup table for switches over the work status
public final class WorkStatusMapping {
    /**
     * Sized from values().length so that indexing with any WorkStatus ordinal stays in bounds.
     */
    public static final int[] $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus = new int[UserEntity.WorkStatus.values().length];

    static {
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ONLINE.ordinal()] = 1;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.OFFLINE.ordinal()] = 2;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ON_SERVICE.ordinal()] = 3;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.UNKNOWN_PASSIVE.ordinal()] = 4;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.UNKNOWN_INITIATIVE.ordinal()] = 5;
    }
}
