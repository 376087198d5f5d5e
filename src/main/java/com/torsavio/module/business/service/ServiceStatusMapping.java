/*
 * Fills a WorkStatus ordinal table at class load for choosing switch cases, with ON_SERVICE as 1,
 * OFFLINE as 2 and ONLINE as 3; other ordinals keep 0.
 */
package com.torsavio.module.business.service;

import com.venus.library.baselibrary.entity.UserEntity;

// Ordinal lookup table for switches over the work status
public final class ServiceStatusMapping {
    /**
     * Its length equals the number of WorkStatus constants, so indexing with any ordinal stays in
     * bounds.
     */
    public static final int[] $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus = new int[UserEntity.WorkStatus.values().length];

    static {
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ON_SERVICE.ordinal()] = 1;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.OFFLINE.ordinal()] = 2;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ONLINE.ordinal()] = 3;
    }
}
