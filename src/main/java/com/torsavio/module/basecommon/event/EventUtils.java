/*
 * Declares an empty final class whose only member is the implicit default constructor.
 */
package com.torsavio.module.basecommon.event;

public final class EventUtils {
}
