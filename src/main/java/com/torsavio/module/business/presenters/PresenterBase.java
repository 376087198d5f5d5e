/*
 * Declares an empty public class that subclasses can extend, with no members.
 */
package com.torsavio.module.business.presenters;

public class PresenterBase {
}
