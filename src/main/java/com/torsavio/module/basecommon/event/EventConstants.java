/*
 * Declares an empty, subclassable public class with no fields or methods.
 */
package com.torsavio.module.basecommon.event;

public class EventConstants {
}
