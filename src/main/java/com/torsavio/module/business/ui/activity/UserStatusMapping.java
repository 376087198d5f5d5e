/*
 * Builds a WorkStatus ordinal table at class load that maps ONLINE to case 1 and OFFLINE to case
 * 2; every other status reads 0 and matches no numbered case.
 */
package com.torsavio.module.business.ui.activity;

import com.venus.library.baselibrary.entity.UserEntity;

// Ordinal lookup table for switches over the work status
public final class UserStatusMapping {
    public static final int[] $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus = new int[UserEntity.WorkStatus.values().length];

    static {
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ONLINE.ordinal()] = 1;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.OFFLINE.ordinal()] = 2;
    }
}
