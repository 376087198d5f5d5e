/*
 * Declares an empty public class, open to subclassing, with no fields or methods.
 */
package com.torsavio.module.basecommon.event;

public class EventHelper {
}
