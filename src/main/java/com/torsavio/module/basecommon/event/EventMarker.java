/*
 * Declares an empty final class that carries no state or behaviour of its own.
 */
package com.torsavio.module.basecommon.event;

public final class EventMarker {
}
