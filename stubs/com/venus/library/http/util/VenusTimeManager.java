// Stand-in for the maker's HTTP library (not served by any registry): the server time; this
// stand-in has no clock offset from a server, so it is the device clock.
package com.venus.library.http.util;

public final class VenusTimeManager {
    public static final VenusTimeManager INSTANCE = new VenusTimeManager();

    private VenusTimeManager() {
    }

    public long getServerTime() {
        return System.currentTimeMillis();
    }
}
