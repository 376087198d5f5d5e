// Stand-in for the maker's plain-named conversions (not served by any registry): hands on to org.aspectj.runtime.internal.Conversions.
package com.dmap.api;

import org.aspectj.runtime.internal.Conversions;

public final class ValueConverter {
    /** The int a boxed argument holds (Conversions.intValue). */
    public static int toInt(Object value) {
        return Conversions.intValue(value);
    }
}
