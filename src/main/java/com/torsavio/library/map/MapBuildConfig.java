/*
 * Fixed build settings for the map library module: a release build with debugging off and an empty
 * flavor; the deprecated legacy id repeats APPLICATION_ID.
 */
package com.torsavio.library.map;

public final class MapBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.torsavio.library.map";
  @Deprecated
  public static final String LEGACY_APPLICATION_ID = "com.torsavio.library.map";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
}
