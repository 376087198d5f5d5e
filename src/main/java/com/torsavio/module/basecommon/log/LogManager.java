/*
 * Exposes one shared instance through INSTANCE, since the private constructor blocks others, and
 * its release method has an empty body.
 */
package com.torsavio.module.basecommon.log;

public final class LogManager {
    public static final LogManager INSTANCE = new LogManager();

    private LogManager() {
        super();
    }

    public final void release() {
    }
}
