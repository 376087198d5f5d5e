/*
 * Declares an empty final class that cannot be subclassed and has no members.
 */
package com.torsavio.module.basecommon.event;

public final class EventFlags {
}
