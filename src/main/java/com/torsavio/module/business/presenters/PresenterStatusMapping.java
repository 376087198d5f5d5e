/*
 * Holds three ordinal-to-case tables that the static initializer fills once at class load, so a
 * switch can index a table with an enum's ordinal to get its case number. Two tables cover
 * WorkStatus with different numbering: one covers three statuses and the other covers two. The
 * third covers all three MainAction values. Any ordinal that is not assigned stays 0 and matches
 * no numbered case.
 */
package com.torsavio.module.business.presenters;

import com.torsavio.module.basecommon.event.MainAction;
import com.venus.library.baselibrary.entity.UserEntity;

// Ordinal lookup tables for switches over the work status and main actions
public final class PresenterStatusMapping {
    /**
     * Initialised at declaration, then filled in the static block with ONLINE as 1, OFFLINE as 2
     * and ON_SERVICE as 3.
     */
    public static final int[] $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus = new int[UserEntity.WorkStatus.values().length];
    /**
     * A blank final, so the static block must assign it exactly once before class initialisation
     * finishes.
     */
    public static final int[] $SwitchMap$com$mars$module$basecommon$event$MainAction$Action;
    public static final int[] $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus$;

    static {
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ONLINE.ordinal()] = 1;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.OFFLINE.ordinal()] = 2;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus[UserEntity.WorkStatus.ON_SERVICE.ordinal()] = 3;
        // Sized to all Action values; case numbers follow the order of these assignments, not the
        // enum order, so ACTION_START_DIRECTLY is 1, ACTION_START is 2 and ACTION_STOP is 3.
        $SwitchMap$com$mars$module$basecommon$event$MainAction$Action = new int[MainAction.Action.values().length];
        $SwitchMap$com$mars$module$basecommon$event$MainAction$Action[MainAction.Action.ACTION_START_DIRECTLY.ordinal()] = 1;
        $SwitchMap$com$mars$module$basecommon$event$MainAction$Action[MainAction.Action.ACTION_START.ordinal()] = 2;
        $SwitchMap$com$mars$module$basecommon$event$MainAction$Action[MainAction.Action.ACTION_STOP.ordinal()] = 3;
        // A second WorkStatus table with ONLINE as 1 and ON_SERVICE as 2, so ON_SERVICE reads 2
        // here but 3 in the first table, and OFFLINE reads 0.
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus$ = new int[UserEntity.WorkStatus.values().length];
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus$[UserEntity.WorkStatus.ONLINE.ordinal()] = 1;
        $SwitchMap$com$venus$library$baselibrary$entity$UserEntity$WorkStatus$[UserEntity.WorkStatus.ON_SERVICE.ordinal()] = 2;
    }
}
