/*
 * Declares an empty final class with no fields, methods or nested types.
 */
package com.torsavio.module.basecommon.event;

public final class EventTypes {
}
