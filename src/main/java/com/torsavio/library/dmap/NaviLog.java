/*
 * Static logging helper with no instances: each message always goes to HWLog under TAG, and is
 * also passed to logger only while DebugSwitch.INSTANCE.isEnabled() returns true.
 */
package com.torsavio.library.dmap;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.dmap.api.u4ef5;

public class NaviLog {
    private final static String TAG = "\u3d3d";
    private static final u4ef5 logger = u4ef5.䔕.㸓(TAG);

    private NaviLog() {
    }

    public static void error(@NonNull String msg) {
        HWLog.e(-1, TAG, msg);
        if (DebugSwitch.INSTANCE.isEnabled()) {
            logger.error(msg);
        }
    }

    public static void debug(@NonNull String msg) {
        HWLog.d(-1, TAG, msg);
        if (DebugSwitch.INSTANCE.isEnabled()) {
            logger.log(msg);
        }
    }
}
