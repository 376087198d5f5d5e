// Stand-in for the map SDK's obfuscated copy of AspectJ's conversions (not served by any registry): hands on to org.aspectj.runtime.internal.Conversions.
package com.dmap.api;

import org.aspectj.runtime.internal.Conversions;

public final class u4114 {
    /** The int a boxed argument holds (Conversions.intValue). */
    public static int 㵋(Object value) {
        return Conversions.intValue(value);
    }
}
